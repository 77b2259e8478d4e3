// Stand-in for the map SDK's MapView: a FrameLayout that holds one AMap and draws it plainly (a light
// background with a tile grid, and each marker as its icon or a small filled dot at its projected
// point). An open info window is a child view placed above its marker. A tap on the view goes to the
// map as a marker click or a map click. No native code, no tiles, no servers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
	private static final String KEY_LATITUDE = "com.amap.api.maps.MapView.latitude";
	private static final String KEY_LONGITUDE = "com.amap.api.maps.MapView.longitude";
	private static final String KEY_ZOOM = "com.amap.api.maps.MapView.zoom";

	private final AMap map;
	private final Paint gridPaint = new Paint();
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;

	private float downX;
	private float downY;
	private boolean tapPossible;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		gridPaint.setColor(Color.rgb(0xDD, 0xD9, 0xCF));
		gridPaint.setStrokeWidth(1f);
		dotPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
		dotPaint.setStyle(Paint.Style.FILL);
		dotEdgePaint.setColor(Color.WHITE);
		dotEdgePaint.setStyle(Paint.Style.STROKE);
		dotEdgePaint.setStrokeWidth(dp(2));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		map = new AMap(this);
	}

	/** Restores the camera that onSaveInstanceState put in the bundle, if any. */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
			map.setCamera(new LatLng(savedInstanceState.getDouble(KEY_LATITUDE),
					savedInstanceState.getDouble(KEY_LONGITUDE)), savedInstanceState.getFloat(KEY_ZOOM));
		}
	}

	public void onResume() {
		invalidate();
	}

	/** Nothing to pause: the stand-in draws only when the view is drawn. */
	public void onPause() {
	}

	/** Removes the markers and the info window and forgets the app's adapter and listeners. */
	public void onDestroy() {
		map.destroy();
	}

	/** Saves the camera (target and zoom) for onCreate. */
	public void onSaveInstanceState(Bundle outState) {
		CameraPosition camera = map.getCameraPosition();
		outState.putDouble(KEY_LATITUDE, camera.target.latitude);
		outState.putDouble(KEY_LONGITUDE, camera.target.longitude);
		outState.putFloat(KEY_ZOOM, camera.zoom);
	}

	public AMap getMap() {
		return map;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));

		// Tile grid, 256 px apart in world pixels, so moving the camera visibly moves the map.
		Projection projection = map.getProjection();
		Point worldCorner = projection.toScreenLocation(new LatLng(90, -180));
		for (int x = Math.floorMod(worldCorner.x, 256); x < width; x += 256) {
			canvas.drawLine(x, 0, x, height, gridPaint);
		}
		for (int y = Math.floorMod(worldCorner.y, 256); y < height; y += 256) {
			canvas.drawLine(0, y, width, y, gridPaint);
		}

		for (Marker marker : map.markers()) {
			if (marker.getPosition() == null) {
				continue;
			}
			Point point = projection.toScreenLocation(marker.getPosition());
			Bitmap bitmap = bitmapOf(marker);
			if (bitmap != null) {
				// Anchored at the middle of its bottom edge.
				canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
			} else {
				float radius = dp(8);
				canvas.drawCircle(point.x, point.y, radius, dotPaint);
				canvas.drawCircle(point.x, point.y, radius, dotEdgePaint);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View window = map.infoWindowView();
		Marker marker = map.infoWindowMarker();
		if (window == null || marker == null || window.getParent() != this || marker.getPosition() == null) {
			return;
		}
		// The window's bottom edge sits on the top of the marker, centred on it.
		Point point = map.getProjection().toScreenLocation(marker.getPosition());
		int windowWidth = window.getMeasuredWidth();
		int windowHeight = window.getMeasuredHeight();
		int windowLeft = point.x - windowWidth / 2;
		int windowBottom = point.y - markerHeight(marker);
		window.layout(windowLeft, windowBottom - windowHeight, windowLeft + windowWidth, windowBottom);
	}

	/** A press and release that did not move beyond the touch slop is a tap on the map. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drags and pinches do nothing here, while the SDK's MapView pans and zooms on them.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				tapPossible = true;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
					tapPossible = false;
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (tapPossible) {
					tapPossible = false;
					map.tap(event.getX(), event.getY());
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				tapPossible = false;
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	// ---- For AMap ----

	/** The camera or the markers changed: redraw, and place the info window again. */
	void mapChanged() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			invalidate();
			requestLayout();
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					invalidate();
					requestLayout();
				}
			});
		}
	}

	void addInfoWindow(View window) {
		if (window.getParent() instanceof ViewGroup) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	void removeInfoWindow(View window) {
		if (window.getParent() == this) {
			removeView(window);
		}
	}

	/** Whether view pixel (x, y) falls on marker drawn at point (its icon, or the dot with some slop). */
	boolean hits(Marker marker, Point point, float x, float y) {
		Bitmap bitmap = bitmapOf(marker);
		if (bitmap != null) {
			float half = bitmap.getWidth() / 2f;
			return x >= point.x - half && x <= point.x + half
					&& y >= point.y - bitmap.getHeight() && y <= point.y;
		}
		float reach = dp(8) + touchSlop;
		float dx = x - point.x;
		float dy = y - point.y;
		return dx * dx + dy * dy <= reach * reach;
	}

	int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	private int markerHeight(Marker marker) {
		Bitmap bitmap = bitmapOf(marker);
		return bitmap != null ? bitmap.getHeight() : dp(8);
	}

	private Bitmap bitmapOf(Marker marker) {
		BitmapDescriptor icon = marker.getIcon();
		return icon == null ? null : icon.getBitmap(getContext());
	}
}
