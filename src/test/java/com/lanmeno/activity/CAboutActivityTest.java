/*
 * Checks where each row of the about screen leads. tapRow clicks a row's inner lin_id view, runs
 * the work queued on the main looper, and returns the next started intent, which is compared with
 * the share, profile and FAQ screens.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.lanmeno.AppTest;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CAboutActivityTest extends AppTest {

	private static Intent tapRow(Activity about, int row) {
		LinearLayout rows = (LinearLayout) about.findViewById(R.id.lin_about_content_id);
		rows.getChildAt(row).findViewById(R.id.lin_id).performClick();
		// Work posted by the click runs only when the main looper idles, so the started intent
		// must be read after this.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(about).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheShareScreensTheProfileAndTheFaq() throws Exception {
		Activity about = Robolectric.setupActivity(CAboutActivity.class);
		String recommend = about.getString(R.string.string_share_by_wb);
		Intent tencent = tapRow(about, 0);
		assertEquals(CSharActivity.class.getName(), tencent.getComponent().getClassName());
		// Row 0 shares to Tencent, so from_sina is false. The true default catches an extra that
		// was never set.
		assertEquals(false, tencent.getBooleanExtra("from_sina", true));
		assertEquals(recommend, tencent.getStringExtra("share_content"));
		Intent sina = tapRow(about, 1);
		assertEquals(true, sina.getBooleanExtra("from_sina", false));
		assertEquals(recommend, sina.getStringExtra("share_content"));
		assertEquals(CAboutCompanyActivity.class.getName(), tapRow(about, 2).getComponent().getClassName());
		// The version row starts no screen and only shows a toast, so there is no next intent.
		assertEquals(null, tapRow(about, 3));
		assertToast("当前版本：V1.0");
		assertEquals(CFAQActivity.class.getName(), tapRow(about, 4).getComponent().getClassName());
	}
}
