package com.lanmeno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmeno.activity.V2MainActivity;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.server.StandIn;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the stand-in server runs, and the app's worker threads answer through
 * the main looper, which a test idles until the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	/** The app keeps its preferences in a singleton: each test starts on its own application's. */
	@Before
	public void freshPreferences() throws Exception {
		Field instance = SharedPreferencesUtil.class.getDeclaredField("sharedPreferencesUtil");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Logs in through the app's own login command, as the login screen does. */
	protected static LoginResponseBean login(String plate, String password) throws Exception {
		LoginRequestBean request = new LoginRequestBean();
		request.setVehNum(plate);
		request.setPwd(password);
		Command cmd = new Command(Constant.LOGIN, null);
		cmd._param = request;
		Operation.getInstance().extcuteLogin(RuntimeEnvironment.getApplication(), cmd);
		Constant.loginResponseBean = (LoginResponseBean) cmd._resData;
		Constant.loginRequestBean = request;
		if ("0".equals(Constant.loginResponseBean.getErrorCode())) {
			SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
			prefs.writeLoginResponseBean(Constant.loginResponseBean);
			prefs.writeIsSafe("1".equals(Constant.loginResponseBean.getGuard()));
		}
		return Constant.loginResponseBean;
	}

	/**
	 * A dashboard laid out, its panel sized: the app's layout timer is done with it, and fires into
	 * no later test.
	 */
	protected static ActivityController<V2MainActivity> dashboard() throws InterruptedException {
		ActivityController<V2MainActivity> controller = Robolectric.buildActivity(V2MainActivity.class).setup();
		waitUntil(() -> controller.get().findViewById(R.id.v2_main_lock).getVisibility() == View.VISIBLE);
		return controller;
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	protected static void waitUntil(Supplier<Boolean> condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.get(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next activity the screen starts, and takes it. */
	protected static Intent nextStarted(Activity screen) throws InterruptedException {
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Waits for the screen to start an activity of the class, passing over those it starts before. */
	protected static Intent nextStarted(Activity screen, Class<?> kind) throws InterruptedException {
		Intent intent = nextStarted(screen);
		while (intent != null && (intent.getComponent() == null || !kind.getName().equals(intent.getComponent().getClassName()))) {
			intent = nextStarted(screen);
		}
		return intent;
	}

	/** The text of the latest toast, a plain one or the app's CustomerToast; null when none. */
	protected static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		return ((TextView) toast.getView().findViewById(R.id.customer_toast_text)).getText().toString();
	}

	/** Waits for a toast and checks its text. */
	protected static void assertToast(String text) throws InterruptedException {
		waitUntil(() -> text.equals(toastText()));
		assertEquals(text, toastText());
	}
}
