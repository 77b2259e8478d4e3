/*
 * Drives the share screen for both weibo targets. open passes from_sina and share_content; share
 * types text and presses OK. Each target authorises on the first share and posts on a later one.
 * The Tencent path also rejects empty and over-long text.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CSharActivityTest extends AppTest {

	private static Activity open(boolean sina, String content) {
		return Robolectric.buildActivity(CSharActivity.class, new Intent()
				.putExtra("from_sina", sina).putExtra("share_content", content)).setup().get();
	}

	private static void share(Activity screen, String content) {
		((EditText) screen.findViewById(R.id.share_content_id)).setText(content);
		screen.findViewById(R.id.share_ok_id).performClick();
	}

	@Test
	public void sinaShareAuthorisesFirstThenPosts() throws Exception {
		Activity screen = open(true, "分享一下");
		assertEquals("分享一下", ((TextView) screen.findViewById(R.id.share_content_id)).getText().toString());
		// The first OK only authorises; the second press posts.
		screen.findViewById(R.id.share_ok_id).performClick();
		assertToast("认证成功");
		screen.findViewById(R.id.share_ok_id).performClick();
		assertToast("分享成功");
	}

	@Test
	public void tencentShareChecksTheTextAndAuthorisesFirst() throws Exception {
		Activity screen = open(false, null);
		share(screen, "");
		assertEquals("请输入分享内容", toastText());
		share(screen, "分享一下");
		assertToast("未检测到腾讯微博客户端");
		// With no Tencent client found, the screen starts the Authorize activity. Building it here
		// completes the authorisation that the later shares rely on.
		Intent authorize = shadowOf(screen).getNextStartedActivity();
		assertEquals(Authorize.class.getName(), authorize.getComponent().getClassName());
		Robolectric.buildActivity(Authorize.class, authorize).setup();
		// Builds a text of exactly 140 characters: new char[140] is all '\0', and each one is
		// replaced. That length is refused, so accepted text must be shorter than 140.
		share(screen, new String(new char[140]).replace('\0', '车'));
		assertToast("请重新输入少于140个字的内容");
		share(screen, "分享一下");
		assertToast("分享成功");
		// A successful post finishes the share screen.
		assertTrue(screen.isFinishing());
	}
}
