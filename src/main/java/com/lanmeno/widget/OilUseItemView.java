/*
 * Shows a fuel-use list row with the date, amount added, unit price, total cost and memo from one
 * use record. When the record has no total, the code computes amount times price and cuts it to an
 * integer. onClick sends the row's id to the handler as the what of an empty message.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.UsecarResponseBean;

public class OilUseItemView extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	private UsecarResponseBean.UseItem item;
	private int id;
	
	private Handler _handler ;
	
	public  OilUseItemView(Context base) {
		super(base);
	}
	
	public OilUseItemView(Context context, UsecarResponseBean.UseItem item,int id,Handler handler ) {
		super(context);
		this.context = context;
		this.item = item;
		this.id = id;
		_handler = handler;
		
		init();
	}
	
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.layout_oil_use_item, null);
		
		TextView dateView = (TextView)convertView.findViewById(R.id.oil_item_date_id);
		String date = item.getDate();
		// Drops the first two characters of the date, so a 10-character date keeps its last 8; a
		// date shorter than 2 characters throws.
		date = date.substring(2, date.length());
		dateView.setText(date);
		
		TextView howView = (TextView)convertView.findViewById(R.id.oil_item_how_id);
		howView.setText(item.getAddOil());
		
		TextView priceView = (TextView)convertView.findViewById(R.id.oil_item_price_id);
		priceView.setText(item.getPrice());
		
		TextView totalView = (TextView)convertView.findViewById(R.id.oil_item_total_id);
		if (TextUtils.isEmpty(item.getTotalCost())) {
			
			if ((!TextUtils.isEmpty(item.getAddOil()))&&(!TextUtils.isEmpty(item.getPrice()))) {
				
				// Amount "12.5" and price "7.8" give 97.5, shown as "97" because the cast
				// truncates. Both strings must parse as doubles. If either is empty, the total
				// view keeps the layout's own text.
				int total = (int)(Double.parseDouble(item.getAddOil())*Double.parseDouble(item.getPrice()));
				totalView.setText(String.valueOf(total));
			}
		}else {
			totalView.setText(item.getTotalCost());
		}
		
		TextView memoView = (TextView)convertView.findViewById(R.id.oil_item_momo_id);
		// A null or empty memo shows a fixed placeholder string instead.
		memoView.setText(TextUtils.isEmpty(item.getMemo())?"无":item.getMemo());
		
		
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		_handler.sendEmptyMessage(id);
	}
	/**
	 * Returns the id given at construction, the same value onClick sends.
	 */
	public int getID() {
		return id;
		
	}
}
