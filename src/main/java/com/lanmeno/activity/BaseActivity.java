/*
 * Shared base for the app's screens. On create it hooks this activity's waiting handler into
 * Controller and ImageController, records screen density in Constant and pushes itself onto the
 * activity stack. Each screen owns one waiting dialog, built on first start. _waitingHandler shows
 * or hides the dialog on STARTWAITING and STOPWAITING messages and mirrors its state in the global
 * Constant.ISSHOWWAITING flag. A back press while that flag is set hides the dialog and cancels
 * the pending command instead of leaving the screen. Subclasses override cmdFinish() to react when
 * waiting stops.
 */
package com.lanmeno.activity;

import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalreren.R;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.controller.ImageController;
import com.lanmeno.controller.UICommand;
import com.lanmeno.controller.UIController;
import com.lanmeno.utils.ActivityStackManage;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.widget.CustomAlertDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends ActivityGroup {
	protected CustomAlertDialog _dialog = null;
	protected boolean _isSetListener = false;
	protected boolean _isSetWaitingHandler = false;

	public int currentPage;
	static LinearLayout container;
	public RelativeLayout relativeLayout;
	public boolean keyBack;
	public boolean isPouse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The guard is per instance, so it only stops this activity from registering twice; it
		// does not stop other activities from registering.
		if (!_isSetWaitingHandler) {
			_isSetWaitingHandler = true;
			Controller.getInstance().set_activityHandler(_waitingHandler, this);
			ImageController.getInstance().set_activityHandler(this);
		}
		getDeviceDensity();
		ActivityStackManage.getInstance().push(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initWaitDialog();
	}

	/**
	 * initWaitDialog
	 * 
	 * @category 初始化菊花dialog，用于页面的跳转， ui移除的通用处理.
	 */
	protected void initWaitDialog() {
		if (_dialog == null) {
			_dialog = new CustomAlertDialog(BaseActivity.this);
			UICommand uiCmd = new UICommand(_dialog.handler,
					Constant.UPDATEWAITING);
			UIController.getInstance().addLoopCommand(uiCmd);
		}
		// The listener is set again on every start, which also resets its press counter to zero.
		_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			int index = 0;

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// A dialog's key listener receives both the down and the up event of one
					// press, so acting on every even count handles each press once, on release.
					// Constant.ISSHOWWAITING is cleared first, so the onBackPressed call below
					// takes the normal back path, and returning false leaves default handling in
					// place.
					index++;
					if (index % 2 == 0) {
						keyBack = true;
						_dialog.hide();
						Constant.ISSHOWWAITING = false;
						Controller.getInstance().cancelCmd();
						onBackPressed();
					}
				}
				return false;
			}
		});
	}

	protected Handler _waitingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.STARTWAITING) {
				if (_dialog != null) {
					int waitingResId = msg.arg1;
					// An arg1 of 0 or -1 means no text; any other value requires a String in obj.
					if (waitingResId == 0 || waitingResId == -1) {
						_dialog.setString(null);
					} else {
						String message = (String) msg.obj;
						_dialog.setString(message);
					}
					Constant.ISSHOWWAITING = true;
					_dialog.show();
					View view = LayoutInflater.from(BaseActivity.this).inflate(
							R.layout.progress_dialog, null);
					// The content view is replaced after show(), then the width is set to 60% of
					// the screen, e.g. 648 pixels on a 1080-pixel-wide display.
					_dialog.getWindow().setContentView(view);
					WindowManager windowManager = getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					WindowManager.LayoutParams lp = _dialog.getWindow().getAttributes();
					lp.width = (int) (display.getWidth() * 0.6); // 设置宽度
					_dialog.getWindow().setAttributes(lp);
				}
			} else if (msg.what == Constant.STOPWAITING) {
				if (_dialog != null) {
					Constant.ISSHOWWAITING = false;
					_dialog.hide();
					cmdFinish();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_dialog != null) {
			_dialog.dismiss();
		}
		_dialog = null;
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (Constant.ISSHOWWAITING) {
			_dialog.hide();
			Constant.ISSHOWWAITING = false;
			Controller.getInstance().cancelCmd();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 
	 * @Title: getDeviceDensity
	 * @Description: 获取屏幕相关参数
	 * @return void 返回类型
	 */
	protected void getDeviceDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Constant.DENSITY = dm.density;
	}

	@Override
	protected void onResume() {
		isPouse = false;
		if (Constant.loginResponseBean == null) {
			SharedPreferencesUtil util = new SharedPreferencesUtil(this);
			Constant.loginResponseBean = util.readLoginResponseBean();
		}
		MobclickAgent.onResume(this);
		super.onResume();

	}

	public void cmdFinish() {
	}

	@Override
	protected void onPause() {

		isPouse = true;
		MobclickAgent.onPause(this);

		super.onPause();
	}
}
