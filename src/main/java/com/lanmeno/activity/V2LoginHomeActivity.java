/*
 * Entry screen that offers four routes: password login, QR-scan login, a trial account, and
 * registration. The scan result or the trial reply is turned into a LoginRequestBean. That bean is
 * queued as a LOGIN command through the Controller singleton, and replies come back to `handler`
 * keyed by message code. A successful login stores the response in Constant statics and
 * preferences, picks the next screen and registers a push alias. The fields `bean`, `fromExp` and
 * `loginByScan` carry state from building the request to handling its reply.
 */
package com.lanmeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.net.response.V2ExperienceResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.Util;

import java.util.HashSet;
import java.util.Set;

public class V2LoginHomeActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnToLogin;
	private Button btnExperience;
	private Button btnToRegister;
	private LinearLayout linScan;
	/**
	 * Most recently built login request, kept so a successful LOGIN reply can publish it as
	 * Constant.loginRequestBean.
	 */
	private LoginRequestBean bean;
	private SharedPreferencesUtil util;
	/**
	 * Set after a scan login; next() forwards it to the first-tip screen only when true.
	 */
	private boolean loginByScan;
	/**
	 * Set for the trial path so next() goes straight to the main screen.
	 */
	private boolean fromExp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.layout_v2_login);
		init();
		setListener();
	}

	private void init() {
		btnToLogin = (Button) findViewById(R.id.v2_btn_login_id);
		btnExperience = (Button) findViewById(R.id.v2_btn_login_ljty_id);
		linScan = (LinearLayout) findViewById(R.id.v2_lin_scan_id);
		btnToRegister = (Button) findViewById(R.id.v2_btn_login_register_id);
		util = SharedPreferencesUtil.getInstance(this);
	}

	private void setListener() {
		btnToLogin.setOnClickListener(this);
		btnExperience.setOnClickListener(this);
		linScan.setOnClickListener(this);
		btnToRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v2_btn_login_id:
			toLogin();
			break;
		case R.id.v2_lin_scan_id:
			// 启动二维码扫描模式
			toScan();
			break;
		case R.id.v2_btn_login_ljty_id:
			experience();
			break;
		case R.id.v2_btn_login_register_id:
			toRegister();
			break;
		}
	}

	private void toLogin() {
		Intent intent = new Intent(this, V2LoginActivity.class);
		startActivity(intent);
	}

	private void experience() {
		experienceCommand();
	}

	private void toScan() {
		Intent intentMipca = new Intent(this, MipcaActivityCapture.class);
		// Request code 0 is the one onActivityResult checks for the scan result.
		startActivityForResult(intentMipca, 0);
	}

	private void toRegister() {
		Intent intent = new Intent(this, V2RegisterActivity.class);
		startActivity(intent);
	}

	private void experienceCommand() {
		// Registers the BaseActivity waiting handler with this activity before queueing; the reply
		// arrives on `handler` with what == V2EXPERIENCE.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command experienceCmd = new Command(Constant.V2EXPERIENCE, handler);
		Controller.getInstance().addCommand(experienceCmd);
	}

	/**
	 * Each reply carries its Command in msg.obj, and `_isSuccess` selects the branch; messages
	 * with other codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2EXPERIENCE) {
				Command cmd = (Command) msg.obj;
				V2ExperienceResponseBean responseBean = null;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					responseBean = (V2ExperienceResponseBean) cmd._resData;
					bean = new LoginRequestBean();
					bean.setVehNum(responseBean.getUsername());
					bean.setPwd(responseBean.getPassword());
					bean.setVer(Util.getSystemVersonName(V2LoginHomeActivity.this));
					// City code is read from preferences under vehNum + CITYCODETEXT, falling back
					// to Constant.CITYCODE when nothing is stored; e.g. vehNum "A1" looks up
					// "A1"+CITYCODETEXT.
					bean.setCityCode(util.readData(bean.getVehNum()
							+ Constant.CITYCODETEXT) == null ? Constant.CITYCODE
							: util.readData(bean.getVehNum()
									+ Constant.CITYCODETEXT));
					fromExp = true;
					loginCommand(bean);
					break;
				case Constant.FAILURE:
					Toast.makeText(V2LoginHomeActivity.this, "体验失败，请稍后再试", Toast.LENGTH_SHORT).show();
					break;
				}
			} else if (msg.what == Constant.LOGIN) {
				Command cmd = (Command) msg.obj;
				// Cast before the status check, so the FAILURE branch may see null when no body
				// was parsed.
				LoginResponseBean responseBean = (LoginResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Other screens read these statics; V2MainActivity reloads the response from
					// preferences if it is null.
					Constant.loginResponseBean = responseBean;
					Constant.loginRequestBean = bean;
					util.writeLoginResponseBean(responseBean);
					// Only a guard value of exactly "1" marks the account safe; null or any other
					// value stores false, and V2MainActivity starts LocationService only when it
					// is true.
					if ("1".equals(responseBean.getGuard()))
						util.writeIsSafe(true);
					else
						util.writeIsSafe(false);
					next();
					initPush(responseBean.getVehId(), responseBean.getEntId());
					break;
				case Constant.FAILURE:
					// A null body gets the generic error text, since there is no server
					// description to show.
					if (responseBean == null) {
						Toast.makeText(V2LoginHomeActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
						break;
					}
					Toast.makeText(V2LoginHomeActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
	};

	/**
	 * The vehicle id is used as the push alias and the enterprise id as the tag; both callbacks
	 * are empty, so the registration result is ignored.
	 */
	private void initPush(String alias, String tag) {
		JPushInterface.init(getApplicationContext());
		// 有标签时同时设置别名和标签，否则只设置别名
		if (!TextUtils.isEmpty(tag)) {
			Set<String> tagSet = new HashSet<String>();
			tagSet.add(tag);
			JPushInterface.setAliasAndTags(this, alias, tagSet,
					new TagAliasCallback() {
						@Override
						public void gotResult(int code, String alias,
								Set<String> tags) {
						}
					});
		} else {
			JPushInterface.setAlias(this, alias, new TagAliasCallback() {
				@Override
				public void gotResult(int code, String alias, Set<String> tags) {
				}
			});
		}
	}

	private void loginCommand(LoginRequestBean bean) {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command loginCmd = new Command(Constant.LOGIN, handler);
		loginCmd._param = bean;
		Controller.getInstance().addCommand(loginCmd);
	}

	/**
	 * Chooses the screen after login: a non-empty "FIRST_LOGIN"+vehId entry (e.g. vehId "7" gives
	 * "FIRST_LOGIN7") or a trial login opens the main screen, otherwise the first-tip screen. The
	 * key is not written here.
	 */
	private void next() {
		String firstLogin = SharedPreferencesUtil.getInstance(this)
				.readData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId());
		if (!TextUtils.isEmpty(firstLogin) || fromExp) {
			Intent intent = new Intent(this, V2MainActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, FristTipActivity.class);
			if (loginByScan)
				intent.putExtra("loginByScan", loginByScan);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan or another request code does nothing; the scanned text in "result"
		// becomes the vehicle number.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			String username = data.getStringExtra("result");
			bean = new LoginRequestBean();
			bean.setVehNum(username);
			bean.setPwd("123456");
			bean.setVer(Util.getSystemVersonName(this));
			bean.setCityCode(util.readData(bean.getVehNum()
					+ Constant.CITYCODETEXT) == null ? Constant.CITYCODE : util
					.readData(bean.getVehNum() + Constant.CITYCODETEXT));
			loginCommand(bean);
			// Setting this after queueing still takes effect, because the reply is handled on the
			// main thread only after this method returns.
			loginByScan = true;
			Log.e("------------>", "onActivityResult");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("------------>", "onResume");
	}

}
