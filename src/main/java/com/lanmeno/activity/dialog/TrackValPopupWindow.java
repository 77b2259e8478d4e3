/*
 * Gates saving a track behind a verification code, in a full-width window. The get-code button
 * always goes through valcodeCmd, and so does the OK button when SharedPreferencesUtil reports
 * that message validation is needed. valcodeCmd queues a Command on the Controller and shows a
 * progress dialog. handler then closes that dialog and either finishes with result 509 or shows a
 * toast. When validation is not needed, any non-empty code finishes with 509 at once, without
 * sending a command.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;

public class TrackValPopupWindow extends Activity implements View.OnClickListener{
	private Button btn_ok;
	private Button btn_cancel;
	private Button btnValcode;
	private EditText _etValcodeView;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_track_val);
		btn_ok=(Button) findViewById(R.id.btn_lock_dialog_ok_id);
		btn_cancel=(Button) findViewById(R.id.btn_lock_dialog_cancel_id);
		btnValcode=(Button) findViewById(R.id.dialog_main_getval_btn_id);
		_etValcodeView=(EditText) findViewById(R.id.dialog_main_val_phone);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btnValcode.setOnClickListener(this);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		Point point = new Point();
		display.getSize(point);
		lp.width = point.x;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_main_getval_btn_id:
			valcodeCmd(null);
			break;
		case R.id.btn_lock_dialog_ok_id:
			// Read on each click, so a changed preference takes effect without reopening the
			// dialog.
			boolean isNeedValidate = SharedPreferencesUtil.getInstance(
					TrackValPopupWindow.this).getMessageValidateState();
			String valCode=_etValcodeView.getText().toString();
			if (TextUtils.isEmpty(valCode)) {
				Toast.makeText(TrackValPopupWindow.this, "请先输入验证码", Toast.LENGTH_SHORT).show();
			}else if(isNeedValidate){
				// the server checks the code it sent; its answer closes the dialog
				valcodeCmd(valCode);
			}else{
				Intent intent = new Intent();
				intent.putExtra("save_track", true);
				// 509 with save_track=true is the only result this screen sets; cancelling or
				// staying open after a failure leaves the default canceled result.
				setResult(509, intent);
				finish();
			}
			break;
		case R.id.btn_lock_dialog_cancel_id:
			finish();
			break;

		default:
			break;
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored entirely, including the progress
			// dialog dismissal.
			if (msg.what == Constant.GETTRACKVALCODE) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Command cmd = (Command) msg.obj;
				ValCodeResponseBean valCodeResponseBean = (ValCodeResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:{
					// _param is the value valcodeCmd stored: null after the get-code button, the
					// typed code after OK. That is how this branch tells a passed check from a
					// code that was merely requested.
					if (cmd._param != null) {
						// the code typed passed the server's check
						Intent intent = new Intent();
						intent.putExtra("save_track", true);
						setResult(509, intent);
						finish();
						// This break leaves the outer switch, skipping the toast below.
						break;
					}
					// Reached after a new code was requested; the dialog stays open so the user
					// can type it.
					String message=TrackValPopupWindow.this.getResources().getString(R.string.string_message_timeout_tip);
					Toast.makeText(TrackValPopupWindow.this, message, Toast.LENGTH_LONG).show();
				}
					break;
				case Constant.FAILURE: {
					// With no response bean there is no error text to show, so a generic message
					// is used.
					if (null == valCodeResponseBean) {
						Toast.makeText(TrackValPopupWindow.this, "操作失败", Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText(TrackValPopupWindow.this, valCodeResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
				}
				break;
				default:
				break;
			}
			}
			
		}
	};

	/** Asks the server for a new code, or, given the code typed, for its check of it. */
	private void valcodeCmd(String valCode) {
		Command safeValcodeCmd = new Command(Constant.GETTRACKVALCODE, handler);
		safeValcodeCmd._param = valCode;
		Controller.getInstance().addCommand(safeValcodeCmd);
		// The field holds the dialog that the handler dismisses when the reply arrives; its
		// wording depends on whether a code is being requested or checked.
		progressDialog = new ProgressDialog(TrackValPopupWindow.this);
		progressDialog.setMessage(valCode == null ? "正在获取验证码，请稍后..." : "正在验证，请稍后...");
		progressDialog.show();
	}


}
