/*
 * Covers start-up and sign-in: the logo screen's delayed hand-off, the network check, form
 * validation and server refusals, the first-run setup screens, try-out, scan login, the privacy
 * page and password recovery. Tests either click through real screens or log in through the
 * inherited login helper and open a screen directly. They then check started intents, toasts,
 * dialogs and remembered credentials. Answers from popups and pickers are handed back with
 * receiveResult, so screens handle them as if the started activity had returned.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Constant;
import com.lanmeno.net.HttpDataService;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	/**
	 * Fills both fields and clicks login. The screen is returned so callers can read its started
	 * intents.
	 */
	static Activity loginScreen(String plate, String password) {
		Activity screen = Robolectric.setupActivity(V2LoginActivity.class);
		((EditText) screen.findViewById(R.id.userName_id)).setText(plate);
		((EditText) screen.findViewById(R.id.password_id)).setText(password);
		screen.findViewById(R.id.login_id).performClick();
		return screen;
	}

	@Test
	public void startShowsTheLoginHomeAfterTwoSeconds() {
		Activity logo = Robolectric.setupActivity(LogoActivity.class);
		// Nothing has started yet, because the hand-off waits on the main looper's clock.
		assertNull(shadowOf(logo).getNextStartedActivity());
		// Advancing the looper clock two seconds runs the hand-off to V2LoginHomeActivity, and the
		// logo screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(V2LoginHomeActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void startLeftWithinTwoSecondsOpensTheLoginHomeOnlyOnItsReturn() {
		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
		// The screen is paused after one second. The three seconds that pass while it is paused
		// start nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		logo.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(logo.get()).getNextStartedActivity());
		// After resuming, a full two seconds must pass again, and only one start follows, as the
		// final null check shows.
		logo.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(V2LoginHomeActivity.class.getName(), shadowOf(logo.get()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(logo.get()).getNextStartedActivity());
	}

	@Test
	public void startWithoutNetworkOffersTheSettings() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the logo screen offer network settings in an AlertDialog. It
		// never hands off, even after three seconds.
		shadowOf(manager).setActiveNetworkInfo(null);
		Activity logo = Robolectric.setupActivity(LogoActivity.class);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(
				dialog -> dialog instanceof AlertDialog && "网络设置".equals(shadowOf((AlertDialog) dialog).getTitle().toString())));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
		// Validation runs in order: an empty plate and an empty password are refused locally, and
		// a wrong password is refused by the server without starting any screen.
		loginScreen("", "123456");
		assertToast("车牌号不能为空");
		loginScreen("粤B12345", "");
		assertToast("密码不能为空");
		Activity screen = loginScreen("粤B12345", "000000");
		assertToast("密码错误");
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void firstLoginGoesThroughTheFirstRunAndIsRemembered() throws Exception {
		// The first login for this plate leads to FristTipActivity. The server's vehicle id is
		// stored in Constant.loginResponseBean.
		Intent next = nextStarted(loginScreen("粤B12345", "123456"));
		assertEquals(FristTipActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", Constant.loginResponseBean.getVehId());
		// A fresh login screen is pre-filled with the plate and password saved by the login above.
		Activity again = Robolectric.setupActivity(V2LoginActivity.class);
		assertEquals("粤B12345", ((EditText) again.findViewById(R.id.userName_id)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.password_id)).getText().toString());
		Activity firstRun = Robolectric.buildActivity(FristTipActivity.class, next).setup().get();
		EditText nextMaintenance = (EditText) firstRun.findViewById(R.id.tv_next_ligel_id);
		// The next-maintenance field is filled from the server after the screen opens, so it is
		// awaited.
		waitUntil(() -> "1200".equals(nextMaintenance.getText().toString()));
		assertEquals("粤B12345", ((EditText) firstRun.findViewById(R.id.register_vehName_id)).getText().toString());
		firstRun.findViewById(R.id.register_submit_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(firstRun).getComponent().getClassName());
		// Once the first run has been submitted, logging in again from the remembered form goes
		// straight to V2MainActivity.
		again.findViewById(R.id.login_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void firstRunPicksAStationAndItsAdvisor() throws Exception {
		login("粤B12345", "123456");
		Activity firstRun = Robolectric.setupActivity(FristTipActivity.class);
		TextView shop = (TextView) firstRun.findViewById(R.id.tv_select_shop_id);
		waitUntil(() -> shop.length() > 0);
		firstRun.findViewById(R.id.rel_select_shop_id).performClick();
		Intent stations = nextStarted(firstRun, V2ChooseServeActivity.class);
		// The station picker receives the server's list in data_tran. Its first item is handed
		// back as select_data.
		V2ServeResponseBean.ServeItem station = ((V2ServeResponseBean) stations.getSerializableExtra("data_tran")).getServeList().get(0);
		shadowOf(firstRun).receiveResult(stations, Activity.RESULT_OK, new Intent().putExtra("select_data", station));
		// Once a station is chosen, the reception field opens the advisor chooser.
		firstRun.findViewById(R.id.tv_reception_id).performClick();
		assertEquals(V2ChooseUserActivity.class.getName(), nextStarted(firstRun).getComponent().getClassName());
	}

	@Test
	public void firstRunShowsAMaintenanceListThatFailedWithoutAReply() throws Exception {
		login("粤B12345", "123456");
		Activity firstRun = Robolectric.setupActivity(FristTipActivity.class);
		Activity older = Robolectric.setupActivity(V2FristTipActivity.class);
		waitUntil(() -> ((TextView) firstRun.findViewById(R.id.tv_select_shop_id)).length() > 0
				&& ((TextView) older.findViewById(R.id.tv_select_shop_id)).length() > 0);
		String server = HttpDataService.URL;
		// The socket is bound to a free port and closed before use, so requests to that port are
		// refused and get no reply. The finally block restores the real address for later tests.
		try (ServerSocket closed = new ServerSocket(0)) {
			HttpDataService.URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		try {
			firstRun.findViewById(R.id.rel_maintenance_id).performClick();
			assertToast(firstRun.getString(R.string.getDataError));
			// Clearing the toasts makes the next assert see only the older screen's own toast.
			ShadowToast.reset();
			older.findViewById(R.id.rel_maintenance_id).performClick();
			assertToast(older.getString(R.string.getDataError));
		} finally {
			HttpDataService.URL = server;
		}
	}

	@Test
	public void tryOutLogsInTheDemoVehicle() throws Exception {
		Activity home = Robolectric.setupActivity(V2LoginHomeActivity.class);
		// The try-out button logs in vehicle 7044 and opens the main screen without the stored
		// safe flag.
		home.findViewById(R.id.v2_btn_login_ljty_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		assertEquals("7044", Constant.loginResponseBean.getVehId());
		assertFalse(SharedPreferencesUtil.getInstance(home).IsSafe());
	}

	@Test
	public void scanningAPlateLogsItIn() throws Exception {
		Activity home = Robolectric.setupActivity(V2LoginHomeActivity.class);
		home.findViewById(R.id.v2_lin_scan_id).performClick();
		Intent scan = nextStarted(home);
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
		// The scanner's "result" extra carries the plate, which is logged in as if it had been
		// typed.
		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "粤B12345"));
		Intent next = nextStarted(home);
		assertEquals(FristTipActivity.class.getName(), next.getComponent().getClassName());
		// loginByScan tells the first-run screen that the login came from a scan.
		assertTrue(next.getBooleanExtra("loginByScan", false));
	}

	@Test
	public void privacyNoticeShowsItsPage() throws Exception {
		Activity screen = Robolectric.setupActivity(V2LoginActivity.class);
		screen.findViewById(R.id.private_item_id).performClick();
		Intent notice = nextStarted(screen);
		WebView page = (WebView) Robolectric.buildActivity(TNoticeActivity.class, notice).setup().get().findViewById(R.id.webview);
		assertEquals("file:///android_asset/ai.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void forgottenPasswordIsSentForThePlate() throws Exception {
		Activity screen = Robolectric.setupActivity(V2LoginActivity.class);
		((EditText) screen.findViewById(R.id.userName_id)).setText("粤B12345");
		screen.findViewById(R.id.find_password_id).performClick();
		Intent confirm = nextStarted(screen);
		assertEquals(com.lanmeno.activity.dialog.FindPasswordPopupWindow.class.getName(), confirm.getComponent().getClassName());
		// Result code 508 from the confirmation window makes the screen request the password, and
		// it toasts the masked phone number.
		shadowOf(screen).receiveResult(confirm, 508, null);
		assertToast("密码已发送至手机138****8000");
	}
}
