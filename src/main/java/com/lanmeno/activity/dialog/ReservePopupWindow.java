/*
 * Dialog-style activity offering three reservation types and a cancel button. Each type button
 * returns result code 504 with reserve_type 0, 1 or 2 and then closes. Cancel closes without
 * setting a result, so the caller sees the default cancelled result.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zalreren.R;

/**
 * 预约弹出框
 *
 */
public class ReservePopupWindow extends Activity implements OnClickListener{
	private Button btnReserveBy;
	private Button btnReserveWx;
	private Button btnReserveScsj;
	private Button btnReserveCancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_history_add_type);
		btnReserveBy = (Button)findViewById(R.id.btn_reserve_by_id);
		btnReserveWx = (Button)findViewById(R.id.btn_reserve_wx_id);
		btnReserveScsj = (Button)findViewById(R.id.btn_reserve_scsj_id);
		btnReserveCancel = (Button)findViewById(R.id.btn_cancel_id);
		
		btnReserveBy.setOnClickListener(this);
		btnReserveWx.setOnClickListener(this);
		btnReserveScsj.setOnClickListener(this);
		btnReserveCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Created on every click, including cancel, where it goes unused.
		Intent resultIntent = new Intent();
		switch(v.getId()){
		case R.id.btn_cancel_id:
			// No setResult here, so the caller gets RESULT_CANCELED and no reserve_type.
			finish();
			break;
		case R.id.btn_reserve_by_id:
			resultIntent.putExtra("reserve_type", 0);
			setResult(504, resultIntent);
			finish();
			break;
		case R.id.btn_reserve_wx_id:
			resultIntent.putExtra("reserve_type", 1);
			setResult(504, resultIntent);
			finish();
			break;
		case R.id.btn_reserve_scsj_id:
			resultIntent.putExtra("reserve_type", 2);
			setResult(504, resultIntent);
			finish();
			break;
		}
	}

	
}
