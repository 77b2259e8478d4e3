package com.lanmeno.weibo;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.sdk.android.api.util.Util;

import java.util.Properties;

/**
 * 腾讯微博 OAuth 1.0: exchanges an authorised request token, with its verifier, for an access token.
 */
public class OAuthClient {
	private static final String ACCESS_TOKEN_URL = "https://open.t.qq.com/cgi-bin/access_token";

	/** Puts the access token and its secret in oauth, with status 0; status 2 when the exchange fails. */
	public OAuth accessToken(OAuth oauth) {
		Properties config = Util.getConfig();
		String answer = GetToken.post(ACCESS_TOKEN_URL, config.getProperty("APP_KEY"),
				config.getProperty("APP_KEY_SEC"), oauth.getOauth_token(), oauth.getOauth_token_secret(),
				oauth.getOauth_verifier());
		Uri uri = Uri.parse("http://example?" + answer);
		String token = uri.getQueryParameter("oauth_token");
		String secret = uri.getQueryParameter("oauth_token_secret");
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(secret)) {
			oauth.setStatus(2);
		} else {
			oauth.setOauth_token(token);
			oauth.setOauth_token_secret(secret);
			oauth.setStatus(0);
		}
		return oauth;
	}
}
