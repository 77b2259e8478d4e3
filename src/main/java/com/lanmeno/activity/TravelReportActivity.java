/*
 * Shows the report for one trip, loading it in a chain of requests. On create it asks the
 * Controller for the list of trip dates and selects the first date. That date's time entries are
 * requested next, and on the first such response the first entry's tracks are fetched and written
 * into the text views. Every request is a Command that carries this.handler, and handleMessage
 * routes each response by msg.what. Tapping the date or time label opens NodeSelectActivity, whose
 * choice comes back through onActivityResult and starts a new time or tracks request.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.NodeSelectActivity;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.TDateResponseBean;
import com.lanmeno.net.response.TTimeResponseBean;
import com.lanmeno.net.response.TracksResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 
 * @ClassName: TravelReportActivity 1）有click事件的组件设置setlistener监听事件 2）相关数据填充，在fillData方法中
 */
public class TravelReportActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
	 * date pick from a time pick.
	 */
	public static int DATEREQUESTCODE = 1200;
	public static int TIMEREQUESTCODE = 1201;
	private TextView driverPercentView;
	private Button backBtn;
	private TextView systemStateView;
	private TextView mileageView;
	private TextView intervalView;
	private TextView conoilView;
	private TextView avgSpeedView;
	private TextView hightSpeedView;
	private TextView waterView;
	private TextView voltageView;
	private TextView tireView;
	private TextView oilView;
	private TextView lowSpeedPercent;
	private TextView highAutoSpeed;

	/**
	 * Besides showing the current selection, these two labels act as buttons that open the
	 * pickers.
	 */
	private TextView dateSelectView, timeSelectView;

	/**
	 * Dates from the latest successful date response; while null or empty, tapping the date label
	 * repeats the date request instead of opening the picker.
	 */
	private String[] dates;

	/**
	 * The chosen date, sent as the parameter of every time request.
	 */
	private String selectDate;
	/**
	 * Stays true until a time response succeeds; that response auto-selects the first time entry,
	 * and later ones open the time picker instead.
	 */
	private boolean isFirstRequest = true;

	/**
	 * Holds one red label plus one divider image per fault listed in the report's state string.
	 */
	private LinearLayout errorLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_use_report);
		init();
		// Starts the chain: dates, then times, then tracks.
		addDateCmd();
	}

	private void init() {
		((TextView) findViewById(R.id.layout_top_title_id))
				.setText(R.string.string_travl_report);

		backBtn = (Button) this.findViewById(R.id.back_id);
		dateSelectView = (TextView) findViewById(R.id.track_date_id);
		timeSelectView = (TextView) findViewById(R.id.track_time_id);

		driverPercentView = (TextView) findViewById(R.id.track_driverPercent_id);
		systemStateView = (TextView) findViewById(R.id.report_system_state);
		mileageView = (TextView) findViewById(R.id.track_mileage_id);
		intervalView = (TextView) findViewById(R.id.track_interval_id);
		conoilView = (TextView) findViewById(R.id.track_conoil_id);
		lowSpeedPercent = (TextView) findViewById(R.id.track_lowSpeed_id);
		highAutoSpeed = (TextView) findViewById(R.id.track_highAutoSpeed_id);

		avgSpeedView = (TextView) findViewById(R.id.track_avgSpeed_id);
		hightSpeedView = (TextView) findViewById(R.id.track_highSpeed_id);

		waterView = (TextView) findViewById(R.id.track_water_id);
		voltageView = (TextView) findViewById(R.id.track_voltage_id);
		tireView = (TextView) findViewById(R.id.track_tire_id);
		oilView = (TextView) findViewById(R.id.track_oil_id);

		errorLayout = (LinearLayout) findViewById(R.id.error_list);

		setListener();
	}

	private void setListener() {
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		dateSelectView.setOnClickListener(this);
		timeSelectView.setOnClickListener(this);
	}

	/**
	 * Unlike the time and tracks requests, this one registers no waiting handler and sets
	 * _isWaiting to false.
	 */
	private void addDateCmd() {
		Command dateCmd = new Command(Constant.TRACKDATE, this.handler);
		dateCmd._isWaiting = false;
		Controller.getInstance().addCommand(dateCmd);
	}

	/**
	 * Registers _waitingHandler with the Controller and sends the date as the parameter; the
	 * response reaches the TRACKTIME branch of handler.
	 */
	private void addTimeCmd(String date) {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command timeCmd = new Command(Constant.TRACKTIME, this.handler);
		timeCmd._isWaiting = true;
		timeCmd._param = date;
		Controller.getInstance().addCommand(timeCmd);
	}

	/**
	 * nodeId is the online id of a time entry, taken from a time response or from the time
	 * picker's result.
	 */
	private void addTracksCmd(String nodeId) {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command tracksCmd = new Command(Constant.TRACKS, this.handler);
		tracksCmd._param = nodeId;
		tracksCmd._isWaiting = true;
		Controller.getInstance().addCommand(tracksCmd);
	}

	/**
	 * msg.obj is the Command that was sent, carrying the response bean in _resData and the status
	 * in _isSuccess; a null bean gives the generic error toast whatever the status.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.TRACKDATE) {
				Command cmd = (Command) msg.obj;
				TDateResponseBean bean = (TDateResponseBean) cmd._resData;
				if (bean == null) {
					CustomerToast.makeText(TravelReportActivity.this,
							getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						dates = bean.getDates();
						// The first date in the list becomes the selection and drives the first
						// time request; with no dates there is nothing to select.
						if (dates != null && dates.length > 0) {
							selectDate = dates[0];
							dateSelectView.setText(selectDate);
							addTimeCmd(dates[0]);
						}
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(TravelReportActivity.this,
								bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			} else if (msg.what == Constant.TRACKTIME) {
				Command cmd = (Command) msg.obj;
				TTimeResponseBean bean = (TTimeResponseBean) cmd._resData;
				if (bean == null) {
					CustomerToast.makeText(TravelReportActivity.this,
							getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						// Only the first successful time response auto-selects entry 0 and loads
						// its tracks.
						if (isFirstRequest) {
							timeSelectView.setText(bean.getTimeList().get(0)
									.getTimeStr());
							addTracksCmd(bean.getTimeList().get(0).getOnlineId());
							isFirstRequest = false;
						} else {
							// After the first success, each time response hands the whole list to
							// the picker instead.
							toTrackTimePager(bean.getTimeList());
						}
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(TravelReportActivity.this,
								bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			} else if (msg.what == Constant.TRACKS) {
				Command cmd = (Command) msg.obj;
				TracksResponseBean bean = (TracksResponseBean) cmd._resData;
				if (bean == null) {
					CustomerToast.makeText(TravelReportActivity.this,
							getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						fillData(bean);
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(TravelReportActivity.this,
								bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			}
		}
	};

	/**
	 * 填充数据
	 * 
	 * @param bean
	 */
	private void fillData(TracksResponseBean bean) {
		driverPercentView.setText("综合车况：" + bean.getDriverPercent() + "分");
		// Cleared first so fault rows from an earlier report don't pile up when another trip is
		// shown.
		errorLayout.removeAllViews();
		if (TextUtils.isEmpty(bean.getState())) {
			systemStateView.setText("运转正常");
			// Copies the score label's colours so a red left by an earlier faulty report does not
			// remain.
			systemStateView.setTextColor(driverPercentView.getTextColors());
		} else {
			systemStateView.setText("存在异常，详细点击全车检测");
			systemStateView.setTextColor(Color.RED);
			// 循环将异常项显示
			String[] errors = bean.getState().split(";");
			for (int i = 0; i < errors.length; i++) {
				TextView child = new TextView(this);
				child.setText(errors[i]);
				child.setTextColor(Color.RED);
				child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				errorLayout.addView(child);
				
				//添加图片
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels, not density-independent units.
				lp.setMargins(0, 10, 0, 10);
				imageView.setImageResource(R.drawable.a_break_line);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(lp);
				errorLayout.addView(imageView);
			}
		}
		mileageView.setText("本行程行驶里程：" + bean.getMileage() + "公里");
		intervalView.setText("本行程耗时：" + bean.getInterval() + "分钟");
		lowSpeedPercent.setText("低速占比：" + bean.getLowSpeed() + "%");
		highAutoSpeed.setText("高转速：" + bean.getHighAutoSpeed() + "次");
		conoilView.setText("耗油：" + bean.getConOil() + "升");

		avgSpeedView.setText("平均时速：" + bean.getAvgSpeed() + "公里/小时");
		hightSpeedView.setText("最高时速：" + bean.getHighSpeed() + "公里/小时");

		waterView.setText("水温：" + bean.getWater());

		// "水温：" is three characters, so the span from 3 to 5 covers exactly the two characters of
		// "异常" in "水温：异常".
		if ("异常".equals(bean.getWater())) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					waterView.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			builder.setSpan(redSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			waterView.setText(builder);
		}

		voltageView.setText("电压：" + bean.getVoltage());

		// Same span as the water check: "电压：" is also three characters long.
		if ("异常".equals(bean.getVoltage())) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					voltageView.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			builder.setSpan(redSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			voltageView.setText(builder);
		}

		// An empty tire value hides the row; the red check below then can't match, since the value
		// isn't "异常".
		if (TextUtils.isEmpty(bean.getTire())) {
			tireView.setVisibility(View.GONE);
		} else {
			tireView.setVisibility(View.VISIBLE);
			tireView.setText("胎压：" + bean.getTire());
		}

		if ("异常".equals(bean.getTire())) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					tireView.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			builder.setSpan(redSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tireView.setText(builder);
		}

		// Oil has no "异常" highlighting, only show or hide.
		if (TextUtils.isEmpty(bean.getOil())) {
			oilView.setVisibility(View.GONE);
		} else {
			oilView.setVisibility(View.VISIBLE);
			oilView.setText("油量：" + bean.getOil());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == DATEREQUESTCODE) {
			// A cancelled picker changes nothing.
			if (resultCode == RESULT_OK) {
				// The date picker returns its choice under "select_date"; a null value changes
				// nothing.
				selectDate = data.getStringExtra("select_date");
				if (selectDate != null) {
					dateSelectView.setText(selectDate);
					// reset time
					addTimeCmd(selectDate);
					// The old time belongs to the previous date, so the label is blanked until a
					// new time is picked.
					timeSelectView.setText("");
				}
			}
		} else if (requestCode == TIMEREQUESTCODE) {
			if (resultCode == RESULT_OK) {
				// "select_time_id" is the online id used for the tracks request; "select_time" is
				// the text shown on the label.
				if (data.getStringExtra("select_time_id") != null) {
					addTracksCmd(data.getStringExtra("select_time_id"));
					timeSelectView.setText(data.getStringExtra("select_time"));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.track_date_id:
			// No dates loaded yet (say, the first request failed): retry the date request instead
			// of opening an empty picker.
			if (dates == null || dates.length == 0) {
				addDateCmd();
			} else {
				toTrackDatePager();
			}
			break;
		case R.id.track_time_id:
			// The time picker opens only when this request's response arrives, not directly on the
			// tap.
			addTimeCmd(selectDate);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the whole dates array under "track_date"; the result comes back with DATEREQUESTCODE.
	 */
	private void toTrackDatePager() {
		Intent intent = new Intent(this, NodeSelectActivity.class);
		intent.putExtra("track_date", dates);
		startActivityForResult(intent, DATEREQUESTCODE);
	}

	/**
	 * Sends the time entries under "track_time"; the result comes back with TIMEREQUESTCODE.
	 */
	private void toTrackTimePager(ArrayList<TTimeResponseBean.TimeNode> nodeList) {
		Intent intent = new Intent(this, NodeSelectActivity.class);
		intent.putExtra("track_time", nodeList);
		startActivityForResult(intent, TIMEREQUESTCODE);
	}

}
