/*
 * Exercises the fuel, consultation and service-history screens against the records of two
 * logged-in vehicles, one with data and one with little. Each add flow opens a form from its list
 * and submits it first with a field missing, to see the warning. It then fills the form and hands
 * the form's result back to the list by hand. The list's intent is peeked before the form is
 * built, because the opening helper takes that intent off the queue and receiveResult still needs
 * it. Lists load on worker threads, so checks first wait on a row count.
 */
package com.lanmeno.activity;

import static com.lanmeno.activity.CarCheckTest.rows;
import static com.lanmeno.activity.CarCheckTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.AddZxjlPopupWindow;
import com.lanmeno.activity.dialog.HistoryAddPopupWindow;
import com.lanmeno.controller.Controller;
import com.zalreren.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecordsTest extends AppTest {

	/**
	 * Number of rows the container shows right now; used as the wait condition while a list loads.
	 */
	private static int count(Activity screen, int list) {
		return ((ViewGroup) screen.findViewById(list)).getChildCount();
	}

	/** Opens the screen the click starts, as the system would. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// This read takes the intent off the queue, so a caller that must answer it later peeks at
		// it first.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Replaces the field's whole text, unlike the appending helper of the registration tests.
	 */
	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void fuelRecordIsAddedAndListed() throws Exception {
		login("粤B07044", "888888");
		Activity list = Robolectric.setupActivity(COilActivity.class);
		// The vehicle starts with exactly one fuel record.
		waitUntil(() -> count(list, R.id.ll_use_info_id) == 1);
		list.findViewById(R.id.oil_add_record_id).performClick();
		Intent add = shadowOf(list).peekNextStartedActivity();
		COilAddActivity form = next(list, COilAddActivity.class);
		String today = LocalDate.now().toString();
		assertEquals(today, ((TextView) form.findViewById(R.id.oil_date_id)).getText().toString());
		type(form, R.id.oil_how_id, "40");
		form.findViewById(R.id.oil_btn_add_id).performClick();
		// An amount alone is refused; a price per litre is required too.
		assertToast("请输入单价");
		type(form, R.id.oil_price_id, "7.5");
		type(form, R.id.oil_memo_id, "加满");
		form.findViewById(R.id.oil_btn_add_id).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("添加成功", toastText());
		// The form finishes with result code 510, and that same code is handed back to the list so
		// that it reloads.
		assertEquals(510, shadowOf(form).getResultCode());
		shadowOf(list).receiveResult(add, 510, null);
		waitUntil(() -> count(list, R.id.ll_use_info_id) == 2);
		// The new row comes first: the date minus its first two characters, 40 litres, 7.5 per
		// litre, the total 40 x 7.5 = 300.00 and the memo.
		assertEquals(today.substring(2) + " 40 7.5 300.00 加满", rows(list, R.id.ll_use_info_id).get(0));
	}

	@Test
	public void averageConsumptionIsComputedFromTheMonthsMileage() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(COilActivity.class);
		TextView mileage = (TextView) screen.findViewById(R.id.cur_oil_lige_id);
		waitUntil(() -> mileage.getText().length() > 0);
		// This vehicle's mileage for the month is 1260 km.
		assertEquals("1260KM", mileage.getText().toString());
		screen.findViewById(R.id.oil_cal_id).performClick();
		assertToast("本月加油量输入不能为空");
		type(screen, R.id.cur_oil_id, "100");
		screen.findViewById(R.id.oil_cal_id).performClick();
		TextView average = (TextView) screen.findViewById(R.id.cur_oil_per_id);
		waitUntil(() -> average.getText().length() > 0);
		// 100 litres over 1260 km is 100 / 1260 x 100 = 7.936..., shown rounded to two decimals as
		// 7.94.
		assertEquals("7.94L/100km", average.getText().toString());
	}

	@Test
	public void questionIsAskedListedAndDeleted() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CZxcsActivity.class);
		waitUntil(() -> count(screen, R.id.lin_problem_content) == 2);
		// The help page beside the list is loaded from the app's local assets.
		assertEquals("file:///android_asset/a.html", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("发动机故障灯亮了，还能继续开吗？ 2026-10-20 09:12:00 建议尽快到店检测。\n如灯闪烁请立即停车并联系服务顾问。",
				rows(screen, R.id.lin_problem_content).get(1));
		screen.findViewById(R.id.add_zxjl_lin_id).performClick();
		Intent ask = shadowOf(screen).peekNextStartedActivity();
		AddZxjlPopupWindow popup = next(screen, AddZxjlPopupWindow.class);
		popup.findViewById(R.id.btn_add_zxjl_id).performClick();
		assertToast("咨询内容不能为空");
		// The ampersand must come back unchanged in the listed row, which checks that the text
		// keeps its form on the round trip.
		type(popup, R.id.et_add_zxjl_id, "空调有异味&怎么办？");
		popup.findViewById(R.id.btn_add_zxjl_id).performClick();
		assertToast("您咨询的内容提交成功");
		// The popup's own result code is handed back so the list reloads; it then holds three
		// rows, with the new question first.
		shadowOf(screen).receiveResult(ask, shadowOf(popup).getResultCode(), null);
		waitUntil(() -> count(screen, R.id.lin_problem_content) == 3);
		assertEquals("空调有异味&怎么办？", rows(screen, R.id.lin_problem_content).get(0).split(" ")[0]);
		screen.findViewById(R.id.zxcs_right_btn_id).performClick();
		((ViewGroup) screen.findViewById(R.id.lin_problem_content)).getChildAt(0).findViewById(R.id.delete_btn_id).performClick();
		waitUntil(() -> count(screen, R.id.lin_problem_content) == 2);
		// A second screen opened after the delete must list the same two rows, showing the delete
		// was kept and not only taken off this view.
		Activity again = Robolectric.setupActivity(CZxcsActivity.class);
		waitUntil(() -> count(again, R.id.lin_problem_content) == 2);
		assertEquals(rows(screen, R.id.lin_problem_content), rows(again, R.id.lin_problem_content));
	}

	@Test
	public void eachHistoryTabShowsItsOwnRecordsWhenRepairsAreOpenedBeforeMaintenanceArrives() throws Exception {
		login("粤B12345", "123456");
		Activity history;
		// the workers take the maintenance request only once the repair tab has been opened
		synchronized (Controller.getInstance()) {
			history = Robolectric.setupActivity(CHistoryActivity.class);
			history.findViewById(R.id.history_wx_content_id).performClick();
		}
		ViewPager pager = (ViewPager) history.findViewById(R.id.vPager);
		// The pager's first page is the maintenance tab and its second the repair tab, each with
		// its own container under the same id.
		ViewGroup maintenance = (ViewGroup) pager.getChildAt(0).findViewById(R.id.history_content_id);
		ViewGroup repair = (ViewGroup) pager.getChildAt(1).findViewById(R.id.history_content_id);
		// Both tabs must fill before checking; the last row of each must be a record of that tab's
		// own kind.
		waitUntil(() -> maintenance.getChildCount() > 0 && repair.getChildCount() > 0);
		assertEquals("2026-03-18 更换机油、机油滤芯", texts(maintenance.getChildAt(maintenance.getChildCount() - 1)).trim());
		assertEquals("2026-07-21 更换右前大灯灯泡", texts(repair.getChildAt(repair.getChildCount() - 1)).trim());
	}

	@Test
	public void maintenanceRecordIsAddedToItsTab() throws Exception {
		login("粤B07044", "888888");
		Activity history = Robolectric.setupActivity(CHistoryActivity.class);
		waitUntil(() -> count(history, R.id.history_content_id) > 0);
		// With no record this month, the current-month list shows a single placeholder row.
		assertEquals("[本月无数据]", rows(history, R.id.history_cur_content_id).toString());
		history.findViewById(R.id.add_history_id).performClick();
		Intent add = shadowOf(history).peekNextStartedActivity();
		CHistoryAddActivity form = next(history, CHistoryAddActivity.class);
		type(form, R.id.history_add_content_id, "更换刹车油");
		form.findViewById(R.id.history_add_btn_id).performClick();
		assertToast("请选择类型");
		form.findViewById(R.id.history_add_type_id).performClick();
		// Peeked for the same reason as the form's intent: the type popup's choice is answered
		// through it.
		Intent choose = shadowOf(form).peekNextStartedActivity();
		HistoryAddPopupWindow types = next(form, HistoryAddPopupWindow.class);
		// This button picks the maintenance type, after which the form demands the next
		// maintenance mileage.
		types.findViewById(R.id.btn_history_add_by_id).performClick();
		shadowOf(form).receiveResult(choose, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("保养", ((TextView) form.findViewById(R.id.history_add_type_id)).getText().toString());
		form.findViewById(R.id.history_add_btn_id).performClick();
		assertToast("请输入保养里程");
		type(form, R.id.next_maintenance_mileage, "12000");
		form.findViewById(R.id.history_add_btn_id).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("录入成功", toastText());
		shadowOf(history).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		// Once the result is back the history lists two records, and this month's list holds only
		// the new one, dated today.
		waitUntil(() -> count(history, R.id.history_content_id) == 2);
		assertEquals("[" + LocalDate.now() + " 更换刹车油]", rows(history, R.id.history_cur_content_id).toString());
	}
}
