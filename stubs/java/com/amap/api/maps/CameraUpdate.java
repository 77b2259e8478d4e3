// Stand-in for the map SDK's CameraUpdate: a camera change that AMap.moveCamera/animateCamera apply.
// A null target keeps the current target; a NaN zoom keeps the current zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
