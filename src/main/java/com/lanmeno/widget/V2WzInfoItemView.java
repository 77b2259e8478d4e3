/*
 * Builds one record row from a wz item, showing its time, money, event, address and degree fields
 * in a fixed layout. Null or empty fields become empty text, while money and degree keep their
 * fixed prefixes. The row does not react to taps: onClick is empty and is not registered on any
 * view here.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.V2WzInfoResponseBean;

public class V2WzInfoItemView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private V2WzInfoResponseBean.wz _wz;

	/**
	 * Leaves _wz null and does not call initWzinfoItem, so a row inflated from XML has no content.
	 */
	public V2WzInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public V2WzInfoItemView(Context context, V2WzInfoResponseBean.wz _wz) {
		super(context);
		this.context = context;
		this._wz = _wz;
		initWzinfoItem();
	}

	private void initWzinfoItem() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);

		View convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_v2_wzinfo_item, null);
		TextView itemDateView = (TextView) convertView
				.findViewById(R.id.wz_item_date);
		TextView itemBillView = (TextView) convertView
				.findViewById(R.id.wz_item_bill);
		TextView itemContentView = (TextView) convertView
				.findViewById(R.id.wz_item_content);
		TextView itemAddressView = (TextView) convertView
				.findViewById(R.id.wz_item_address);
		TextView itemDegreeView = (TextView) convertView
				.findViewById(R.id.wz_item_degree);

		String date = "";
		// TextUtils.isEmpty is true for null as well as for "", so setText never receives null
		// here.
		if (TextUtils.isEmpty(_wz.getTime())) {
			date = "";
		} else {
			date = _wz.getTime();
		}
		itemDateView.setText(date);

		// The currency prefix is kept even with no amount: money "200" gives "¥  200", while null
		// or "" gives "¥  " alone.
		String bill = "¥  " + (TextUtils.isEmpty(_wz.getMoney()) ? "" : _wz.getMoney());
		itemBillView.setText(bill);

		String content = "";
		if (TextUtils.isEmpty(_wz.getEvent())) {
			content = "";
		} else {
			content = _wz.getEvent();
		}
		itemContentView.setText(content);

		String address = "";
		if (TextUtils.isEmpty(_wz.getAddress())) {
			address = "";
		} else {
			address = _wz.getAddress();
		}
		itemAddressView.setText(address);

		// Same pattern as the bill: degree "3" gives the prefix followed by 3, and an empty degree
		// leaves only the prefix.
		String degree = "扣  " + (TextUtils.isEmpty(_wz.getDegree()) ? "" : _wz.getDegree());
		itemDegreeView.setText(degree);

		addView(convertView);
	}

	@Override
	public void onClick(View v) {
	}

}
