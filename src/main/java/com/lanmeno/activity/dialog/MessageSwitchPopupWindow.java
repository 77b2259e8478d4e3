/*
 * Activity that asks for a verification code before confirming a switch. The get-code button, and
 * the OK button when a stored preference requires validation, both send a GETSAFEVALCODE command
 * through the shared Controller. Only the OK path puts the typed code into the parameter, and the
 * handler tells the two apart by whether that parameter is null. The caller receives result code
 * 512 on confirmation, or 501 with save_track false on cancel.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;

public class MessageSwitchPopupWindow extends Activity implements OnClickListener {
	private Button btn_ok;
	private Button btn_cancel;
	private Button btnValcode;	
	private EditText _etValcodeView; //验证码输入框
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_message_switch);
		btn_ok = (Button)findViewById(R.id.btn_lock_dialog_ok_id);
		btn_cancel = (Button)findViewById(R.id.btn_lock_dialog_cancel_id);
		btnValcode = (Button)findViewById(R.id.dialog_main_getval_btn_id);
		_etValcodeView = (EditText) findViewById(R.id.dialog_main_val_phone);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btnValcode.setOnClickListener(this);
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_main_getval_btn_id:
			safeValcodeCmd(null);
			break;
		case R.id.btn_lock_dialog_ok_id:
			// Read on every press, so a change to the preference applies without reopening the
			// dialog.
			boolean isNeedValidate = SharedPreferencesUtil.getInstance(this).getMessageValidateState();
			String valCode = _etValcodeView.getText().toString();
			// An empty input is rejected even when validation is off, so something must be typed
			// before 512 can be returned.
			if (TextUtils.isEmpty(valCode)) {
				Toast.makeText(this, "请先输入验证码", Toast.LENGTH_SHORT).show();
				return ;
			}
			if(isNeedValidate){
				//服务器校验验证码，通过后关闭
				safeValcodeCmd(valCode);
				return;
			}
			
			// Validation is off here, so the typed code is never checked and 512 is returned at
			// once.
			Intent intent = new Intent();
			setResult(512, intent);
			finish();
			break;
		case R.id.btn_lock_dialog_cancel_id:
			intent = new Intent();
			intent.putExtra("save_track", false);
			setResult(501, intent);
			finish();
			break;
		}
	}
	
	
	//获取验证码；传入输入的验证码时，由服务器校验
	private void safeValcodeCmd(String valCode) {
		// The handler travels with the command so the result can be routed back to it with what
		// set to GETSAFEVALCODE.
		Command safeValcodeCmd = new Command(Constant.GETSAFEVALCODE, handler);
		safeValcodeCmd._param = valCode;
		Controller.getInstance().addCommand(safeValcodeCmd);
	}
	//获取验证码的回调
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.GETSAFEVALCODE) {
				Command safeCommand = (Command)msg.obj;
				ValCodeResponseBean  valCodeResponseBean = (ValCodeResponseBean)safeCommand._resData;
				switch(safeCommand._isSuccess){
				case Constant.FAILURE:
					// With no response bean there is no error text to show, so a fixed message is
					// used instead.
					if(valCodeResponseBean == null){
						Toast.makeText(MessageSwitchPopupWindow.this, "获取数据失败", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(MessageSwitchPopupWindow.this, valCodeResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				case Constant.SUCCESS:
					// A non-null parameter marks a validation request, so success closes the
					// dialog with 512. A null parameter means a code was only requested, so a tip
					// from string resources is shown and the dialog stays open.
					if (safeCommand._param != null) {
						//验证码校验通过
						setResult(512, new Intent());
						finish();
						break;
					}
					Toast.makeText(MessageSwitchPopupWindow.this,getResources().getString(R.string.string_message_timeout_tip),Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				} 
			} 
		}
	};

}
