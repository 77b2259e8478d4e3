// Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that remembers the app id it is
// registered with and accepts a request once registered, when the request carries a message.
// There is no WeChat client here, so nothing is sent anywhere.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId, checkSignature);
	}

	private static class Api implements IWXAPI {
		private final Context context;
		private final boolean checkSignature;
		private String appId;
		private String registeredAppId;

		Api(Context context, String appId, boolean checkSignature) {
			this.context = context;
			this.appId = appId;
			this.checkSignature = checkSignature;
		}

		@Override
		public synchronized boolean registerApp(String appId) {
			if (appId == null || appId.length() == 0) {
				return false;
			}
			this.appId = appId;
			this.registeredAppId = appId;
			return true;
		}

		@Override
		public synchronized boolean sendReq(SendMessageToWX.Req req) {
			return registeredAppId != null && req != null && req.message != null;
		}
	}
}
