/*
 * A themed dialog whose two buttons share one click handler. Every click first dismisses the
 * dialog, and only the OK button then calls SystemUtils.exitSystem with the dialog's context.
 */
package com.lanmeno.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalreren.R;
import com.lanmeno.utils.SystemUtils;

/**
 * 退出对话框: OK closes every screen that was opened and leaves the app (SystemUtils.exitSystem),
 * cancel only closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

	public ExitDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_exit);
		Button okBtn = (Button) findViewById(R.id.btn_exit_ok_id);
		Button cancelBtn = (Button) findViewById(R.id.btn_exit_cancel_id);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing before the exit call closes the dialog whichever button was pressed, before
		// any exit work starts.
		dismiss();
		if (v.getId() == R.id.btn_exit_ok_id) {
			SystemUtils.exitSystem(getContext());
		}
	}
}
