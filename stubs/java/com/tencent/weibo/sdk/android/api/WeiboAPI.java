// Stand-in for the Tencent Weibo SDK's WeiboAPI: posts a status (with or without a picture) for the
// account's token. There is no network here: the post completes locally and the HttpCallback is
// answered on the main thread, as a finished request is, with a successful ModelResult, or an
// expired one when the account has no token.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {
	private AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	public void addWeibo(Context context, String content, String format, double longitude,
			double latitude, int syncflag, int compatibleflag, HttpCallback callback,
			Class<?> clazz, int resultType) {
		answer(callback, post());
	}

	public void addPic(Context context, String content, String format, double longitude,
			double latitude, Bitmap pic, int syncflag, int compatibleflag, HttpCallback callback,
			Class<?> clazz, int resultType) {
		answer(callback, post());
	}

	private ModelResult post() {
		String token = account == null ? null : account.getAccessToken();
		if (token == null || token.length() == 0) {
			return new ModelResult(false, true, "授权已过期，请重新授权");
		}
		return new ModelResult(true, false, null);
	}

	private void answer(final HttpCallback callback, final ModelResult result) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
