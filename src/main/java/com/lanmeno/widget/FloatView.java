package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalreren.R;

/**
 * 升级进度浮层: the overlay MainFragment adds to the window manager while the device upgrades or
 * matches its ECU; a turning progress mark and a message.
 */
public class FloatView extends LinearLayout {
	private ProgressBar progressBar;
	private TextView messageView;

	public FloatView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_float_view, this);
		progressBar = (ProgressBar) view.findViewById(R.id.float_progress_id);
		messageView = (TextView) view.findViewById(R.id.float_message_id);
	}

	public void setHeight(int height) {
		setMinimumHeight(height);
	}

	public void startLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void stopLoading() {
		progressBar.setVisibility(View.GONE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
