package com.lanmeno.net.response;

import java.io.Serializable;

/**
 * The status every server reply carries: errorCode "0" is success, errorDesc says why not.
 */
public class BaseResponseBean implements Serializable {
	/**
	 * errorCode is text, and success is the string "0". Compare it with equals, not as a number or
	 * with ==.
	 */
	private String errorCode;
	private String errorDesc;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
