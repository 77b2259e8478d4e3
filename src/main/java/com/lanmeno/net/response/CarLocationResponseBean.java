package com.lanmeno.net.response;

/**
 * Where the car is (vehInfo?method=locInfo): its latitude and longitude, the time of that fix and
 * its speed then, in km/h.
 */
public class CarLocationResponseBean extends BaseResponseBean {
	/**
	 * lat and lon are strings that must be parsed before use, and a LatLng takes latitude first.
	 */
	private String lat;
	private String lon;
	/**
	 * gpsTime is when this position was taken, and speed is the speed at that moment.
	 */
	private String gpsTime;
	private String speed;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
