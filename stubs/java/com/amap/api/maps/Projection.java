// Stand-in for the map SDK's Projection: converts between coordinates and pixels of the map view for
// the camera at the time AMap.getProjection() was called. It is plain Web Mercator: the whole world is
// 256 * 2^zoom pixels wide, and the camera target sits at the centre of the view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
	/** Web Mercator stops here; points nearer the poles are drawn at this latitude. */
	private static final double MAX_LATITUDE = 85.05112878;

	private final double worldSize;
	private final double centreX;
	private final double centreY;
	private final double viewWidth;
	private final double viewHeight;

	/**
	 * Bearing and tilt are ignored, unlike the SDK's projection, which follows a rotated or tilted
	 * camera.
	 */
	Projection(LatLng target, float zoom, int viewWidth, int viewHeight) {
		this.worldSize = 256.0 * Math.pow(2.0, zoom);
		this.centreX = worldX(target.longitude);
		this.centreY = worldY(target.latitude);
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	/** The view pixel at which latLng is drawn (it may lie outside the view). */
	public Point toScreenLocation(LatLng latLng) {
		double x = worldX(latLng.longitude) - centreX + viewWidth / 2.0;
		double y = worldY(latLng.latitude) - centreY + viewHeight / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	/** The coordinates shown at a view pixel: the inverse of toScreenLocation. */
	public LatLng fromScreenLocation(Point point) {
		double x = point.x - viewWidth / 2.0 + centreX;
		double y = point.y - viewHeight / 2.0 + centreY;
		double longitude = x / worldSize * 360.0 - 180.0;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
		return new LatLng(latitude, longitude);
	}

	private double worldX(double longitude) {
		return (longitude + 180.0) / 360.0 * worldSize;
	}

	private double worldY(double latitude) {
		double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
		double sin = Math.sin(Math.toRadians(lat));
		return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
	}
}
