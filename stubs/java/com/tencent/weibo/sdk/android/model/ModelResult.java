// Stand-in for the Tencent Weibo SDK's ModelResult: the outcome of a request (success, expired
// authorisation, or another failure with its message).
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	private final boolean success;
	private final boolean expires;
	private final String error_message;

	public ModelResult(boolean success, boolean expires, String error_message) {
		this.success = success;
		this.expires = expires;
		this.error_message = error_message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isExpires() {
		return expires;
	}

	public String getError_message() {
		return error_message;
	}
}
