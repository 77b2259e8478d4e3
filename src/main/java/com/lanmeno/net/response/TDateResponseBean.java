package com.lanmeno.net.response;

/**
 * Dates that have recorded trips (accTrack?method=trackDate).
 */
public class TDateResponseBean extends BaseResponseBean {
	/**
	 * Null when the reply had no list element. The getter returns this array itself, not a copy.
	 */
	private String[] dates;

	public String[] getDates() {
		return dates;
	}

	public void setDates(String[] dates) {
		this.dates = dates;
	}
}
