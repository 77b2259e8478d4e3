/*
 * Shows an alert in a full-width window with a consult button and a cancel button. Consult returns
 * result code 500 without data, and cancel finishes with the default canceled result.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zalreren.R;

/**
 * 警报对话框
 */

public class WarnPopupWindow extends Activity implements View.OnClickListener {
	private Button btn_consulte;
	private Button btn_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_warn);
		
		btn_consulte=(Button) findViewById(R.id.btn_warn_consulte_id);
		btn_cancel=(Button) findViewById(R.id.btn_cancel_id);
		btn_cancel.setOnClickListener(this);
		btn_consulte.setOnClickListener(this);
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		Point point = new Point();
		display.getSize(point);
		// Stretches the window to the width of the default display; the height stays as the layout
		// and theme give it.
		lp.width = point.x;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel_id:
			finish();
			break;
		case R.id.btn_warn_consulte_id:
			// The caller must match on 500, not RESULT_OK, to act on consult.
			setResult(500);
			finish();
			break;
		default:
			break;
		}
	}

}
