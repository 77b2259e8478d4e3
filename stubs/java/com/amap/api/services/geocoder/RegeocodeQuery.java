// Stand-in for the search SDK's RegeocodeQuery: a reverse-geocode request for a point, with a search
// radius in metres and the coordinate system of the point (GeocodeSearch.GPS, or "autonavi").
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	final LatLonPoint point;
	final float radius;
	final String latLonType;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
		this.latLonType = latLonType;
	}
}
