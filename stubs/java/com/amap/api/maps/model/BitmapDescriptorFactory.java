// Stand-in for the map SDK's BitmapDescriptorFactory: makes marker images from drawable resources.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/** Keeps the id only; the map decodes it when it draws the marker. */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
