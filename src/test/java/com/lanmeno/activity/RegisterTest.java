package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.server.StandIn;
import com.lanmeno.widget.IconEditText;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTest {

	private static void type(Activity screen, int id, String text) {
		((IconEditText) screen.findViewById(id)).getText().append(text);
	}

	private static Activity filledForm(String plate, String password, String again) {
		Activity screen = Robolectric.setupActivity(V2RegisterActivity.class);
		type(screen, R.id.register_username_id, plate);
		type(screen, R.id.register_setPassword_id, password);
		type(screen, R.id.register_setpassword_again_id, again);
		type(screen, R.id.register_set_phone_id, "13600000001");
		type(screen, R.id.register_nick_id, "王先生");
		return screen;
	}

	@Test
	public void registrationChecksTheAgreementPasswordsAndPickerOrder() throws Exception {
		Activity screen = filledForm("粤B55555", "555555", "555550");
		screen.findViewById(R.id.lin_cars_id).performClick();
		assertToast("请选获取品牌信息");
		screen.findViewById(R.id.agree_xy_id).performClick();
		screen.findViewById(R.id.register_submit_id).performClick();
		assertToast("请先同意注册协议");
		screen.findViewById(R.id.agree_xy_id).performClick();
		screen.findViewById(R.id.register_submit_id).performClick();
		assertToast("两次密码输入不一致");
	}

	@Test
	public void registeredCarWithItsBrandLogsInToTheDashboard() throws Exception {
		Activity screen = filledForm("粤B55555", "555555", "555555");
		screen.findViewById(R.id.lin_brand_id).performClick();
		Intent picker = nextStarted(screen);
		assertEquals(V2ChooseCarInfoActivity.class.getName(), picker.getComponent().getClassName());
		CarBrandResponseBean brands = (CarBrandResponseBean) picker.getSerializableExtra("data_tran");
		CarBrandResponseBean.CarBrandItem toyota = brands.getCarBrandList().get(1);
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("select_data", toyota));
		assertEquals("丰田", ((TextView) screen.findViewById(R.id.tv_brand_id)).getText().toString());
		screen.findViewById(R.id.register_submit_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		LoginResponseBean account = login("粤B55555", "555555");
		assertEquals("0", account.getErrorCode());
		assertEquals("2", StandIn.start().records("vehicle").get("粤B55555").get("carBrandId"));
	}

	@Test
	public void olderRegistrationNeedsTheTextedCode() throws Exception {
		Activity screen = Robolectric.setupActivity(CRegisterActivity.class);
		((EditText) screen.findViewById(R.id.register_username_id)).setText("粤B44444");
		((EditText) screen.findViewById(R.id.register_setPassword_id)).setText("444444");
		((EditText) screen.findViewById(R.id.register_setpassword_again_id)).setText("444444");
		((EditText) screen.findViewById(R.id.register_set_phone_id)).setText("13600000002");
		screen.findViewById(R.id.register_submit_id).performClick();
		assertToast("请输入验证码");
		screen.findViewById(R.id.register_getval_id).performClick();
		assertToast("验证码已发送，3分钟内有效");
		String code = StandIn.start().records("sms").get("13600000002").get("valCode");
		((EditText) screen.findViewById(R.id.register_setVal_id)).setText(code);
		screen.findViewById(R.id.register_submit_id).performClick();
		Intent next = nextStarted(screen);
		assertEquals(CVipInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("from_register", false));
		assertEquals("0", login("粤B44444", "444444").getErrorCode());
	}
}
