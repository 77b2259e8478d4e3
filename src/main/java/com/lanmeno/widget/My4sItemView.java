/*
 * Shows a row with a record's content and publish date, using the service item layout. One
 * constructor wraps a plain string and an index in a new record; the other takes a record as is.
 * initStyle builds a second, styled layout: it shortens the content, appends the type in red and
 * opens a details screen on tap. No constructor calls initStyle.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.activity.CMy4SDetailsActivity;
import com.lanmeno.net.response.S4ResponseBean;

public class My4sItemView extends LinearLayout implements View.OnClickListener{

	private Context context;
	private S4ResponseBean.S4Info info;
	private TextView _contentTextView;
	private TextView _indexView;
	
	
	public  My4sItemView(Context base) {
		super(base);
	}
	
	/**
	 * The row of a plain item: its content, with index shown where the publish date goes.
	 */
	public My4sItemView(Context context, String item,String index ) {
		super(context);
		this.context = context;
		this.info = new S4ResponseBean.S4Info();
		info.setContent(item);
		info.setPubDate(index);
		init();
	}
	
	public My4sItemView(Context context, S4ResponseBean.S4Info info) {
		super(context);
		this.context = context;
		this.info = info;
		init();
	}
	
	/**
	 * Fills content and publish date only; no click listener is set on this layout.
	 */
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.layout_service_item, null);
		
		TextView itemContent = (TextView)convertView.findViewById(R.id.service_content_id);
		itemContent.setText(info.getContent());
		
		TextView itemTime = (TextView)convertView.findViewById(R.id.service_time_id);
		itemTime.setText(info.getPubDate());
		
		addView(convertView);
	}
	
	
	private void initStyle() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.my4s_item, null);

		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.lin_id);
		layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CMy4SDetailsActivity.class);
				// The record travels as an extra under the key "details", which the details screen
				// reads back.
				intent.putExtra("details", info);
				context.startActivity(intent);
			}
		});
		
		
		_contentTextView = (TextView) convertView.findViewById(R.id.my4s_item_text_id);
		_indexView = (TextView) convertView.findViewById(R.id.my4s_index_id);
		_indexView.setText(info.getPubDate());
		String contentStr =info.getContent();
		// Content longer than 7 characters is cut to its first 6 plus "...": "ABCDEFGH" becomes
		// "ABCDEF...", while a 7-character string stays whole.
		if (info.getContent().length()>7) {
			contentStr = info.getContent().substring(0, 6)+"...";
		} 
		// The text is the content followed by the type in parentheses. The red span starts at the
		// end of contentStr and covers the type length plus 2: "ABCDEF..." with type "AB" gives 13
		// characters, red from 9 to 13.
		SpannableStringBuilder styleItem = new SpannableStringBuilder(
				new StringBuffer().append(contentStr).append("(").append(info.getType()).append(")"));
		//Set the default color 
		styleItem.setSpan(new ForegroundColorSpan(R.color.color_gray_deep), 0, contentStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		//Keywords to highlight the color
		styleItem.setSpan(new ForegroundColorSpan(Color.RED), contentStr.length(), contentStr.length() + info.getType().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_contentTextView.setText(styleItem);
		
		convertView.setOnClickListener(this);
	
		addView(convertView);
	}

	/**
	 * No body; taps on the styled row are handled by the listener set on lin_id.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
}
