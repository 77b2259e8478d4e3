/*
 * Builds one list entry for a BaoyanListResponseBean.ItemObject. It inflates
 * layout_v2_baoyang_item, sets the title text and background color, and adds a BYView for each
 * sub-item to the content container. The inflated view becomes this layout's child, and
 * hiddenBreakline hides its separator.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.BaoyanListResponseBean;

import java.util.ArrayList;

public class BYItemView extends LinearLayout {

	private Context context;
	private ImageView breakLineView;
	private BaoyanListResponseBean.ItemObject bean;
	private int color;

	/**
	 * Leaves bean null and inflates nothing, so hiddenBreakline needs one of the other
	 * constructors.
	 */
	public BYItemView(Context context) {
		super(context);
	}

	/**
	 * color stays 0 here, so the title background is transparent, and the text turns black unless
	 * v2_warn_item also resolves to 0.
	 */
	public BYItemView(Context context, BaoyanListResponseBean.ItemObject bean) {
		super(context);
		this.context = context;
		this.bean = bean;
		init();
	}

	public BYItemView(Context context, BaoyanListResponseBean.ItemObject bean,int color) {
		super(context);
		this.context = context;
		this.bean = bean;
		this.color = color;
		init();
	}

	private void init() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(layoutParams);
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.layout_v2_baoyang_item, null);
		TextView titleTV = (TextView)convertView.findViewById(R.id.baoyang_title);
		titleTV.setText(bean.getName());
		// Any color other than v2_warn_item turns the title text black; the warn color keeps the
		// layout's own text color.
		if (color != context.getResources().getColor(R.color.v2_warn_item)){
			titleTV.setTextColor(context.getResources().getColor(R.color.black));
		}
		titleTV.setBackgroundColor(color);
		breakLineView = (ImageView)convertView.findViewById(R.id.break_line_id);
		LinearLayout itemsLL = (LinearLayout)convertView.findViewById(R.id.lin_baoyang_content_id);
		ArrayList<BaoyanListResponseBean.Item> itemsList = bean.getItemList();
		// A null or empty item list leaves the content container empty.
		if (itemsList != null && itemsList.size() > 0) {
			for (int i = 0; i < itemsList.size(); i++) {
				itemsLL.addView(new BYView(context, itemsList.get(i)));
			}
		}
		this.addView(convertView);	
	}

	public void hiddenBreakline()
	{
		breakLineView.setVisibility(View.INVISIBLE);
	}
}
