package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalreren.R;

/**
 * 找回密码对话框: asks whether to have the password sent to the registered phone; OK returns 508,
 * cancel closes with nothing.
 */
public class FindPasswordPopupWindow extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_find_password);
		Button okBtn = (Button) findViewById(R.id.btn_find_password_ok_id);
		Button cancelBtn = (Button) findViewById(R.id.btn_find_password_cancel_id);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_find_password_ok_id:
			// Only OK sets a result. Cancel and the back key leave the default RESULT_CANCELED.
			setResult(508);
			finish();
			break;
		case R.id.btn_find_password_cancel_id:
			finish();
			break;
		}
	}
}
