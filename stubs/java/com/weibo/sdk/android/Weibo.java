// Stand-in for the Sina Weibo SDK's Weibo entry point: authorises the app for the given app key and
// redirect URL. There is no network here, so authorisation completes locally: the listener gets
// onComplete on the main thread with a newly made access token and its lifetime in seconds.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Weibo {
	private static final String EXPIRES_IN = "86400";
	private static Weibo instance;

	private String appKey;
	private String redirectUrl;

	private Weibo() {
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, final WeiboAuthListener listener) {
		if (listener == null) {
			return;
		}
		final Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
