/*
 * Shows current weather and a four-day forecast for a city. At creation it loads the
 * province-to-city data into the static data map and requests weather for the stored
 * Constant.CITYCODE. A city is picked either through CChoiceProvinceActivity, returned with result
 * 507, or through the CityView dialogs, whose picks arrive on the handler. Either way the city
 * name is turned into a code through data and a new WEATHER command is sent. On a successful reply
 * after a user pick, the city becomes the new Constant city and is saved in SharedPreferences
 * under keys prefixed with the vehicle number.
 */
package com.lanmeno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.net.response.WeatherResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CityView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 天气
 * 
 */
public class CWeatherActivity extends BaseActivity implements View.OnClickListener {

	private TextView cityView;
	private TextView tempView;
	private TextView washView;
	private AlertDialog provinceDialog;
	private String cityName;
	private String cityCode;
	/**
	 * This map is static and is filled in initData and set to null in onDestroy. It is keyed by
	 * province name, and Util.provinceCity turns a value into a city-name-to-code map.
	 */
	public static LinkedHashMap<String, List<String>> data = null;
	private SharedPreferencesUtil util;
	private LinearLayout cityLinView;
	private String[] provinceNames = null;
	/**
	 * This flag stays true until the user picks a city. While it is true, a successful reply does
	 * not overwrite or save the Constant city.
	 */
	private boolean isFirstRequest = true;
	private TextView _tvWeek1;
	private TextView _tvWeather1;
	private TextView _tvWeather2;
	private TextView _tvWeather3;
	private TextView _tvWeather4;
	private TextView _tvTemp1;
	private TextView _tvWeek2;
	private TextView _tvTemp2;
	private TextView _tvWeek3;
	private TextView _tvTemp3;
	private TextView _tvWeek4;
	private TextView _tvTemp4;
	private AlertDialog cityDialog;
	private String provinceName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weather);
		// The data map is loaded before the UI so it is ready before any city pick can arrive.
		initData();
		initUI();
	}

	private void initUI() {
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("天气");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));
		washView = (TextView) findViewById(R.id.weather_wash_id);
		tempView = (TextView) findViewById(R.id.weather_temp_id);
		cityView = (TextView) findViewById(R.id.weather_city_id);
		cityLinView = (LinearLayout) findViewById(R.id.select_city_layout_id);
		cityLinView.setOnClickListener(this);
		cityView.setText(Constant.CITYNAME);

		_tvWeek1 = (TextView) findViewById(R.id.today_week_text_id);
		_tvWeather1 = (TextView) findViewById(R.id.today_weather_text_id);
		_tvWeather2 = (TextView) findViewById(R.id.today_weather01_text_id);
		_tvWeather3 = (TextView) findViewById(R.id.today_weather03_text_id);
		_tvWeather4 = (TextView) findViewById(R.id.today_weather04_text_id);
		_tvTemp1 = (TextView) findViewById(R.id.today_temp_text_id);
		_tvWeek2 = (TextView) findViewById(R.id.today_week01_text_id);
		_tvTemp2 = (TextView) findViewById(R.id.today_temp01_text_id);
		_tvWeek3 = (TextView) findViewById(R.id.today_week03_text_id);
		_tvTemp3 = (TextView) findViewById(R.id.today_temp03_text_id);
		_tvWeek4 = (TextView) findViewById(R.id.today_week04_text_id);
		_tvTemp4 = (TextView) findViewById(R.id.today_temp04_text_id);
		// A null code makes weatherCmd fall back to Constant.CITYCODE.
		weatherCmd(null);
	}

	private void initData() {
		util = new SharedPreferencesUtil(this);
		data = Util.openResFiles(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_city_layout_id:
			// The request code is 7, but onActivityResult checks only for result code 507.
			startActivityForResult(new Intent(this, CChoiceProvinceActivity.class), 7);
			break;
		}

	}

	/**
	 * Builds the province dialog with a CityView in mode 0. A pick from it comes back to the
	 * handler with arg1 0, which opens the city dialog.
	 */
	private void changeCityDialog(Context context) {
		CityView cv = new CityView(context, 0);
		cv.setCitys(provinceNames);
		cv.set_handler(handler);
		cv.init();
		provinceDialog = new AlertDialog.Builder(context).setTitle("请选择地区").setView(cv)
				.show();
	}

	/**
	 * Besides WEATHER replies, this handler receives CityView picks. arg1 0 means a province name,
	 * and any other value means a city name. A WEATHER reply that comes while the screen is paused
	 * or left is dropped.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == Constant.WEATHER && !keyBack && !isPouse) {
				Command cmd = (Command) msg.obj;
				WeatherResponseBean responseBean = (WeatherResponseBean) cmd._resData;

				switch (cmd._isSuccess) {

				case Constant.SUCCESS:
					// Day-one values are also written into the shared Constant.loginResponseBean,
					// not just shown here.
					LoginResponseBean lrb = Constant.loginResponseBean;
					lrb.setWeatherImg(responseBean.getImg1());
					lrb.setTemp(responseBean.getTemp1());
					lrb.setWashVeh(responseBean.getWashVeh1());
					lrb.setWeather(responseBean.getWeather1());

					tempView.setText(responseBean.getTemp1());
					washView.setText("洗车指数：" + responseBean.getWashVeh1());
					_tvWeek1.setText(responseBean.getWeekday1());
					_tvWeather2.setText(responseBean.getWeather2());
					_tvWeather3.setText(responseBean.getWeather3());
					_tvWeather4.setText(responseBean.getWeather4());
					_tvWeather1.setText(responseBean.getWeather1());
					_tvTemp1.setText(responseBean.getTemp1());
					_tvWeek2.setText(responseBean.getWeekday2());
					_tvWeek3.setText(responseBean.getWeekday3());
					_tvWeek4.setText(responseBean.getWeekday4());
					_tvTemp2.setText(responseBean.getTemp2());
					_tvTemp3.setText(responseBean.getTemp3());
					_tvTemp4.setText(responseBean.getTemp4());

					// The city is stored only after a successful reply, so if the request for a
					// newly picked city fails, Constant keeps the previous city and code.
					if (!isFirstRequest) {
						Constant.CITYNAME = cityName;
						cityView.setText(Constant.CITYNAME);
						Constant.CITYCODE = cityCode;
						util.writeData(
								Constant.loginRequestBean.getVehNum()
										+ Constant.CITYNAMETEXT, cityName);
						util.writeData(
								Constant.loginRequestBean.getVehNum()
										+ Constant.CITYCODETEXT, cityCode);
					}
					break;
				case Constant.FAILURE:
					if (responseBean == null) {
						Toast.makeText(
								CWeatherActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CWeatherActivity.this,
								responseBean.getErrorDesc(), Toast.LENGTH_LONG)
								.show();
					}
					break;
				}
			} else if (msg.what != Constant.WEATHER) {
				if (msg.arg1 == 0) {
					provinceName = (String) msg.obj;
					// The province's list becomes a city-name-to-code map, then its keys, then an
					// array that fills the mode-1 city dialog.
					String[] cityNames = Util.list2Array(Util
							.getKeysByMap(Util.provinceCity(data.get(provinceName))));
					CityView cv = new CityView(CWeatherActivity.this, 1);
					cv.setCitys(cityNames);
					cv.set_handler(handler);
					cv.init();
					cityDialog = new AlertDialog.Builder(CWeatherActivity.this)
							.setTitle("请选择城市").setView(cv).show();
				} else {
					cityName = (String) msg.obj;
					provinceDialog.dismiss();
					// The code is looked up under provinceName, which was stored by the earlier
					// province pick, so a province must be picked before a city.
					cityCode = Util.provinceCity(data.get(provinceName)).get(
							cityName);
					weatherCmd(cityCode);
					// The flag is cleared right after sending, and the reply comes later through
					// the message loop, so that reply is treated as a user pick and saved.
					isFirstRequest = false;
					cityDialog.dismiss();
				}
			}

		}
	};

	private void weatherCmd(String code) {
		Command weatherCmd = new Command(Constant.WEATHER, handler);

		// Both a null and an empty code use the stored Constant.CITYCODE.
		if (TextUtils.isEmpty(code)) {
			weatherCmd._param = Constant.CITYCODE;
		} else {
			weatherCmd._param = code;
		}
		Controller.getInstance().addCommand(weatherCmd);
	}

	@Override
	protected void onDestroy() {
		// Clearing the static map means the next onCreate reloads it from the resource files.
		data = null;
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parameter data hides the static field of the same name, so the map is reached below
		// as CWeatherActivity.data.
		if (resultCode == 507 && data != null) {
			cityName = data.getStringExtra("select_city");
			provinceName = data.getStringExtra("select_province");
			cityCode = Util.provinceCity(CWeatherActivity.data.get(provinceName)).get(
					cityName);
			// The label shows the picked name at once. Constant.CITYNAME is updated only when the
			// reply succeeds.
			cityView.setText(cityName);
			weatherCmd(cityCode);
			isFirstRequest = false;
		}
	}

}
