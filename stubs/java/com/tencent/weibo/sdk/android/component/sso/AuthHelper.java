// Stand-in for the Tencent Weibo SDK's AuthHelper: single sign-on through the Tencent Weibo client.
// There is no such client on this host, so auth answers the registered listener with
// onWeiBoNotInstalled.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper {
	private static Context registeredContext;
	private static long appId;
	private static String appSecret;
	private static OnAuthListener listener;

	public static synchronized void register(Context context, long appid, String appSecret,
			OnAuthListener listener) {
		AuthHelper.registeredContext = context;
		AuthHelper.appId = appid;
		AuthHelper.appSecret = appSecret;
		AuthHelper.listener = listener;
	}

	public static synchronized void unregister(Context context) {
		if (registeredContext == null || registeredContext == context) {
			registeredContext = null;
			listener = null;
			appSecret = null;
			appId = 0;
		}
	}

	public static void auth(Context context, String extra) {
		OnAuthListener current;
		synchronized (AuthHelper.class) {
			current = listener;
		}
		if (current != null) {
			current.onWeiBoNotInstalled();
		}
	}
}
