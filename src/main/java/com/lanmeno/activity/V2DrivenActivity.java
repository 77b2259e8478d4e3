/*
 * Shows a monthly driving report. On creation it queues two commands with the shared Controller:
 * one for driving statistics for the month in the "select_month" extra, and one for usage
 * information. Both replies come back as messages to the same Handler. A V2_DRIVEN reply fills the
 * score, event counts, times and light indicators, and decides which text the warning button
 * shows. A USEINFO reply fills total mileage, top speed and two pie charts of speed and
 * engine-speed shares; these charts are first set up with a single slice in initPie.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.UseInfoResponseBean;
import com.lanmeno.net.response.V2DrivenResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerDialog;
import com.lanmeno.widget.PieChartView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.Date;

public class V2DrivenActivity extends BaseActivity implements View.OnClickListener {

	private Button backBtn;
	private ImageButton warnIB;
	private TextView tvDrivenScore;
	private TextView tvDrivenHighMove;
	private TextView tvDrivenHighSpeed;
	private TextView tvDrivenJZW;
	private TextView tvDrivenJJS;
	private TextView tvDrivenJSC;
	private TextView tvDrivenMileage;
	private TextView tvDrivenTime;
	private TextView tvDrivenEngin;
	private TextView tvSpeedRate1, tvSpeedRate2, tvSpeedRate3, tvSpeedRate4;
	private TextView tvEngineRate1, tvEngineRate2, tvEngineRate3, tvEngineRate4;
	private PieChartView pieCharView, pieCharEngineView;
	private TextView _allMileageView;
	private TextView _maxSpeedView;
	private LinearLayout llToReportPage;
	/**
	 * Shown by the warning button when showTip is true; warnYES is shown otherwise.
	 */
	private String warnInfo = "驾校教练也挑不出毛病的驾驶习惯是需要练习哦。自己检查一下。";
	private String warnYES = "驾驶习惯不错，继续保持";
	/**
	 * Starts false and is only ever set to true, by fillData, when one of five counts exceeds 3.
	 * Until a V2_DRIVEN reply arrives it stays false, so the praise text shows.
	 */
	private boolean showTip = false;

	private TextView tvDrivenOil;
	private TextView tvDrivenSlowTime;
	private TextView tvDriven4H;
	private TextView tvDrivenCoolStart;
	private TextView tvDrivenHotStart;
	private ImageView ivLightOut, ivLightInner;
   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_driven);
		init();
		setListener();
	}


	/**
	 * Created as a field with no Looper, so it is bound to the thread building the activity, the
	 * UI thread, where views may be touched. Both commands carry this handler, and replies are
	 * told apart by msg.what.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_DRIVEN) {
				Command cmd = (Command) msg.obj;
				// _resData is cast before the status is checked; only the FAILURE branch tests it
				// for null.
				V2DrivenResponseBean responseBean = (V2DrivenResponseBean) cmd._resData;

				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						fillData(responseBean);
						break;
					case Constant.FAILURE:
						// On failure the server's error text is shown if a bean came back, else
						// the generic getDataError string.
						if (responseBean ==  null) {
							Toast.makeText(V2DrivenActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				  		}else{
				  			Toast.makeText(V2DrivenActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
				  		}
						break;
					default:
						break;
				}
			} else if (msg.what == Constant.USEINFO) {
				Command cmd = (Command) msg.obj;
				UseInfoResponseBean useInfoResponseBean = (UseInfoResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						// getMonth() is zero-based, so one is added: in March it yields 2 and the
						// compared string is "3". The toast is only a notice, and the fields below
						// are still filled.
						Date date = new Date();
						//请判断一下useInfoResponseBean.getLastMonth是否是当月,如果不是,提示没有当月的行驶数据
						if( ! String.valueOf((date.getMonth() + 1)).equals(useInfoResponseBean.getLastMonth())) {
							Toast.makeText(V2DrivenActivity.this, "本月无车辆行驶数据，请确认本月车辆是否有行驶！", Toast.LENGTH_LONG).show();
						}
						// An empty or missing value shows as 0, e.g. "累计总里程：0KM".
						String allMileageStr = useInfoResponseBean.getAllMileage();
						if(TextUtils.isEmpty(allMileageStr)){
							allMileageStr = "0";
						}
						_allMileageView.setText("累计总里程：" + allMileageStr + "KM");
						String maxSpeedStr = useInfoResponseBean.getMaxSpeed();
						if(TextUtils.isEmpty(maxSpeedStr)){
							maxSpeedStr = "0";
						}
						_maxSpeedView.setText("最高车速：" + maxSpeedStr + "KM/H");
						// getProportion() and getAuto() each hold four comma-separated entries
						// such as "10%,20%,30%,40%"; an empty or missing one, as for a month
						// without data, counts as four zero shares.
						String proportionStr = useInfoResponseBean.getProportion();
						if(TextUtils.isEmpty(proportionStr)){
							proportionStr = "0%,0%,0%,0%";
						}
						String autoStr = useInfoResponseBean.getAuto();
						if(TextUtils.isEmpty(autoStr)){
							autoStr = "0%,0%,0%,0%";
						}
						// Each entry has its % sign removed and is parsed with Util.stringToFloat,
						// so "10%,20%,30%,40%" gives {10,20,30,40}. The raw entries, % included,
						// are later shown as the text labels.
						String[] speedRates = proportionStr.split(",");
						float[] speedItems = new float[] {
								Util.stringToFloat(speedRates[0].replace("%", "")),
								Util.stringToFloat(speedRates[1].replace("%", "")),
								Util.stringToFloat(speedRates[2].replace("%", "")),
								Util.stringToFloat(speedRates[3].replace("%", ""))};
						String[] autoRates = autoStr.split(",");
						float[] autoItems = new float[] {
								Util.stringToFloat(autoRates[0].replace("%", "")),
								Util.stringToFloat(autoRates[1].replace("%", "")),
								Util.stringToFloat(autoRates[2].replace("%", "")),
								Util.stringToFloat(autoRates[3].replace("%", ""))};
								pieCharView.setItemsSizes(speedItems);
								
								// Collects a palette colour only for non-zero shares, keeping
								// palette order by index, so the colour array's length equals the
								// count of non-zero shares. For example, {10,0,30,60} yields
								// #1BDCB1, #F9B700, #EB6100, and all four zero yields an empty
								// array.
								ArrayList<String> colorForSpeed = new ArrayList<String>();
								for(int i = 0 ; i < speedItems.length ; i++){
									if(speedItems[i]!=0){
										colorForSpeed.add(DEFAULT_ITEMS_COLORS[i]);
									}
								}
								// Copies the list into a plain array, the type setItemsColors
								// takes.
								String[] colors = new String[colorForSpeed.size()];
								for(int i = 0 ; i < colorForSpeed.size() ; i++){
									colors[i] = colorForSpeed.get(i);
								}
								pieCharView.setItemsColors(colors);
								
								// Same colour filtering as for the speed chart, applied to the
								// engine-speed shares.
								pieCharEngineView.setItemsSizes(autoItems);
								
								ArrayList<String> _colorForEngine = new ArrayList<String>();
								for(int i = 0 ; i < autoItems.length ; i++){
									if(autoItems[i]!=0){
										_colorForEngine.add(DEFAULT_ITEMS_COLORS[i]);
									}
								}
								String[] _colors = new String[_colorForEngine.size()];
								for(int i = 0 ; i < _colorForEngine.size() ; i++){
									_colors[i] = _colorForEngine.get(i);
								}
								pieCharEngineView.setItemsColors(_colors);
								
								// Labels keep the % sign, as the strings came from the reply.
								tvSpeedRate1.setText(speedRates[0]);
								tvSpeedRate2.setText(speedRates[1]);
								tvSpeedRate3.setText(speedRates[2]);
								tvSpeedRate4.setText(speedRates[3]);
								
								tvEngineRate1.setText(autoRates[0]);
								tvEngineRate2.setText(autoRates[1]);
								tvEngineRate3.setText(autoRates[2]);
								tvEngineRate4.setText(autoRates[3]);
						
						
						break;
					case Constant.FAILURE:
						if(useInfoResponseBean == null){
				      		Toast.makeText(V2DrivenActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				      	}else{
				      		Toast.makeText(V2DrivenActivity.this, useInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
				      	}
						break;
					default:
						break;
					}
				}
			};
		};

	/**
	 * Binds the views, queues the driving-statistics command, sets up both pie charts and then
	 * queues the usage command.
	 */
	private void init() {
		((TextView) findViewById(R.id.layout_top_title_id)).setText("驾驶统计");
		backBtn = (Button) findViewById(R.id.back_id);

		tvDrivenScore = (TextView) findViewById(R.id.v2_tv_driven_score_id);
		tvDrivenHighMove = (TextView) findViewById(R.id.v2_tv_driven_hight_move);
		tvDrivenHighSpeed = (TextView) findViewById(R.id.v2_tv_driven_hight_speed);
		tvDrivenJZW = (TextView) findViewById(R.id.v2_tv_driven_jzw);
		tvDrivenJJS = (TextView) findViewById(R.id.v2_tv_driven_jjs);
		tvDrivenJSC = (TextView) findViewById(R.id.v2_tv_driven_jsc);
		tvDrivenMileage = (TextView) findViewById(R.id.v2_tv_driven_ligel);
		tvDrivenTime = (TextView) findViewById(R.id.v2_tv_driven_time);
		tvDrivenEngin = (TextView) findViewById(R.id.v2_tv_driven_engin);
		tvDrivenOil = (TextView) findViewById(R.id.v2_tv_oil);
		tvDrivenSlowTime = (TextView) findViewById(R.id.v2_driven_time_id);
		tvDriven4H = (TextView) findViewById(R.id.v2_driven_4_time_id);
		tvDrivenCoolStart = (TextView) findViewById(R.id.v2_driven_cool_start_id);
		tvDrivenHotStart = (TextView) findViewById(R.id.v2_driven_hot_start_id);
		ivLightOut = (ImageView) findViewById(R.id.v2_driven_light_out);
		ivLightInner = (ImageView) findViewById(R.id.v2_driven_light_inner);
		llToReportPage = (LinearLayout) findViewById(R.id.lin_to_report_page);
		warnIB = (ImageButton) findViewById(R.id.ib_v2_warn);
		// The month string is passed as is; an empty or missing extra becomes "current".
		Intent intent = getIntent();
		String queryTime = intent.getStringExtra("select_month");
		if(TextUtils.isEmpty(queryTime)){
			queryTime = "current";
		}
		drivenCmd(queryTime);
		
		_allMileageView = (TextView) findViewById(R.id.info_allMileage_id);
		_maxSpeedView = (TextView) findViewById(R.id.info_maxSpeed_id);
		pieCharView = (PieChartView) findViewById(R.id.parbar_view);
		pieCharEngineView = (PieChartView)findViewById(R.id.parbar_view_engine);
		tvSpeedRate1 = (TextView) findViewById(R.id.tv_info_use_speed_rate1);
		tvSpeedRate2 = (TextView) findViewById(R.id.tv_info_use_speed_rate2);
		tvSpeedRate3 = (TextView) findViewById(R.id.tv_info_use_speed_rate3);
		tvSpeedRate4 = (TextView) findViewById(R.id.tv_info_use_speed_rate4);
		tvEngineRate1 = (TextView) findViewById(R.id.tv_info_use_engine_rate1);
		tvEngineRate2 = (TextView) findViewById(R.id.tv_info_use_engine_rate2);
		tvEngineRate3 = (TextView) findViewById(R.id.tv_info_use_engine_rate3);
		tvEngineRate4 = (TextView) findViewById(R.id.tv_info_use_engine_rate4);
		// Must run after both PieChartView fields are assigned above, since it configures them.
		initPie();
		infoUseCmd();
	}

	/**
	 * Fills the statistics views from a successful V2_DRIVEN reply and may set showTip.
	 */
	private void fillData(V2DrivenResponseBean bean) {
		// A complex count of "1" reads 优秀 (excellent); any other value reads 待改进 (needs
		// improvement).
		tvDrivenScore.setText(bean.getComplexCount().equals("1") ? "优秀" : "待改进");
		tvDrivenHighMove.setText(bean.getHighRate());
		tvDrivenHighSpeed.setText(bean.getMaxSpeed());
		tvDrivenJZW.setText("急转弯    " + bean.getFastTurn());
		tvDrivenJJS.setText("急加速    " + bean.getFastSpeed());
		tvDrivenJSC.setText("急刹车   " + bean.getFastSkid());
		tvDrivenMileage.setText("本月行驶里程：" + bean.getMileage() + "KM");
		tvDrivenTime.setText(bean.getAccOnTime() + "H");
		tvDrivenEngin.setText(bean.getRateOnTime() + "H");
		tvDrivenOil.setText("平均油耗：" + bean.getRealOil() + "L/100KM");
		tvDrivenSlowTime.setText(bean.getIdlingOnTime() + "H");
		tvDriven4H.setText(bean.getContinueCarHour() + "次");
		tvDrivenCoolStart.setText(bean.getColdBootCount() + "次");
		tvDrivenHotStart.setText(bean.getHotBootCount() + "次");

		// Each light indicator shows the ok image only for the exact value "1"; anything else,
		// null included, shows the error image.
		if ("1".equals(bean.getCarRightOuter())) {
			ivLightOut.setImageResource(R.drawable.v2_driven_ok);
		} else {
			ivLightOut.setImageResource(R.drawable.v2_driven_error);
		}

		if ("1".equals(bean.getCarRightInner())) {
			ivLightInner.setImageResource(R.drawable.v2_driven_ok);
		} else {
			ivLightInner.setImageResource(R.drawable.v2_driven_error);
		}
		// The chain stops at the first value above 3, and empty values are skipped. For example, a
		// high rate of "2" and a max speed of "5" set showTip at the second test. No branch sets
		// it back to false.
		if(!TextUtils.isEmpty(bean.getHighRate())&&Integer.parseInt(bean.getHighRate())>3){
			showTip = true;
		}else if(!TextUtils.isEmpty(bean.getMaxSpeed())&&Integer.parseInt(bean.getMaxSpeed())>3){
			showTip = true;
		}else if(!TextUtils.isEmpty(bean.getFastTurn())&&Integer.parseInt(bean.getFastTurn())>3){
			showTip = true;
		}else if(!TextUtils.isEmpty(bean.getFastSpeed())&&Integer.parseInt(bean.getFastSpeed())>3){
			showTip = true;
		}else if(!TextUtils.isEmpty(bean.getFastSkid())&&Integer.parseInt(bean.getFastSkid())>3){
			showTip = true ;
		} 
	}

	/**
	 * The back button uses ScreenBackOnClickListener; the other two views are handled by onClick
	 * below.
	 */
	private void setListener() {
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		llToReportPage.setOnClickListener(this);
		warnIB.setOnClickListener(this);
	}

	/**
	 * Queues a V2_DRIVEN command whose _param is the month string; the reply arrives on handler.
	 */
	private void drivenCmd(String param) {
		Command drivenCmd = new Command(Constant.V2_DRIVEN, handler);
		drivenCmd._param = param;
		Controller.getInstance().addCommand(drivenCmd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_v2_warn:
				// Both branches open the same dialog with 5000 as its time value and rel_title as
				// anchor; only the text depends on showTip.
				if(showTip){
					new CustomerDialog().showTimeMillis(5000,this,warnInfo,findViewById(R.id.rel_title));
				}else{
					new CustomerDialog().showTimeMillis(5000,this,warnYES,findViewById(R.id.rel_title));
				}
				
				break;
			case R.id.lin_to_report_page:
				// Opens V2ChartXCLActivity without passing the selected month.
				startActivity(new Intent(V2DrivenActivity.this,
						V2ChartXCLActivity.class));
				break;
		}
	}

	/**
	 * Palette indexed by share position: entry i colours the i-th speed or engine share.
	 */
	private static final String[] DEFAULT_ITEMS_COLORS = new String[] {
			"#1BDCB1", "#36CCF7", "#F9B700", "#EB6100",};

	/**
	 * A single slice drawn by both charts until USEINFO data replaces it.
	 */
	private float[] items = new float[] {21.0f};
	private int strokeWidth = 0;
	private String strokeColor = "#000000";
	private float animSpeed = 2.0f;


	private void initPie() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The radius is a third of the screen width in pixels, e.g. 1080 px gives 360.
		int radius = (int)(width*1.0/3.0);
		pieCharView.setItemsSizes(items);
		pieCharView.setRotateSpeed(animSpeed);
		pieCharView.setRadius(radius);// 要展示的饼图的半径
		pieCharView.setStrokeWidth(strokeWidth);// 饼图外部轮廓圆弧宽度
		pieCharView.setStrokeColor(strokeColor);
		pieCharView.setRotateWhere(-1);
		pieCharView.setSeparateDistance(10.0f);
		pieCharView.setRotateWhere(0);
		pieCharView.setHasInnerCircle(true);
		
		pieCharEngineView.setItemsSizes(items);
		pieCharEngineView.setRotateSpeed(animSpeed);
		pieCharEngineView.setRadius(radius);// 要展示的饼图的半径
		pieCharEngineView.setStrokeWidth(strokeWidth);// 饼图外部轮廓圆弧宽度
		pieCharEngineView.setStrokeColor(strokeColor);
		pieCharEngineView.setRotateWhere(-1);
		pieCharEngineView.setSeparateDistance(10.0f);
		pieCharEngineView.setRotateWhere(0);
		pieCharEngineView.setHasInnerCircle(true);
		// Only the engine chart gets a message; the speed chart keeps its default.
		pieCharEngineView.setMessage("发动机转速比");
	}
	
	/**
	 * Queues a USEINFO command with no parameter; its reply is handled by the USEINFO branch of
	 * handler.
	 */
	private void infoUseCmd() {
		Command infouseCmd = new Command(Constant.USEINFO, handler);
		Controller.getInstance().addCommand(infouseCmd);
	}
}
