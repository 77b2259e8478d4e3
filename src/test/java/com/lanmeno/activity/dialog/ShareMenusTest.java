/*
 * Checks that the share menus pass their content on to the next screen. choose builds a menu from
 * the given extras and clicks each id in order. It requires the menu to be finishing and returns
 * the intent the menu started.
 */
package com.lanmeno.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanmeno.AppTest;
import com.lanmeno.activity.CSharActivity;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareMenusTest extends AppTest {

	private static Intent choose(Class<? extends Activity> menu, Intent extras, int... taps) {
		Activity screen = Robolectric.buildActivity(menu, extras).setup().get();
		for (int tap : taps) {
			screen.findViewById(tap).performClick();
		}
		// Every choice tested here must also close the menu.
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void shareMenuHandsTheTextAndScreenshotOn() {
		// Each choose call gets its own copy made with new Intent(extras), so one menu cannot
		// change another's extras.
		Intent extras = new Intent().putExtra("share_content", "车况指数：90分").putExtra("IMAGE_DATA", "/sdcard/s.png");
		Intent sina = choose(SharePopupWindow.class, new Intent(extras), R.id.dialog_btn_share_wb_id);
		assertEquals(CSharActivity.class.getName(), sina.getComponent().getClassName());
		assertTrue(sina.getBooleanExtra("from_sina", false));
		assertEquals("车况指数：90分", sina.getStringExtra("share_content"));
		assertEquals("/sdcard/s.png", sina.getStringExtra("IMAGE_DATA"));
		Intent sms = choose(SharePopupWindow.class, new Intent(extras), R.id.dialog_btn_share_dx_id);
		assertEquals(ShareMessagePopupWindow.class.getName(), sms.getComponent().getClassName());
		// The SMS window takes the text under shareContent, not share_content.
		assertEquals("车况指数：90分", sms.getStringExtra("shareContent"));
	}

	@Test
	public void mapShareSendsThePlaceOnlyFromItsTab() {
		Intent place = new Intent().putExtra("share_content", "【C-MATE提供】车辆位置");
		Intent sms = choose(MapSharePopupWindow.class, new Intent(place), R.id.dialog_btn_share_dx_id);
		assertEquals("【C-MATE提供】车辆位置", sms.getStringExtra("shareContent"));
		// With the message tab chosen first, dialog_btn_share_wb_id starts CSharActivity without
		// share_content; the place text goes out only through the SMS button on the first tab.
		Intent message = choose(MapSharePopupWindow.class, new Intent(place), R.id.dialog_map_share_message_id,
				R.id.dialog_btn_share_wb_id);
		assertEquals(CSharActivity.class.getName(), message.getComponent().getClassName());
		assertNull(message.getStringExtra("share_content"));
	}
}
