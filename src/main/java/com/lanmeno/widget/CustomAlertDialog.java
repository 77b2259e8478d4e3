package com.lanmeno.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.controller.Constant;

/**
 * 等待对话框: shows the progress_dialog layout. Each Constant.UPDATEWAITING message sent to
 * handler turns the loading image one step further and shows the current message. The views
 * are looked up on every step, because the content view may be replaced after show().
 */
public class CustomAlertDialog extends Dialog {
	private String message = null;
	private int step = 0;

	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.UPDATEWAITING && isShowing()) {
				step = (step + 1) % 8;
				ImageView imageView = (ImageView) findViewById(R.id.progress_dialog_img);
				if (imageView != null) {
					imageView.setRotation(step * 45);
				}
				showMessage();
			}
		}
	};

	public CustomAlertDialog(Context context) {
		super(context, R.style.CustomAlertDialog);
		setContentView(R.layout.progress_dialog);
		setCancelable(false);
	}

	/**
	 * 设置等待信息; null shows the default text
	 */
	public void setString(String message) {
		this.message = message;
		if (isShowing()) {
			showMessage();
		}
	}

	private void showMessage() {
		TextView textView = (TextView) findViewById(R.id.progress_dialog_msg);
		if (textView != null) {
			textView.setText(message != null ? message
					: getContext().getString(R.string.progress_dialog_loading));
		}
	}
}
