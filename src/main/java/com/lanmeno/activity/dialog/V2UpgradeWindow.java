/*
 * Asks whether to upgrade, with default labels on both buttons that the "MESSAGE", "LEFT" and
 * "RIGHT" extras can override. The left button just finishes. The right one returns RESULT_OK and
 * adds MainFragment.TO_UPGRADE only when no message was passed. When a message was passed, the
 * result carries no data.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.activity.fragment.MainFragment;

public class V2UpgradeWindow extends Activity implements View.OnClickListener {
	private Button btnOk;
	private Button btnCancel;
	private TextView messageView;
	private String message;
	private String leftBtn;
	private String rightBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_to_upgrade);
		init();
	}

	private void init() {
		messageView=(TextView) findViewById(R.id.alert_dialog_title);
		btnCancel=(Button) findViewById(R.id.btn_left_id);
		btnCancel.setOnClickListener(this);
		btnCancel.setText("暂不升级");
		btnOk=(Button) findViewById(R.id.btn_right_id);
		btnOk.setOnClickListener(this);
		btnOk.setText("升级");
		// Must run before the checks below, which read the fields it fills; an empty or missing
		// extra keeps the label set above.
		initData();
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		if (!TextUtils.isEmpty(leftBtn)) {
			btnCancel.setText(leftBtn);
		}
		if (!TextUtils.isEmpty(rightBtn)) {
			btnOk.setText(rightBtn);
		}
	}
	private void initData() {
		message=getIntent().getStringExtra("MESSAGE");
		leftBtn=getIntent().getStringExtra("LEFT");
		rightBtn=getIntent().getStringExtra("RIGHT");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_id:
			finish();
			break;
		case R.id.btn_right_id:
			Intent toMainintent = new Intent();
			// The same empty check as in init decides the result; for example, an intent with
			// MESSAGE="x" returns a bare RESULT_OK.
			if (TextUtils.isEmpty(message)) {
				toMainintent.putExtra(MainFragment.TO_UPGRADE, true);
				setResult(RESULT_OK, toMainintent);
			}else {
				setResult(RESULT_OK);
			}
			finish();
			break;

		default:
			break;
		}
	}

}
