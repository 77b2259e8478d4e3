// Stand-in for the map SDK's CameraPosition: where the camera of an AMap looks (target) and at which
// zoom level, as a snapshot taken when AMap.getCameraPosition() is called.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Only target and zoom are kept here, while the SDK's CameraPosition also has tilt and bearing.
 */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
