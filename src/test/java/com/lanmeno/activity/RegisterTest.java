/*
 * Walks the two registration screens through their checks and follows a newly registered vehicle
 * into the rest of the app. The newer form is filled through filledForm. Its brand, series, model,
 * station and reception pickers are answered by returning an item from the list carried in the
 * picker's own intent. The outcome is read from the records StandIn keeps and from a fresh login.
 * The older form is checked for its texted code, which is read from StandIn's sms records because
 * the reply carries none.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.activity.dialog.SosPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.net.response.ValCodeResponseBean;
import com.lanmeno.server.StandIn;
import com.lanmeno.service.LocationService;
import com.lanmeno.widget.IconEditText;
import com.zalreren.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTest {

	/**
	 * Appends to whatever the field already holds rather than replacing it.
	 */
	private static void type(Activity screen, int id, String text) {
		((IconEditText) screen.findViewById(id)).getText().append(text);
	}

	/**
	 * Builds a fresh registration screen with every text field filled. The password and its
	 * confirmation are passed separately so a mismatch can be tested, while phone and nickname are
	 * fixed.
	 */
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
		// The series row needs a brand first; clicking it before a brand is chosen only brings up
		// a toast.
		screen.findViewById(R.id.lin_cars_id).performClick();
		assertToast("请选获取品牌信息");
		// The first click on the agreement turns it off, so it starts accepted. The second click
		// turns it back on, leaving the password mismatch as the next check to fail.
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
		// Item 1 of the brand list handed to the picker is 丰田, and its id, 2, is what ends up in
		// the vehicle record.
		CarBrandResponseBean.CarBrandItem toyota = brands.getCarBrandList().get(1);
		// The chosen item comes back under the key the registration screen reads, as the picker
		// would return it.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("select_data", toyota));
		assertEquals("丰田", ((TextView) screen.findViewById(R.id.tv_brand_id)).getText().toString());
		screen.findViewById(R.id.register_submit_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		// Logging in with the new plate and password proves the account was stored.
		LoginResponseBean account = login("粤B55555", "555555");
		assertEquals("0", account.getErrorCode());
		assertEquals("2", StandIn.start().records("vehicle").get("粤B55555").get("carBrandId"));
	}

	/**
	 * Clicks a picker row, takes the list the picker was started with and answers with the item at
	 * the given index, as a tap in the picker would.
	 */
	private static void pickCar(Activity screen, int row, int item) throws Exception {
		screen.findViewById(row).performClick();
		Intent picker = nextStarted(screen, V2ChooseCarInfoActivity.class);
		CarBrandResponseBean.CarBrandItem chosen = ((CarBrandResponseBean) picker.getSerializableExtra("data_tran")).getCarBrandList().get(item);
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("select_data", chosen));
	}

	@Test
	public void anotherBrandDropsTheSeriesAndModelChosenUnderTheFirst() throws Exception {
		Activity screen = filledForm("粤B57777", "577777", "577777");
		pickCar(screen, R.id.lin_brand_id, 0);
		pickCar(screen, R.id.lin_cars_id, 0);
		pickCar(screen, R.id.lin_models_id, 0);
		// Changing the brand after series and model were chosen clears both: the model label goes
		// empty and the record gets the new brand id with series and model stored as null, giving
		// "2 null null".
		pickCar(screen, R.id.lin_brand_id, 1);
		assertEquals("", ((TextView) screen.findViewById(R.id.tv_models_id)).getText().toString());
		screen.findViewById(R.id.register_submit_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		Map<String, String> vehicle = StandIn.start().records("vehicle").get("粤B57777");
		assertEquals("2 null null", vehicle.get("carBrandId") + " " + vehicle.get("carSerId") + " " + vehicle.get("carTypesId"));
	}

	@Test
	public void aVehicleRegisteredInTheAppWorksOnItsScreens() throws Exception {
		Activity screen = filledForm("粤B56789", "567890", "567890");
		screen.findViewById(R.id.rel_select_shop_id).performClick();
		// The station picker is answered with the first station, and reception is chosen as that
		// station's first user, from the list the station carries.
		Intent stations = nextStarted(screen, V2ChooseServeActivity.class);
		V2ServeResponseBean.ServeItem station = ((V2ServeResponseBean) stations.getSerializableExtra("data_tran")).getServeList().get(0);
		shadowOf(screen).receiveResult(stations, Activity.RESULT_OK, new Intent().putExtra("select_data", station));
		screen.findViewById(R.id.tv_reception_id).performClick();
		shadowOf(screen).receiveResult(nextStarted(screen, V2ChooseUserActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("select_data", station.getUserList().get(0)));
		screen.findViewById(R.id.register_submit_id).performClick();
		assertEquals(V2MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		// the login answers the station's rescue line and today's weather of the city sent
		assertEquals("18℃~25℃", Constant.loginResponseBean.getTemp());
		// SOS
		Activity main = Robolectric.setupActivity(V2MainActivity.class);
		main.findViewById(R.id.v2_menu_sos_id).performClick();
		shadowOf(main).receiveResult(nextStarted(main, SosPopupWindow.class), 500, new Intent().putExtra("send_phone_position", true));
		// The SOS call goes to the station's rescue line, which arrived with the login reply.
		assertEquals("tel:0755-26000001", nextStarted(main).getData().toString());
		// shops around the phone, the vehicle having no position yet
		Location phone = new Location("gps");
		phone.setLatitude(22.53000);
		phone.setLongitude(113.93000);
		// The position is put straight into LocationService's static field and cleared once the
		// three shops are listed, so the screens after this one see no position again.
		LocationService.location = phone;
		LinearLayout shops = (LinearLayout) Robolectric.setupActivity(V2ShoplistActivity.class).findViewById(R.id.lin_content_info);
		waitUntil(() -> shops.getChildCount() == 3);
		LocationService.location = null;
		// The first row is the shop expected at the top for that phone position.
		assertEquals("南山快修保养中心", ((TextView) shops.getChildAt(0).findViewById(R.id.v2_tv_shop_name)).getText().toString());
		// fuel average with no mileage yet
		Activity oil = Robolectric.setupActivity(COilActivity.class);
		((EditText) oil.findViewById(R.id.cur_oil_id)).setText("40");
		oil.findViewById(R.id.oil_cal_id).performClick();
		assertToast("本月暂无行驶里程");
		// driving statistics with no trips
		TextView share = (TextView) Robolectric.setupActivity(V2DrivenActivity.class).findViewById(R.id.tv_info_use_speed_rate1);
		waitUntil(() -> share.length() > 0);
		// With no trips on record, the speed share reads 0%.
		assertEquals("0%", share.getText().toString());
		// service expiry
		View delay = Robolectric.setupActivity(V2ExpirationInformation.class).findViewById(R.id.delay_message);
		// Waiting until the message is hidden and then asserting it shows that the screen hides it
		// for this new vehicle.
		waitUntil(() -> delay.getVisibility() == View.GONE);
		assertEquals(View.GONE, delay.getVisibility());
		// the VIP upgrade takes a device code not yet bound, not another vehicle's
		Activity upgrade = Robolectric.setupActivity(CUpgradeVipAccountActivity.class);
		((EditText) upgrade.findViewById(R.id.upgrade_deviceid_id)).setText("D1001");
		upgrade.findViewById(R.id.upgrade_submit_id).performClick();
		assertToast("该设备已绑定其他车辆");
		((EditText) upgrade.findViewById(R.id.upgrade_deviceid_id)).setText("D9001");
		upgrade.findViewById(R.id.upgrade_submit_id).performClick();
		assertToast("升级成功");
		// After the upgrade, a fresh login reports the vehicle as VIP.
		assertEquals("1", login("粤B56789", "567890").getIsVip());
	}

	@Test
	public void olderRegistrationNeedsTheTextedCode() throws Exception {
		// The older form's fields are plain EditText, so their text is set directly instead of
		// appended.
		Activity screen = Robolectric.setupActivity(CRegisterActivity.class);
		((EditText) screen.findViewById(R.id.register_username_id)).setText("粤B44444");
		((EditText) screen.findViewById(R.id.register_setPassword_id)).setText("444444");
		((EditText) screen.findViewById(R.id.register_setpassword_again_id)).setText("444444");
		((EditText) screen.findViewById(R.id.register_set_phone_id)).setText("13600000002");
		// With no code entered, the submit is refused at once with a toast.
		screen.findViewById(R.id.register_submit_id).performClick();
		assertToast("请输入验证码");
		screen.findViewById(R.id.register_getval_id).performClick();
		assertToast("验证码已发送，3分钟内有效");
		// the code goes to the phone only: the reply carries none, and the server refuses a wrong one
		Command again = new Command(Constant.GET_VALCODE_BY_PHONE, null);
		again._param = "13600000002";
		// Requests a code again through Operation directly so the parsed reply can be inspected;
		// it must carry no code.
		Operation.getInstance().extcuteGetValCodeByPhone(screen, again);
		assertNull(((ValCodeResponseBean) again._resData).getValCode());
		String code = StandIn.start().records("sms").get("13600000002").get("valCode");
		((EditText) screen.findViewById(R.id.register_setVal_id)).setText(code.equals("000000") ? "000001" : "000000");
		screen.findViewById(R.id.register_submit_id).performClick();
		assertToast("验证码输入错误！");
		// The refused attempt must not create the vehicle.
		assertNull(StandIn.start().records("vehicle").get("粤B44444"));
		((EditText) screen.findViewById(R.id.register_setVal_id)).setText(code);
		screen.findViewById(R.id.register_submit_id).performClick();
		Intent next = nextStarted(screen);
		assertEquals(CVipInfoActivity.class.getName(), next.getComponent().getClassName());
		// A successful older registration moves on to the VIP info screen, flagged as coming from
		// registration.
		assertTrue(next.getBooleanExtra("from_register", false));
		assertEquals("0", login("粤B44444", "444444").getErrorCode());
	}
}
