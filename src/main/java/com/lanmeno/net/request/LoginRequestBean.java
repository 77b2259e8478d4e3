/*
 * Gathers the login values through setters; every field starts null, and nothing here checks,
 * trims or encodes them, so what callers set is what is held.
 */
package com.lanmeno.net.request;

public class LoginRequestBean {

	private String vehNum;
	private String pwd;
	private String ver;
	private String cityCode;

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

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
