/*
 * Edits the two SOS contact numbers: init fills the fields from SharedPreferencesUtil, the OK
 * button builds an AsssitLinkRequestBean and queues an UPASSSITLINK Command on the Controller, and
 * the handler reacts to the reply. The numbers are written to preferences only after the server
 * reports success, so the stored values follow the last accepted setting.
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
import com.lanmeno.net.request.AsssitLinkRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * sos设置
 */
public class CSosConfigActivity extends BaseActivity implements View.OnClickListener{
	private EditText etLinker1;
	private EditText etLinker2;
	private Button btnOk;
	
	private SharedPreferencesUtil preferences;
	/**
	 * These are the preference keys read in init and written in saveData; the values stored under
	 * them are the phone strings.
	 */
	public static String PHONE_ONE = "phone_one";
	public static String PHONE_TWO = "phone_two";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sos_config);
		init();
	}
	
	private void init(){
		((TextView)findViewById(R.id.layout_top_title_id)).setText("救援设置");
		Button backBtn = (Button)findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		etLinker1 = (EditText)findViewById(R.id.sos_linker1_id);
		etLinker2 = (EditText)findViewById(R.id.sos_linker2_id);
		
		btnOk = (Button)findViewById(R.id.oil_btn_config_id);
		btnOk.setOnClickListener(this);
		
		preferences = SharedPreferencesUtil.getInstance(this);
		
		// A missing entry shows as an empty field rather than null.
		etLinker1.setText(preferences.readData(PHONE_ONE)==null?"":preferences.readData(PHONE_ONE));
		etLinker2.setText(preferences.readData(PHONE_TWO)==null?"":preferences.readData(PHONE_TWO));
	}
	
	 @Override
	  public void onClick(View view) {
	    	switch (view.getId()) {
			case R.id.oil_btn_config_id:
				AsssitLinkRequestBean bean = makeRequestData();
				if(bean != null){
					addCmd(bean);
				}
				break;
			default:
				break;
			}
			
		}
	 
	private AsssitLinkRequestBean makeRequestData() {
		String phone1 = etLinker1.getText().toString();
		// Only the first contact is required; an empty second one is sent as an empty string.
		if(TextUtils.isEmpty(phone1)){
			Toast.makeText(this, "请输入紧急联系人", Toast.LENGTH_LONG).show();
			return null;
		}
		AsssitLinkRequestBean bean = new AsssitLinkRequestBean();
		bean.setLinker1(phone1);
		bean.setLinker2(etLinker2.getText().toString());
		return bean;
	}

	private void addCmd(AsssitLinkRequestBean bean) {
		// The handler travels with the command; handleMessage expects msg.what to equal
		// UPASSSITLINK and msg.obj to be this Command.
		Command cmd = new Command(Constant.UPASSSITLINK, handler);
		cmd._param = bean;
		Controller.getInstance().addCommand(cmd);
	}
	 
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == Constant.UPASSSITLINK){
				// When keyBack or isPouse is set the reply is dropped, so nothing is shown or
				// saved, even on success.
				if(keyBack || isPouse){
					return;
				}
				Command cmd = (Command)msg.obj;
				CommonResponseBean bean = (CommonResponseBean)cmd._resData;
				if(bean == null){//数据异常
					Toast.makeText(CSosConfigActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
					return;
				}
				// Any status other than SUCCESS or FAILURE is ignored without a message.
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(CSosConfigActivity.this, "设置成功", Toast.LENGTH_LONG).show();
					saveData();
					break;
				case Constant.FAILURE:
					Toast.makeText(CSosConfigActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
		}
	};

	private void saveData() {
		// The fields are read when the reply arrives, so text changed while the request was
		// pending is what gets stored.
		preferences.writeData(PHONE_ONE, etLinker1.getText().toString());
		preferences.writeData(PHONE_TWO, etLinker2.getText().toString());
	}
}
