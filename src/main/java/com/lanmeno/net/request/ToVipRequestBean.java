/*
 * Pairs a vehNum with a deviceID as two independent strings; both start null and are stored
 * unchanged.
 */
package com.lanmeno.net.request;

public class ToVipRequestBean {

	private String vehNum;
	private String deviceID;

	public String getVehNum() {
		return vehNum;
	}

	public void setVehNum(String vehNum) {
		this.vehNum = vehNum;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
}
