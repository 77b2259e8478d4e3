/*
 * Shows an AMap info window for markers that carry a PoiItem, with title, phone and an address
 * broken once after 16 characters. When the marker snippet already holds the address it is shown
 * at once. Otherwise render starts a reverse-geocode whose callback, onRegeocodeSearched on this
 * same object, writes the result into the address view that render saved. hiddenWindow ignores one
 * call after construction or after a hide, then hides the marker that render stored.
 */
package com.lanmeno.map.amap;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;

public class V2CustomInfoWindowAroundAdapter implements AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener{

	private final View mWindow;
	/**
	 * Kept as a field because onRegeocodeSearched writes the looked-up address into it after
	 * render has returned.
	 */
	private TextView addressTextView;
	private Marker showingMarker;
	private boolean firstCreate = true;
	private GeocodeSearch geocoderSearch;

	V2CustomInfoWindowAroundAdapter(Activity activity) {
        mWindow = activity.getLayoutInflater().inflate(R.layout.v2_custom_info_window_around, null);
        //注册逆地理编码查询监听器
        geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }
	
	V2CustomInfoWindowAroundAdapter(Activity activity, ArrayList<Marker> markers) {
        mWindow = activity.getLayoutInflater().inflate(R.layout.v2_custom_info_window_around, null);
        //注册逆地理编码查询监听器
        geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

	@Override
	public View getInfoWindow(Marker marker) {
	  render(marker, mWindow);
	  return mWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
	  render(marker, mWindow);
	  return mWindow;
	}
	
	/**
	 * 隐藏infoWindow
	 */
	public void hiddenWindow() {
		if (firstCreate) {
			firstCreate = !firstCreate;
		} else {
			hiddenWindowByClick();
		}
	}

	/**
	 * 隐藏infoWindow by click event
	 */
	private void hiddenWindowByClick() {
		if (showingMarker != null) {
			if (showingMarker.isInfoWindowShown()) {
				showingMarker.hideInfoWindow();
				showingMarker = null;
				firstCreate = true;
			}
		}
	}
	
	/**
	 * Marker将要显示infoWindow的时候需要调用此方法
	 * @param marker 用户点击的marker
	 * @param view infoWindow所要显示的视图
	 */
	private void render(Marker marker, View view) {
		Object object = marker.getObject();
		PoiItem poiItem = null;
		if (object instanceof PoiItem) {
			poiItem = (PoiItem) object;
		}

		// Markers without a PoiItem object leave the view as the previous render left it.
		if (poiItem != null) {
			showingMarker = marker;
			TextView nameTextView = (TextView) view.findViewById(R.id.poi_name);
			TextView telView = (TextView) view.findViewById(R.id.poi_phone);
			addressTextView = (TextView) view.findViewById(R.id.poi_address);

			String address;
			 // With an empty snippet, an asynchronous reverse-geocode is started and the address
			 // row keeps its previous text until onRegeocodeSearched fills it.
			 if(TextUtils.isEmpty(marker.getSnippet())){
				 LatLonPoint latLonPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
				 getAddress(latLonPoint);
			 }else {//直接可以取到地址
				address = "地址：" + marker.getSnippet();
				// The 16-character cut counts the 3-character label. A 25-character string becomes
				// 16 characters, a newline, then the other 9, so there is at most one break.
				if (address.length() > 16) {
					addressTextView.setText(address.substring(0,16) + "\n" + address.substring(16));
				} else {
					addressTextView.setText(address);
				}
			}
			 
			nameTextView.setText(poiItem.getTitle());
			telView.setText("电话：" + poiItem.getTel());
			if("我的位置".equals(poiItem.getTitle())) {
				// The phone row is hidden for the user's own location entry only.
				telView.setVisibility(View.GONE);
			} else {
				telView.setVisibility(View.VISIBLE);
			}
		}

	}
	
	public void getAddress(final LatLonPoint latLonPoint) {
			// Here the point is tagged with the AMap coordinate type rather than GPS, with search
			// radius 200; the result arrives in onRegeocodeSearched.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
			geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * 逆地理编码回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only a result code of 0 with a non-null formatted address updates the row; any other
		// result leaves it unchanged.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				
				String addressName = "地址：" + result.getRegeocodeAddress().getFormatAddress();
				if (addressName.length() > 16) {
					addressTextView.setText(addressName.substring(0,16) + "\n" + addressName.substring(16));
				} else {
					addressTextView.setText(addressName);
				}
			}
		} 
	}

	/**
	 * Forward geocoding is not used here; the listener interface requires this method.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
