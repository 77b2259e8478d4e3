/*
 * Asks for a verification code before returning whether a track should be saved. The get-code
 * button sends a GETSAFEVALCODE command when the stored validation flag is set; otherwise it fills
 * in Util.getRandom(6) locally. OK requires a non-empty code and, when server checking is on,
 * sends that code with the same command type. The handler tells the two requests apart by whether
 * the command carried a code. Each path here that calls finish returns result 501 with a boolean
 * save_track extra.
 */
package com.lanmeno.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.Util;

public class LockPopupWindow extends Activity implements View.OnClickListener{
	private Button btn_ok;
	private Button btn_cancel;
	private Button btnValcode;
	private EditText _etValcodeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_lock);
		btn_ok=(Button) findViewById(R.id.btn_lock_dialog_ok_id);
		btn_cancel=(Button) findViewById(R.id.btn_lock_dialog_cancel_id);
		btnValcode = (Button) findViewById(R.id.dialog_main_getval_btn_id);
		_etValcodeView = (EditText) findViewById(R.id.dialog_main_val_phone);
		
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btnValcode.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_main_getval_btn_id:
			boolean isNeedValidate = SharedPreferencesUtil.getInstance(this).readBooleanData(SharedPreferencesUtil.MESSAGE_VALIDATE_STATE);
			if(isNeedValidate){
				// A null parameter marks this as a code request rather than a check; the handler
				// relies on that to decide whether to close.
				safeValcodeCmd(null);
			} else {
				// 如果无需短信验证，那么显示随机验证码
				_etValcodeView.setText(Util.getRandom(6));
			}
			
			break;
		case R.id.btn_lock_dialog_ok_id:
			boolean isNeedServerCheck = SharedPreferencesUtil.getInstance(this).getMessageValidateState();
			String valCode = _etValcodeView.getText().toString();
			// Empty input stops here, before any server call or result.
			if(TextUtils.isEmpty(valCode)){
				Toast.makeText(this, "请先输入验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			// With server checking on, the dialog stays open; only a successful check in the
			// handler closes it.
			if(isNeedServerCheck){
				// 服务器校验验证码，通过后关闭
				safeValcodeCmd(valCode);
				break;
			}
			
			// Without server checking, any non-empty code is accepted.
			Intent intent = new Intent();
			intent.putExtra("save_track", true);
			setResult(501, intent);
			finish();
			break;
		case R.id.btn_lock_dialog_cancel_id:
			// Cancel still returns 501 with save_track false, so the caller can tell a refusal
			// from a back press.
			Intent cancelIntent = new Intent();
			cancelIntent.putExtra("save_track", false);
			setResult(501, cancelIntent);
			finish();
			break;
		}
	}
	/** 获取验证码；传入输入的验证码时，由服务器校验 */
	private void safeValcodeCmd(String valCode) {
		Command safeValcodeCmd = new Command(Constant.GETSAFEVALCODE, handler);
		safeValcodeCmd._param = valCode;
		Controller.getInstance().addCommand(safeValcodeCmd);
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.GETSAFEVALCODE) {
				Command cmd = (Command) msg.obj;
				ValCodeResponseBean valCodeResponseBean = (ValCodeResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// A non-null parameter means this reply belongs to a code check, so success
					// closes with save_track true. A null parameter means a code was requested, so
					// only the timeout tip is shown.
					if (cmd._param != null) {
						// 验证码校验通过
						Intent intent = new Intent();
						intent.putExtra("save_track", true);
						setResult(501, intent);
						finish();
						break;
					}
					// 请求成功
					Toast.makeText(LockPopupWindow.this, getResources().getString(R.string.string_message_timeout_tip), Toast.LENGTH_LONG).show();
					break;
					
				case Constant.FAILURE:
					// 请求错误
					if (valCodeResponseBean == null) {
						Toast.makeText(LockPopupWindow.this, "获取数据失败", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(LockPopupWindow.this, valCodeResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;

				}
			}

		}
	};
}
