package com.lanmeno.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;

/**
 * 自定义Toast: makeText shows the text at once in the customer_toast layout.
 */
public class CustomerToast {

	public static void makeText(Context context, String text, int duration) {
		createToast(context, text, duration).show();
	}

	/**
	 * Shows the toast in the middle of the screen, moved by xOffset/yOffset pixels, on the given
	 * background resource.
	 */
	public static void makeText(Context context, String text, int duration, int xOffset,
			int yOffset, int background) {
		Toast toast = createToast(context, text, duration);
		toast.getView().setBackgroundResource(background);
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);
		toast.show();
	}

	private static Toast createToast(Context context, String text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.customer_toast, null);
		TextView textView = (TextView) view.findViewById(R.id.customer_toast_text);
		textView.setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}
}
