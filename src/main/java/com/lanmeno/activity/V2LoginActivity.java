/*
 * Handles vehicle login. The plate number and password are prefilled from SharedPreferences, the
 * input is validated, and a LOGIN command is queued through the Controller. On success the
 * activity persists the account data, opens either the first-tip screen or the main screen, and
 * registers the vehicle with JPush. The same handler also serves find-password requests, which
 * start after FindPasswordPopupWindow returns, and a WZ_OTHER reply that queues a WZ_UPLOAD
 * command. bean keeps the last request so the success branch can store its plate number and
 * password.
 */
package com.lanmeno.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalreren.R;
import com.lanmeno.activity.dialog.FindPasswordPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.log.SysLog;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录界面
 */
public class V2LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvTitle;
	private Button btnBack;
	private TextView _etUserName;
	private EditText _etPassword;
	/**
	 * Set on each valid login click and read again in the success branch, so it must still hold
	 * the request that produced the reply.
	 */
	private LoginRequestBean bean;
	private CheckBox _chkGetAccount;
	private SharedPreferencesUtil util;

	private String TAG = this.getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_login_main);
		init();
	}

	private void init() {
		// The "exchange" extra marks account switching: the title changes and the back button gets
		// a ScreenBackOnClickListener.
		boolean fromMore = getIntent().getBooleanExtra("exchange", false);
		this.tvTitle = (TextView) findViewById(R.id.layout_top_title_id);
		if (!fromMore) {
			this.tvTitle.setText(R.string.v2_login);
		} else {
			this.tvTitle.setText("切换账号");
			Button backBtn = (Button) findViewById(R.id.back_id);
			backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		}
		this.btnBack = (Button) findViewById(R.id.back_id);
		this.btnBack.setOnClickListener(this);
		this._etUserName = (EditText) findViewById(R.id.userName_id);
		this._etPassword = (EditText) findViewById(R.id.password_id);
		TextView privateItemView = (TextView) findViewById(R.id.private_item_id);
		privateItemView.setOnClickListener(this);
		util = new SharedPreferencesUtil(this);
		// Prefills whatever was saved by the last successful login. The password is empty if that
		// login had the checkbox unchecked.
		String userid = util.readUserID();
		String password = util.readPassword();
		this._etUserName.setText(userid);
		this._etPassword.setText(password);

		Button loginBtn = (Button) findViewById(R.id.login_id);
		loginBtn.setOnClickListener(this);
		TextView findPasswordView = (TextView) findViewById(R.id.find_password_id);
		findPasswordView.setOnClickListener(this);
		this._chkGetAccount = (CheckBox) findViewById(R.id.getAccount_id);
		// Checked by default, so the password is saved unless the user unchecks the box.
		this._chkGetAccount.setChecked(true);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constant.LOGIN) {
				Command cmd = (Command) msg.obj;
				LoginResponseBean responseBean = (LoginResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Constant.loginResponseBean is set before next() is called, because next()
					// reads the vehicle ID from it.
					Constant.loginResponseBean = responseBean;

					Constant.loginRequestBean = bean;
					util.writeUserID(V2LoginActivity.this.bean.getVehNum());
					// An unchecked box stores an empty string, so the next prefill leaves the
					// password field blank.
					if (_chkGetAccount.isChecked()) {
						util.writePassword(V2LoginActivity.this.bean.getPwd());
					} else {
						util.writePassword("");
					}
					util.writeLoginResponseBean(responseBean);
					SysLog.write("dialog.log", "login vip="
							+ responseBean.getIsVip() + ":::ID is "
							+ responseBean.getVehId());
					// Only a guard value of exactly "1" stores the safe state as true. Any other
					// value, including null, stores false.
					if ("1".equals(responseBean.getGuard())) { // 保存设防状态
						util.writeIsSafe(true);
					} else {
						util.writeIsSafe(false);
					}

					next(); // 下一个页面

					// next() calls finish(), but finish only schedules the activity to close, so
					// initPush still runs within this call.
					initPush(responseBean.getVehId(), responseBean.getEntId());
					break;
				case Constant.FAILURE:
					// A failure without a response body shows a generic data error. Otherwise the
					// server's own error description is shown.
					if (responseBean == null) {
						Toast.makeText(V2LoginActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(V2LoginActivity.this,
								responseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} else if (msg.what == Constant.WZ_OTHER) {
				Command cmd = (Command) msg.obj;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(V2LoginActivity.this, "成功",
							Toast.LENGTH_LONG).show();
					// The success result is taken as a String and forwarded unchanged as the
					// WZ_UPLOAD parameter.
					uploadWzOther((String) cmd._resData);
					break;
				default:
					break;
				}
			} else if (msg.what == Constant.WZ_UPLOAD) {
				Command cmd = (Command) msg.obj;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(V2LoginActivity.this, "成功",
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			} else if (msg.what == Constant.FIND_PASSWORD) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				// A null body is checked before the switch. After that, success and failure both
				// show the server's description.
				if (bean == null) {
					CustomerToast.makeText(
							V2LoginActivity.this,
							getResources().getString(R.string.getDataError),
							Toast.LENGTH_LONG);
					return;
				}
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:

					CustomerToast.makeText(V2LoginActivity.this,
							bean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				case Constant.FAILURE:
					CustomerToast.makeText(V2LoginActivity.this,
							bean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}
		};
	};

	/**
	 * 启动极光推送，并设置标记
	 * 
	 * @param vid
	 *            车辆ID
	 * @param entId
	 *            企业ID，有则以企业ID作为跟标签
	 */
	private void initPush(String vid, String entId) {
		// 初始化
		JPushInterface.init(getApplicationContext());

		// With an enterprise ID, the vehicle ID is set as the alias and the enterprise ID as the
		// only tag. Without one, only the alias is set. Both callbacks ignore the result.
		if (!TextUtils.isEmpty(entId)) { // 有企业ID，则这样设置
			Set<String> tagsSet = new HashSet<String>();
			tagsSet.add(entId);
			JPushInterface.setAliasAndTags(this, vid, tagsSet,
					new TagAliasCallback() {

						@Override
						public void gotResult(int responseCode, String alias,
								Set<String> tags) {
						}
					});
		} else {
			JPushInterface.setAlias(this, vid, new TagAliasCallback() {

				@Override
				public void gotResult(int responseCode, String alias, Set<String> tags) {
				}
			});
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.find_password_id:
			Intent intent = new Intent(this, FindPasswordPopupWindow.class);
			startActivityForResult(intent, 8);
			break;
		case R.id.login_id:
			// The plate number is checked first, then the password, and a request is built only
			// when both are non-empty.
			if (TextUtils.isEmpty(this._etUserName.getText().toString()))
				Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_LONG).show();
			else if (TextUtils.isEmpty(this._etPassword.getText().toString()))
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
			else {
				bean = new LoginRequestBean();
				bean.setVehNum(this._etUserName.getText().toString());
				bean.setPwd(this._etPassword.getText().toString());
				bean.setVer(Util.getSystemVersonName(this));

				// The city code is read from the key plate number + CITYCODETEXT; for plate "A123"
				// the key is "A123" followed by that constant. A null value falls back to
				// Constant.CITYCODE.
				bean.setCityCode(util.readData(bean.getVehNum()
						+ Constant.CITYCODETEXT) == null ? Constant.CITYCODE
						: util.readData(bean.getVehNum()
								+ Constant.CITYCODETEXT));
				loginCommand(bean);
			}
			break;
		case R.id.private_item_id:
			// The notice screen opens only when Constant.COMPANY is 0; otherwise the tap does
			// nothing.
			if (Constant.COMPANY == 0) {
				Intent noticeIntent = new Intent(this, TNoticeActivity.class);
				startActivity(noticeIntent);
			}
			break;
		}
	}

	private void loginCommand(LoginRequestBean bean) {
		// The waiting handler is registered before the command is queued, and the command is
		// flagged to wait, unlike uploadWzOther, which clears the flag.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command loginCmd = new Command(Constant.LOGIN, handler);
		loginCmd._param = bean;
		loginCmd._isWaiting = true;
		Controller.getInstance().addCommand(loginCmd);
	}

	private void getPasswordCommand() {
		// Uses the plate number currently in the input field, not the saved one, so an empty field
		// stops the request with a toast.
		String vehNum = this._etUserName.getText().toString();
		if (TextUtils.isEmpty(vehNum))
			Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_LONG).show();
		else {
			Command getPasswordCmd = new Command(Constant.FIND_PASSWORD, handler);
			getPasswordCmd._param = vehNum;
			Controller.getInstance().addCommand(getPasswordCmd);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Dismisses the dialog before exiting through SystemUtils.
			SystemUtils.exitSystem(V2LoginActivity.this);
		}
	};

	private void uploadWzOther(String info) {
		Command cmd = new Command(Constant.WZ_UPLOAD, handler);
		cmd._isWaiting = false;
		cmd._param = info;
		Controller.getInstance().addCommand(cmd);
	}

	private void next() {
		// The key is "FIRST_LOGIN" followed by the vehicle ID, e.g. "FIRST_LOGIN1001" for ID 1001.
		// An empty value sends the user to the first-tip screen.
		String firstLogin = SharedPreferencesUtil.getInstance(this).readData(
				"FIRST_LOGIN" + Constant.loginResponseBean.getVehId());
		if (TextUtils.isEmpty(firstLogin)) {
			Intent intent = new Intent(this, FristTipActivity.class);
			this.startActivity(intent);
		} else {
			Intent intent = new Intent(this, V2MainActivity.class);
			this.startActivity(intent);
		}
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 8 matches the find-password launch in onClick. Only result code 508
		// triggers the find-password command.
		if (requestCode == 8 && resultCode == 508) {
			getPasswordCommand();
		}
	}
}
