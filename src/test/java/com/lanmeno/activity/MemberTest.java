/*
 * Tests the member information and upgrade screens for logged-in vehicles. The tests read and save
 * profile fields, choose brand, model and style through V2ChooseCarInfoActivity, and upgrade with
 * a device code. Saved changes are verified by opening a fresh screen that reloads them from the
 * server. The first test puts the original address back afterwards.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Controller;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the field, then the row of the car picker it opens, and hands the pick back. */
	private static void pick(Activity screen, int field, int row) throws Exception {
		screen.findViewById(field).performClick();
		Intent start = nextStarted(screen);
		Activity picker = Robolectric.buildActivity(V2ChooseCarInfoActivity.class, start).setup().get();
		((LinearLayout) picker.findViewById(R.id.choose_list_content_id)).getChildAt(row).findViewById(R.id.lin_id).performClick();
		// Idles the main looper so that work posted by the picker's click has set its result
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(screen).receiveResult(start, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void memberInfoIsShownEditedAndSaved() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CVipInfoActivity.class);
		waitUntil(() -> "张明".equals(text(screen, R.id.vip_trueName_id)));
		assertEquals("粤B12345", text(screen, R.id.vip_info_username_id));
		assertEquals("大众", text(screen, R.id.vip_car_brand_id));
		assertEquals("李工", text(screen, R.id.tv_reception_id));
		// The old password field starts empty rather than showing a stored value.
		assertEquals("", text(screen, R.id.vip_oldPassword_id));
		// Keeps the original address so it can be restored, leaving the server data unchanged for
		// other tests.
		String address = text(screen, R.id.vip_address_id);
		((EditText) screen.findViewById(R.id.vip_address_id)).setText("深圳市南山区科苑路1号");
		screen.findViewById(R.id.vip_save_id).performClick();
		assertToast("修改成功");
		Activity again = Robolectric.setupActivity(CVipInfoActivity.class);
		waitUntil(() -> "深圳市南山区科苑路1号".equals(text(again, R.id.vip_address_id)));
		assertEquals("深圳市南山区科苑路1号", text(again, R.id.vip_address_id));
		((EditText) again.findViewById(R.id.vip_address_id)).setText(address);
		ShadowToast.reset();
		again.findViewById(R.id.vip_save_id).performClick();
		assertToast("修改成功");
		// The login still succeeds after the restore, with error code "0".
		assertEquals("0", login("粤B12345", "123456").getErrorCode());
	}

	@Test
	public void carOfAnotherBrandIsSavedWithoutTheFirstBrandsModel() throws Exception {
		login("粤B30001", "300001");
		Activity screen = Robolectric.setupActivity(CVipInfoActivity.class);
		waitUntil(() -> text(screen, R.id.tv_select_shop_id).length() > 0);
		// Picks the first brand, its second model and its first style, which are then read back
		// together.
		pick(screen, R.id.vip_car_brand_id, 0);
		pick(screen, R.id.vip_car_type_id, 1);
		pick(screen, R.id.vip_car_style_id, 0);
		assertEquals("大众 朗逸 1.6L 自动舒适版", text(screen, R.id.vip_car_brand_id) + " " + text(screen, R.id.vip_car_type_id)
				+ " " + text(screen, R.id.vip_car_style_id));
		// Switching to the second brand and choosing only a model leaves the style unpicked. After
		// the save, the reloaded style text is empty, so the expected string ends in a space.
		pick(screen, R.id.vip_car_brand_id, 1);
		pick(screen, R.id.vip_car_type_id, 0);
		screen.findViewById(R.id.vip_save_id).performClick();
		assertToast("修改成功");
		Activity again = Robolectric.setupActivity(CVipInfoActivity.class);
		waitUntil(() -> "丰田".equals(text(again, R.id.vip_car_brand_id)));
		assertEquals("丰田 卡罗拉 ", text(again, R.id.vip_car_brand_id) + " " + text(again, R.id.vip_car_type_id)
				+ " " + text(again, R.id.vip_car_style_id));
	}

	@Test
	public void upgradeNeedsTheVehiclesDeviceCode() throws Exception {
		login("粤B30001", "300001");
		Activity screen = Robolectric.setupActivity(CUpgradeVipAccountActivity.class);
		assertEquals("粤B30001", text(screen, R.id.upgrade_username_id));
		((EditText) screen.findViewById(R.id.upgrade_deviceid_id)).setText("D0000");
		screen.findViewById(R.id.upgrade_submit_id).performClick();
		// A device code that does not belong to this vehicle is refused. "D3001" below is
		// accepted.
		assertToast("设备唯一编码错误");
		((EditText) screen.findViewById(R.id.upgrade_deviceid_id)).setText("D3001");
		screen.findViewById(R.id.upgrade_submit_id).performClick();
		assertToast("升级成功");
		assertEquals(CVipInfoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		// A new login reports the account as a member, with isVip "1".
		assertEquals("1", login("粤B30001", "300001").getIsVip());
	}

	@Test
	public void upgradeLeftWhileWaitingReportsNoData() throws Exception {
		login("粤B30001", "300001");
		Activity screen = Robolectric.setupActivity(CUpgradeVipAccountActivity.class);
		((EditText) screen.findViewById(R.id.upgrade_deviceid_id)).setText("D3001");
		// the workers take the request only once back has been pressed on its waiting dialog
		synchronized (Controller.getInstance()) {
			// Clicking, idling and pressing back all happen while the Controller monitor is held,
			// so the screen is left before any worker handles the request.
			screen.findViewById(R.id.upgrade_submit_id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			screen.onBackPressed();
		}
		// After the lock is released, the request finds the screen abandoned and the no-data toast
		// appears.
		assertToast("获取数据失败，请稍后重试");
	}
}
