/*
 * Shows one real-time data entry passed as a string array: index 0 is the value, index 3 the name
 * and index 1 a range. The name and range are set only when the array has at least four entries
 * and that entry is non-null. The range view is hidden in every case. Index 0 is read with no
 * length check, so an empty array throws.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;

public class RealinfoDataItemView extends LinearLayout implements View.OnClickListener{

	private Context context;
	private String[] items;
	
	public  RealinfoDataItemView(Context base) {
		super(base);
	
	}
	
	public RealinfoDataItemView(Context context, String[] items) {
		super(context);
		this.context = context;
		this.items = items;
		
		init();
	}
	
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.layout_real_data_item, null);
		
		TextView nameView = (TextView)convertView.findViewById(R.id.realinfo_data_item_name_id);
		// The range check below also requires four entries even though it reads index 1, so a 2-
		// or 3-element array shows only the value.
		if (items.length>=4 && items[3]!= null) {
			nameView.setText(items[3]);
		}
		
		TextView valueView = (TextView)convertView.findViewById(R.id.realinfo_data_item_value_id);
		// Set with no null or length check on items[0].
		valueView.setText(items[0]);
		
		TextView rangeView = (TextView)convertView.findViewById(R.id.realinfo_data_item_range_id);
		if (items.length>=4 && items[1]!= null) {
			rangeView.setText(items[1]);
		}
		rangeView.setVisibility(View.GONE);
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		
	}

	
}
