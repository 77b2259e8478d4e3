/*
 * Checks the driving screens after a login: monthly driving statistics, the daily fuel-consumption
 * chart, trip reports with their pickers, and the car travel photo pager. Most tests open a screen
 * with Robolectric, wait until server data has filled its views, and then compare texts, drawable
 * resource ids, visibilities or drawn points against the server's figures. Pickers run as real
 * NodeSelectActivity instances through pick, and each picker's result is handed back to the screen
 * that started it. A choice therefore follows the same path that a user's tap would.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.NodeSelectActivity;
import com.lanmeno.controller.Constant;
import com.lanmeno.photoview.HackyViewPager;
import com.lanmeno.widget.LineChart01View;
import com.zalreren.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xclcharts.chart.LineChart;

public class DrivingTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int image(Activity screen, int id) {
		// Compares drawables by the resource id they were created from, not by their pixels.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps a row of the picker a screen opened and hands its choice back to the screen. */
	private static void pick(Activity screen, int row) throws InterruptedException {
		// Peeking does not consume the intent, so the wait leaves it in place.
		// getNextStartedActivity then removes it, and the picker is built from exactly what the
		// screen started.
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(NodeSelectActivity.class, intent).setup().get();
		((ViewGroup) picker.findViewById(R.id.history_track_content_id)).getChildAt(row).findViewById(R.id.lin_id)
				.performClick();
		// Idles the main looper so that work posted by the picker's click has run before its
		// result is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The picker's own result code and intent go back to the screen. The original intent
		// identifies which request they answer.
		shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void drivingStatisticsShowTheMonthsFiguresAndTip() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(V2DrivenActivity.class);
		// Both the monthly mileage and a usage-rate field are awaited, because the asserts below
		// read figures from both.
		waitUntil(() -> text(screen, R.id.v2_tv_driven_ligel).length() > 0
				&& text(screen, R.id.tv_info_use_speed_rate1).length() > 0);
		assertEquals("本月行驶里程：1260KM", text(screen, R.id.v2_tv_driven_ligel));
		assertEquals("平均油耗：8.1L/100KM", text(screen, R.id.v2_tv_oil));
		assertEquals("26.4H", text(screen, R.id.v2_tv_driven_time));
		assertEquals("优秀", text(screen, R.id.v2_tv_driven_score_id));
		assertEquals("急刹车   1", text(screen, R.id.v2_tv_driven_jsc));
		// The outer indicator shows the ok drawable and the inner one the error drawable for this
		// month's data.
		assertEquals(R.drawable.v2_driven_ok, image(screen, R.id.v2_driven_light_out));
		assertEquals(R.drawable.v2_driven_error, image(screen, R.id.v2_driven_light_inner));
		assertEquals("累计总里程：35620KM", text(screen, R.id.info_allMileage_id));
		assertEquals("2%", text(screen, R.id.tv_info_use_engine_rate4));
		screen.findViewById(R.id.ib_v2_warn).performClick();
		PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("驾校教练也挑不出毛病的驾驶习惯是需要练习哦。自己检查一下。",
				((TextView) tip.getContentView().findViewById(R.id.customer_dialog_text)).getText().toString());
		// After five seconds of looper time the tip popup has closed by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(tip.isShowing());
		screen.findViewById(R.id.lin_to_report_page).performClick();
		assertEquals(V2ChartXCLActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void drivingStatisticsFollowTheChosenMonth() throws Exception {
		// YearMonth prints yyyy-MM, the form carried by the select_month extra.
		String lastMonth = YearMonth.now().minusMonths(1).toString();
		login("粤B12345", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), V2DrivenActivity.class)
				.putExtra("select_month", lastMonth);
		// The month comes from the intent extra, so the screen shows last month's figures instead
		// of the current month's.
		Activity screen = Robolectric.buildActivity(V2DrivenActivity.class, intent).setup().get();
		waitUntil(() -> text(screen, R.id.v2_tv_driven_ligel).length() > 0);
		assertEquals("本月行驶里程：274KM", text(screen, R.id.v2_tv_driven_ligel));
		assertEquals("待改进", text(screen, R.id.v2_tv_driven_score_id));
		// The same intent is used for another vehicle that has no drives in that month. The screen
		// only shows a toast.
		login("粤B07044", "888888");
		Robolectric.buildActivity(V2DrivenActivity.class, intent).setup();
		assertToast("该月无驾驶数据");
	}

	@Test
	public void reportChartDrawsTheMonthsDailyFuelConsumption() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(V2ChartXCLActivity.class);
		ViewGroup layout = (ViewGroup) screen.findViewById(R.id.lin_chart_id);
		// Waits until the chart view is added and laid out. Bitmap.createBitmap throws for a zero
		// width or height.
		waitUntil(() -> layout.getChildCount() > 0 && layout.getChildAt(0).getHeight() > 0);
		LineChart01View chart = (LineChart01View) layout.getChildAt(0);
		List<Float> dots = new ArrayList<Float>();
		List<Float> across = new ArrayList<Float>();
		// The Canvas subclass records every drawCircle call instead of painting it, collecting
		// each point's x and y in draw order.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				across.add(x);
				dots.add(y);
			}
		});
		// each dot's height read back on the data axis
		int[] padding = chart.getBarLnDefaultSpadding();
		// The formula below treats the data axis as running from 0 at the bottom edge to max at
		// the top. It uses padding[1] as the top inset and padding[3] as the bottom inset. For
		// example, if bottom is 400, top is 100 and max is 12, a dot at y 150 reads 250/300*12 =
		// 10.0.
		double max = ((LineChart) chart.bindChart().get(0)).getDataAxis().getAxisMax();
		float bottom = chart.getHeight() - padding[3];
		List<Double> values = new ArrayList<Double>();
		for (float y : dots) {
			// Multiplying by 10, rounding and dividing by 10.0 keeps one decimal place, which
			// absorbs pixel rounding.
			values.add(Math.round((bottom - y) / (bottom - padding[1]) * max * 10) / 10.0);
		}
		assertEquals("[7.5, 8.0, 10.0, 7.0, 9.0, 8.0, 7.0, 8.5, 9.0, 8.5]", values.toString());
		// a touched point shows its value
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, across.get(2), dots.get(2), 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, across.get(2), dots.get(2), 0));
		assertTrue(toastText().endsWith("Current Value:10.0"));
	}

	@Test
	public void tripReportShowsTheLatestTripThenTheChosenOne() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(TravelReportActivity.class);
		waitUntil(() -> text(screen, R.id.track_mileage_id).length() > 0);
		// The latest trip shown on opening is dated today.
		assertEquals(LocalDate.now().toString(), text(screen, R.id.track_date_id));
		assertEquals("08:05-08:47", text(screen, R.id.track_time_id));
		assertEquals("本行程行驶里程：21公里", text(screen, R.id.track_mileage_id));
		assertEquals("本行程耗时：42分钟", text(screen, R.id.track_interval_id));
		assertEquals("平均时速：30公里/小时", text(screen, R.id.track_avgSpeed_id));
		assertEquals("运转正常", text(screen, R.id.report_system_state));
		// The date field opens one picker, and choosing its row 1 leads to a second picker whose
		// row 0 is taken. The result is the trip from two days ago.
		screen.findViewById(R.id.track_date_id).performClick();
		pick(screen, 1);
		pick(screen, 0);
		waitUntil(() -> text(screen, R.id.track_mileage_id).contains("96"));
		assertEquals(LocalDate.now().minusDays(2).toString(), text(screen, R.id.track_date_id));
		assertEquals("09:30-11:00", text(screen, R.id.track_time_id));
		assertEquals("本行程行驶里程：96公里", text(screen, R.id.track_mileage_id));
		assertEquals("胎压：异常", text(screen, R.id.track_tire_id));
	}

	@Test
	public void tripWithFaultsListsThemAndHidesUnmeasuredChecks() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(TravelReportActivity.class);
		waitUntil(() -> text(screen, R.id.track_mileage_id).length() > 0);
		// The time field opens the trip list for the day shown. Row 1 is the 18:10-19:22 trip,
		// which has faults.
		screen.findViewById(R.id.track_time_id).performClick();
		pick(screen, 1);
		waitUntil(() -> text(screen, R.id.track_mileage_id).contains("30"));
		assertEquals("18:10-19:22", text(screen, R.id.track_time_id));
		assertEquals("存在异常，详细点击全车检测", text(screen, R.id.report_system_state));
		ViewGroup errors = (ViewGroup) screen.findViewById(R.id.error_list);
		assertEquals(2, errors.getChildCount());
		assertEquals("发动机系统：P0300 检测到随机/多缸失火", ((TextView) errors.getChildAt(0)).getText().toString());
		assertEquals("电压：异常", text(screen, R.id.track_voltage_id));
		// This trip has no tyre reading, so the tyre row is hidden instead of showing a value.
		assertEquals(View.GONE, screen.findViewById(R.id.track_tire_id).getVisibility());
		assertEquals("油量：偏低", text(screen, R.id.track_oil_id));
		// the next trip, without faults, shows none of these and its tyre check again
		screen.findViewById(R.id.track_time_id).performClick();
		// Row 0 is the 21 km trip. Switching to it must clear the error rows, restore the normal
		// state text and colour, and show the tyre row again.
		pick(screen, 0);
		waitUntil(() -> text(screen, R.id.track_mileage_id).contains("21"));
		TextView state = (TextView) screen.findViewById(R.id.report_system_state);
		assertEquals("运转正常", state.getText().toString());
		// The state text must go back to the same colour as an ordinary report field once the
		// faults are gone.
		assertEquals(((TextView) screen.findViewById(R.id.track_driverPercent_id)).getCurrentTextColor(), state.getCurrentTextColor());
		assertEquals(0, errors.getChildCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.track_tire_id).getVisibility());
		assertEquals("胎压：正常", text(screen, R.id.track_tire_id));
	}

	@Test
	public void carTravelPhotosAreLoadedFromTheServerAsPages() throws Exception {
		// Points Constant.ROOTPATH at the cache directory so any photo files the screen writes
		// under it go to a writable place.
		Constant.ROOTPATH = RuntimeEnvironment.getApplication().getCacheDir().getPath();
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(V2CarTravelActivity.class);
		HackyViewPager pager = (HackyViewPager) screen.findViewById(R.id.viewpager);
		// At item 0 a ViewPager with its default offscreen limit keeps two of the three pages
		// attached, so only those two are checked for the served photo.
		waitUntil(() -> pager.getChildCount() == 2 && served(pager.getChildAt(0)) && served(pager.getChildAt(1)));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(true, served(pager.getChildAt(0)) && served(pager.getChildAt(1)));
		ViewGroup dots = (ViewGroup) screen.findViewById(R.id.current_img_id);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.a_page1, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		// Moving to the last page switches the first dot to a_page2 and the third to a_page1, so
		// a_page1 marks the current page.
		pager.setCurrentItem(2);
		assertEquals(R.drawable.a_page2, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.a_page1, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
	}

	/** Whether a page shows the server's 160x120 photo rather than the bundled placeholder. */
	private static boolean served(View page) {
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
		// A photo from the server is 160x120. Any other size means the placeholder is still shown.
		return bitmap.getWidth() == 160 && bitmap.getHeight() == 120;
	}
}
