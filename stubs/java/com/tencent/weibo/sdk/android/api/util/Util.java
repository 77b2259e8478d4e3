// Stand-in for the Tencent Weibo SDK's Util: keeps the SDK's values in the context's
// SharedPreferences, and gives the SDK's config (APP_KEY, APP_KEY_SEC) with this stand-in's own
// placeholder values.
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public class Util {
	private static final String PREFS_NAME = "tencent_weibo_sdk";

	public static String getSharePersistent(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	public static void saveSharePersistent(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}

	public static Properties getConfig() {
		Properties config = new Properties();
		config.setProperty("APP_KEY", "0");
		config.setProperty("APP_KEY_SEC", "");
		return config;
	}
}
