/*
 * Keeps parallel lists of markers and their time strings, which the info window adapter reads.
 * addMarker is the only place that appends to them, and showCar takes the old car marker out of
 * both before adding a new one, so the indexes stay aligned. Every server request goes through
 * sendCommand, and all replies come back to the one handler. After a success check, the handler
 * shows the car, opens CHistoryTrackActivity with the days or start times to choose from, or
 * replays a track. The track flow is a chain of activity results (509, 505, 510), and trackDate
 * carries the chosen day between the steps.
 */
package com.lanmeno.map.amap;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.activity.dialog.TrackValPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.TrackRequestBean;
import com.lanmeno.net.response.BaseResponseBean;
import com.lanmeno.net.response.CarLocationResponseBean;
import com.lanmeno.net.response.TDateResponseBean;
import com.lanmeno.net.response.TTimeResponseBean;
import com.lanmeno.net.response.TrackInfoResponseBean;
import com.lanmeno.service.LocationService;
import com.lanmeno.utils.DateTimeUtil;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 安全定位: the car's position (LOCINFO) and the phone's as markers whose windows show the address,
 * the time and the share button; after the track code, a day's track chosen by date and start time
 * (GET_TRACKDATE, GET_TRACK_TIME) and replayed from its points (TRACKINFO) by StackOverlay.
 */
public class CMap extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener {
	/** Whether the markers' windows show their times. */
	public static boolean showTimeInfo = true;
	/** The map on show, whose track the window's 查看行程 asks for. */
	public static CMap tmap;

	/**
	 * These request codes are passed when the screens are started, but onActivityResult branches
	 * on result codes only.
	 */
	private static final int REQUEST_TRACK_CODE = 9;
	private static final int REQUEST_TRACK = 5;
	/**
	 * The zoom level used by every camera move on this screen.
	 */
	private static final float ZOOM = 15;

	private MapView mapView;
	private AMap aMap;
	private RelativeLayout mapLayout;
	/** The markers and their times, index for index, as the info window reads them. */
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final ArrayList<String> times = new ArrayList<String>();
	private CustomInfoWindowAdapter infoWindowAdapter;
	private Marker carMarker;
	private StackOverlay stackOverlay;
	/** The day whose track is asked for; null until one is chosen. */
	private String trackDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_map);
		((TextView) findViewById(R.id.layout_top_title_id)).setText("安全定位");
		findViewById(R.id.back_id).setOnClickListener(new ScreenBackOnClickListener(this));
		findViewById(R.id.map_car_location_id).setOnClickListener(this);
		findViewById(R.id.map_history_track_id).setOnClickListener(this);
		// This layout is handed to StackOverlay when a track is replayed.
		mapLayout = (RelativeLayout) findViewById(R.id.map_layout_id);
		mapView = (MapView) findViewById(R.id.map_view_id);
		// The MapView has to get onCreate with the saved state before getMap. The lifecycle
		// methods below forward resume, pause, save and destroy to it.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		infoWindowAdapter = new CustomInfoWindowAdapter(this);
		// The adapter gets the two lists that addMarker and showCar keep index-aligned.
		infoWindowAdapter.setTimes(times);
		infoWindowAdapter.setMarkers(markers);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMapClickListener(this);
		// Set on every creation and cleared in onDestroy only while it still points here, so an
		// older map cannot wipe a newer one's reference.
		tmap = this;

		// The phone's last fix, when there is one, gets a marker with the map's default icon and
		// centres the camera; the car request below is sent in either case.
		Location location = LocationService.location;
		if (location != null) {
			LatLng phone = new LatLng(location.getLatitude(), location.getLongitude());
			addMarker("我的位置", phone, DateTimeUtil.dateTimeToStr(location.getTime()), 0);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(phone, ZOOM));
		}
		sendCommand(Constant.LOCINFO, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.map_car_location_id:
				sendCommand(Constant.LOCINFO, null);
				break;
			case R.id.map_history_track_id:
				// Clearing the day makes the track-code result ask for the list of days instead of
				// the times of one marker's day.
				trackDate = null;
				startActivityForResult(new Intent(this, TrackValPopupWindow.class), REQUEST_TRACK_CODE);
				break;
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		infoWindowAdapter.hiddenWindow();
	}

	/** 查看行程 in the window of the marker at position: the track of that marker's day. */
	public void showTrack(int position) {
		// Keeps the text before the first space of the marker's time string. For the car, that is
		// the GPS time's first token, ahead of the speed text; a string with no space is kept
		// whole.
		trackDate = times.get(position).split(" ")[0];
		startActivityForResult(new Intent(this, TrackValPopupWindow.class), REQUEST_TRACK_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is tested before data is read, so a child that closes with no data and a
		// code outside 509, 505 and 510 falls through every branch.
		if (resultCode == 509 && data.getBooleanExtra("save_track", false)) {
			// the track code passed: the days to choose from, or the times of the marker's day
			if (trackDate == null) {
				sendCommand(Constant.GET_TRACKDATE, null);
			} else {
				sendCommand(Constant.GET_TRACK_TIME, trackDate);
			}
		} else if (resultCode == 505 && !TextUtils.isEmpty(data.getStringExtra("select_date"))) {
			// 505 carries the chosen day, which is stored for the time request and for the final
			// TRACKINFO request.
			trackDate = data.getStringExtra("select_date");
			sendCommand(Constant.GET_TRACK_TIME, trackDate);
		} else if (resultCode == 510 && !TextUtils.isEmpty(data.getStringExtra("select_time"))) {
			// 510 carries the chosen start time, which is paired with the day stored by an earlier
			// step.
			TrackRequestBean request = new TrackRequestBean();
			request.setGpsDate(trackDate);
			request.setGpsTime(data.getStringExtra("select_time"));
			sendCommand(Constant.TRACKINFO, request);
		}
	}

	private void sendCommand(int key, Object param) {
		Command cmd = new Command(key, handler);
		cmd._param = param;
		// The waiting handler is registered again before each command is queued.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Controller.getInstance().addCommand(cmd);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is taken to be the Command for every message code.
			Command cmd = (Command) msg.obj;
			// Each branch runs only after succeeded; a failed reply is just toasted there, and
			// nothing else happens.
			if (msg.what == Constant.LOCINFO && succeeded(cmd)) {
				showCar((CarLocationResponseBean) cmd._resData);
			} else if (msg.what == Constant.GET_TRACKDATE && succeeded(cmd)) {
				String[] dates = ((TDateResponseBean) cmd._resData).getDates();
				if (dates == null || dates.length == 0) {
					Toast.makeText(CMap.this, "暂无行车轨迹", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(CMap.this, CHistoryTrackActivity.class);
					// The days go out under track_date; a 505 result carrying select_date then
					// asks for that day's start times.
					intent.putExtra("track_date", dates);
					startActivityForResult(intent, REQUEST_TRACK);
				}
			} else if (msg.what == Constant.GET_TRACK_TIME && succeeded(cmd)) {
				ArrayList<TTimeResponseBean.TimeNode> nodes = ((TTimeResponseBean) cmd._resData).getTimeList();
				if (nodes == null || nodes.isEmpty()) {
					Toast.makeText(CMap.this, trackDate + "无行车轨迹", Toast.LENGTH_LONG).show();
				} else {
					// Times are joined with commas: nodes "a", "b" and "c" give "a,b,c", and the
					// first gets no leading comma.
					StringBuilder trackTimes = new StringBuilder();
					for (TTimeResponseBean.TimeNode node : nodes) {
						trackTimes.append(trackTimes.length() == 0 ? "" : ",").append(node.getTimeStr());
					}
					Intent intent = new Intent(CMap.this, CHistoryTrackActivity.class);
					intent.putExtra("track_time", trackTimes.toString());
					startActivityForResult(intent, REQUEST_TRACK);
				}
			} else if (msg.what == Constant.TRACKINFO && succeeded(cmd)) {
				play(((TrackInfoResponseBean) cmd._resData).getPointList());
			}
		}
	};

	/** Whether the command succeeded; if not, its reason is toasted. */
	private boolean succeeded(Command cmd) {
		if (cmd._isSuccess == Constant.SUCCESS) {
			return true;
		}
		// On failure the reply is read as a BaseResponseBean; when it is null, the generic error
		// string is shown instead.
		BaseResponseBean bean = (BaseResponseBean) cmd._resData;
		Toast.makeText(this, bean == null ? getString(R.string.getDataError) : bean.getErrorDesc(),
				Toast.LENGTH_LONG).show();
		return false;
	}

	/** 车的位置: replaces the car's marker and opens its window, which looks up the address. */
	private void showCar(CarLocationResponseBean bean) {
		if (carMarker != null) {
			// The time is removed by the marker's index before the marker leaves its list, because
			// indexOf needs the marker still present; this order keeps the two lists aligned.
			times.remove(markers.indexOf(carMarker));
			markers.remove(carMarker);
			carMarker.remove();
		}
		LatLng car = new LatLng(Util.stringToDouble(bean.getLat()), Util.stringToDouble(bean.getLon()));
		// The time text is the GPS time plus the speed; a speed of "60" appends " 速度:60km/h".
		carMarker = addMarker("车的位置", car, bean.getGpsTime() + " 速度:" + bean.getSpeed() + "km/h",
				R.drawable.marker_ex1);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(car, ZOOM));
		carMarker.showInfoWindow();
	}

	/** A marker with no snippet, so that its window looks up the address; icon 0 is the map's own. */
	private Marker addMarker(String title, LatLng position, String time, int icon) {
		MarkerOptions options = new MarkerOptions().position(position).title(title).snippet("");
		if (icon != 0) {
			options.icon(BitmapDescriptorFactory.fromResource(icon));
		}
		// The marker and its time are appended together, which keeps their indexes equal.
		Marker marker = aMap.addMarker(options);
		markers.add(marker);
		times.add(time);
		return marker;
	}

	private void play(ArrayList<TrackInfoResponseBean.TrackPoint> track) {
		if (track == null || track.isEmpty()) {
			Toast.makeText(this, "该行程无轨迹点", Toast.LENGTH_LONG).show();
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		ArrayList<Date> dates = new ArrayList<Date>();
		// parse with a ParsePosition returns null instead of throwing, so a point with a malformed
		// time adds a null date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (TrackInfoResponseBean.TrackPoint point : track) {
			points.add(new LatLng(Util.stringToDouble(point.getLat()), Util.stringToDouble(point.getLon())));
			dates.add(format.parse(point.getTime(), new ParsePosition(0)));
		}
		// Any replay already running is hidden before the new overlay is built.
		stopTrack();
		// The camera is centred on the track's first point, which exists because empty tracks
		// return above.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), ZOOM));
		stackOverlay = new StackOverlay(this, aMap, mapLayout, points, dates);
		stackOverlay.toStart();
	}

	private void stopTrack() {
		if (stackOverlay != null) {
			stackOverlay.hidden();
			stackOverlay = null;
		}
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
		// The replay is stopped before the map view it draws on is destroyed.
		stopTrack();
		mapView.onDestroy();
		if (tmap == this) {
			tmap = null;
		}
		super.onDestroy();
	}
}
