/*
 * Receives the result of the Weibo SDK OAuth2 login dialog. On completion it builds an access
 * token from the bundle's access_token and expires_in values. If that session is valid, it
 * persists the token through AccessTokenKeeper and shows a success toast. Errors, cancellation and
 * SDK exceptions only show a toast.
 */
package com.lanmeno.weibo.sina;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public class AuthDialogListener implements WeiboAuthListener {
	private String TAG = "AuthDialogListener";
	private Oauth2AccessToken accessToken;
	private Context context;

	public AuthDialogListener(Oauth2AccessToken accessToken, Context context) {
		super();
		this.accessToken = accessToken;
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");

		// Only this listener's field is reassigned; the token object passed to the constructor
		// keeps its old values, so other code must read the saved token through AccessTokenKeeper.
		accessToken = new Oauth2AccessToken(token, expires_in);

		if (accessToken.isSessionValid()) {
			// 保存 Token
			AccessTokenKeeper.keepAccessToken(context, accessToken);

			Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		Toast.makeText(context.getApplicationContext(),
				"Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(context.getApplicationContext(), "Auth cancel",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(context.getApplicationContext(),
				"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
