/*
 * Holds four text values for a registration request, each with a getter and a setter. Nothing is
 * validated, so empty or null values pass through unchanged.
 */
package com.lanmeno.net.request;

public class RegisterRequestBean {

	private String vehNum;
	private String pwd;
	private String phone;
	private String valCode;

	public String getVehNum() {
		return vehNum;
	}

	public void setVehNum(String vehNum) {
		this.vehNum = vehNum;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getValCode() {
		return valCode;
	}

	public void setValCode(String valCode) {
		this.valCode = valCode;
	}
}
