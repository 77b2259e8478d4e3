/*
 * Launch screen that saves the current time as the last operation time and starts
 * ServiceForBroadcast when the service named by BootBroadcastReceiver.serviceClassName is not
 * running. On every resume it either asks the user to fix the network or opens V2LoginHomeActivity
 * after two seconds.
 */
package com.lanmeno.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;

import com.zalreren.R;
import com.lanmeno.receiver.BootBroadcastReceiver;
import com.lanmeno.service.ServiceForBroadcast;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;

/**
 * 启动页面，检查网络后跳转到登录页面
 */
public class LogoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferencesUtil sp = SharedPreferencesUtil
				.getInstance(LogoActivity.this);
		sp.writeLastOpTime(System.currentTimeMillis());

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo);

		if (!SystemUtils.isServiceRunning(LogoActivity.this,
				BootBroadcastReceiver.serviceClassName)) {
			Intent intent = new Intent(LogoActivity.this, ServiceForBroadcast.class);
			startService(intent);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked in onResume rather than onCreate, so coming back from the system network
		// settings runs the check again.
		if (!Util.CheckNetwork(LogoActivity.this)) {
			setNetworkDialog(LogoActivity.this);

		} else {
			next();
		}
	}

	/**
	 * Used only for the delayed launch, which lets onPause clear it with
	 * removeCallbacksAndMessages(null).
	 */
	private Handler handler = new Handler();

	// 延迟处理
	private void next() {
		// 2秒后执行Runnable中的run方法
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// finish() takes the logo screen off the back stack, so back from the login page
				// does not return here.
				Intent intent = new Intent(LogoActivity.this, V2LoginHomeActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
	}

	// Leaving the screen cancels the delayed task; onResume posts it again.
	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}

	
	/*
	 * 设置网络对话框
	 */
	private void setNetworkDialog(Context context) {
		new AlertDialog.Builder(this)
				.setTitle("网络设置")
				.setMessage("当前无可用网络，请检查网络连接情况后再试")
				.setPositiveButton("设置网络",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Opens the system wireless settings; this activity stays open and
								// rechecks the network in onResume afterwards.
								Intent intent = new Intent(
										Settings.ACTION_WIRELESS_SETTINGS);
								startActivity(intent);

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Cancel closes the launch screen without opening the login page.
								finish();

							}
						}).show();
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

}
