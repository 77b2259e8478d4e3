/*
 * Compares the screens of the logged-in vehicle 粤B12345 with the data it is served, reading each
 * list as whole rows of visible text through rows and texts. Screens load on worker threads, so
 * each test waits for one field to fill before comparing. Two weather tests hold the Controller
 * instance's lock to order a reply against user actions. The tests that change the city write the
 * static Constant city back at the end, because it persists into later tests.
 */
package com.lanmeno.activity;

import static com.lanmeno.activity.CReserveActivityTest.open;
import static com.lanmeno.activity.CReserveActivityTest.pickCity;
import static com.lanmeno.activity.CReserveActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.WarnPopupWindow;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Weather, reminders, service expiry and maintenance content of the VIP vehicle. */
public class ServiceRemindersTest extends AppTest {

	/** The texts of each row in a list. */
	static List<String> rows(Activity screen, int list) {
		// One entry per direct child of the container: the child's texts with the trailing space
		// trimmed.
		ViewGroup group = (ViewGroup) screen.findViewById(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			rows.add(texts(group.getChildAt(i)).trim());
		}
		return rows;
	}

	/**
	 * Gathers the text of every TextView under the view, depth first in child order, each followed
	 * by one space. For example, a row holding P0700, 变速箱控制系统故障 and 读码 gives "P0700 变速箱控制系统故障 读码
	 * ". A view that is neither a TextView nor a ViewGroup adds nothing.
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	@Test
	public void weatherFollowsTheChosenCity() throws Exception {
		login("粤B12345", "123456");
		// The weather screen keys the saved city by plate, as the check on 粤B12345citycode below
		// shows, so the request bean must carry the plate.
		Constant.loginRequestBean = new LoginRequestBean();
		Constant.loginRequestBean.setVehNum("粤B12345");
		Activity screen = Robolectric.setupActivity(CWeatherActivity.class);
		waitUntil(() -> text(screen, R.id.weather_temp_id).length() > 0);
		assertEquals("深圳 18℃~25℃ 洗车指数：较适宜", text(screen, R.id.weather_city_id) + " "
				+ text(screen, R.id.weather_temp_id) + " " + text(screen, R.id.weather_wash_id));
		// DayOfWeek ordinals run from Monday at 0, matching this array; the fourth forecast slot
		// is three days after today.
		String[] weekdays = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		assertEquals(weekdays[LocalDate.now().plusDays(3).getDayOfWeek().ordinal()] + " 阴 15℃~20℃",
				text(screen, R.id.today_week04_text_id) + " " + text(screen, R.id.today_weather04_text_id) + " "
						+ text(screen, R.id.today_temp04_text_id));

		screen.findViewById(R.id.select_city_layout_id).performClick();
		pickCity(screen, "广东", "广州");
		waitUntil(() -> "14℃~19℃".equals(text(screen, R.id.weather_temp_id)));
		assertEquals("广州 14℃~19℃ 洗车指数：不宜", text(screen, R.id.weather_city_id) + " "
				+ text(screen, R.id.weather_temp_id) + " " + text(screen, R.id.weather_wash_id));
		// The choice is saved per vehicle and is also set in the static Constant fields.
		assertEquals("101280101", new SharedPreferencesUtil(screen).readData("粤B12345citycode"));
		assertEquals("101280101 广州", Constant.CITYCODE + " " + Constant.CITYNAME);
		// Written back because Constant outlives this test.
		Constant.CITYCODE = "101280601";
		Constant.CITYNAME = "深圳";
	}

	@Test
	public void weatherReplyWhileTheCityChooserIsOpenIsPassedOver() throws Exception {
		login("粤B12345", "123456");
		ActivityController<CWeatherActivity> controller;
		// the workers take the first weather request only once the city chooser is in front
		synchronized (Controller.getInstance()) {
			controller = Robolectric.buildActivity(CWeatherActivity.class).setup();
			controller.get().findViewById(R.id.select_city_layout_id).performClick();
			controller.pause();
		}
		CWeatherActivity screen = controller.get();
		// Polls for up to 200 x 50 ms = 10 s until the reply is queued on the screen's handler. It
		// then runs the main looper, so the screen handles the reply while paused.
		for (int i = 0; i < 200 && !screen.handler.hasMessages(Constant.WEATHER); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		pickCity(screen, "广东", "广州");
		// After the pick and the resume, the screen must show the chosen city's weather rather
		// than the earlier reply.
		controller.resume();
		waitUntil(() -> "14℃~19℃".equals(text(screen, R.id.weather_temp_id)));
		assertEquals("广州 14℃~19℃", text(screen, R.id.weather_city_id) + " " + text(screen, R.id.weather_temp_id));
		Constant.CITYCODE = "101280601";
		Constant.CITYNAME = "深圳";
	}

	@Test
	public void remindersListTheCarsDuesAndOpenAReservation() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CWarnActivity.class);
		// Waits for the first field to fill before reading all six together.
		waitUntil(() -> text(screen, R.id.info_jiyouTime_id).length() > 0);
		assertEquals("48% 33000km 2026-09-06 更换机油、机油滤芯、空气滤芯 2027-03-15 2027-05-20",
				String.join(" ", text(screen, R.id.info_jiyouTime_id), text(screen, R.id.info_maintainMileage_id),
						text(screen, R.id.info_maintainTime_id), text(screen, R.id.info_maintainContent_id),
						text(screen, R.id.warn_yearCheck_time_id), text(screen, R.id.warn_insureTime_time_id)));
		// Faults are read as whole rows: the list must include P0700, and no row may mention
		// C0750.
		List<String> faults = rows(screen, R.id.state_item_id);
		assertTrue(faults.contains("P0700 变速箱控制系统故障 读码"));
		assertFalse(faults.toString().contains("C0750"));
		// a fault row's read label, as the row itself, offers to consult the station
		((ViewGroup) screen.findViewById(R.id.state_item_id)).getChildAt(faults.indexOf("P0700 变速箱控制系统故障 读码"))
				.findViewById(R.id.state_read_id).performClick();
		assertEquals(WarnPopupWindow.class.getName(), nextStarted(screen).getComponent().getClassName());
		assertEquals("[2026-11-20 左后轮胎压偏低，请检查轮胎, 2026-12-01 蓄电池电压波动，建议检测]",
				rows(screen, R.id.warn_special_lin_id).toString());
		screen.findViewById(R.id.resever_maintance_id).performClick();
		// The reservation opened from the maintenance reminder arrives with its type already set
		// to 保养.
		assertEquals("保养", text(open(screen), R.id.reserve_type_id));
	}

	@Test
	public void expiryShowsTheOilLeftAndTheServicesAhead() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(V2ExpirationInformation.class);
		// Waits on the progress value itself, 48, before reading the other fields.
		waitUntil(() -> "48".equals(text(screen, R.id.current_progress)));
		assertEquals("48 2380km 2027-03-15 2027-05-20", String.join(" ", text(screen, R.id.current_progress),
				text(screen, R.id.v2_tv_next_maintain_), text(screen, R.id.v2_tv_year_check),
				text(screen, R.id.v2_tv_maintain_check)));
		assertEquals(View.GONE, screen.findViewById(R.id.delay_message).getVisibility());
		// Only the listed special items appear, each with the mileage it falls due.
		assertEquals("[40000km 更换刹车油, 60000km 更换正时皮带]", rows(screen, R.id.v2_lin_special).toString());
		screen.findViewById(R.id.v2_lin_maintain_info).performClick();
		assertEquals(V2BaoyangActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void maintenanceContentGroupsTheItemsDueAtTheNextMaintenances() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(V2BaoyangActivity.class);
		waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.lin_baoyang_content)).getChildCount() > 0);
		List<String> groups = rows(screen, R.id.lin_baoyang_content);
		assertEquals("38000km保养 更换机油 每5000km 更换机油滤芯 每5000km", groups.get(0));
		assertEquals("43000km保养 更换机油 每5000km 更换机油滤芯 每5000km 更换空气滤芯 每10000km 更换空调滤芯 每10000km "
				+ "更换汽油滤芯 每20000km 更换刹车油 每40000km", groups.get(1));
		// Exactly three groups are shown; the 43000 km group repeats the oil items of the 38000 km
		// one and adds those due every 10000, 20000 and 40000 km.
		assertEquals(3, groups.size());
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lin_baoyang_content);
		// The first two group titles use different colours, v2_warn_item and then v2_warn_item1.
		int first = ((ColorDrawable) content.getChildAt(0).findViewById(R.id.baoyang_title).getBackground()).getColor();
		int second = ((ColorDrawable) content.getChildAt(1).findViewById(R.id.baoyang_title).getBackground()).getColor();
		assertEquals(screen.getResources().getColor(R.color.v2_warn_item), first);
		assertEquals(screen.getResources().getColor(R.color.v2_warn_item1), second);
	}
}
