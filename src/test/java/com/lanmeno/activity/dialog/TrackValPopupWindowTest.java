/*
 * Checks the track-code dialog while message validation is switched on. It also provides enter,
 * which the settings test reuses for other code windows. A code must be requested first, and empty
 * or wrong codes are refused. Only the code recorded for the vehicle makes the dialog finish with
 * result 509 and save_track true. The validation preference is set at the start and reset at the
 * end.
 */
package com.lanmeno.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.server.StandIn;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TrackValPopupWindowTest extends AppTest {

	/** Types a code into a code dialog (the lock, track and message-switch windows) and confirms it. */
	public static void enter(Activity dialog, String code) {
		((EditText) dialog.findViewById(R.id.dialog_main_val_phone)).setText(code);
		// All windows passed in must use the input id dialog_main_val_phone and the confirm id
		// btn_lock_dialog_ok_id.
		dialog.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
	}

	@Test
	public void asksForTheSentCodeWhenMessagesAreChecked() throws Exception {
		login("粤B12345", "123456");
		Map<String, Map<String, String>> sent = StandIn.start().records("trackValCode");
		// Cleared so that the code read below is the one this test requested.
		sent.remove(Constant.loginResponseBean.getVehId());
		Activity dialog = Robolectric.setupActivity(TrackValPopupWindow.class);
		SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(dialog);
		preferences.setMessageValidateState(true);
		enter(dialog, "1234");
		assertToast("请先输获取验证码！");
		dialog.findViewById(R.id.dialog_main_getval_btn_id).performClick();
		assertToast("验证码已发送，3分钟内有效");
		// the code goes to the phone only: the reply carries none, and the server checks the one typed
		Command again = new Command(Constant.GETTRACKVALCODE, null);
		Operation.getInstance().extcuteGetTrackValCode(dialog, again);
		assertNull(((ValCodeResponseBean) again._resData).getValCode());
		String code = sent.get(Constant.loginResponseBean.getVehId()).get("valCode");
		enter(dialog, "");
		assertToast("请先输入验证码");
		// Picks whichever of 0000 and 0001 differs from the recorded code, so the entry is always
		// wrong.
		enter(dialog, code.equals("0000") ? "0001" : "0000");
		assertToast("验证码输入错误！");
		enter(dialog, code);
		waitUntil(dialog::isFinishing);
		// 509 is the result code the settings screen checks to install the location plugin.
		assertEquals(509, shadowOf(dialog).getResultCode());
		assertTrue(shadowOf(dialog).getResultIntent().getBooleanExtra("save_track", false));
		assertTrue(dialog.isFinishing());
		// Switched back off, since the preference outlives this test.
		preferences.setMessageValidateState(false);
	}
}
