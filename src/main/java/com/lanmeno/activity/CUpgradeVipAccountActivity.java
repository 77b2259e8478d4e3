/*
 * Collects a vehicle number and a device ID and submits them as a TOVIP command through the
 * Controller. init prefills the vehicle number from Constant.loginRequestBean when it exists, and
 * submit requires both fields to be non-empty before building a ToVipRequestBean. The handler
 * shows the outcome and, on success, opens CVipInfoActivity on top of this screen.
 */
package com.lanmeno.activity;

import android.content.Intent;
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
import com.lanmeno.net.request.ToVipRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * 升级vip
 */
public class CUpgradeVipAccountActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText etUsernameView;
	private EditText etDeviceIDView;
	private Button modifySubmitBtn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_upgrade_vip);
		init();
	}
	
	private void init(){
		((TextView)findViewById(R.id.layout_top_title_id)).setText("升级专属会员");
		Button backBtn = (Button)findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		etUsernameView = (EditText)findViewById(R.id.upgrade_username_id);
		etDeviceIDView = (EditText)findViewById(R.id.upgrade_deviceid_id);
		modifySubmitBtn = (Button)findViewById(R.id.upgrade_submit_id);
		modifySubmitBtn.setOnClickListener(this);
		// With no stored login request the field starts empty and must be typed.
		if(Constant.loginRequestBean != null){
			etUsernameView.setText(Constant.loginRequestBean.getVehNum());
		}
	}

	@Override
	public void onClick(View view) {
		// Only the submit button is routed here; the back button has its own listener.
		switch(view.getId()){
		case R.id.upgrade_submit_id:
			submit();
			break;
		}
	}
	
	private void submit(){
		String userNameStr = etUsernameView.getText().toString();
		// Fields are checked in order, so only the first empty one is reported.
		if(TextUtils.isEmpty(userNameStr)){
			Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		String deviceIDStr = etDeviceIDView.getText().toString();
		if(TextUtils.isEmpty(deviceIDStr)){
			Toast.makeText(this, "设备唯一编码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		ToVipRequestBean bean = new ToVipRequestBean();
		bean.setVehNum(userNameStr);
		bean.setDeviceID(deviceIDStr);
		submitCmd(bean);
	}
	
	private void submitCmd(ToVipRequestBean bean){
		Command cmd = new Command(Constant.TOVIP, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if(msg.what == Constant.TOVIP){
				Command cmd = (Command)msg.obj;
				CommonResponseBean bean = (CommonResponseBean)cmd._resData;
				// A null response only shows a toast and returns, so the 101 branch can call
				// getErrorDesc.
				if(bean == null){//数据异常
					CustomerToast.makeText(CUpgradeVipAccountActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
					return;
				}
				// Other statuses fall to default and show nothing.
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					CustomerToast.makeText(CUpgradeVipAccountActivity.this, "升级成功", Toast.LENGTH_LONG);
					Intent intent = new Intent(CUpgradeVipAccountActivity.this, CVipInfoActivity.class);
					// This activity is not finished, so going back from the VIP info screen
					// returns to the form.
					startActivity(intent);
					break;
				case Constant.FAILURE:
					// The failure text is the error description carried in the response bean.
					CustomerToast.makeText(CUpgradeVipAccountActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}
		}
	};
}
