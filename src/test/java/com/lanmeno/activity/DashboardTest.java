/*
 * Exercises the main dashboard screen, V2MainActivity, after a vehicle has been logged in through
 * the inherited helpers. Each test drives the screen by clicks or by handing results back to the
 * intents it started, then checks the texts it shows, the next activity or service it started,
 * toasts, or the vehicle records held by StandIn. The two accounts carry different data: 粤B20001
 * has the monthly figures asserted here and no anti-theft device, while 粤B12345 is used for
 * navigation, anti-theft and background tests. The request codes 501 and 503 passed to
 * receiveResult route the answers from the lock window and the date picker.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.activity.dialog.ExitDialog;
import com.lanmeno.activity.dialog.LockPopupWindow;
import com.lanmeno.activity.dialog.RadarPopupWindow;
import com.lanmeno.activity.dialog.SharePopupWindow;
import com.lanmeno.activity.dialog.V2ExchangeBackgroundWindow;
import com.lanmeno.activity.dialog.V2RegisterSuccessWindow;
import com.lanmeno.controller.Constant;
import com.lanmeno.server.StandIn;
import com.lanmeno.service.LocationService;
import com.zalreren.R;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTest {

	/**
	 * Reads a view's text as a String. The cast throws ClassCastException if the id does not
	 * belong to a TextView.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void dashboardShowsTheMonthsFigures() throws Exception {
		login("粤B20001", "200001");
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		// The wait ends only once the score differs from "0", so the asserts below run after the
		// month's figures have been filled in.
		waitUntil(() -> !"0".equals(text(main, R.id.tv_v2_main_score)));
		assertEquals("80", text(main, R.id.tv_v2_main_score));
		assertEquals("2", text(main, R.id.tv_v2_main_warn));
		assertEquals("1", text(main, R.id.tv_v2_main_yxgz));
		assertEquals("0", text(main, R.id.tv_v2_main_key));
		assertEquals("1", text(main, R.id.tv_v2_main_normal));
		assertEquals("上行程百公里油耗8.0L", text(main, R.id.tv_drive));
		assertEquals("800公里后保养", text(main, R.id.tv_db));
		assertEquals("无违章", text(main, R.id.tv_wz));
		assertEquals("油量剩余：5L，加油引导", text(main, R.id.tv_low_oil));
		assertEquals("胎压正常", text(main, R.id.tv_low_tire));
		assertEquals("2条优惠", text(main, R.id.tv_coupon));
		// Loading this account's dashboard also starts V2RegisterSuccessWindow, which is checked
		// before the lock is tapped.
		assertEquals(V2RegisterSuccessWindow.class.getName(), nextStarted(main).getComponent().getClassName());
		main.findViewById(R.id.v2_main_lock).performClick();
		// This account has no anti-theft device, so the lock button shows a toast instead of
		// opening LockPopupWindow as it does for 粤B12345 in the tests below.
		assertToast("防盗不可用，未安装C-MATE汽车CT，需使用请联系C-MATE客服：0000-00000000");
	}

	@Test
	public void eachRowOpensItsScreen() throws Exception {
		login("粤B12345", "123456");
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		// rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
		// arrays must keep the same length and order.
		int[] rows = { R.id.ll_v2_main_score, R.id.lin_main_warn, R.id.lin_v2_main_yxgz, R.id.lin_v2_main_keySystem,
				R.id.lin_v2_main_normalSystem, R.id.v2_main_drive, R.id.v2_main_illegal, R.id.v2_main_db,
				R.id.v2_main_location, R.id.v2_main_shop, R.id.main_share_id };
		Class<?>[] screens = { RadarPopupWindow.class, V2WarnActivity.class, V2EcuActivity.class,
				V2SystemErrorActivity.class, V2NormalErrorActivity.class, V2DrivenActivity.class, V2WzActivity.class,
				V2ExpirationInformation.class, V2LocationServiceActivity.class, V2ShoplistActivity.class,
				SharePopupWindow.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		// The menu button opens the sliding menu instead of starting an activity, so it is checked
		// outside the loop.
		main.findViewById(R.id.main_menu_id).performClick();
		assertTrue(((V2MainActivity) main).getSlidingMenu().isMenuShowing());
		// Back on the dashboard shows an ExitDialog, which is checked as the latest dialog.
		main.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
	}

	@Test
	public void antiTheftIsArmedThroughTheLockDialogAndDisarmed() throws Exception {
		login("粤B12345", "123456");
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		main.findViewById(R.id.v2_main_lock).performClick();
		Intent lock = nextStarted(main);
		assertEquals(LockPopupWindow.class.getName(), lock.getComponent().getClassName());
		// The lock window's answer comes back under request code 501 with save_track set. The
		// dashboard then arms anti-theft, starts LocationService and has the server set guard to
		// "1".
		shadowOf(main).receiveResult(lock, 501, new Intent().putExtra("save_track", true));
		assertToast("防盗开启成功");
		assertEquals(LocationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		// StandIn keeps vehicle records keyed by plate. The guard field is "1" when armed and "0"
		// when disarmed.
		assertEquals("1", StandIn.start().records("vehicle").get("粤B12345").get("guard"));
		// A second tap while armed disarms at once, without opening the lock window.
		main.findViewById(R.id.v2_main_lock).performClick();
		assertToast("防盗关闭成功");
		assertEquals("0", StandIn.start().records("vehicle").get("粤B12345").get("guard"));
	}

	@Test
	public void aLockReplyThatComesAfterTheDashboardClosedIsLetGo() throws Exception {
		Map<String, String> vehicle = StandIn.start().records("vehicle").get("粤B12345");
		// Presetting guard to "1" makes the tap below a disarm request.
		vehicle.put("guard", "1");
		login("粤B12345", "123456");
		ActivityController<V2MainActivity> controller = dashboard();
		controller.get().findViewById(R.id.v2_main_lock).performClick();
		// The dashboard is paused, stopped and destroyed right after the request is sent, before
		// its reply can be handled.
		controller.pause().stop().destroy();
		// The server writing "0" shows that the request reached it even though the screen is gone.
		waitUntil(() -> "0".equals(vehicle.get("guard")));
		// Another second passes so that the reply arrives after the screen was destroyed. No
		// assert follows: the test checks that the late reply is handled without an exception.
		long replied = System.currentTimeMillis() + 1000;
		waitUntil(() -> System.currentTimeMillis() > replied);
	}

	@Test
	public void aChosenMonthShowsItsFigures() throws Exception {
		login("粤B20001", "200001");
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		// "80" is the current month's score. The history choice below must change it to "90".
		waitUntil(() -> "80".equals(text(main, R.id.tv_v2_main_score)));
		main.findViewById(R.id.LL_history).performClick();
		Intent picker = nextStarted(main, DatePickerPopupWindow.class);
		// LocalDate.toString gives the ISO yyyy-MM-dd form of the same day one month back.
		String lastMonth = LocalDate.now().minusMonths(1).toString();
		// Request code 503 carries the chosen day in dialog_date. The dashboard reloads that month
		// and switches its title to history mode.
		shadowOf(main).receiveResult(picker, 503, new Intent().putExtra("dialog_date", lastMonth));
		waitUntil(() -> "90".equals(text(main, R.id.tv_v2_main_score)));
		assertEquals("历史查询", text(main, R.id.layout_top_title_id));
		assertEquals("1", text(main, R.id.tv_v2_main_warn));
		assertEquals("1", text(main, R.id.tv_v2_main_key));
	}

	@Test
	public void aBackgroundChosenOnALongPressStaysAfterARestart() throws Exception {
		// Points Constant.ROOTPATH at the app's cache directory so any files the screen writes
		// under it go to a directory the test environment can write.
		Constant.ROOTPATH = RuntimeEnvironment.getApplication().getCacheDir().getPath();
		login("粤B12345", "123456");
		Activity main = dashboard().get();
		main.findViewById(R.id.ll_main).performLongClick();
		Intent ask = nextStarted(main, V2ExchangeBackgroundWindow.class);
		// The window is built from the very intent the dashboard started. Its right button is
		// clicked, and its result code is handed back as the answer to that request.
		Activity window = Robolectric.buildActivity(V2ExchangeBackgroundWindow.class, ask).setup().get();
		window.findViewById(R.id.btn_right_id).performClick();
		shadowOf(main).receiveResult(ask, shadowOf(window).getResultCode(), null);
		// After the window's answer, the dashboard asks for a picture with ACTION_GET_CONTENT.
		Intent album = nextStarted(main);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/1");
		shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
		// The picked picture's Uri is passed on to a crop request.
		Intent crop = nextStarted(main);
		assertEquals(picture, crop.getData());
		// A 48x20 bitmap returned in the "data" extra serves as the cropped image.
		Bitmap photo = Bitmap.createBitmap(48, 20, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The dashboard uses the same Bitmap instance it received as the background of ll_main.
		assertEquals(photo, ((BitmapDrawable) main.findViewById(R.id.ll_main).getBackground()).getBitmap());
		// A new dashboard must load the saved background. It is compared by size only, "48x20" on
		// both sides.
		Activity again = dashboard().get();
		Bitmap shown = ((BitmapDrawable) again.findViewById(R.id.ll_main).getBackground()).getBitmap();
		assertEquals(48 + "x" + 20, shown.getWidth() + "x" + shown.getHeight());
	}
}
