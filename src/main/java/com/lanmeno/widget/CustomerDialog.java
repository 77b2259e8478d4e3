package com.lanmeno.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalreren.R;

/**
 * 提示框: a tip shown right under an anchor view that closes itself after a while.
 */
public class CustomerDialog {

	/**
	 * Shows text under anchor for timeMillis milliseconds.
	 */
	public void showTimeMillis(int timeMillis, final Activity activity, String text, View anchor) {
		View view = LayoutInflater.from(activity).inflate(R.layout.customer_dialog, null);
		TextView textView = (TextView) view.findViewById(R.id.customer_dialog_text);
		textView.setText(text);
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(anchor);
		anchor.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (popupWindow.isShowing() && !activity.isFinishing()) {
					popupWindow.dismiss();
				}
			}
		}, timeMillis);
	}
}
