// Stand-in for the map SDK's PoiOverlay: puts one marker per PoiItem on an AMap (title, snippet, and
// the icon a subclass gives in getBitmapDescriptor), takes them off again, and fits the camera to them.
// Each marker carries its PoiItem as its object, which the app's info-window adapters read.
package com.amap.api.maps.overlay;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraPosition;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
	/** Part of the view the items may fill after zoomToSpan, leaving a margin round them. */
	private static final double SPAN_FILL = 0.8;

	private final AMap map;
	private final List<PoiItem> pois;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();

	public PoiOverlay(AMap map, List<PoiItem> pois) {
		this.map = map;
		this.pois = pois;
	}

	/** Adds a marker for each item (after removing those a previous call added). */
	public void addToMap() {
		removeFromMap();
		if (pois == null) {
			return;
		}
		for (int i = 0; i < pois.size(); i++) {
			PoiItem item = pois.get(i);
			LatLonPoint point = item.getLatLonPoint();
			MarkerOptions options = new MarkerOptions()
					.position(new LatLng(point.getLatitude(), point.getLongitude()))
					.title(item.getTitle()).snippet(item.getSnippet())
					.icon(getBitmapDescriptor(i));
			Marker marker = map.addMarker(options);
			marker.setObject(item);
			markers.add(marker);
		}
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	/**
	 * Centres the camera on the items and picks the zoom at which they fill most of the map view. A
	 * single item, or a view not laid out yet, only moves the camera and keeps the zoom.
	 */
	public void zoomToSpan() {
		if (pois == null || pois.isEmpty()) {
			return;
		}
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (PoiItem item : pois) {
			LatLonPoint point = item.getLatLonPoint();
			double x = mercatorX(point.getLongitude());
			double y = mercatorY(point.getLatitude());
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
		}
		LatLng centre = fromMercator((minX + maxX) / 2, (minY + maxY) / 2);

		// The camera target is drawn at the centre of the view, so its screen point gives the size.
		CameraPosition camera = map.getCameraPosition();
		Point middle = map.getProjection().toScreenLocation(camera.target);
		double viewWidth = middle.x * 2.0;
		double viewHeight = middle.y * 2.0;
		float zoom = camera.zoom;
		double spanX = maxX - minX;
		double spanY = maxY - minY;
		if (viewWidth > 0 && viewHeight > 0 && (spanX > 0 || spanY > 0)) {
			// At zoom z one unit of these coordinates is 256 * 2^z pixels.
			double fit = Double.MAX_VALUE;
			if (spanX > 0) {
				fit = Math.min(fit, viewWidth * SPAN_FILL / (spanX * 256.0));
			}
			if (spanY > 0) {
				fit = Math.min(fit, viewHeight * SPAN_FILL / (spanY * 256.0));
			}
			zoom = (float) (Math.log(fit) / Math.log(2.0));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, zoom));
	}

	/** The icon of the item at index; null gives the map's plain marker. */
	protected BitmapDescriptor getBitmapDescriptor(int index) {
		return null;
	}

	// Web Mercator with the world as the unit square (x east, y south).
	private static double mercatorX(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	private static double mercatorY(double latitude) {
		double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
		double sin = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
	}

	private static LatLng fromMercator(double x, double y) {
		double longitude = x * 360.0 - 180.0;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
		return new LatLng(latitude, longitude);
	}
}
