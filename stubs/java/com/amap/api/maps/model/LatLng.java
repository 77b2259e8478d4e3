// Stand-in for the map SDK's LatLng: a latitude/longitude pair in degrees, read through its two fields.
package com.amap.api.maps.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
