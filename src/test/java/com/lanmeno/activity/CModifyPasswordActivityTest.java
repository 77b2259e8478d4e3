/*
 * Drives the password-change screen after a login. submit fills the old, new and repeat fields,
 * presses submit, and each test checks the toast that follows. The test that changes the password
 * sets it back in a finally block, so later logins with the original password still succeed.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.lanmeno.AppTest;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CModifyPasswordActivityTest extends AppTest {

	private static void submit(Activity screen, String old, String fresh, String again) {
		((EditText) screen.findViewById(R.id.modify_password_old_id)).setText(old);
		((EditText) screen.findViewById(R.id.modify_password_new_id)).setText(fresh);
		((EditText) screen.findViewById(R.id.modify_password_old_again_id)).setText(again);
		screen.findViewById(R.id.modify_password_submit_id).performClick();
	}

	@Test
	public void fieldsAreCheckedBeforeSending() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CModifyPasswordActivity.class);
		// An empty old password is refused before anything is sent.
		submit(screen, "", "654321", "654321");
		assertToast("输入旧密码不能为空");
		// A repeat that differs from the new password is refused in the same way.
		submit(screen, "123456", "654321", "654320");
		assertToast("两次密码输入不一致");
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		login("粤B12345", "123456");
		submit(Robolectric.setupActivity(CModifyPasswordActivity.class), "111111", "654321", "654321");
		assertToast("原密码错误");
	}

	@Test
	public void newPasswordIsTheOneThatLogsIn() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CModifyPasswordActivity.class);
		assertEquals("张明", ((EditText) screen.findViewById(R.id.modify_password_nick_id)).getText().toString());
		// The new password contains & and <. The login with it below shows that it arrives
		// unaltered.
		submit(screen, "123456", "65&4<21", "65&4<21");
		assertToast("密码修改成功");
		try {
			// The reply to login carries error code 2 for the old password and 0 for the new one.
			assertEquals("2", login("粤B12345", "123456").getErrorCode());
			assertEquals("0", login("粤B12345", "65&4<21").getErrorCode());
		} finally {
			// Clears the recorded toasts, so the toast checked after the restore is the restore's
			// own.
			ShadowToast.reset();
			submit(screen, "65&4<21", "123456", "123456");
			assertToast("密码修改成功");
		}
	}
}
