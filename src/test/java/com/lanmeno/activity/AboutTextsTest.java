/*
 * Checks that the FAQ and company-profile screens fill their one text view with the expected text.
 * Each screen is started through Robolectric, and the test reads what that view shows.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTextsTest extends AppTest {

	/**
	 * Runs the screen through create, start and resume, then reads R.id.mytextview_tv. If a screen
	 * has no such view, getText throws a NullPointerException.
	 */
	private static String shown(Class<? extends Activity> screen) {
		return ((TextView) Robolectric.setupActivity(screen).findViewById(R.id.mytextview_tv)).getText().toString();
	}

	@Test
	public void faqShowsItsAnswers() {
		String text = shown(CFAQActivity.class);
		assertTrue(text, text.startsWith("1、对车辆进行远程车况检测") && text.contains("11、 汽车CT系统"));
	}

	@Test
	public void companyProfileShowsItsText() {
		String text = shown(CAboutCompanyActivity.class);
		assertTrue(text, text.startsWith("Nexora是国内领先的汽车远程服务系统提供商。") && text.endsWith("汽车CT系统。"));
	}
}
