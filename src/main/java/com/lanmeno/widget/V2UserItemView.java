/*
 * Builds one list row that shows a user name with a right-hand button, and forwards a tap on
 * either of them to the caller's handler. sendMsg posts a Message with what set to USER and the
 * UserItem as obj; the owner of the handler does the rest.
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

public class V2UserItemView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout relLayout;
	private ImageView ivBreakline;
	private Context context;
	private V2ServeResponseBean.UserItem item;
	/**
	 * Differs from V2ServeItemView.SERVE (101), so one handler fed by both row kinds can tell user
	 * taps from serve taps.
	 */
	public static int USER = 102;

	private Handler _handler;

	/**
	 * Skips init and leaves _handler null, so taps, setBackground and hiddenBreakLine need the
	 * three-argument constructor.
	 */
	public V2UserItemView(Context context) {
		super(context);
	}

	public V2UserItemView(Context context, V2ServeResponseBean.UserItem item,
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
		itemName.setText(item.getUserName());
		relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);
		relLayout.setOnClickListener(this);
		ImageView ivBtn = (ImageView) convertView.findViewById(R.id.right_op_btn_id);
		ivBtn.setOnClickListener(this);
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		// The row and the button share this listener without checking the id, so both send the
		// same message.
		sendMsg();
	}

	private void sendMsg() {
		Message message = new Message();
		message.what = USER;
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
