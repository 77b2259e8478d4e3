// Stand-in for the map SDK's Marker: one point that AMap.addMarker put on the map. It keeps the
// options it was made with, a position that can move, and an object the app attaches; its info
// window is shown and hidden through the map that owns it.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
	private final AMap map;
	private final String title;
	private final String snippet;
	private final BitmapDescriptor icon;
	private LatLng position;
	private Object object;
	private boolean removed;

	/** Made by AMap.addMarker (the app never calls it): copies what the options hold now. */
	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
		this.position = options.position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		if (!removed) {
			map.markerMoved(this);
		}
	}

	/** Used by the stand-in's MapView to draw the marker (the app never calls it); null means the plain dot. */
	public BitmapDescriptor getIcon() {
		return icon;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		if (!removed) {
			map.showInfoWindowOf(this);
		}
	}

	public void hideInfoWindow() {
		map.hideInfoWindowOf(this);
	}

	public boolean isInfoWindowShown() {
		return map.isInfoWindowShownOf(this);
	}

	/** Takes the marker (and its info window, if shown) off the map; calling it again does nothing. */
	public void remove() {
		if (!removed) {
			removed = true;
			map.removeMarker(this);
		}
	}
}
