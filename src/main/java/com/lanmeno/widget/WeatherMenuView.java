/*
 * Shows a weather summary row built from the stored login response, and reports taps on it to a
 * Handler. init inflates the weather_menu layout, finds its child views, fills them through
 * initData and only then adds the inflated tree as this view's child. refresh reruns initData, so
 * the row shows whatever Constant.loginResponseBean holds at that moment. set_handler must be
 * called before the row is tapped, because onClick sends through _handler.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.controller.Constant;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.utils.GlobalInfo;

public class WeatherMenuView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private View convertView;
	private TextView cityView;
	private TextView tempView;
	private TextView washcarView;
	private ImageView weatherImage;
	/**
	 * Receives a C_WEATHER message when the weather row is tapped.
	 */
	private Handler _handler;

	public WeatherMenuView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public WeatherMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		// Inflated with no parent, so it is attached later by addView at the end of init.
		convertView = LayoutInflater.from(context).inflate(R.layout.weather_menu, null);
		// 注册监听事件
		RelativeLayout weatherRel = (RelativeLayout) convertView.findViewById(R.id.rel01_id);
		weatherRel.setOnClickListener(this);
		// 城市名称
		cityView = (TextView) convertView.findViewById(R.id.city_id);
		//天气图片
		weatherImage = (ImageView) convertView.findViewById(R.id.weather_image_id);
		//温度范围
		tempView = (TextView) convertView.findViewById(R.id.temp_id);
		//洗车
		washcarView = (TextView) convertView.findViewById(R.id.washcar_id);
		// Must run after the findViewById lookups above, since initData writes into those fields.
		initData();
		addView(convertView);

	}

	/**
	 * When no login response is stored, nothing is set and the views keep their layout defaults.
	 */
	private void initData() {
		LoginResponseBean responseBean = Constant.loginResponseBean;

		if (null != responseBean) {
			String weaImg = "";
			// Image names are padded to two digits: "3" gives "d03", while "12" gives "d12".
			if (responseBean.getWeatherImg().length() < 2) {
				weaImg = "d0" + responseBean.getWeatherImg();
			} else {
				weaImg = "d" + responseBean.getWeatherImg();
			}
			// The drawable is looked up by its name at run time rather than through a fixed R id.
			weatherImage.setImageResource(GlobalInfo.getResourceId(weaImg, "drawable", context));
			tempView.setText(responseBean.getTemp());
			washcarView.setText(responseBean.getWashVeh());
			// The city label comes from Constant.CITYNAME, not from the response.
			cityView.setText(Constant.CITYNAME + "今天天气：");
			TextView trafficTextView = (TextView) convertView.findViewById(R.id.tipInfo1_id);
			trafficTextView.setText(responseBean.getTipInfo1());
	
		}
	}

	public void refresh() {
		initData();
	}

	public void set_handler(Handler _handler) {
		this._handler = _handler;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel01_id:

			_handler.sendEmptyMessage(Constant.C_WEATHER);
			break;
		}
	}
}
