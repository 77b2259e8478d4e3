/*
 * Checks that the SMS share dialog validates the number and the text before sending. It also
 * checks that the prefilled content is sent when the text is left as it is. The OneSimPhone shadow
 * makes SmsManager.getDefault return one shared instance and makes divideMessage return the text
 * whole. The test therefore reads the last sent message from that instance's ShadowSmsManager.
 */
package com.lanmeno.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.lanmeno.AppTest;
import com.zalreren.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;

@Config(shadows = ShareMessagePopupWindowTest.OneSimPhone.class)
public class ShareMessagePopupWindowTest extends AppTest {

	/** A phone with a SIM: a short text is one message (the host has no SMS service to ask). */
	@Implements(SmsManager.class)
	public static class OneSimPhone extends ShadowSmsManager {
		/**
		 * Static and created once, so the dialog and the test reach the same manager and its
		 * shadow.
		 */
		private static SmsManager phone;

		@Implementation
		protected static SmsManager getDefault() {
			if (phone == null) {
				phone = Shadow.newInstanceOf(SmsManager.class);
			}
			return phone;
		}

		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			ArrayList<String> parts = new ArrayList<String>();
			parts.add(text);
			return parts;
		}
	}

	/**
	 * Builds a new dialog for each call with fixed shareContent. A null content leaves the text
	 * input as the dialog filled it.
	 */
	private static void send(String phone, String content) {
		Activity dialog = Robolectric.buildActivity(ShareMessagePopupWindow.class,
				new Intent().putExtra("shareContent", "【C-MATE提供】车辆位置")).setup().get();
		((EditText) dialog.findViewById(R.id.dialog_share_input_phone_id)).setText(phone);
		if (content != null) {
			((EditText) dialog.findViewById(R.id.dialog_share_input_content_id)).setText(content);
		}
		dialog.findViewById(R.id.btn_share_message_dialog_ok_id).performClick();
	}

	@Test
	public void checksThePhoneAndTheTextThenSends() throws Exception {
		ShadowSmsManager sms = Shadow.extract(SmsManager.getDefault());
		send("", null);
		assertToast("请先输入手机号码");
		send("13700000001", "");
		assertToast("请先输入输入内容");
		// Neither refusal sent anything.
		assertNull(sms.getLastSentTextMessageParams());
		send("13700000001", null);
		assertToast("信息已发送");
		assertEquals("13700000001", sms.getLastSentTextMessageParams().getDestinationAddress());
		// The text was left untouched, so the sent message equals the shareContent extra, which
		// shows the dialog fills its input from it.
		assertEquals("【C-MATE提供】车辆位置", sms.getLastSentTextMessageParams().getText());
	}
}
