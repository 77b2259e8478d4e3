/*
 * Checks the SOS contacts screen. The first contact field must not be empty, and numbers saved
 * with the config button appear again in a freshly started screen.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.lanmeno.AppTest;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CSosConfigActivityTest extends AppTest {

	private static EditText field(Activity screen, int id) {
		return (EditText) screen.findViewById(id);
	}

	@Test
	public void firstContactIsRequired() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CSosConfigActivity.class);
		// Clears whatever the screen loaded for this login, so only the second contact is filled.
		field(screen, R.id.sos_linker1_id).setText("");
		field(screen, R.id.sos_linker2_id).setText("13700000002");
		screen.findViewById(R.id.oil_btn_config_id).performClick();
		assertToast("请输入紧急联系人");
	}

	@Test
	public void contactsAreSentAndKept() throws Exception {
		login("粤B12345", "123456");
		Activity screen = Robolectric.setupActivity(CSosConfigActivity.class);
		field(screen, R.id.sos_linker1_id).setText("13700000001");
		field(screen, R.id.sos_linker2_id).setText("13700000002");
		screen.findViewById(R.id.oil_btn_config_id).performClick();
		assertToast("设置成功");
		// A new instance loads the contacts again, showing they were kept beyond the first
		// screen's fields.
		Activity again = Robolectric.setupActivity(CSosConfigActivity.class);
		assertEquals("13700000001", field(again, R.id.sos_linker1_id).getText().toString());
		assertEquals("13700000002", field(again, R.id.sos_linker2_id).getText().toString());
	}
}
