/*
 * Shows a shop item's name in a row, reusing the generic row layout that MoreItemView inflates. A
 * tap on the row sends the handler a message with what 0 and the whole item as obj, so the
 * receiver can read any field of the chosen item. getID returns the item's own id string.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.ShopListResponseBean;

public class ShopItemView extends LinearLayout implements View.OnClickListener{

	private Context context;
	private ShopListResponseBean.Item item;
	private Handler _handler ;
	
	private RelativeLayout relLayout;
	
	
	public  ShopItemView(Context base) {
		super(base);
	}
	
	public ShopItemView(Context context, ShopListResponseBean.Item item,Handler handler) {
		super(context);
		this.context = context;
		this.item = item;
		_handler = handler;
		init();
	}
	
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.layout_more_item, null);
		
		TextView itemName = (TextView)convertView.findViewById(R.id.more_item_text_id);
		itemName.setText(item.getName());
		
		relLayout = (RelativeLayout)convertView.findViewById(R.id.lin_id);
		// Only lin_id gets the listener; unlike MoreItemView, the arrow button in the shared
		// layout gets none here.
		relLayout.setOnClickListener(this);
		
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		// 0 is the only code this view sends; the receiver casts obj back to
		// ShopListResponseBean.Item.
		message.what = 0;
		message.obj = item;
		_handler.sendMessage(message);
	}
	
	/**
	 * relLayout is assigned in init, so this works only on rows built with an item and handler.
	 */
	public void setBackground(int imageId) {
		 relLayout.setBackgroundResource(imageId);
	}
	
	public String getID() {
		return item.getId();
	}
}
