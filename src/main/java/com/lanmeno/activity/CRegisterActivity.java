/*
 * Runs the registration screen, where a vehicle number, a password typed twice, a phone number and
 * an SMS code are checked in order before a REGISTER command is queued on the shared Controller. A
 * separate button sends only the phone number as a GET_VALCODE_BY_PHONE command. All three command
 * types, including the LOGIN command sent after a successful registration, report back through the
 * single `handler`, which branches on `msg.what`. A successful registration is followed by an
 * automatic login with the same field values. A successful login stores the response and request
 * in `Constant` and opens CVipInfoActivity.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.request.RegisterRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CRegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The user-name field carries the vehicle number: submit and login both send its text through
	 * setVehNum.
	 */
	private EditText etPhoneView, etUserNameView, etpasswordView, etpasswordAgainView, etValcodeView;

	private Button registerSubmitBtn, getValBtn;

	private ImageButton chkAgree;

	private TextView tvAgree;

	/**
	 * Agreement state, starting as checked; each click on agree_xy_id flips it, and submit refuses
	 * to send anything while it is false.
	 */
	private boolean isSelected = true;
	
	/**
	 * The last login request, kept in a field so the LOGIN branch of the handler can publish it as
	 * Constant.loginRequestBean after the server accepts it.
	 */
	private LoginRequestBean bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		init();
	}

	private void init() {
		TextView textView = (TextView) findViewById(R.id.layout_top_title_id);
		textView.setText("注册");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		etUserNameView = (EditText) findViewById(R.id.register_username_id);
		etpasswordView = (EditText) findViewById(R.id.register_setPassword_id);
		etpasswordAgainView = (EditText) findViewById(R.id.register_setpassword_again_id);
		etPhoneView = (EditText) findViewById(R.id.register_set_phone_id);
		etValcodeView = (EditText) findViewById(R.id.register_setVal_id);

		registerSubmitBtn = (Button) findViewById(R.id.register_submit_id);
		registerSubmitBtn.setOnClickListener(this);
		chkAgree = (ImageButton) findViewById(R.id.agree_xy_id);
		chkAgree.setOnClickListener(this);
		tvAgree = (TextView) findViewById(R.id.agress_xy_text_id);
		tvAgree.setText(Html.fromHtml("<u>同意协议</u>"));
		tvAgree.setOnClickListener(this);
		getValBtn = (Button) findViewById(R.id.register_getval_id);
		getValBtn.setOnClickListener(this);
	}
	
	/**
	 * Called only from the handler after a successful registration. It rebuilds the credentials
	 * from the form fields at that moment rather than reusing the RegisterRequestBean, and adds
	 * the app version name and a city code.
	 */
	private void login() {
		SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(this);
		bean = new LoginRequestBean();
		bean.setVehNum(etUserNameView.getText().toString());
		bean.setPwd(etpasswordView.getText().toString());
		bean.setVer(Util.getSystemVersonName(this));
		// City code lookup uses the preference key vehNum + CITYCODETEXT, so each vehicle number
		// keeps its own saved city; when nothing is stored the default Constant.CITYCODE is sent.
		// The preference is read twice, once for the null test and once for the value.
		bean.setCityCode(util.readData(bean.getVehNum() + Constant.CITYCODETEXT) == null ? Constant.CITYCODE : util.readData(bean.getVehNum() + Constant.CITYCODETEXT));
		loginCommand(bean);
	}
	
	private void loginCommand(LoginRequestBean bean) {
		Command loginCmd = new Command(Constant.LOGIN, handler);
		loginCmd._param = bean;
		// The login command is queued with _isWaiting false, while the register and code commands
		// use true.
		loginCmd._isWaiting = false;
		Controller.getInstance().addCommand(loginCmd);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_submit_id:
			submit();
			break;
		// Requesting a code checks only that the phone field is non-empty; the other fields and
		// the agreement flag are not looked at here.
		case R.id.register_getval_id:
			String phoneStr = etPhoneView.getText().toString();
			if(TextUtils.isEmpty(phoneStr)) {
				CustomerToast.makeText(CRegisterActivity.this, "请输入手机号码", Toast.LENGTH_LONG);
				return;
			}
			addValcodeCmd(phoneStr);
			break;
		case R.id.agree_xy_id:
			if (isSelected) {
				chkAgree.setImageResource(R.drawable.no);
			} else {
				chkAgree.setImageResource(R.drawable.yes);
			}
			// The icon is swapped before the flag flips: while checked, a click shows the "no"
			// image and the flag becomes false, and the next click reverses both.
			isSelected = isSelected ? false : true;
			break;
		case R.id.agress_xy_text_id:
			// No break here, so control falls into default, which only breaks.
			startActivity(new Intent(this, TNoticeActivity.class));
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order: agreement, vehicle number, password, confirmation, equal
	 * passwords, phone, code. The first failure shows a toast and returns with nothing sent.
	 * TextUtils.isEmpty does not trim, so a field of spaces passes.
	 */
	private void submit() {
		if (!isSelected) {
			CustomerToast.makeText(CRegisterActivity.this, "请先同意注册协议", Toast.LENGTH_LONG);
			return;
		}

		String vehNumStr = etUserNameView.getText().toString();
		if (TextUtils.isEmpty(vehNumStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "请输入车牌号", Toast.LENGTH_LONG);
			return;
		}

		String passwordStr = etpasswordView.getText().toString();
		if (TextUtils.isEmpty(passwordStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "请输入密码", Toast.LENGTH_LONG);
			return;
		}

		String passwordAgainStr = etpasswordAgainView.getText().toString();
		if (TextUtils.isEmpty(passwordAgainStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "请输入确认密码", Toast.LENGTH_LONG);
			return;
		}
		if(!passwordStr.equals(passwordAgainStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG);
			return;
		}
		
		String phoneStr = etPhoneView.getText().toString();
		if (TextUtils.isEmpty(phoneStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "请输入手机号码", Toast.LENGTH_LONG);
			return;
		}

		String valStr = etValcodeView.getText().toString();
		if (TextUtils.isEmpty(valStr)) {
			CustomerToast.makeText(CRegisterActivity.this, "请输入验证码", Toast.LENGTH_LONG);
			return;
		}
		
		// This local bean hides the LoginRequestBean field, and the register request is not kept
		// after it is queued.
		RegisterRequestBean bean = new RegisterRequestBean();
		bean.setPhone(phoneStr);
		bean.setVehNum(vehNumStr);
		bean.setPwd(passwordStr);
		bean.setValCode(valStr);

		addRegisterCmd(bean);

	}

	private void addRegisterCmd(RegisterRequestBean bean) {
		Command cmd = new Command(Constant.REGISTER, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	private void addValcodeCmd(String phone) {
		Command cmd = new Command(Constant.GET_VALCODE_BY_PHONE, handler);
		cmd._param = phone;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * Each command above is built with this handler and a Constant type, and its result comes back
	 * as a Message whose what is that type and whose obj is the Command, carrying _resData and
	 * _isSuccess.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.REGISTER) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				// A null response shows the generic data error whatever _isSuccess says, so
				// neither success nor failure handling runs.
				if (bean == null) {
					CustomerToast.makeText(CRegisterActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						CustomerToast.makeText(CRegisterActivity.this, "注册成功", Toast.LENGTH_LONG); 
						// Registration success immediately chains into a login with the same
						// vehicle number and password.
						login();
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(CRegisterActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			} else if (msg.what == Constant.LOGIN) {
				Command cmd = (Command) msg.obj;
				LoginResponseBean responseBean = (LoginResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Other screens read these globals; CReserveActivity, for example, takes the
					// shop name and service phones from Constant.loginResponseBean.
					Constant.loginResponseBean = responseBean;
					Constant.loginRequestBean = bean;
					// The from_register extra lets CVipInfoActivity tell this entry apart; this
					// activity is not finished and stays on the back stack.
					Intent registerIntent = new Intent(CRegisterActivity.this, CVipInfoActivity.class);
					registerIntent.putExtra("from_register", true);
					startActivity(registerIntent);
					break;
				case Constant.FAILURE:
					CustomerToast.makeText(CRegisterActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			} else if(msg.what == Constant.GET_VALCODE_BY_PHONE) {
				Command cmd = (Command) msg.obj;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Success only shows a message; the code button stays enabled and can be
					// pressed again.
					Toast.makeText(CRegisterActivity.this, getResources().getString(R.string.string_message_timeout_tip), Toast.LENGTH_LONG).show();
					break;
				case Constant.FAILURE:
					CustomerToast.makeText(CRegisterActivity.this, "获取短信验证失败", Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}
		}
	};

}
