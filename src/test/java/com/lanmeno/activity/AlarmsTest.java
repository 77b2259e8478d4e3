/*
 * Drives the alarm, fault-list, lock-dialog and SOS-dialog screens under Robolectric, against the
 * records that StandIn keeps. The list screens open through open, which waits until their list has
 * rows. Rows are compared as strings by CarCheckTest.rows, which joins the visible texts of each
 * row. Clearing a fault or asking for a code changes those shared records. So the key-fault test
 * restores its record in a finally block, and the lock test first drops any code already stored
 * for the vehicle.
 */
package com.lanmeno.activity;

import static com.lanmeno.activity.CarCheckTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.LockPopupWindow;
import com.lanmeno.activity.dialog.SosPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.server.StandIn;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.zalreren.R;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AlarmsTest extends AppTest {

	/**
	 * Builds the screen with a select_month extra, which is stored even when it is null. It then
	 * blocks in waitUntil until the given list has at least one child, so callers read loaded
	 * rows.
	 */
	private static Activity open(Class<? extends Activity> screen, String month, int list) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("select_month", month);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Rows arrive after setup returns, so reading the list at once could see it empty.
		waitUntil(() -> ((ViewGroup) activity.findViewById(list)).getChildCount() > 0);
		return activity;
	}

	@Test
	public void alarmsAreListedAndOneIsCleared() throws Exception {
		login("粤B12345", "123456");
		Activity screen = open(V2WarnActivity.class, null, R.id.lin_warn_content_id);
		// The two active alarms appear in the warn list in this order; the other twelve readings
		// go to the not-warn list.
		assertEquals("[电瓶电压低报警, 车门未锁报警]", rows(screen, R.id.lin_warn_content_id).toString());
		assertEquals(12, rows(screen, R.id.lin_not_warn_content_id).size());
		screen.findViewById(R.id.ib_v2_warn).performClick();
		// The count in the toast matches the two rows of the warn list above.
		assertEquals("您有2个异常信息，请及时确认处理", toastText());
		((ViewGroup) screen.findViewById(R.id.lin_warn_content_id)).getChildAt(1).findViewById(R.id.v2_iv_warn_id).performClick();
		// Tapping the second row's icon opens a confirmation dialog, and its right button sends
		// the clear for that alarm.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right_id).performClick();
		// The cleared alarm moves to the not-warn list only once the reply has come back, so the
		// test waits for it there before it reads the toast and the warn list.
		waitUntil(() -> rows(screen, R.id.lin_not_warn_content_id).contains("车门未锁报警"));
		assertEquals("解除报警成功", toastText());
		assertEquals("[电瓶电压低报警]", rows(screen, R.id.lin_warn_content_id).toString());
	}

	@Test
	public void eachFaultListShowsItsOwnTypeForTheMonth() throws Exception {
		login("粤B12345", "123456");
		// Takes the first seven characters of the ISO date one month back, which is the year-month
		// form passed as select_month.
		String month = LocalDate.now().minusMonths(1).toString().substring(0, 7);
		assertEquals("[发动机系统 故障代码：P0171 系统过稀（第1排） 检查进气管路是否漏气及空气流量计 清码]",
				rows(open(V2EcuActivity.class, month, R.id.lin_ecu_content_id), R.id.lin_ecu_content_id).toString());
		// The three screens share the list id lin_ecu_content_id, yet each shows only its own
		// fault code. The pattern [^,]* accepts any advice text but only one row, because
		// List.toString puts a comma between rows.
		assertTrue(rows(open(V2NormalErrorActivity.class, month, R.id.lin_ecu_content_id), R.id.lin_ecu_content_id)
				.toString().matches("\\[转向助力 故障代码：U0121 [^,]*\\]"));
		Activity key = open(V2SystemErrorActivity.class, month, R.id.lin_ecu_content_id);
		assertTrue(rows(key, R.id.lin_ecu_content_id).toString().matches("\\[自动变速箱 故障代码：P0700 [^,]*\\]"));
		// On the key-fault screen the warn button opens a popup window whose text begins with the
		// faulty system's name.
		key.findViewById(R.id.ib_v2_warn).performClick();
		TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.customer_dialog_text);
		assertTrue(tip.getText().toString().startsWith("自动变速箱系统出异常"));
	}

	@Test
	public void aClearedFaultLeavesTheList() throws Exception {
		login("粤B12345", "123456");
		Activity screen = open(V2EcuActivity.class, "current", R.id.lin_ecu_content_id);
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.lin_ecu_content_id);
		assertEquals(2, list.getChildCount());
		list.getChildAt(1).findViewById(R.id.v2_ib_ecu_clear).performClick();
		waitUntil(() -> "清码操作成功".equals(toastText()) && list.getChildCount() == 1);
		assertTrue(rows(screen, R.id.lin_ecu_content_id).get(0).startsWith("胎压检测 故障代码：C0751"));
	}

	@Test
	public void clearingTheLastKeyFaultLeavesNoWarningTip() throws Exception {
		login("粤B07044", "888888");
		// This login has exactly one key fault, P0300, so one row is expected.
		Activity key = open(V2SystemErrorActivity.class, null, R.id.lin_ecu_content_id);
		ViewGroup list = (ViewGroup) key.findViewById(R.id.lin_ecu_content_id);
		assertEquals(1, list.getChildCount());
		try {
			// Clearing the only row empties the list; the test waits for both the success toast
			// and the zero count.
			list.getChildAt(0).findViewById(R.id.v2_ib_ecu_clear).performClick();
			waitUntil(() -> "清码操作成功".equals(toastText()) && list.getChildCount() == 0);
			key.findViewById(R.id.ib_v2_warn).performClick();
			// With no fault left, the warn button opens no popup, so the latest popup window stays
			// null.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		} finally {
			// The clear marks the server record as cleared. Removing that mark in finally brings
			// the fault back for later tests, even when an assertion above fails.
			StandIn.start().records("fault").get("7044-P0300").remove("cleared");
		}
	}

	@Test
	public void lockDialogChecksTheMessageCode() throws Exception {
		login("粤B12345", "123456");
		// Turns message validation on, so the dialog needs a code sent by the server instead of
		// filling one in itself.
		SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setMessageValidateState(true);
		Map<String, Map<String, String>> sent = StandIn.start().records("safeValCode");
		// Forgets any code stored earlier for this vehicle, so the first OK press below finds that
		// none was asked for.
		sent.remove(Constant.loginResponseBean.getVehId());
		Activity lock = Robolectric.setupActivity(LockPopupWindow.class);
		EditText code = (EditText) lock.findViewById(R.id.dialog_main_val_phone);
		// Typing a code before asking for one is refused with the get-a-code toast.
		code.setText("1");
		lock.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		assertToast("请先输获取验证码！");
		lock.findViewById(R.id.dialog_main_getval_btn_id).performClick();
		assertToast("验证码已发送，3分钟内有效");
		// the code goes to the phone only: the reply carries none, and the server checks the one typed
		Command again = new Command(Constant.GETSAFEVALCODE, null);
		Operation.getInstance().extcuteGetSafeValCode(lock, again);
		// The second request is sent straight through Operation so that its reply bean can be
		// read.
		assertNull(((ValCodeResponseBean) again._resData).getValCode());
		// The code the server recorded for this vehicle is the only place the test can learn it.
		String texted = sent.get(Constant.loginResponseBean.getVehId()).get("valCode");
		code.setText("");
		lock.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		assertToast("请先输入验证码");
		// A leading x makes a code that cannot match; it is refused before the real one is tried.
		code.setText("x" + texted);
		lock.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		assertToast("验证码输入错误！");
		code.setText(texted);
		lock.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		// On success the dialog finishes after the reply. The caller gets result 501 and a
		// save_track flag.
		waitUntil(lock::isFinishing);
		assertEquals(501, shadowOf(lock).getResultCode());
		assertTrue(shadowOf(lock).getResultIntent().getBooleanExtra("save_track", false));
	}

	@Test
	public void withoutMessageValidationARandomCodeArms() throws Exception {
		// Message validation is not turned on here, so getting a code fills the field locally with
		// six digits.
		Activity lock = Robolectric.setupActivity(LockPopupWindow.class);
		lock.findViewById(R.id.dialog_main_getval_btn_id).performClick();
		assertTrue(((EditText) lock.findViewById(R.id.dialog_main_val_phone)).getText().toString().matches("\\d{6}"));
		// OK arms straight away with result 501, without any wait for a server reply.
		lock.findViewById(R.id.btn_lock_dialog_ok_id).performClick();
		assertEquals(501, shadowOf(lock).getResultCode());
	}

	@Test
	public void sosDialogReturnsTheChosenPositions() throws Exception {
		Activity sos = Robolectric.setupActivity(SosPopupWindow.class);
		// Only the phone-position choice is tapped before OK.
		sos.findViewById(R.id.dialog_sos_phone_id).performClick();
		sos.findViewById(R.id.btn_sos_dialog_ok_id).performClick();
		assertEquals(500, shadowOf(sos).getResultCode());
		assertTrue(shadowOf(sos).getResultIntent().getBooleanExtra("send_phone_position", false));
		// The default of true means a missing send_car_position extra would fail this check, so
		// the extra has to be present and false.
		assertTrue(!shadowOf(sos).getResultIntent().getBooleanExtra("send_car_position", true));
	}
}
