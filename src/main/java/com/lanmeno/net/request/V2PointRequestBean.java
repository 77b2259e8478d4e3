/*
 * Holds coordinates and two more text fields for a point request. The no-argument constructor
 * leaves all four null, while the other fills only the coordinates.
 */
package com.lanmeno.net.request;

public class V2PointRequestBean {

	private String lon;
	private String lat;
	private String entId;
	private String type;

	public V2PointRequestBean() {
	}

	/**
	 * Takes lon before lat, unlike LatLng and LatLonPoint, which take latitude first, so swapping
	 * the arguments moves the point.
	 */
	public V2PointRequestBean(String lon, String lat) {
		this.lon = lon;
		this.lat = lat;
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

	public String getEntId() {
		return entId;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
