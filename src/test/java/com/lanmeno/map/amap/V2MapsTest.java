/*
 * Tests two map screens and the nearby-place search. The shop screen takes a CountItem as its
 * "OBJECT" extra and shows its name, address, phone and offers; the offers are split at commas and
 * stepped through with a next button. The nearby screen takes a GuideItem naming a kind of place
 * and uses the phone position in LocationService.location. Its test taps markers through the
 * MapView's real touch path, so the info panel switches between a place and the phone. The search
 * helper calls extcuteGetSearchlist directly and flattens the results into "name distance"
 * strings, so order and distances are checked as one string.
 */
package com.lanmeno.map.amap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lanmeno.AppTest;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.request.V2SearchRequestBean;
import com.lanmeno.net.response.V2CountListResponseBean;
import com.lanmeno.net.response.V2CountListResponseBean.CountItem;
import com.lanmeno.net.response.V2LocationGuideResponseBean.GuideItem;
import com.lanmeno.service.LocationService;
import com.zalreren.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class V2MapsTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A finger's tap just above the point, where the marker's icon is drawn. */
	private static void tap(Activity screen, double lat, double lon) {
		MapView view = (MapView) screen.findViewById(R.id.map_view_id);
		Point point = view.getMap().getProjection().toScreenLocation(new LatLng(lat, lon));
		long now = SystemClock.uptimeMillis();
		// The map treats a press and release within touch slop as a tap. An icon counts as hit
		// from its anchor point up to its height above, so 5 pixels above the point lands on any
		// icon taller than that.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
	}

	@Test
	public void shopMapShowsTheShopAndItsOffers() {
		CountItem shop = new CountItem();
		shop.setEntId("3001");
		shop.setEntName("深圳星辰汽车4S店");
		shop.setAddress("深圳市南山区科技路8号");
		shop.setMobileNo("0755-26000000");
		shop.setLat("22.54000");
		shop.setLon("113.95000");
		shop.setIdent("保养8折,洗车免费");
		Activity screen = Robolectric.buildActivity(V2InfoMap.class,
				new Intent().putExtra("OBJECT", shop)).setup().get();
		assertEquals("深圳星辰汽车4S店", text(screen, R.id.poi_name));
		assertEquals("地址：深圳市南山区科技路8号", text(screen, R.id.poi_address));
		assertEquals("电话：0755-26000000", text(screen, R.id.poi_phone));
		assertEquals("保养8折", text(screen, R.id.poi_countInfo));
		// With two offers, one press of next reaches the last one, and the button then turns
		// INVISIBLE, keeping its space in the layout.
		screen.findViewById(R.id.imgBtn_next).performClick();
		assertEquals("洗车免费", text(screen, R.id.poi_countInfo));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgBtn_next).getVisibility());
		// a single offer shows too
		shop.setIdent("工时9折");
		Activity single = Robolectric.buildActivity(V2InfoMap.class,
				new Intent().putExtra("OBJECT", shop)).setup().get();
		assertEquals("工时9折", text(single, R.id.poi_countInfo));
		// an offer past 16 characters is wrapped once, however often its window opens
		shop.setIdent("保养工时8折配件9折会员另享积分双倍");
		Activity longer = Robolectric.buildActivity(V2InfoMap.class,
				new Intent().putExtra("OBJECT", shop)).setup().get();
		tap(longer, 22.54000, 113.95000);
		// The first line holds exactly 16 characters before the break, and the last 2 characters
		// go onto the second line.
		assertEquals("保养工时8折配件9折会员另享积分\n双倍", text(longer, R.id.poi_countInfo));
	}

	@Test
	public void nearbyMapShowsThePlacesOfAKindAndThePhone() throws Exception {
		login("粤B12345", "123456");
		Location phone = new Location("gps");
		phone.setLatitude(22.55000);
		phone.setLongitude(113.95000);
		LocationService.location = phone;
		GuideItem kind = new GuideItem();
		kind.setType("534");
		kind.setName("加油站");
		Activity screen = Robolectric.buildActivity(V2AroundMap.class,
				new Intent().putExtra("OBJECT", kind)).setup().get();
		AMap map = ((MapView) screen.findViewById(R.id.map_view_id)).getMap();
		// The camera starts at latitude 0 and moves to the places afterwards. Projected taps land
		// on the markers only once it has moved.
		waitUntil(() -> map.getCameraPosition().target.latitude != 0);
		tap(screen, 22.54000, 113.96000);
		assertEquals("中石油深南大道加油站", text(screen, R.id.poi_name));
		assertEquals("电话：0755-26001002", text(screen, R.id.poi_phone));
		assertEquals("地址：深圳市南山区深南大道968\n0号", text(screen, R.id.poi_address));
		// Tapping the phone's own marker reuses the same panel, so the phone row is set to GONE.
		// The next tap on a place must set it back to VISIBLE.
		tap(screen, 22.55000, 113.95000);
		assertEquals("我的位置", text(screen, R.id.poi_name));
		assertEquals(View.GONE, screen.findViewById(R.id.poi_phone).getVisibility());
		tap(screen, 22.54000, 113.96000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.poi_phone).getVisibility());
		// Clears the shared static so later tests do not see this phone position.
		LocationService.location = null;
	}

	/**
	 * A null latitude and longitude ask for places around the car rather than a given point. The
	 * call fills the Command synchronously, and the list is read from _resData.
	 */
	private static ArrayList<String> search(String type, String lat, String lon) throws Exception {
		V2SearchRequestBean request = new V2SearchRequestBean();
		request.setType(type);
		request.setLat(lat);
		request.setLon(lon);
		Command cmd = new Command(Constant.V2_SEARCHLIST, null);
		cmd._param = request;
		Operation.getInstance().extcuteGetSearchlist(RuntimeEnvironment.getApplication(), cmd);
		ArrayList<String> names = new ArrayList<String>();
		for (CountItem place : ((V2CountListResponseBean) cmd._resData).getCountList()) {
			names.add(place.getEntName() + " " + place.getDistance());
		}
		return names;
	}

	@Test
	public void searchFindsTheKindWithinReachNearestFirst() throws Exception {
		login("粤B12345", "123456");
		// around the car: the far stations are left out
		assertEquals("[中石化科技园加油站 361, 中石油深南大道加油站 1761]", search("534", null, null).toString());
		// around a point given: the nearest first
		assertEquals("[中石油深南大道加油站 4108, 中石化科技园加油站 5688, 中石化福田加油站 6187]",
				search("534", "22.54000", "114.00000").toString());
		// kind 0 is where the car is parked
		assertEquals("[车的位置 0]", search("0", null, null).toString());
	}
}
