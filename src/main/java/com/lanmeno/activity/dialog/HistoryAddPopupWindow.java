/*
 * Lets the user pick one of two add types and returns the choice to the caller. Either option
 * finishes with result code 504 and an int extra reserve_type: 1 for btn_history_add_by_id and 2
 * for btn_history_add_wx_id. Cancel finishes without setting a result.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalreren.R;

public class HistoryAddPopupWindow extends Activity implements View.OnClickListener{
	private Button btnHistoryAddBy;
	private Button btnHistoryAddWx;
	private Button btnReserveCancel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_reserve_type);
		btnHistoryAddBy=(Button) findViewById(R.id.btn_history_add_by_id);
		btnHistoryAddWx=(Button) findViewById(R.id.btn_history_add_wx_id);
		btnReserveCancel=(Button) findViewById(R.id.btn_cancel_id);
		btnHistoryAddBy.setOnClickListener(this);
		btnHistoryAddWx.setOnClickListener(this);
		btnReserveCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Built on every click but used only by the two option branches.
		Intent resultIntent=new Intent();
		switch (v.getId()) {
		// No setResult here, so the caller receives the default canceled result with no data.
		case R.id.btn_cancel_id:
			this.finish();
			break;
		case R.id.btn_history_add_by_id:
			resultIntent.putExtra("reserve_type", 1);
			this.setResult(504, resultIntent);
			this.finish();
			break;
		case R.id.btn_history_add_wx_id:
			resultIntent.putExtra("reserve_type", 2);
			this.setResult(504, resultIntent);
			this.finish();
			break;
		}
	}
	
	
}
