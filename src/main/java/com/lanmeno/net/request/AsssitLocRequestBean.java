/*
 * Holds four text fields for one request, each written and read through its own setter and getter.
 * Even the isVehLoc and isMobLoc flags are strings, so whatever text the caller sets is held
 * unchanged.
 */
package com.lanmeno.net.request;

public class AsssitLocRequestBean {

	private String lati;
	private String longti;
	private String isVehLoc;
	private String isMobLoc;

	public String getLati() {
		return lati;
	}

	public void setLati(String lati) {
		this.lati = lati;
	}

	public String getLongti() {
		return longti;
	}

	public void setLongti(String longti) {
		this.longti = longti;
	}

	public String getIsVehLoc() {
		return isVehLoc;
	}

	public void setIsVehLoc(String isVehLoc) {
		this.isVehLoc = isVehLoc;
	}

	public String getIsMobLoc() {
		return isMobLoc;
	}

	public void setIsMobLoc(String isMobLoc) {
		this.isMobLoc = isMobLoc;
	}
}
