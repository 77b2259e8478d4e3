/*
 * Sends push broadcasts the way the push SDK delivers them and idles the main looper, so the
 * receiver has run before anything is checked. The alarm test counts MediaPlayer creations through
 * Robolectric's create listener and gives every media source a 300 ms duration with no preparation
 * delay, so playback can start. The registration test sends an intent without the custom JSON
 * extra and checks that no screen is started.
 */
package com.lanmeno.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.lanmeno.AppTest;
import com.lanmeno.activity.V2WarnActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PushReceiverTest extends AppTest {

	private static void push(String action, String id, long sentAt) {
		Intent push = new Intent(action).addCategory("com.zalreren")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"currentTime\":" + sentAt + ",\"id\":\"" + id + "\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alarmPushRingsAndOpensTheAlarms() throws Exception {
		login("粤B12345", "123456");
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "9", System.currentTimeMillis());
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// The same id sent 11 minutes earlier creates no new player, so an alarm that old stays
		// silent.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "9", System.currentTimeMillis() - 11 * 60 * 1000);
		assertEquals(1, players.size());
		Application app = RuntimeEnvironment.getApplication();
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "9", System.currentTimeMillis());
		// The screen is started from the application, not from an activity, which is why it must
		// carry FLAG_ACTIVITY_NEW_TASK.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(V2WarnActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void registrationWithoutCustomExtrasIsTakenQuietly() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
				.addCategory("com.zalreren").putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
