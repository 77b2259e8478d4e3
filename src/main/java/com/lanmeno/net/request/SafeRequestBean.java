/*
 * Pairs a String flag with an int track; when never set, track reads 0 and flag reads null.
 */
package com.lanmeno.net.request;

public class SafeRequestBean {
	
	private String flag;
	private int track ;
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public int getTrack() {
		return track;
	}
	public void setTrack(int track) {
		this.track = track;
	}
	
}
