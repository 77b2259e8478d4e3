/*
 * Exercises the car-check data page (CRealinfoActivity), its diagnosis list, the trip statistics
 * page (CInfoActivity) and their popups under Robolectric. rows and texts flatten a list into one
 * string per row, and AlarmsTest reuses rows. healthy reads a system row's state from the drawable
 * its icon was made from. VIP tests reach the data page through RadarPopupWindow and the diagnosis
 * list through diagnosis(). Tests that leave a CRealinfoActivity built pause and stop it at the
 * end.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.RadarPopupWindow;
import com.lanmeno.activity.dialog.V2FaultWindow;
import com.lanmeno.activity.dialog.WarnPopupWindow;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.zalreren.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CarCheckTest extends AppTest {

	/** The text of each row in a list, joined by the row's own texts. */
	static List<String> rows(Activity screen, int list) {
		ViewGroup group = (ViewGroup) screen.findViewById(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			// The trailing space after the last text is trimmed. A row with no visible text gives
			// an empty string.
			rows.add(texts(group.getChildAt(i)).trim());
		}
		return rows;
	}

	/**
	 * Each visible TextView (Buttons included) adds its text plus a space, and hidden ones add
	 * nothing. Groups recurse over their children in order; for example, a row with two visible
	 * texts gives "速度 36km/h " before trimming. Only the TextView's own visibility is checked, not
	 * its parents'. Any other view adds nothing.
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	private static boolean healthy(View row) {
		ImageView icon = (ImageView) row.findViewById(R.id.state_item_image_id);
		// Compares the id of the resource the icon was made from with chekuangyes; any other icon
		// counts as faulty.
		return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.chekuangyes;
	}

	private static ActivityController<CRealinfoActivity> diagnosis() throws Exception {
		ActivityController<CRealinfoActivity> screen = Robolectric.buildActivity(CRealinfoActivity.class).setup();
		screen.get().findViewById(R.id.add_system_id).performClick();
		// The system list fills only after the reply, so this waits for the key list's first row.
		waitUntil(() -> ((ViewGroup) screen.get().findViewById(R.id.state_key_item_id)).getChildCount() > 0);
		return screen;
	}

	@Test
	public void carCheckShowsTheReadingsWithKeyItemsApart() throws Exception {
		login("粤B12345", "123456");
		Constant.IS_VIP = true;
		Activity radar = Robolectric.setupActivity(RadarPopupWindow.class);
		// Moves the main looper clock on by one second, so the radar popup's delayed work runs
		// before the wait for it to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> radar.isFinishing());
		Intent next = shadowOf(radar).getNextStartedActivity();
		assertEquals(CRealinfoActivity.class.getName(), next.getComponent().getClassName());
		// The popup's started intent is replayed into a built CRealinfoActivity, so the page gets
		// whatever extras the popup set.
		ActivityController<CRealinfoActivity> screen = Robolectric.buildActivity(CRealinfoActivity.class, next).setup();
		List<String> key = rows(screen.get(), R.id.data_state_key_item_id);
		List<String> others = rows(screen.get(), R.id.data_state_item_id);
		// The key list holds ten readings, with the fault-code count last; the other 28 go to the
		// second list.
		assertEquals(10, key.size());
		assertEquals("速度 36km/h", key.get(0));
		assertTrue(key.contains("左后轮胎压 1.8bar"));
		assertTrue(key.get(9).startsWith("故障码数量 "));
		assertEquals(28, others.size());
		assertTrue(others.contains("发动机机油温度 92℃"));
		assertTrue(others.contains("行驶总里程 35620km"));
		screen.pause().stop();
	}

	@Test
	public void failedCheckShowsTheServersReason() throws Exception {
		// login returns the login reply. Giving it a vehicle id the server does not have makes the
		// check fail with the server's own message.
		login("粤B12345", "123456").setVehId("1999");
		Constant.IS_VIP = true;
		Robolectric.setupActivity(RadarPopupWindow.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertToast("车辆不存在");
	}

	@Test
	public void diagnosisListsTheSystemsWithKeySystemsApart() throws Exception {
		login("粤B12345", "123456");
		Constant.IS_VIP = true;
		ActivityController<CRealinfoActivity> screen = diagnosis();
		assertEquals("[发动机系统 读码, 自动变速箱 读码, 刹车系统 读码, 安全气囊 读码]",
				rows(screen.get(), R.id.state_key_item_id).toString());
		assertEquals("[胎压检测 读码, 转向助力 读码, 悬挂电子系统 读码]", rows(screen.get(), R.id.state_item_id).toString());
		ViewGroup key = (ViewGroup) screen.get().findViewById(R.id.state_key_item_id);
		// Row 2 shows the healthy icon and row 1 the faulty one; the service-adviser test below
		// uses the same two rows.
		assertTrue(healthy(key.getChildAt(2)));
		assertTrue(!healthy(key.getChildAt(1)));
		screen.pause().stop();
	}

	@Test
	public void dataPagePausedAndResumedPollsWithOneThread() throws Exception {
		login("粤B12345", "123456");
		ActivityController<CRealinfoActivity> screen = Robolectric.buildActivity(CRealinfoActivity.class).setup();
		// pollingThread holds the page's current polling thread. A pause followed by a resume must
		// leave exactly one thread alive.
		Thread first = screen.get().pollingThread;
		screen.pause().resume();
		// its ten-second sleep ended early
		first.interrupt();
		// Waits up to five seconds for the first thread to end after its interrupt, while the
		// thread started on resume stays alive.
		first.join(5000);
		assertFalse(first.isAlive());
		assertTrue(screen.get().pollingThread.isAlive());
		screen.pause().stop();
	}

	@Test
	public void diagnosisLeftWhileWaitingReportsNoData() throws Exception {
		login("粤B12345", "123456");
		ActivityController<CRealinfoActivity> screen;
		// the workers take the diagnosis request only once back has been pressed on its waiting dialog
		synchronized (Controller.getInstance()) {
			// Holding the Controller's monitor keeps the request waiting through setup, the idle
			// and the back press, until this block exits.
			screen = Robolectric.buildActivity(CRealinfoActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			screen.get().onBackPressed();
		}
		// The request, once taken after back was pressed, reports no data with this toast.
		assertToast("获取数据失败，请稍后重试");
		screen.pause().stop();
	}

	@Test
	public void faultySystemOffersACallToTheServiceAdviser() throws Exception {
		login("粤B12345", "123456");
		Constant.IS_VIP = true;
		ActivityController<CRealinfoActivity> screen = diagnosis();
		ViewGroup key = (ViewGroup) screen.get().findViewById(R.id.state_key_item_id);
		((ViewGroup) key.getChildAt(2)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 2 is healthy, so tapping it starts nothing.
		assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
		((ViewGroup) key.getChildAt(1)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 1 is faulty. Its tap starts WarnPopupWindow, whose consult button finishes with
		// result 500.
		Intent consult = shadowOf(screen.get()).getNextStartedActivity();
		Activity popup = Robolectric.buildActivity(WarnPopupWindow.class, consult).setup().get();
		popup.findViewById(R.id.btn_warn_consulte_id).performClick();
		assertEquals(500, shadowOf(popup).getResultCode());
		// Passing 500 back to the page makes it start a tel: intent for the service adviser's
		// number.
		shadowOf(screen.get()).receiveResult(consult, 500, null);
		assertEquals("tel:13900139000", shadowOf(screen.get()).getNextStartedActivity().getDataString());
		screen.pause().stop();
	}

	@Test
	public void faultWindowShowsTheFaultAndReportsAFailedClear() throws Exception {
		login("粤B12345", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), V2FaultWindow.class)
				.putExtra("FAULT", "P0700：变速箱控制系统故障").putExtra("CODE", "999");
		Activity window = Robolectric.buildActivity(V2FaultWindow.class, intent).setup().get();
		assertEquals("P0700：变速箱控制系统故障", ((TextView) window.findViewById(R.id.alert_dialog_title)).getText().toString());
		window.findViewById(R.id.btn_right_id).performClick();
		waitUntil(() -> toastText() != null);
		assertEquals("未找到该系统", toastText());
	}

	@Test
	public void faultCodesAreReadAndCleared() throws Exception {
		// This vehicle's engine row starts faulty, with P0300 recorded against it.
		login("粤B07044", "888888");
		Constant.IS_VIP = true;
		CRealinfoActivity screen = diagnosis().get();
		View engine = ((ViewGroup) screen.findViewById(R.id.state_key_item_id)).getChildAt(0);
		assertTrue(!healthy(engine));
		engine.findViewById(R.id.state_read_id).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		assertEquals("P0300：检测到随机/多缸失火\n", ((TextView) dialog.findViewById(R.id.alert_dialog_title)).getText().toString());
		// The dialog's right button clears the code that was read.
		dialog.findViewById(R.id.btn_right_id).performClick();
		waitUntil(() -> "清码操作成功".equals(toastText()));
		assertEquals("清码操作成功", toastText());
		// Refresh reloads the systems; the engine row turns healthy once the cleared state comes
		// back.
		screen.findViewById(R.id.realinfo_refresh_id).performClick();
		waitUntil(() -> healthy(((ViewGroup) screen.findViewById(R.id.state_key_item_id)).getChildAt(0)));
		assertTrue(healthy(((ViewGroup) screen.findViewById(R.id.state_key_item_id)).getChildAt(0)));
	}

	@Test
	public void tripStatisticsFillFromTheirThreeCommands() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CInfoActivity.class);
		TextView mileage = (TextView) screen.findViewById(R.id.info_mileage_id);
		// Trip figures and the system lists come from separate commands, so the wait covers both
		// the mileage text and the list.
		waitUntil(() -> mileage.getText().length() > 0
				&& ((ViewGroup) screen.findViewById(R.id.state_item_id)).getChildCount() > 0);
		assertEquals("1260KM", mileage.getText().toString());
		assertEquals("128KM/H", ((TextView) screen.findViewById(R.id.info_maxSpeed_id)).getText().toString());
		assertEquals("55.07%", ((TextView) screen.findViewById(R.id.tv_info_use_speed_rate1)).getText().toString());
		assertEquals("2%", ((TextView) screen.findViewById(R.id.tv_info_use_engine_rate4)).getText().toString());
		assertEquals(4, ((ViewGroup) screen.findViewById(R.id.state_key_item_id)).getChildCount());
		// The maintenance figures load only after this tab is pressed, hence the second wait.
		screen.findViewById(R.id.info_maintance_text_id).performClick();
		TextView oil = (TextView) screen.findViewById(R.id.info_jiyouTime_id);
		waitUntil(() -> oil.getText().length() > 0);
		assertEquals("机油剩余  48%", oil.getText().toString());
		assertEquals("33000km", ((TextView) screen.findViewById(R.id.info_maintainMileage_id)).getText().toString());
	}
}
