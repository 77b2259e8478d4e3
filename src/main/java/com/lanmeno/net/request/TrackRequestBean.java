/*
 * gpsDate and gpsTime are kept as two separate strings, so no date or time format is enforced
 * here.
 */
package com.lanmeno.net.request;

public class TrackRequestBean {

	private String gpsDate;
	private String gpsTime;

	public String getGpsDate() {
		return gpsDate;
	}

	public void setGpsDate(String gpsDate) {
		this.gpsDate = gpsDate;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}
}
