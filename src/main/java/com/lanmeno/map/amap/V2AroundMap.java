/*
 * Shows on a map the places of one kind that the server returns for a search, together with the
 * phone's last known position. onCreate reads the GuideItem from the intent, wires the map and its
 * custom info window, then queues a V2_SEARCHLIST command. The reply reaches the handler, which
 * turns each returned place into a PoiItem and draws them all through MyPoiOverlay. The overrides
 * at the bottom forward every activity lifecycle call to the MapView.
 */
package com.lanmeno.map.amap;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2SearchRequestBean;
import com.lanmeno.net.response.V2CountListResponseBean;
import com.lanmeno.net.response.V2CountListResponseBean.CountItem;
import com.lanmeno.net.response.V2LocationGuideResponseBean.GuideItem;
import com.lanmeno.service.LocationService;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 周边: the places of one kind (extra "OBJECT", a GuideItem) that the server finds around the car
 * (V2_SEARCHLIST), with the phone's own position as 我的位置.
 */
public class V2AroundMap extends BaseActivity implements AMap.OnMapClickListener {
	private MapView mapView;
	private AMap aMap;
	private V2CustomInfoWindowAroundAdapter infoWindowAdapter;
	/**
	 * Taken from the intent: its name titles the screen and the empty-result toast, and its type
	 * goes into the search.
	 */
	private GuideItem guide;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_map);
		// The extra must be a GuideItem: a missing extra gives null, and the next line then
		// throws.
		guide = (GuideItem) getIntent().getSerializableExtra("OBJECT");
		((TextView) findViewById(R.id.layout_top_title_id)).setText(guide.getName());
		findViewById(R.id.back_id).setOnClickListener(new ScreenBackOnClickListener(this));
		mapView = (MapView) findViewById(R.id.map_view_id);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		infoWindowAdapter = new V2CustomInfoWindowAroundAdapter(this);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMapClickListener(this);

		V2SearchRequestBean request = new V2SearchRequestBean();
		request.setType(guide.getType());
		// The handler field already exists here, because field initialisers run before onCreate;
		// the reply comes back to it with msg.obj read as a Command.
		Command cmd = new Command(Constant.V2_SEARCHLIST, handler);
		cmd._param = request;
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the thread that creates the
	 * activity, and every reply is handled there, where the map and toasts can be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != Constant.V2_SEARCHLIST) {
				return;
			}
			Command cmd = (Command) msg.obj;
			V2CountListResponseBean bean = (V2CountListResponseBean) cmd._resData;
			// On failure the server's errorDesc is shown, or a generic string when no bean came
			// back, and nothing is drawn.
			if (cmd._isSuccess != Constant.SUCCESS) {
				Toast.makeText(V2AroundMap.this, bean == null ? getString(R.string.getDataError)
						: bean.getErrorDesc(), Toast.LENGTH_LONG).show();
				return;
			}
			ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
			if (bean.getCountList() != null) {
				for (CountItem place : bean.getCountList()) {
					PoiItem poi = new PoiItem(place.getEntId(), new LatLonPoint(Util.stringToDouble(place.getLat()),
							Util.stringToDouble(place.getLon())), place.getEntName(), place.getAddress());
					poi.setTel(place.getMobileNo());
					pois.add(poi);
				}
			}
			// An empty result only warns; the code goes on so that the phone's position can still
			// be shown.
			if (pois.isEmpty()) {
				Toast.makeText(V2AroundMap.this, "附近没有找到" + guide.getName(), Toast.LENGTH_LONG).show();
			}
			Location location = LocationService.location;
			// LocationService.location can still be null before any fix, and then only the places
			// are drawn; with three places and a fix the list holds four items, with 我的位置 last.
			if (location != null) {
				pois.add(new PoiItem("", new LatLonPoint(location.getLatitude(), location.getLongitude()),
						"我的位置", ""));
			}
			MyPoiOverlay overlay = new MyPoiOverlay(aMap, pois);
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	};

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
