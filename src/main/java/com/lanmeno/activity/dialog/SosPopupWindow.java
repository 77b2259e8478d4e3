/*
 * Asks whether to include the phone's and the car's position in a distress signal, in a window
 * stretched to the full display width. Confirming returns result code 500 with both checkbox
 * states as boolean extras. Cancelling just finishes, so the caller gets the default canceled
 * result with no data.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalreren.R;

/**
 * 求救信号对话框
 */

public class SosPopupWindow extends Activity implements View.OnClickListener {
	private Button okBtn;
	private Button cancelBtn;
	private CheckBox cbPhone, cbCar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_sos);
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		Point point = new Point();
		display.getSize(point);
		// Only the width is changed; the height stays as the layout and theme set it.
		lp.width = point.x;
		getWindow().setAttributes(lp);

		cbPhone = (CheckBox) findViewById(R.id.dialog_sos_phone_id);
		cbCar = (CheckBox) findViewById(R.id.dialog_sos_car_id);
		okBtn = (Button) findViewById(R.id.btn_sos_dialog_ok_id);
		cancelBtn = (Button) findViewById(R.id.btn_sos_dialog_cancel_id);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sos_dialog_ok_id:
			Intent intent = new Intent();
			intent.putExtra("send_phone_position", cbPhone.isChecked());
			intent.putExtra("send_car_position", cbCar.isChecked());
			// Callers must match on 500 rather than RESULT_OK to read these extras.
			setResult(500, intent);
			finish();
			break;
		case R.id.btn_sos_dialog_cancel_id:
			finish();
			break;
		default:
			break;
		}
	}

}
