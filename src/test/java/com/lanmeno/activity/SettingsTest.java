/*
 * Drives the settings screen CMoreActivity row by row after a login and checks what each tap
 * starts, toasts or changes on the server side. The row helpers find rows by position under
 * lin_more_content_id, so every test depends on the order in which the screen builds its twelve
 * rows. Results of the windows a row starts are handed back through
 * shadowOf(settings).receiveResult, so the screen's result handling runs without the window itself
 * running. The message test is the exception: it builds the window from the same intent and copies
 * the window's real result back. Server-side effects are read from the maps that
 * StandIn.start().records returns.
 */
package com.lanmeno.activity;

import static com.lanmeno.activity.dialog.TrackValPopupWindowTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.CommonDialog;
import com.lanmeno.activity.dialog.LockPopupWindow;
import com.lanmeno.activity.dialog.MessageSwitchPopupWindow;
import com.lanmeno.activity.dialog.TrackValPopupWindow;
import com.lanmeno.activity.dialog.V2UpgradeSuccessWindow;
import com.lanmeno.activity.dialog.V2UpgradeWindow;
import com.lanmeno.activity.fragment.MainFragment;
import com.lanmeno.controller.Constant;
import com.lanmeno.server.StandIn;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

	/**
	 * Each row's clickable part is its inner lin_id view. Inserting or reordering rows in the
	 * screen shifts every index used below.
	 */
	private static View row(Activity settings, int index) {
		return ((ViewGroup) settings.findViewById(R.id.lin_more_content_id)).getChildAt(index).findViewById(R.id.lin_id);
	}

	/**
	 * Used where a row's label flips between two states, such as the plugin row.
	 */
	private static String rowText(Activity settings, int index) {
		return ((TextView) row(settings, index).findViewById(R.id.more_item_text_id)).getText().toString();
	}

	@Test
	public void ratingWithNoAppStoreSaysSo() throws Exception {
		login("粤B12345", "123456");
		// With activity checking on, starting an intent that no installed activity resolves fails.
		// The market intent of row 4 therefore takes the no-app-market path and shows its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		row(settings, 4).performClick();
		assertToast("未找到应用市场");
	}

	@Test
	public void rowsOpenTheirScreens() throws Exception {
		login("粤B12345", "123456");
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		assertEquals(12, ((ViewGroup) settings.findViewById(R.id.lin_more_content_id)).getChildCount());
		// rows and screens are parallel arrays, so rows[i] must open screens[i]. Rows 4 and 10 are
		// checked below, and the other rows are covered by the other tests here.
		int[] rows = { 0, 3, 5, 6, 9 };
		Class<?>[] screens = { CUpgradeVipAccountActivity.class, CVipInfoActivity.class, CModifyPasswordActivity.class,
				CSosConfigActivity.class, CAboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			row(settings, rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(settings).getComponent().getClassName());
		}
		row(settings, 4).performClick();
		// Row 4 starts a market URI rather than a component; checkActivities is left off here, so
		// the intent is recorded instead of failing.
		assertTrue(nextStarted(settings).getData().toString().startsWith("market://details?id="));
		row(settings, 10).performClick();
		Intent login = nextStarted(settings);
		assertEquals(V2LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen must be opened with the exchange flag set to true.
		assertTrue(login.getBooleanExtra("exchange", false));
	}

	@Test
	public void locationPluginIsUninstalledAndInstalledWithTheTrackCode() throws Exception {
		login("粤B12345", "123456");
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		// After login the plugin shows as installed, so the first tap uninstalls it directly,
		// while installing it again goes through the track code window.
		assertEquals("卸载定位插件", rowText(settings, 1));
		row(settings, 1).performClick();
		assertToast("定位插件卸载成功");
		assertEquals("安装定位插件", rowText(settings, 1));
		row(settings, 1).performClick();
		Intent code = nextStarted(settings);
		assertEquals(TrackValPopupWindow.class.getName(), code.getComponent().getClassName());
		// 509 with save_track true is the result TrackValPopupWindow returns on a correct code, as
		// asserted in its own test; the screen reacts to that pair by installing the plugin.
		shadowOf(settings).receiveResult(code, 509, new Intent().putExtra("save_track", true));
		assertToast("定位插件安装成功");
		assertEquals("卸载定位插件", rowText(settings, 1));
	}

	@Test
	public void newerVersionIsOffered() throws Exception {
		login("粤B12345", "123456");
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		row(settings, 2).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版发布，敬请更新", shadowOf(offer).getMessage().toString());
		// a download sent with no length ahead is refused with a message
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandIn.start().chunkedDownload = true;
		try {
			offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertToast("下载出错");
		} finally {
			StandIn.start().chunkedDownload = false;
		}
	}

	@Test
	public void upgradeAndEcuMatchingAreSentForTheVehicle() throws Exception {
		// The test writes to this map and later waits for it to change, so it is the same record
		// the requests update.
		Map<String, String> vehicle = StandIn.start().records("vehicle").get("粤B12345");
		vehicle.put("matchEcu", "YES");
		login("粤B12345", "123456");
		// the dashboard's matching prompt, tapped, sends the match
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		// With matchEcu YES the dashboard opens V2UpgradeSuccessWindow. Its OK result with TO_ECU
		// true sends the match, which turns the record to NO.
		Intent prompt = nextStarted(main, V2UpgradeSuccessWindow.class);
		shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(MainFragment.TO_ECU, true));
		waitUntil(() -> "NO".equals(vehicle.get("matchEcu")));
		assertEquals("NO", vehicle.get("matchEcu"));
		// Set back to YES so that row 8 is shown to clear the flag by its own path.
		vehicle.put("matchEcu", "YES");
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		row(settings, 7).performClick();
		Intent upgrade = nextStarted(settings);
		assertEquals(V2UpgradeWindow.class.getName(), upgrade.getComponent().getClassName());
		// An OK result with no data is enough for the success toast.
		shadowOf(settings).receiveResult(upgrade, Activity.RESULT_OK, null);
		assertToast("操作成功");
		row(settings, 8).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
		// btn_right_id is the confirming button of the CommonDialog row 8 opens.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right_id).performClick();
		waitUntil(() -> "NO".equals(vehicle.get("matchEcu")));
		assertEquals("NO", vehicle.get("matchEcu"));
	}

	@Test
	public void messageValidationIsSwitchedOnAndOffWithItsCode() throws Exception {
		login("粤B12345", "123456");
		// Removing this vehicle's entry first means any code found later was sent during this
		// test.
		Map<String, Map<String, String>> sent = StandIn.start().records("safeValCode");
		sent.remove(Constant.loginResponseBean.getVehId());
		Activity settings = Robolectric.setupActivity(CMoreActivity.class);
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(settings);
		// off: any code typed in switches it on
		row(settings, 11).performClick();
		Intent ask = nextStarted(settings);
		assertEquals(MessageSwitchPopupWindow.class.getName(), ask.getComponent().getClassName());
		Activity window = Robolectric.buildActivity(MessageSwitchPopupWindow.class, ask).setup().get();
		// An empty entry is refused before any switching happens.
		enter(window, "");
		assertToast("请先输入验证码");
		enter(window, "1");
		// The window's own result code and intent are passed back, so the screen sees exactly what
		// the window returned.
		shadowOf(settings).receiveResult(ask, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
		assertToast("短信验证开启成功");
		assertTrue(prefs.getMessageValidateState());
		// A fresh LockPopupWindow refuses a typed code when no code has been requested in it.
		enter(Robolectric.setupActivity(LockPopupWindow.class), "1");
		assertToast("请先输获取验证码！");
		// on: only the server's code switches it off
		row(settings, 11).performClick();
		ask = nextStarted(settings);
		window = Robolectric.buildActivity(MessageSwitchPopupWindow.class, ask).setup().get();
		// Clearing toast history stops the next assertToast from matching the identical toast the
		// lock window just showed.
		ShadowToast.reset();
		enter(window, "1");
		assertToast("请先输获取验证码！");
		window.findViewById(R.id.dialog_main_getval_btn_id).performClick();
		assertToast("验证码已发送，3分钟内有效");
		enter(window, "1");
		assertToast("验证码输入错误！");
		// Only the code recorded for this vehicle is accepted; the code 1 was rejected just above.
		enter(window, sent.get(Constant.loginResponseBean.getVehId()).get("valCode"));
		// The result code and intent are only read after the window finishes, so they are set when
		// copied.
		waitUntil(window::isFinishing);
		shadowOf(settings).receiveResult(ask, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
		assertToast("短信验证关闭成功");
		assertFalse(prefs.getMessageValidateState());
	}
}
