/*
 * Checks both pages of the 4S shop screen's pager. tab waits until a page has the expected number
 * of rows, then joins each row's content and time. Opening on the service tab through
 * FROM_RECEIVER must not double the notices when the offers tab is visited and the service tab is
 * read again.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CMy4SShopActivityTest extends AppTest {

	/** The rows of a tab's page, once count of them have arrived, as "content / date". */
	private static String tab(Activity station, int page, int count) throws Exception {
		ViewPager pager = (ViewPager) station.findViewById(R.id.vPager);
		LinearLayout rows = (LinearLayout) pager.getChildAt(page).findViewById(R.id.s4_content_id);
		// Rows arrive after the reply. Waiting for an exact count means a page that grows past
		// two, for example to four after a repeated load, never satisfies the wait.
		waitUntil(() -> rows.getChildCount() == count);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			shown.append(((TextView) rows.getChildAt(i).findViewById(R.id.service_content_id)).getText()).append(" / ")
					.append(((TextView) rows.getChildAt(i).findViewById(R.id.service_time_id)).getText()).append("\n");
		}
		return shown.toString();
	}

	@Test
	public void showsTheStationsOffersThenItsServiceNotices() throws Exception {
		login("粤B12345", "123456");
		Activity station = Robolectric.setupActivity(CMy4SShopActivity.class);
		assertEquals("五月保养季：机油机滤套餐8折，另送全车检测 / 2024-05-02\n会员每月免费洗车一次 / 2024-04-20\n",
				tab(station, 0, 2));
		// Pressing the service-info button shows page 1, which is then loaded.
		station.findViewById(R.id.s4_service_info_id).performClick();
		assertEquals("您的爱车已行驶35620公里，请于本月内到店保养 / 2024-05-01\n年检提醒：您的车辆年检将于6月到期 / 2024-04-15\n",
				tab(station, 1, 2));
	}

	@Test
	public void openedOnTheServiceTabListsEachNoticeOnce() throws Exception {
		login("粤B12345", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMy4SShopActivity.class)
				.putExtra(CMy4SShopActivity.FROM_RECEIVER, true);
		Activity station = Robolectric.buildActivity(CMy4SShopActivity.class, intent).setup().get();
		String notices = "您的爱车已行驶35620公里，请于本月内到店保养 / 2024-05-01\n年检提醒：您的车辆年检将于6月到期 / 2024-04-15\n";
		assertEquals(notices, tab(station, 1, 2));
		station.findViewById(R.id.s4_info_id).performClick();
		// Loads the offers page, then reads page 1 again: it must still hold two notices, not
		// four.
		tab(station, 0, 2);
		assertEquals(notices, tab(station, 1, 2));
	}
}
