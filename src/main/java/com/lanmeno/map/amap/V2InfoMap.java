/*
 * Centres the map on a single shop handed in through the intent and opens its info window at once.
 * onCreate builds one PoiItem from the shop's fields, stores it on the only marker with setObject,
 * moves the camera there and shows the window. Later map taps go to the adapter's hiddenWindow,
 * and the remaining overrides pass lifecycle calls to the MapView.
 */
package com.lanmeno.map.amap;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.net.response.V2CountListResponseBean.CountItem;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * One shop on the map (extra "OBJECT", a CountItem), its window showing the address, the phone
 * and its offers one at a time.
 */
public class V2InfoMap extends BaseActivity implements AMap.OnMapClickListener {
	private MapView mapView;
	private V2CustomInfoWindowAdapter infoWindowAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_map);
		// The extra must be a CountItem; without it shop is null and the title line throws.
		CountItem shop = (CountItem) getIntent().getSerializableExtra("OBJECT");
		((TextView) findViewById(R.id.layout_top_title_id)).setText(shop.getEntName());
		findViewById(R.id.back_id).setOnClickListener(new ScreenBackOnClickListener(this));
		mapView = (MapView) findViewById(R.id.map_view_id);
		mapView.onCreate(savedInstanceState);
		AMap aMap = mapView.getMap();
		infoWindowAdapter = new V2CustomInfoWindowAdapter(this);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMapClickListener(this);

		// Parsed once and used for both the PoiItem and the marker, so the two always point at the
		// same spot.
		double lat = Util.stringToDouble(shop.getLat());
		double lon = Util.stringToDouble(shop.getLon());
		PoiItem poi = new PoiItem(shop.getEntId(), new LatLonPoint(lat, lon), shop.getEntName(), shop.getAddress());
		poi.setTel(shop.getMobileNo());
		// the offers (ident, comma-separated) as the window's '#'-separated entries, each ended by '#'
		// so that a single offer shows too
		poi.setTypeDes(TextUtils.isEmpty(shop.getIdent()) ? "" : shop.getIdent().replace(",", "#") + "#");
		LatLng position = new LatLng(lat, lon);
		Marker marker = aMap.addMarker(new MarkerOptions().position(position).title(shop.getEntName())
				.snippet(shop.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi)));
		// The PoiItem travels on the marker, which is the only reference to it kept after onCreate
		// returns.
		marker.setObject(poi);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
		// Called after the camera move, so the window opens at the already-centred marker without
		// a tap.
		marker.showInfoWindow();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		infoWindowAdapter.hiddenWindow();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
