/*
 * Walks the reservation screen through its picker screens and checks what it sends. Each picker is
 * a separate activity. open builds whichever activity the current one started last, using its
 * intent, and back hands the picker's result code and intent to the screen that started it. So
 * every choice takes open, a tap and back, in that order. Sent reservations are read from the
 * records StandIn keeps.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Constant;
import com.lanmeno.server.StandIn;
import com.zalreren.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Reservations: type, date and shop picked through their pickers, the checks before sending. */
public class CReserveActivityTest extends AppTest {

	/** Opens the screen the activity started last. */
	static Activity open(Activity from) throws Exception {
		// This consumes the started intent. A second call with no new start gets null and throws
		// at getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands the result of a screen back to the one that started it. */
	static void back(Activity from, Activity to) {
		// receiveResult finds the pending request by the intent the child was started with, which
		// is why to.getIntent() is passed.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The names of a picker's rows. */
	static List<String> rows(Activity picker) {
		ViewGroup list = (ViewGroup) picker.findViewById(R.id.history_track_content_id);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.more_item_text_id)).getText().toString());
		}
		return names;
	}

	/** Taps the picker's row of that name. */
	static void pick(Activity picker, String name) {
		ViewGroup list = (ViewGroup) picker.findViewById(R.id.history_track_content_id);
		// indexOf gives -1 for an unknown name, and getChildAt(-1) returns null, so the click then
		// throws.
		list.getChildAt(rows(picker).indexOf(name)).findViewById(R.id.lin_id).performClick();
		// Runs the work the row's click posted, such as setting the picker's result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a city through the province and city pickers the screen opened. */
	static void pickCity(Activity screen, String province, String city) throws Exception {
		Activity provinces = open(screen);
		pick(provinces, province);
		Activity cities = open(provinces);
		pick(cities, city);
		// Results go from inner to outer: the city picker's result reaches the province picker
		// first, then the province picker's reaches the screen.
		back(provinces, cities);
		back(screen, provinces);
	}

	static String customerToast() {
		// Reads the text of the custom toast layout. It gives null when there is no toast or the
		// toast has no custom view.
		View toast = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
		return toast == null ? null : ((TextView) toast.findViewById(R.id.customer_toast_text)).getText().toString();
	}

	@Test
	public void reservationGoesToAShopOfTheChosenCity() throws Exception {
		login("粤B66666", "666666");
		Activity screen = Robolectric.setupActivity(CReserveActivity.class);
		screen.findViewById(R.id.reserve_type_right_id).performClick();
		Activity types = open(screen);
		types.findViewById(R.id.btn_reserve_wx_id).performClick();
		back(screen, types);
		assertEquals("维修", text(screen, R.id.reserve_type_id));
		// No shop is set yet for this login, so sending stops at the pick-a-shop toast.
		screen.findViewById(R.id.reserve_btn_id).performClick();
		assertToast("请选择预约4S店");

		screen.findViewById(R.id.reserve_shop_id).performClick();
		Activity shop = open(screen);
		shop.findViewById(R.id.rel_reserve_shop_city_id).performClick();
		pickCity(shop, "广东", "广州");
		assertEquals("广州", text(shop, R.id.reserve_shop_city_id));
		shop.findViewById(R.id.rel_reserve_shop_name_id).performClick();
		Activity shops = open(shop);
		// The shop list for the chosen city arrives from the server after the picker opens.
		waitUntil(() -> rows(shops).size() > 0);
		assertEquals("[广州天河汽车4S店, 广州白云汽车4S店]", rows(shops).toString());
		pick(shops, "广州白云汽车4S店");
		// Confirming sets the picker's result; back then delivers it to the shop screen. The save
		// button on the shop screen does the same for the main screen.
		shops.findViewById(R.id.select_date_ok_id).performClick();
		back(shop, shops);
		shop.findViewById(R.id.reserve_save_btn_id).performClick();
		back(screen, shop);
		assertEquals("广州白云汽车4S店", text(screen, R.id.reserve_shop_id));

		screen.findViewById(R.id.reserve_btn_id).performClick();
		waitUntil(() -> "预约成功".equals(customerToast()));
		assertEquals("预约成功", customerToast());
		Map<String, String> stored = null;
		// Leaves stored as the last value the map iterates. If there were no records it stays
		// null, and stored.get below throws.
		for (Map<String, String> reservation : StandIn.start().records("reserve").values()) {
			stored = reservation;
		}
		// Checks the vehicle id for this login, type 2 for the repair picked above, the id of the
		// chosen shop, and the date the screen shows.
		assertEquals("1002 2 3004 " + text(screen, R.id.reserve_time_id),
				stored.get("vehId") + " " + stored.get("type") + " " + stored.get("s4Id") + " " + stored.get("reserveTime"));
	}

	@Test
	public void reservationOpenedForARepairIsSentAsOne() throws Exception {
		login("粤B12345", "123456");
		Activity warn = Robolectric.setupActivity(CWarnActivity.class);
		warn.findViewById(R.id.resever_repair_id).performClick();
		// The warn screen's repair button opens the reservation screen with the repair type
		// already set.
		Activity screen = open(warn);
		assertEquals("维修", text(screen, R.id.reserve_type_id));
		// This login comes with a shop preset, so the send goes through without a picker.
		screen.findViewById(R.id.reserve_btn_id).performClick();
		waitUntil(() -> "预约成功".equals(customerToast()));
		Map<String, String> stored = null;
		for (Map<String, String> reservation : StandIn.start().records("reserve").values()) {
			stored = reservation;
		}
		assertEquals("1001 2", stored.get("vehId") + " " + stored.get("type"));
	}

	@Test
	public void phoneButtonWithNoLoginDialsNothing() throws Exception {
		// With no login, the phone button must not start a dialing activity.
		Constant.loginResponseBean = null;
		Activity screen = Robolectric.setupActivity(CReserveActivity.class);
		screen.findViewById(R.id.reserve_by_phone_id).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void reservationIsCheckedBeforeAndAfterSending() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CReserveActivity.class);
		assertEquals("深圳星辰汽车4S店", text(screen, R.id.reserve_shop_id));
		screen.findViewById(R.id.reserve_shop_id).performClick();
		// When a shop is preset, tapping the shop field opens no picker.
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.reserve_btn_id).performClick();
		assertToast("请选择预约类型");

		// The type field is opened with a raw ACTION_UP touch event instead of performClick.
		screen.findViewById(R.id.reserve_type_id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Activity types = open(screen);
		types.findViewById(R.id.btn_reserve_scsj_id).performClick();
		back(screen, types);
		assertEquals("试乘试驾", text(screen, R.id.reserve_type_id));
		screen.findViewById(R.id.reserve_time_right_id).performClick();
		Activity date = open(screen);
		((DatePicker) date.findViewById(R.id.dialog_date_picker_id)).updateDate(2020, 0, 1);
		// updateDate counts months from zero, so month 0 shows as 01 in the field below.
		date.findViewById(R.id.btn_date_ok_id).performClick();
		back(screen, date);
		assertEquals("2020-01-01", text(screen, R.id.reserve_time_id));
		screen.findViewById(R.id.reserve_btn_id).performClick();
		// This check comes after sending, so the toast appears only once the reply arrives.
		waitUntil(() -> customerToast() != null);
		assertEquals("预约时间不能早于今天", customerToast());
	}
}
