/*
 * One tappable list row: it inflates a row layout with a name label, an arrow button and a
 * divider, and reports taps to a Handler supplied by the caller. A tap on the button always sends
 * a MORE_ITEM_OP message carrying the name and id. A tap on the row sends that same message, or,
 * when constructed with sendId true, an empty message whose what is the id itself. The
 * single-argument constructor skips init, leaving the handler and views unset.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;

public class MoreItemView extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	private String name;
	private int id;
	
	/**
	 * Defaults to false, so the four-argument constructor makes row taps send MORE_ITEM_OP.
	 */
	private boolean sendId;
	
	private Handler _handler ;
	
	private RelativeLayout relLayout;
	
	private ImageView ivBreakline;
	
	public static int MORE_ITEM_OP = 2000; 
	
	public  MoreItemView(Context base) {
		super(base);
	
	}
	
	public MoreItemView(Context context, String name,int id,Handler handler) {
		super(context);
		this.context = context;
		this.name = name;
		this.id = id;
		_handler = handler;
		init();
	}
	
	public MoreItemView(Context context, String name,int id,Handler handler,boolean sendId) {
		super(context);
		this.context = context;
		this.name = name;
		this.id = id;
		_handler = handler;
		this.sendId = sendId;
		init();
	}
	
	private void init() {
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without a parent, so its root layout params are not applied; it
		// becomes this view's only child.
		View convertView = inflater.inflate(R.layout.layout_more_item, null);
		
		TextView itemName = (TextView)convertView.findViewById(R.id.more_item_text_id);
		ivBreakline = (ImageView)convertView.findViewById(R.id.break_line_id);
		itemName.setText(name);
		relLayout = (RelativeLayout)convertView.findViewById(R.id.lin_id);
		relLayout.setOnClickListener(this);
		
		ImageView ivBtn = (ImageView)convertView.findViewById(R.id.right_op_btn_id);
		ivBtn.setOnClickListener(this);
		
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		// The button and the row share this listener, so the view id tells them apart.
		if (v.getId()==R.id.right_op_btn_id) {
			sendMsg();
		}else {
			if (sendId) {
				// Here the id is the message code itself, so a row with id 2000 would arrive
				// looking like MORE_ITEM_OP.
				_handler.sendEmptyMessage(id);
			}else {
				sendMsg();
			}
		}
	}
	private void sendMsg() {
		Message message = new Message();
		message.what = MORE_ITEM_OP;
		// obj carries the name and arg1 the id, so a receiver gets both from one message.
		message.obj = name;
		message.arg1 = id;
		_handler.sendMessage(message);
	}
	
	public int getID() {
		return id;
	}
	
	public void setBackground(int imageId) {
		 relLayout.setBackgroundResource(imageId);
	}
	
	/**
	 * INVISIBLE keeps the divider's space, so the row height does not change.
	 */
	public void hiddenBreakLine() {
		ivBreakline.setVisibility(View.INVISIBLE);
	}
}
