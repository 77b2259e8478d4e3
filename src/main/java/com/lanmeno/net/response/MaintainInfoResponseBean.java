/*
 * Three text values from one reply, each with a getter and a setter. Numbers and percentages stay
 * strings, so a caller parses them before any arithmetic, and each is null when absent.
 */
package com.lanmeno.net.response;

/**
 * Maintenance state: oil left ("NN%"), mileage and date of the last service.
 */
public class MaintainInfoResponseBean extends BaseResponseBean {
	private String jiyouTime;
	private String maintainMileage;
	private String maintainTime;

	public String getJiyouTime() {
		return jiyouTime;
	}

	public void setJiyouTime(String jiyouTime) {
		this.jiyouTime = jiyouTime;
	}

	public String getMaintainMileage() {
		return maintainMileage;
	}

	public void setMaintainMileage(String maintainMileage) {
		this.maintainMileage = maintainMileage;
	}

	public String getMaintainTime() {
		return maintainTime;
	}

	public void setMaintainTime(String maintainTime) {
		this.maintainTime = maintainTime;
	}
}
