// Stand-in for the search SDK's GeocodeSearch: answers reverse-geocode requests on the main thread.
// It has no address data and reaches no server, so the address it gives is the point itself written
// out, e.g. "北纬22.54321 东经113.94321".
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
	/** Coordinate system of a query's point: raw GPS coordinates. */
	public static final String GPS = "gps";

	/** rCode for a query without a point (0 is success). */
	private static final int CODE_NO_POINT = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		/** rCode 0 is success. */
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns at once; the listener set at answer time gets onRegeocodeSearched on the main thread,
	 * with rCode 0 and the formatted point as the address.
	 */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGeocodeSearchListener current = listener;
				if (current == null) {
					return;
				}
				if (query == null || query.point == null) {
					current.onRegeocodeSearched(null, CODE_NO_POINT);
					return;
				}
				// The query's radius and coordinate type are never read, unlike the SDK's search,
				// which uses both.
				current.onRegeocodeSearched(
						new RegeocodeResult(new RegeocodeAddress(format(query.point))), 0);
			}
		});
	}

	private static String format(LatLonPoint point) {
		double lat = point.getLatitude();
		double lon = point.getLongitude();
		return String.format(Locale.US, "%s%.5f %s%.5f",
				lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
				lon >= 0 ? "东经" : "西经", Math.abs(lon));
	}
}
