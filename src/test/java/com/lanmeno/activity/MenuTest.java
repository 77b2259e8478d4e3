/*
 * Drives the logged-in main screen through Robolectric and checks where each menu entry leads.
 * Grid cells and menu rows are clicked in turn, and each intent they start is matched to a screen
 * class. The SOS row is followed through its popup's result to a dial intent and a position stored
 * in the vehicle record. The weather strip is followed into the weather screen and back. Each
 * check reads the next intent the main activity started, so every click is paired with one such
 * read and the later comparisons stay in step with their clicks.
 */
package com.lanmeno.activity;

import static com.lanmeno.activity.CReserveActivityTest.pickCity;
import static com.lanmeno.activity.CReserveActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.SosPopupWindow;
import com.lanmeno.controller.Constant;
import com.lanmeno.map.amap.CMap;
import com.lanmeno.server.StandIn;
import com.lanmeno.service.LocationService;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

	@Test
	public void eachGridItemAndRowOpensItsScreen() throws Exception {
		login("粤B12345", "123456");
		V2MainActivity main = Robolectric.setupActivity(V2MainActivity.class);
		main.getSlidingMenu().showMenu();
		GridView grid = (GridView) main.findViewById(R.id.main_grid_id);
		// Grid position 0 has no screen of its own, so its slot is null and the loop starts at 1.
		// That position is clicked last, where all it does is close the sliding menu.
		Class<?>[] items = { null, CHistoryActivity.class, TravelReportActivity.class, CZxcsActivity.class, CMap.class,
				PhoneActivity.class };
		for (int i = 1; i < items.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(items[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		// The two arrays are paired by index: clicking rows[i] must start screens[i].
		int[] rows = { R.id.v2_menu_4s_id, R.id.v2_menu_qczl_id, R.id.v2_menu_sz_id, R.id.v2_menu_yy_id, R.id.v2_menu_ycjl_id };
		Class<?>[] screens = { CMy4SShopActivity.class, V2CarTravelActivity.class, CMoreActivity.class,
				CReserveActivity.class, COilActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		grid.performItemClick(null, 0, 0);
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void sosCallsTheAssistLineAndReportsWhereThePhoneIs() throws Exception {
		login("粤B12345", "123456");
		// The shadowed location manager gets an enabled GPS provider and a fix before
		// LocationService is started, so the service already holds a position when the SOS report
		// is sent.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.5405);
		here.setLongitude(113.9466);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
		Robolectric.setupService(LocationService.class);
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		main.findViewById(R.id.v2_menu_sos_id).performClick();
		Intent sos = nextStarted(main);
		assertEquals(SosPopupWindow.class.getName(), sos.getComponent().getClassName());
		// The popup's reply is fed back by hand, with the result code 500 and the flag asking for
		// the position to be sent; the main screen answers by dialling and reporting.
		shadowOf(main).receiveResult(sos, 500, new Intent().putExtra("send_phone_position", true));
		Intent call = nextStarted(main);
		assertEquals("tel:0755-26000001", call.getData().toString());
		assertToast("上报成功");
		// The latitude of the simulated fix reaches the vehicle's record kept by StandIn, in its
		// string form.
		assertEquals("22.5405", StandIn.start().records("vehicle").get("粤B12345").get("sosLat"));
		// with no known location the call is made and the report sent all the same
		LocationService.location = null;
		// The toast log is cleared so that the second assertToast can only match the toast from
		// this second report.
		ShadowToast.reset();
		main.findViewById(R.id.v2_menu_sos_id).performClick();
		shadowOf(main).receiveResult(nextStarted(main), 500, new Intent().putExtra("send_phone_position", true));
		assertEquals("tel:0755-26000001", nextStarted(main).getData().toString());
		assertToast("上报成功");
	}

	@Test
	public void weatherAtTheTopOpensTheWeatherScreenAndShowsTheCityChosenThere() throws Exception {
		login("粤B12345", "123456");
		ActivityController<V2MainActivity> controller = dashboard();
		V2MainActivity main = controller.get();
		// Before any city is chosen, the strip names 深圳.
		assertEquals("深圳今天天气：", text(main, R.id.city_id));
		main.findViewById(R.id.rel01_id).performClick();
		// The weather screen is built from the very intent the click started, so it sees the same
		// extras the system would hand it.
		Activity weather = Robolectric.buildActivity(CWeatherActivity.class, nextStarted(main, CWeatherActivity.class)).setup().get();
		weather.findViewById(R.id.select_city_layout_id).performClick();
		pickCity(weather, "广东", "广州");
		// The city pick finishes on another thread; waiting on the shared Constant.CITYNAME makes
		// sure the pause and resume below see the new city.
		waitUntil(() -> "广州".equals(Constant.CITYNAME));
		// Pausing and resuming the main screen makes it refresh the strip for the chosen city.
		controller.pause().resume();
		assertEquals("广州今天天气： 14℃~19℃ 不宜", text(main, R.id.city_id) + " " + text(main, R.id.temp_id) + " "
				+ text(main, R.id.washcar_id));
		// a new start, then the vehicle's login takes its city back
		Constant.CITYCODE = "101280601";
		Constant.CITYNAME = "深圳";
		// The login screen is run only for its login, which brings back the vehicle's saved city;
		// the intent it starts is read but not opened.
		nextStarted(LoginTest.loginScreen("粤B12345", "123456"));
		V2MainActivity again = dashboard().get();
		assertEquals("广州今天天气： 14℃~19℃ 不宜", text(again, R.id.city_id) + " " + text(again, R.id.temp_id) + " "
				+ text(again, R.id.washcar_id));
		again.findViewById(R.id.rel01_id).performClick();
		Activity city = Robolectric.buildActivity(CWeatherActivity.class, nextStarted(again, CWeatherActivity.class)).setup().get();
		// The forecast fills in later, so the test waits for the temperature text before reading
		// both fields.
		waitUntil(() -> !text(city, R.id.today_temp_text_id).isEmpty());
		assertEquals("广州 14℃~19℃", text(city, R.id.weather_city_id) + " " + text(city, R.id.today_temp_text_id));
		// Constant is static and outlives this test, so the default city is written back for the
		// tests that follow.
		Constant.CITYCODE = "101280601";
		Constant.CITYNAME = "深圳";
	}
}
