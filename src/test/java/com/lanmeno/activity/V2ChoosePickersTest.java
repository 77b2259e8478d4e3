/*
 * Fetches each list through Operation as the app does, puts the response into a start intent and
 * checks the row a picker returns as select_data. pick builds the picker from that intent, taps
 * one row, runs the main looper, requires RESULT_OK and reads the extra. It leaves the activity in
 * screen so a test can inspect its views afterwards. The serve test chains two pickers: the
 * station picked supplies the user list that the person picker is opened with.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.response.CarBrandResponseBean.CarBrandItem;
import com.lanmeno.net.response.V2MaintainResponseBean.MaintainItem;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean.ServeItem;
import com.lanmeno.net.response.V2ServeResponseBean.UserItem;
import com.zalreren.R;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The pickers of registration and member info, given the lists the server answers. */
public class V2ChoosePickersTest extends AppTest {

	/**
	 * The picker most recently opened by pick; each call replaces it.
	 */
	private Activity screen;

	/** Opens the picker with the list, taps the row and returns what it hands back. */
	private Serializable pick(Class<? extends Activity> picker, Intent start, int row) {
		// setClass retargets the caller's intent, keeping the extras the test put on it.
		screen = Robolectric.buildActivity(picker, start.setClass(RuntimeEnvironment.getApplication(), picker)).setup().get();
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.choose_list_content_id);
		// The row index is the child position in choose_list_content_id, and the tap goes to the
		// row's inner lin_id view.
		rows.getChildAt(row).findViewById(R.id.lin_id).performClick();
		// Running the main looper's queued work lets the picker set its result before the result
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent().getSerializableExtra("select_data");
	}

	/**
	 * Operation's extcute methods take the request from _param and leave the response in _resData,
	 * which the tests then read.
	 */
	private static Command command(int key, Object param) {
		Command cmd = new Command(key, null);
		cmd._param = param;
		return cmd;
	}

	@Test
	public void carInfoPickerReturnsTheTappedSeries() throws Exception {
		Command cmd = command(Constant.CARBRAND, new CarBrandRequestBean("2", "1"));
		Operation.getInstance().extcuteGetCarBrand(RuntimeEnvironment.getApplication(), cmd);
		// The str_car_styles type is what gives the picker the title checked below.
		Intent start = new Intent().putExtra("data_tran_type", "str_car_styles").putExtra("data_tran",
				(Serializable) cmd._resData);
		CarBrandItem series = (CarBrandItem) pick(V2ChooseCarInfoActivity.class, start, 1);
		assertEquals("选择车系", ((TextView) screen.findViewById(R.id.layout_top_title_id)).getText().toString());
		assertEquals("朗逸", series.getName());
		assertEquals("102", series.getBrandId());
	}

	@Test
	public void maintainPickerReturnsTheTappedInterval() throws Exception {
		Command cmd = command(Constant.MAINTAINLIST, null);
		Operation.getInstance().extcuteGetMaintainList(RuntimeEnvironment.getApplication(), cmd);
		Intent start = new Intent().putExtra("data_tran", (Serializable) cmd._resData);
		assertEquals("每10000公里", ((MaintainItem) pick(V2ChooseMaintainActivity.class, start, 2)).getName());
	}

	@Test
	public void servePickerReturnsTheStationWhoseStaffThePersonPickerOffers() throws Exception {
		Command cmd = command(Constant.SERVELIST, new V2PointRequestBean("114.05", "22.54"));
		Operation.getInstance().extcuteGetServeList(RuntimeEnvironment.getApplication(), cmd);
		Intent start = new Intent().putExtra("data_tran", (V2ServeResponseBean) cmd._resData);
		// Row 1 is the second station in the reply. The station's user list is then passed on
		// unchanged to the person picker.
		ServeItem station = (ServeItem) pick(V2ChooseServeActivity.class, start, 1);
		assertEquals("深圳星辰汽车4S店", station.getEntName());
		assertEquals("10.6", station.getDistance());
		UserItem person = (UserItem) pick(V2ChooseUserActivity.class,
				new Intent().putExtra("data_tran", station.getUserList()), 1);
		assertEquals("陈工", person.getUserName());
		assertEquals("5002", person.getUserId());
	}
}
