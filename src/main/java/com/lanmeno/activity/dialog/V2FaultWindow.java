/*
 * Shows a fault description from the "FAULT" extra and offers to clear it using the code from the
 * "CODE" extra. Pressing the clear button queues a V2_MAINTAINSET Command carrying that code and
 * closes the window straight away. handler then reports the answer with CustomerToast. With no
 * code, the button just closes the window and nothing is sent.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.widget.CustomerToast;

public class V2FaultWindow extends Activity implements View.OnClickListener {
	private Button btnOk;
	private Button btnCancel;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_fault);
		init();
	}

	private void init() {
		String message=getIntent().getStringExtra("FAULT");
		// Kept in a field because clearCmd reads it later, on click.
		code=getIntent().getStringExtra("CODE");
		TextView messageView=(TextView) findViewById(R.id.alert_dialog_title);
		messageView.setText(message);
		
		btnCancel=(Button) findViewById(R.id.btn_left_id);
		btnCancel.setOnClickListener(this);
		btnCancel.setText("取消");
		btnOk=(Button) findViewById(R.id.btn_right_id);
		btnOk.setOnClickListener(this);
		btnOk.setText("清码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_id:
			finish();
			break;
		case R.id.btn_right_id:
			clearCmd();
			// The window closes without waiting for the command's reply, so the outcome reaches
			// the user only through the toasts in handler.
			finish();
			break;

		default:
			break;
		}
	}
	
	private void clearCmd() {
		if (!TextUtils.isEmpty(code)) {
			Command clearCmd = new Command(Constant.V2_MAINTAINSET, handler);
			clearCmd._param=code;
			Controller.getInstance().addCommand(clearCmd);
		}
		
	}
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_MAINTAINSET) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				// A missing response bean is reported as a data error before _isSuccess is looked
				// at, so neither the success text nor the failure text appears in that case.
				if (bean == null) {
					CustomerToast.makeText(V2FaultWindow.this, V2FaultWindow.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
					return;
				}
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					CustomerToast.makeText(V2FaultWindow.this, "清码操作成功", Toast.LENGTH_LONG);
					break;
				case Constant.FAILURE:
					CustomerToast.makeText(V2FaultWindow.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}
		}
	};

}
