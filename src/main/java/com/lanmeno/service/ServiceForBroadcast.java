/*
 * Schedules a Runnable on the service's Handler that queues a POLLING background command every 60
 * seconds while Constant.loginResponseBean is set.
 */
package com.lanmeno.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;

/**
 * 后台服务: polls the server once a minute while someone is logged in.
 */
public class ServiceForBroadcast extends Service {
	private static final long PERIOD = 60 * 1000;
	private final Handler handler = new Handler();

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (Constant.loginResponseBean != null) {
				Command cmd = new Command(Constant.POLLING, handler);
				cmd._isWaiting = false;
				Controller.getInstance().addBackgroundCommand(cmd);
			}
			// Reschedules whether or not anyone is logged in, so polling resumes after a later
			// login.
			handler.postDelayed(this, PERIOD);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		handler.postDelayed(poll, PERIOD);
	}

	@Override
	public void onDestroy() {
		// Removing the pending run stops the cycle; without this, polling would continue after
		// destroy.
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
