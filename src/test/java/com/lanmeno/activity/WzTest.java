/*
 * Checks the violation screens V2WzActivity and CWzActivity: current violations, the switch to
 * history, sharing, and the order in which the two loads arrive. shown waits for the expected row
 * count. It then joins the three totals and each row's fields into one string, so one assertion
 * compares the whole screen. The last test holds the Controller monitor while opening the screen
 * and the history page. This makes the current-violations reply come after history was requested,
 * and that reply must still land on page 0.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.SharePopupWindow;
import com.lanmeno.controller.Controller;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WzTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The counts, then each row's date, fine, points and event, once count rows have arrived. */
	private static String shown(Activity wz, int count) throws Exception {
		LinearLayout rows = (LinearLayout) wz.findViewById(R.id.lin_wz_content);
		waitUntil(() -> rows.getChildCount() == count);
		// The totals come first, space-separated, in the order count, score, fine.
		StringBuilder shown = new StringBuilder(text(wz, R.id.v2_tv_wz_count) + " " + text(wz, R.id.v2_tv_wz_score)
				+ " " + text(wz, R.id.v2_tv_wz_fine));
		for (int i = 0; i < rows.getChildCount(); i++) {
			shown.append("\n");
			for (int id : new int[] { R.id.wz_item_date, R.id.wz_item_bill, R.id.wz_item_degree, R.id.wz_item_content }) {
				// Every field is followed by a space, which is why each expected row ends in a
				// space.
				shown.append(((TextView) rows.getChildAt(i).findViewById(id)).getText()).append(" ");
			}
		}
		return shown.toString();
	}

	@Test
	public void showsCurrentThenHistoryViolationsAndSharesTheLoss() throws Exception {
		login("粤B12345", "123456");
		Activity wz = Robolectric.setupActivity(V2WzActivity.class);
		assertEquals("2次 3分 300元\n2024-04-28 08:35 ¥  200 扣  3 机动车违反禁止标线指示 "
				+ "\n2024-04-10 19:02 ¥  100 扣  0 机动车违反规定停放 ", shown(wz, 2));
		// Tapping the title reveals the exchange option, and tapping lin_exchange then switches
		// the list to history and retitles the screen.
		wz.findViewById(R.id.layout_top_title_id).performClick();
		assertEquals("历史查询", text(wz, R.id.v2_tv_exchange));
		wz.findViewById(R.id.lin_exchange).performClick();
		assertEquals("历史查询", text(wz, R.id.layout_top_title_id));
		assertEquals("1次 6分 150元\n2023-11-05 10:20 ¥  150 扣  6 驾驶机动车违反道路交通信号灯通行 ", shown(wz, 1));

		wz.findViewById(R.id.ib_v2_share).performClick();
		Intent share = shadowOf(wz).getNextStartedActivity();
		assertEquals(SharePopupWindow.class.getName(), share.getComponent().getClassName());
		// The loss of 150 in the text is the history total shown at this point, not the current
		// 300.
		assertTrue(share.getStringExtra("share_content").startsWith("损失了150块，要注意行驶规范行车了,"));
		assertTrue(share.getStringExtra("IMAGE_DATA").endsWith("/cmate/ScreenImages/Screen_1.png"));

		// opened again, the screen shows the current violations and offers the history
		Activity again = Robolectric.setupActivity(V2WzActivity.class);
		// Two rows means a reopened screen starts on current violations again rather than keeping
		// the history view.
		shown(again, 2);
		again.findViewById(R.id.layout_top_title_id).performClick();
		assertEquals("历史查询", text(again, R.id.v2_tv_exchange));
	}

	@Test
	public void firstVersionScreenShowsTheSameViolations() throws Exception {
		login("粤B12345", "123456");
		Activity wz = Robolectric.setupActivity(CWzActivity.class);
		ViewPager pager = (ViewPager) wz.findViewById(R.id.vPager);
		LinearLayout current = (LinearLayout) pager.getChildAt(0).findViewById(R.id.wz_infos_id);
		// ViewPager page 0 holds current violations and page 1 holds history, each in its own
		// wz_infos_id list.
		waitUntil(() -> current.getChildCount() == 2);
		assertEquals("内容：机动车违反禁止标线指示",
				((TextView) current.getChildAt(0).findViewById(R.id.wz_item_content)).getText().toString());
		wz.findViewById(R.id.lin_wz_ed_id).performClick();
		LinearLayout history = (LinearLayout) pager.getChildAt(1).findViewById(R.id.wz_infos_id);
		waitUntil(() -> history.getChildCount() == 1);
		assertEquals("内容：驾驶机动车违反道路交通信号灯通行",
				((TextView) history.getChildAt(0).findViewById(R.id.wz_item_content)).getText().toString());
	}

	@Test
	public void currentViolationsStayOnTheirPageWhenHistoryIsOpenedBeforeTheyArrive() throws Exception {
		login("粤B12345", "123456");
		Activity wz;
		// the workers take the current-violations request only once the history page has been opened
		synchronized (Controller.getInstance()) {
			wz = Robolectric.setupActivity(CWzActivity.class);
			wz.findViewById(R.id.lin_wz_ed_id).performClick();
		}
		ViewPager pager = (ViewPager) wz.findViewById(R.id.vPager);
		LinearLayout current = (LinearLayout) pager.getChildAt(0).findViewById(R.id.wz_infos_id);
		LinearLayout history = (LinearLayout) pager.getChildAt(1).findViewById(R.id.wz_infos_id);
		// Waiting on the sum catches rows that land on the wrong page, which the split assertion
		// then reports as a count other than 2 and 1.
		waitUntil(() -> current.getChildCount() + history.getChildCount() == 3);
		assertEquals("2 1", current.getChildCount() + " " + history.getChildCount());
	}
}
