/*
 * Fills one view, inflated once and shared by all markers, as an AMap info window. The marker's
 * title and snippet become its name and address. A PoiItem attached to the marker adds its phone
 * and, when its type description holds '#'-separated entries, a pager over those entries. Both
 * adapter callbacks go through render, which saves the entries, index, marker and widgets in
 * fields that onClick and hiddenWindow read later, so a render must come before any click or hide.
 */
package com.lanmeno.map.amap;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.ArrayList;

public class V2CustomInfoWindowAdapter implements AMap.InfoWindowAdapter, View.OnClickListener{
	
	private final View mWindow;
	/**
	 * Entries of the last rendered PoiItem, each already wrapped to 16-character lines; onClick
	 * pages through them using currentIndex.
	 */
	private String[] shopShowInfos;
	private int currentIndex;
	
	private ImageButton imgBtnPrevious, imgBtnNext;
	private TextView addressTextView, countView;
	private Marker showingMarker;
	/**
	 * When true, the next hiddenWindow call only clears this flag instead of hiding anything.
	 */
	private boolean firstCreate = true;
	private GeocodeSearch geocoderSearch;
	
	V2CustomInfoWindowAdapter(Activity activity) {
        mWindow = activity.getLayoutInflater().inflate(R.layout.v2_custom_info_window, null);
        geocoderSearch = new GeocodeSearch(activity);
    }
	
	V2CustomInfoWindowAdapter(Activity activity, ArrayList<Marker> markers) {
        mWindow = activity.getLayoutInflater().inflate(R.layout.v2_custom_info_window, null);
        geocoderSearch = new GeocodeSearch(activity);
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
		// After construction or after a hide, one call is absorbed here and the call after it
		// hides. If no window was shown, the flag stays false and every later call tries to hide
		// again.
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
		// Only a marker whose window is still shown is hidden and forgotten; resetting firstCreate
		// makes the next hiddenWindow call be skipped again.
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
		showingMarker = marker;
		TextView nameTextView = (TextView) view.findViewById(R.id.poi_name);
		addressTextView = (TextView) view.findViewById(R.id.poi_address);
		TextView telView = (TextView) view.findViewById(R.id.poi_phone);
		countView = (TextView) view.findViewById(R.id.poi_countInfo);
		
		nameTextView.setText(marker.getTitle());
		
		imgBtnPrevious = (ImageButton)view.findViewById(R.id.imgBtn_previce);
		imgBtnNext = (ImageButton)view.findViewById(R.id.imgBtn_next);
		imgBtnPrevious.setOnClickListener(this);
		imgBtnNext.setOnClickListener(this);
		// The view is shared by every marker: what this marker does not fill in stays empty.
		telView.setText("");
		countView.setText("");
		imgBtnNext.setVisibility(View.INVISIBLE);
		imgBtnPrevious.setVisibility(View.INVISIBLE);
		
		addressTextView.setText("地址：" + marker.getSnippet());
		
		PoiItem poiItem = null;
		// Markers without a PoiItem object show only title and address, with the phone, count text
		// and arrows left cleared above.
		if (marker.getObject() instanceof PoiItem) {
			poiItem = (PoiItem) marker.getObject();
		} 
		
		if (poiItem != null) {
			//多条展示信息以#分隔
			String typeDes = poiItem.getTypeDes();
			if(typeDes.contains("#") ){
				// Each render splits this POI's own entries afresh and starts at the first.
				shopShowInfos = poiItem.getTypeDes().split("#");
				currentIndex = 0;
				
				for (int i = 0; i < shopShowInfos.length; i++) {
					//每行显示字符16个，模拟自动换行
					int step = 16;
					String tempStr = shopShowInfos[i];
					
					// With step 16, a 20-character entry gives lines = 2: chars 0–16, a newline,
					// then chars 16–20. A 16-character entry also gives 2, and its last part is
					// the empty substring(16,16) after a trailing newline.
					int lines = tempStr.length() / step + 1;
					StringBuffer sb = new StringBuffer();
					
					for(int m = 0; m < lines; m ++) {
						if(m == lines - 1) {
							sb.append(tempStr.substring(m * step, tempStr.length()));
						} else {
							sb.append(tempStr.substring(m * step, m * step + step)).append("\n");
						}
					}
					
					shopShowInfos[i] = sb.toString();
				}
				
				countView.setText(shopShowInfos[currentIndex]);
				imgBtnNext.setVisibility(View.INVISIBLE);
				imgBtnPrevious.setVisibility(View.INVISIBLE);
				
				if(currentIndex < shopShowInfos.length - 1) {
					imgBtnNext.setVisibility(View.VISIBLE);
				}
				
				if(currentIndex > 0){
					imgBtnPrevious.setVisibility(View.VISIBLE);
				}
			}
			telView.setText("电话：" + poiItem.getTel());
		} 
	}
	
	public void getAddress(final LatLonPoint latLonPoint) {
			// Starts an asynchronous reverse-geocode of the point with radius 200, reading the
			// point as GPS coordinates; the call returns at once without a result.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
			geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBtn_previce:
				// Stepping back to index 0 hides Previous and shows Next; at other indexes only
				// the shown entry changes.
				currentIndex -= 1;
				if(currentIndex == 0) {
					imgBtnPrevious.setVisibility(View.INVISIBLE);
					imgBtnNext.setVisibility(View.VISIBLE);
				}
				countView.setText(shopShowInfos[currentIndex]);
				break;
			case R.id.imgBtn_next:
				// Reaching the last entry hides Next and shows Previous, mirroring the
				// previous-button case.
				currentIndex += 1;
				if(currentIndex == shopShowInfos.length - 1) {
					imgBtnNext.setVisibility(View.INVISIBLE);
					imgBtnPrevious.setVisibility(View.VISIBLE);
				}
				countView.setText(shopShowInfos[currentIndex]);
				break;
		}
	}
}
