/*
 * Lets the logged-in user change their password: init fills the name field from the shared login
 * response, submit checks the three password fields and builds a ModifyPasswordRequestBean, and
 * modifyInfoCommand queues it on the Controller singleton as a MODIFYPASSWORD command. The result
 * comes back later through the handler field, which shows the server's description or a generic
 * error string as a toast. Constant.loginResponseBean must already be set before this screen
 * opens, since both init and submit read it.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.ModifyPasswordRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText etNickNameView;
	private EditText etOldPasswordView;
	private EditText etNewpasswordView;
	private EditText etNewpasswordAgainView;
	private Button modifySubmitBtn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_modify_password);
		init();
	}	
	
	private void init() {
		TextView titleTextView = (TextView) findViewById(R.id.layout_top_title_id);
		titleTextView.setText("密码修改");
		
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		etNickNameView = (EditText) findViewById(R.id.modify_password_nick_id);
		etOldPasswordView = (EditText) findViewById(R.id.modify_password_old_id);
		etNewpasswordView = (EditText) findViewById(R.id.modify_password_new_id);
		etNewpasswordAgainView = (EditText) findViewById(R.id.modify_password_old_again_id);
		modifySubmitBtn = (Button) findViewById(R.id.modify_password_submit_id);
		modifySubmitBtn.setOnClickListener(this);
		
		// Pre-fills the editable name field; submit later sends whatever the field holds at that
		// time, not the stored value.
		etNickNameView.setText(Constant.loginResponseBean.getCommNm());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.modify_password_submit_id:
				submit();
				break;
			default:
				break;
		}
	}
	/**
	 * Checks run in the order old, new, confirmation, then equality; the first failure shows its
	 * toast and returns, so an empty old password with mismatched new ones reports only the empty
	 * old password. Equality is exact, with case and whitespace counted.
	 */
	private void submit() {
		String oldPasswordText = etOldPasswordView.getText().toString();
		if(TextUtils.isEmpty(oldPasswordText)){
			Toast.makeText(CModifyPasswordActivity.this, "输入旧密码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		String newPasswordText = etNewpasswordView.getText().toString();
		if(TextUtils.isEmpty(newPasswordText)){
			Toast.makeText(CModifyPasswordActivity.this, "输入新密码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		String newAgainPasswordText = etNewpasswordAgainView.getText().toString();
		if(TextUtils.isEmpty(newAgainPasswordText)){
			Toast.makeText(CModifyPasswordActivity.this, "输入确认密码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		if(!newPasswordText.equals(newAgainPasswordText)){
			Toast.makeText(CModifyPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
			return;
		}
		ModifyPasswordRequestBean modifyPasswordRequestBean = new ModifyPasswordRequestBean();
		modifyPasswordRequestBean.setUserNm(etNickNameView.getText().toString());
		modifyPasswordRequestBean.setOldPwd(etOldPasswordView.getText().toString());
		modifyPasswordRequestBean.setNewPwd(etNewpasswordView.getText().toString());
		// The user id comes from the login response rather than from any field on this screen.
		modifyPasswordRequestBean.setUserId(Constant.loginResponseBean.getUserId());
		modifyPasswordRequestBean.setType("1");
		modifyInfoCommand(modifyPasswordRequestBean);
	}
	private void modifyInfoCommand(ModifyPasswordRequestBean bean) {
		// handler matches on msg.what == MODIFYPASSWORD, the same id used to build this command.
		Command modifyCmd = new Command(Constant.MODIFYPASSWORD, handler);
		modifyCmd._param = bean;
		Controller.getInstance().addCommand(modifyCmd);
	}
	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that builds the activity, which lets it show toasts.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == Constant.MODIFYPASSWORD) {
				Command cmd = (Command)msg.obj;
				CommonResponseBean commonResponseBean = (CommonResponseBean)cmd._resData;
				switch(cmd._isSuccess){
					case Constant.SUCCESS:
						Toast.makeText(CModifyPasswordActivity.this, commonResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
						break;
					// A null response body selects the app's generic data-error string; otherwise
					// the server's description is shown.
					case Constant.FAILURE:
						if(commonResponseBean==null){
							Toast.makeText(CModifyPasswordActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(CModifyPasswordActivity.this, commonResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
						}
						break;
				}
			}
		}
	};
}
