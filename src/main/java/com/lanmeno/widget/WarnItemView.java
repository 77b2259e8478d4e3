/*
 * Builds one warning row showing a specialWarn's date and content, with a divider the caller can
 * hide on the last row. The whole inflated row is registered for clicks, but onClick does nothing,
 * and the handler passed to set_handler is only stored.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.WarnResponseBean;

public class WarnItemView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private TextView warnContentView,warnDateView;
	private WarnResponseBean.specialWarn bean;
	private ImageView breakLineView;
	private Handler _handler;
	
	public WarnItemView(Context context, WarnResponseBean.specialWarn bean) {
		super(context);
		this.context = context;
		this.bean = bean;
		init();
	}
	
	/**
	 * attrs go to the superclass, but the row content still comes from bean through init.
	 */
	public WarnItemView(Context context, AttributeSet attrs,
			WarnResponseBean.specialWarn bean) {
		super(context, attrs);
		this.context = context;
		this.bean = bean;
		init();
	}
	
	/**
	 * Skips init, so the child views stay null; hiddenBreakline must only be called on rows built
	 * with a bean.
	 */
	public WarnItemView(Context context) {
		super(context);
	}
	
	/**
	 * 初始化各数据
	 */
	private void init(){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(R.layout.layout_warn_item, null);
		warnDateView = (TextView) convertView.findViewById(R.id.warn_item_date_id);
		warnContentView = (TextView) convertView.findViewById(R.id.warn_item_content_id);
		breakLineView = (ImageView) convertView.findViewById(R.id.break_line_id);
		warnDateView.setText(bean.getWarnDate());
		warnContentView.setText(bean.getWarnContent());
		convertView.setOnClickListener(this);
		addView(convertView);
	}
	
	public void set_handler(Handler _handler) {
		this._handler = _handler;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the divider's space, so a row with a hidden divider keeps
	 * its height.
	 */
	public void hiddenBreakline(){
		breakLineView.setVisibility(View.INVISIBLE);
	}
}
