/*
 * Builds one list row with a name and a right-hand button, and forwards a tap on either of them to
 * the handler supplied by the caller. No request is made here: sendMsg posts a Message with what
 * set to SERVE and the ServeItem as obj, and the owner of that handler decides what happens next.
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
import com.lanmeno.net.response.V2ServeResponseBean;

public class V2ServeItemView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout relLayout;
	private ImageView ivBreakline;
	private Context context;
	private V2ServeResponseBean.ServeItem item;
	/**
	 * Message code the caller's handler switches on. It is public and not final, so a change from
	 * elsewhere alters every later message.
	 */
	public static int SERVE = 101;

	private Handler _handler;

	/**
	 * Skips init and leaves _handler null, so taps, setBackground and hiddenBreakLine need the
	 * three-argument constructor.
	 */
	public V2ServeItemView(Context context) {
		super(context);
	}

	public V2ServeItemView(Context context, V2ServeResponseBean.ServeItem item,
			Handler handler) {
		super(context);
		this.context = context;
		this.item = item;
		_handler = handler;
		init();
	}

	private void init() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_more_item, null);
		TextView itemName = (TextView) convertView
				.findViewById(R.id.more_item_text_id);
		ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);
		itemName.setText(item.getEntName());
		relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);
		relLayout.setOnClickListener(this);
		ImageView ivBtn = (ImageView) convertView.findViewById(R.id.right_op_btn_id);
		ivBtn.setOnClickListener(this);
		addView(convertView);
	}

	/**
	 * Both the row and the button register this listener and neither is told apart, so either tap
	 * sends the same message.
	 */
	@Override
	public void onClick(View v) {
		sendMsg();
	}

	private void sendMsg() {
		Message message = new Message();
		message.what = SERVE;
		message.obj = item;
		_handler.sendMessage(message);
	}

	public void setBackground(int imageId) {
		relLayout.setBackgroundResource(imageId);
	}

	public void hiddenBreakLine() {
		ivBreakline.setVisibility(View.INVISIBLE);
	}
}
