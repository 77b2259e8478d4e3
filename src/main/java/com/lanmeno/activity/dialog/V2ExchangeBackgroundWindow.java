/*
 * Asks the user to confirm changing the background image. It reuses the register-success layout,
 * with the title and both button labels replaced in init. The right button returns RESULT_OK; the
 * left one finishes without setting a result, which the caller sees as canceled.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;

public class V2ExchangeBackgroundWindow extends Activity implements View.OnClickListener {
	private Button btnOk;
	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_register_success);
		init();
	}

	private void init() {
		TextView title=(TextView) findViewById(R.id.alert_dialog_title);
		title.setText("确定更换背景图片？");
		btnCancel=(Button) findViewById(R.id.btn_left_id);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(this);
		btnOk=(Button) findViewById(R.id.btn_right_id);
		btnOk.setText("确定");
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_id:
			finish();
			break;
		case R.id.btn_right_id:
			// No data intent is attached, so the caller acts on the result code alone.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

}
