/*
 * Displays one submitted question with its time, content and any reply, plus a delete button. Only
 * the constructor that takes an OptionBean inflates zxcs_item and builds the content. The other
 * constructors leave optionBean and deleteBtn unset, so getID and setDeleteBtnVisible need an
 * instance made with an OptionBean. Pressing delete posts a CZxcsActivity.SELECTED message
 * carrying the opinion id to the handler from set_handler, which must be set first.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.activity.CZxcsActivity;
import com.lanmeno.net.response.QueryResponseBean;

public class ZxcsItemView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private ImageButton deleteBtn;
	private Handler _handler;
	/**
	 * Source of the displayed text; its opinion id identifies this row in messages and in getID.
	 */
	private QueryResponseBean.OptionBean optionBean;

	public ZxcsItemView(Context context) {
		super(context);
	}

	public ZxcsItemView(Context context, QueryResponseBean.OptionBean optionBean) {
		super(context);
		this.context = context;
		this.optionBean = optionBean;
		initMaintainBean();
	}

	public ZxcsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void initMaintainBean() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.zxcs_item, null);

		TextView zxcsProblemView = (TextView) convertView
				.findViewById(R.id.zxcs_problem_text_id);
		TextView zxcsTimeView = (TextView) convertView
				.findViewById(R.id.zxcs_problem_time_id);
		zxcsTimeView.setText(optionBean.getTime());
		TextView zxcsReplyView = (TextView) convertView
				.findViewById(R.id.zxcs_reply_text_id);
		zxcsProblemView.setText(optionBean.getContent());
		ImageView replyView = (ImageView) convertView
				.findViewById(R.id.reply_id);
		// A reply such as "a<br>b" is shown on two lines. With no reply, the whole reply block is
		// hidden.
		if (!TextUtils.isEmpty(optionBean.getReply())) {
			zxcsReplyView
					.setText(optionBean.getReply().replace("<br>", "\n"));
			// The reply icon is made non-clickable only when a reply is present.
			replyView.setClickable(false);
		} else {
			convertView.findViewById(R.id.lin_reply_id).setVisibility(
					View.GONE);
		}

		deleteBtn = (ImageButton) convertView
				.findViewById(R.id.delete_btn_id);
		
		// The button only reports which item was chosen; what happens next is left to the
		// handler's owner.
		deleteBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = new Message();
				message.what = CZxcsActivity.SELECTED;
				message.obj = optionBean.getOpinionId();
				_handler.sendMessage(message);
			}
		});

		addView(convertView);

	}

	public void set_handler(Handler _handler) {
		this._handler = _handler;
	}

	/**
	 * Left empty, since the delete button uses its own listener rather than this one.
	 */
	@Override
	public void onClick(View v) {
	}

	public String getID() {
		return optionBean.getOpinionId();
	}

	public void setDeleteBtnVisible(boolean flag) {
		if (flag) {
			deleteBtn.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the button's layout space, unlike INVISIBLE.
			deleteBtn.setVisibility(View.GONE);
		}
	}
}
