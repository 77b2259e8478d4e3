/*
 * Offers two ways on after registration succeeds. Both buttons return RESULT_OK and differ only in
 * the boolean stored under V2RegisterActivity.DATA_TRAN: false for the left button, true for the
 * right. Leaving with the back key gives the caller a canceled result with no data.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalreren.R;
import com.lanmeno.activity.V2RegisterActivity;

public class V2RegisterSuccessWindow extends Activity implements View.OnClickListener {
	private Button btnOk;
	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_register_success);
		init();
	}

	private void init() {
		btnCancel=(Button) findViewById(R.id.btn_left_id);
		btnCancel.setOnClickListener(this);
		btnOk=(Button) findViewById(R.id.btn_right_id);
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_id:
			Intent toPhoneintent = new Intent();
			toPhoneintent.putExtra(V2RegisterActivity.DATA_TRAN, false);
			// RESULT_OK alone does not say which button was pressed, so the caller must read
			// DATA_TRAN.
			setResult(RESULT_OK, toPhoneintent);
			finish();
			break;
		case R.id.btn_right_id:
			Intent toMainintent = new Intent();
			toMainintent.putExtra(V2RegisterActivity.DATA_TRAN, true);
			setResult(RESULT_OK, toMainintent);
			finish();
			break;

		default:
			break;
		}
	}

}
