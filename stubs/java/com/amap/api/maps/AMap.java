// Stand-in for the map SDK's AMap: the map held by one MapView. It keeps the markers, the camera
// (target and zoom), the app's info-window adapter and click listeners, and the one info window that
// is open. Nothing is fetched: the MapView draws a plain background and the markers.
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 20f;

	private final MapView mapView;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 10f;

	private InfoWindowAdapter infoWindowAdapter;
	private OnMapClickListener onMapClickListener;
	private OnMarkerClickListener onMarkerClickListener;

	private Marker infoWindowMarker;
	private View infoWindowView;

	/** Supplies the view shown above a marker whose info window opens. */
	public interface InfoWindowAdapter {
		/** The whole window; null to fall back to getInfoContents. */
		View getInfoWindow(Marker marker);

		/** Only the contents, which the map puts in a plain frame. */
		View getInfoContents(Marker marker);
	}

	/** A tap on the map that hit no marker. */
	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	/** A tap on a marker; returning false lets the map open the marker's info window. */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	AMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Projection getProjection() {
		return new Projection(target, zoom, mapView.getWidth(), mapView.getHeight());
	}

	public CameraPosition getCameraPosition() {
		return new CameraPosition(target, zoom);
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
		}
		mapView.mapChanged();
	}

	/** The stand-in does not animate: the camera moves at once. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		mapView.mapChanged();
		return marker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.onMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.onMarkerClickListener = listener;
	}

	// ---- Called by Marker (another package), not by the app ----

	/**
	 * Opens marker's info window, closing any other: the view comes from the adapter's
	 * getInfoWindow, else its getInfoContents in a plain frame, else a plain title/snippet text.
	 */
	public void showInfoWindowOf(Marker marker) {
		if (!markers.contains(marker)) {
			return;
		}
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				View contents = infoWindowAdapter.getInfoContents(marker);
				if (contents != null) {
					window = frame(contents);
				}
			}
		}
		if (window == null) {
			window = defaultWindow(marker);
		}
		if (infoWindowView != null) {
			mapView.removeInfoWindow(infoWindowView);
		}
		infoWindowMarker = marker;
		infoWindowView = window;
		mapView.addInfoWindow(window);
	}

	public void hideInfoWindowOf(Marker marker) {
		if (infoWindowMarker == marker && infoWindowView != null) {
			mapView.removeInfoWindow(infoWindowView);
			infoWindowMarker = null;
			infoWindowView = null;
		}
	}

	public boolean isInfoWindowShownOf(Marker marker) {
		return infoWindowMarker == marker && infoWindowView != null;
	}

	public void removeMarker(Marker marker) {
		hideInfoWindowOf(marker);
		markers.remove(marker);
		mapView.mapChanged();
	}

	public void markerMoved(Marker marker) {
		mapView.mapChanged();
	}

	// ---- For MapView ----

	List<Marker> markers() {
		return markers;
	}

	Marker infoWindowMarker() {
		return infoWindowMarker;
	}

	View infoWindowView() {
		return infoWindowView;
	}

	void setCamera(LatLng target, float zoom) {
		moveCamera(new CameraUpdate(target, zoom));
	}

	/**
	 * A tap at view pixel (x, y): the topmost marker under it gets the marker-click listener (and its
	 * info window when the listener returns false or there is none); a tap on no marker goes to the
	 * map-click listener with the coordinates under the finger.
	 */
	void tap(float x, float y) {
		Projection projection = getProjection();
		List<Marker> snapshot = new ArrayList<Marker>(markers);
		for (int i = snapshot.size() - 1; i >= 0; i--) {
			Marker marker = snapshot.get(i);
			if (marker.getPosition() == null) {
				continue;
			}
			Point point = projection.toScreenLocation(marker.getPosition());
			if (mapView.hits(marker, point, x, y)) {
				boolean handled = onMarkerClickListener != null
						&& onMarkerClickListener.onMarkerClick(marker);
				if (!handled) {
					marker.showInfoWindow();
				}
				return;
			}
		}
		if (onMapClickListener != null) {
			onMapClickListener.onMapClick(
					projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
		}
	}

	/** Drops the markers, the open info window and the listeners (MapView.onDestroy). */
	void destroy() {
		if (infoWindowView != null) {
			mapView.removeInfoWindow(infoWindowView);
		}
		infoWindowMarker = null;
		infoWindowView = null;
		for (Marker marker : new ArrayList<Marker>(markers)) {
			marker.remove();
		}
		infoWindowAdapter = null;
		onMapClickListener = null;
		onMarkerClickListener = null;
	}

	private View frame(View contents) {
		if (contents.getParent() instanceof ViewGroup) {
			((ViewGroup) contents.getParent()).removeView(contents);
		}
		FrameLayout frame = new FrameLayout(mapView.getContext());
		int padding = mapView.dp(8);
		frame.setPadding(padding, padding, padding, padding);
		frame.setBackgroundColor(Color.WHITE);
		frame.addView(contents);
		return frame;
	}

	private View defaultWindow(Marker marker) {
		TextView text = new TextView(mapView.getContext());
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(marker.getTitle())) {
			sb.append(marker.getTitle());
		}
		if (!TextUtils.isEmpty(marker.getSnippet())) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(marker.getSnippet());
		}
		text.setText(sb.toString());
		text.setTextColor(Color.BLACK);
		int padding = mapView.dp(8);
		text.setPadding(padding, padding, padding, padding);
		text.setBackgroundColor(Color.WHITE);
		return text;
	}
}
