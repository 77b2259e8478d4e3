/*
 * A search request; V2AroundMap fills type from the chosen GuideItem. lon and lat are text and
 * stay null until their setters run.
 */
package com.lanmeno.net.request;

public class V2SearchRequestBean {

	private String type;
	private String lon;
	private String lat;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
}
