// Stand-in for the Sina Weibo SDK's Oauth2AccessToken: a token and the time it expires at, computed
// from its lifetime in seconds. The no-argument constructor and the setters let the app's
// AccessTokenKeeper store and read a token back.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	private String token;
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && expiresIn.length() > 0) {
			try {
				expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
			} catch (NumberFormatException e) {
				expiresTime = 0;
			}
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && expiresTime != 0
				&& System.currentTimeMillis() < expiresTime;
	}
}
