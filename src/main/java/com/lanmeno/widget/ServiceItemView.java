/*
 * Shows one service record's content and date in a row, using the same layout My4sItemView
 * inflates. The view registers no click listener, and onClick has no body.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.ServiceInfoResponseBean;

public class ServiceItemView extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	private ServiceInfoResponseBean.Service item;
	
	private RelativeLayout relLayout;
	
	
	/**
	 * Builds an empty row, because init is not called and no layout is inflated.
	 */
	public  ServiceItemView(Context base) {
		super(base);
	}
	
	public ServiceItemView(Context context, ServiceInfoResponseBean.Service item) {
		super(context);
		this.context = context;
		this.item = item;
		
		init();
	}
	
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the layout's root params are not applied; it is added as
		// this view's only child.
		View convertView = inflater.inflate(R.layout.layout_service_item, null);
		
		TextView itemContent = (TextView)convertView.findViewById(R.id.service_content_id);
		// Reads the record directly, so a null item throws here.
		itemContent.setText(item.getContent());
		
		TextView itemTime = (TextView)convertView.findViewById(R.id.service_time_id);
		itemTime.setText(item.getDate());
		
		addView(convertView);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	
	
	public void setBackground(int imageId) {
		 relLayout.setBackgroundResource(imageId);
	}
	
}
