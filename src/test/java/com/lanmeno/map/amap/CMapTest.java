/*
 * Drives the car's map screen after logging in. It waits for the car's position, name and time to
 * appear, then follows the history-track flow through the screens the map starts: a code dialog, a
 * date picker and a time picker. Finally it checks that playback at raised speed ends on the last
 * point. The answer helper acts out each startActivityForResult round trip: it builds the started
 * screen from the recorded Intent, lets the test act on it, waits for it to finish, and passes its
 * result code and Intent back to the map. Each answer call takes the next started activity, so the
 * calls must follow the order in which the map opens its screens.
 */
package com.lanmeno.map.amap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.TrackValPopupWindow;
import com.lanmeno.service.LocationService;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class CMapTest extends AppTest {

	/** Runs the screen the map started, lets act drive it, and hands its result back to the map. */
	private static <T extends Activity> void answer(CMap map, Class<T> screen, java.util.function.Consumer<T> act)
			throws Exception {
		// The map may start the screen only after background work, so the helper polls for it
		// instead of reading it at once.
		waitUntil(() -> shadowOf(map).peekNextStartedActivity() != null);
		Intent started = shadowOf(map).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// setup() takes the screen through create, start and resume, so its views exist before act
		// touches them.
		T opened = Robolectric.buildActivity(screen, started).setup().get();
		act.accept(opened);
		waitUntil(opened::isFinishing);
		ShadowActivity shadow = shadowOf(opened);
		// Hands the result to the map as the activity result for the same Intent, which lets the
		// map open its next screen.
		shadowOf(map).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
	}

	/**
	 * Rows are the children of the list layout counted from 0, so row 1 is the second entry; the
	 * click goes to the clickable view inside the row.
	 */
	private static void pickRow(CHistoryTrackActivity picker, int row) {
		LinearLayout rows = (LinearLayout) picker.findViewById(R.id.history_track_content_id);
		rows.getChildAt(row).findViewById(R.id.lin_id).performClick();
	}

	@Test
	public void showsTheCarWithItsAddressAndReplaysAChosenTrack() throws Exception {
		login("粤B12345", "123456");
		// LocationService.location is a shared static, so clearing it keeps a phone position left
		// by another test from reaching this screen.
		LocationService.location = null;
		ActivityController<CMap> controller = Robolectric.buildActivity(CMap.class).setup();
		CMap map = controller.get();
		// The address is filled in after a lookup, so the wait keys on the suffix that the
		// finished text ends with.
		waitUntil(() -> map.findViewById(R.id.PoiAddress) != null
				&& ((TextView) map.findViewById(R.id.PoiAddress)).getText().toString().contains("附近"));
		TextView address = (TextView) map.findViewById(R.id.PoiAddress);
		assertEquals("车的位置", ((TextView) map.findViewById(R.id.PoiName)).getText().toString());
		assertEquals("北纬22.54321 东经113\n.94321附近", address.getText().toString());
		assertEquals("时间:2024-05-03 18:20:00 速度:0km/h",
				((TextView) map.findViewById(R.id.pop_time_id)).getText().toString());

		map.findViewById(R.id.map_history_track_id).performClick();
		answer(map, TrackValPopupWindow.class, code -> {
			((EditText) code.findViewById(R.id.dialog_main_val_phone)).setText("1234");
			code.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		});
		// The first picker is given the dates with tracks. Picking row 1 chooses the second date,
		// 2024-05-01, and the map then opens the picker again with that day's times.
		answer(map, CHistoryTrackActivity.class, picker -> {
			assertArrayEquals(new String[] { "2024-05-03", "2024-05-01" },
					picker.getIntent().getStringArrayExtra("track_date"));
			pickRow(picker, 1);
		});
		answer(map, CHistoryTrackActivity.class, picker -> {
			assertEquals("08:10:00,18:05:00", picker.getIntent().getStringExtra("track_time"));
			pickRow(picker, 1);
		});
		// played at high speed while the screen is busy: it still ends on the last point
		waitUntil(() -> map.findViewById(R.id.stack_speed_up) != null);
		// Four presses raise the playback speed four steps before the track has had time to
		// finish.
		for (int i = 0; i < 4; i++) {
			map.findViewById(R.id.stack_speed_up).performClick();
		}
		// The sleep lets playback run in real time; a progress of 3 with a max of 3 means the last
		// of four points, indexed 0 to 3.
		Thread.sleep(1500);
		waitUntil(() -> map.findViewById(R.id.stack_progress_id) != null
				&& ((SeekBar) map.findViewById(R.id.stack_progress_id)).getProgress() == 3);
		SeekBar progress = (SeekBar) map.findViewById(R.id.stack_progress_id);
		assertEquals(3, progress.getMax());
		assertEquals(3, progress.getProgress());
		// Tearing the screen down ends playback so it cannot run on into later tests.
		controller.pause().stop().destroy();
	}
}
