/*
 * Holds the five text values of a password-change request, each with its own getter and setter and
 * each null until set.
 */
package com.lanmeno.net.request;

public class ModifyPasswordRequestBean {

	private String userId;
	private String type;
	private String userNm;
	/**
	 * oldPwd and newPwd are kept side by side with no comparison here, so equal values pass
	 * through.
	 */
	private String oldPwd;
	private String newPwd;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}
