/*
 * Shows a three-page trip statistics screen: driving data with two pie charts, vehicle health
 * items, and maintenance details with an oil gauge. The init method inflates the pages into a
 * ViewPager and, for VIP accounts, queues the driving and health requests with the shared
 * Controller. Each request carries the handler field, and results come back as messages whose what
 * names the request and whose obj is the Command with its response bean. The maintenance request
 * is sent only the first time the third page is selected, and tab headers and pages stay in step
 * through one shared index.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.WarnPopupWindow;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.HealthResponseBean;
import com.lanmeno.net.response.HistoryResponseBean;
import com.lanmeno.net.response.MaintainInfoResponseBean;
import com.lanmeno.net.response.UseInfoResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.HistoryItemView;
import com.lanmeno.widget.PieChartView;
import com.lanmeno.widget.StateItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CInfoActivity extends BaseActivity {
	String TAG = "InfoActivity";
	private ViewPager mPager;// 页卡内容
	private List<View> listViews; // Tab页面列表
	/**
	 * Tab headers in page order: 0 driving, 1 health, 2 maintenance; MyOnClickListener,
	 * changeBackground and onPageSelected all rely on this order matching listViews.
	 */
	private TextView[] textViews = new TextView[3];
	private TextView _textUse;
	private TextView _textState;
	private TextView _textMaintance;
	// ---------------------use page------------------------------------------
	private PieChartView pieCharView;
	private PieChartView pieCharEngineView;
	private TextView _mileageView;// 行驶路程
	private TextView _allMileageView;// 累计行驶
	private TextView _maxSpeedView;// 最高车速
	private TextView tvDate;
	private TextView tvSpeedRate1,tvSpeedRate2,tvSpeedRate3,tvSpeedRate4; //转速比
	private TextView tvEngineRate1,tvEngineRate2,tvEngineRate3,tvEngineRate4; //发动机
	/**
	 * One color per pie slice, used by index; the four entries match the four shares parsed from
	 * each response.
	 */
	private static final String[] DEFAULT_ITEMS_COLORS = { "#1BDCB1", "#36CCF7",
			"#F9B700", "#EB6100" };
	/**
	 * Single-slice placeholder so both charts have something to draw before any response arrives.
	 */
	private float[] items = { 21 };
	private int strokeWidth = 0;// 边界宽度
	private String strokeColor = "#000000";// 边界颜色

	private float animSpeed = 2;
	// -----------------state page-----------------------------------------
	private LinearLayout _linStateItem;
	private LinearLayout _linKeyStateItem;
	private TextView stateCheckTime;
	// ----------------maintaince page-------------------------------------
	private TextView _jiyouTimeView;
	private TextView _maintainMileageView;
	private TextView _maintainTimeView;
	private ImageView oilView;
	private RotateAnimation rAnimation;

	private LinearLayout _linParentMaintance;
	private LinearLayout _linParentRepair;

	/**
	 * Set once the maintenance request has been queued, so returning to that page does not send it
	 * again.
	 */
	private boolean loadedMaintain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_info);
		// init calls findViewById, so it must run after setContentView.
		init();
	}

	/**
	 * 控件初始化
	 */
	private void init() {
		// 顶部标题
		TextView textView = (TextView) findViewById(R.id.layout_top_title_id);
		textView.setText("行程统计");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		_textUse = (TextView) findViewById(R.id.info_user_text_id);
		_textState = (TextView) findViewById(R.id.info_state_text_id);
		_textMaintance = (TextView) findViewById(R.id.info_maintance_text_id);
		textViews[0] = _textUse;
		textViews[1] = _textState;
		textViews[2] = _textMaintance;

		_textUse.setOnClickListener(new MyOnClickListener(0));
		_textState.setOnClickListener(new MyOnClickListener(1));
		_textMaintance.setOnClickListener(new MyOnClickListener(2));
		// Must run before initPie, because the two PieChartView fields are only assigned while the
		// driving page is inflated.
		initViewPager();
		initPie();
		// 仅VIP用户可读取车况数据，否则提示联系客服
		if ("1".equals(Constant.loginResponseBean.getIsVip())) {
			infoUseCmd();// 行驶统计
			infoStateCmd();
		} else {
			CustomerToast.makeText(this,
					"车况数据无法读取，未安装AutoBox汽车CT，需使用请联系AutoBox客服：010-12345678",
					Toast.LENGTH_LONG);
		}
	}

	private void initPie() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		// The radius is one third of the screen width, e.g. 1080 px wide gives 360.
		final int radius = (int) (screenWidth * 1.0 / 3); // 图标大小是屏幕的1.0/3
		pieCharView.setItemsSizes(items);
		pieCharView.setRotateSpeed(animSpeed);
		pieCharView.setRadius(radius);
		pieCharView.setStrokeWidth(strokeWidth);
		pieCharView.setStrokeColor(strokeColor);
		pieCharView.setRotateWhere(-1);
		pieCharView.setSeparateDistance(10);
		pieCharView.setRotateWhere(0);
		pieCharView.setHasInnerCircle(true);
		pieCharEngineView.setItemsSizes(items);
		pieCharEngineView.setRotateSpeed(animSpeed);
		pieCharEngineView.setRadius(radius);
		pieCharEngineView.setStrokeWidth(strokeWidth);
		pieCharEngineView.setStrokeColor(strokeColor);
		pieCharEngineView.setRotateWhere(-1);
		pieCharEngineView.setSeparateDistance(10);
		pieCharEngineView.setRotateWhere(0);
		pieCharEngineView.setHasInnerCircle(true);
		// Only the engine chart gets a caption; the speed chart keeps whatever its layout gives
		// it.
		pieCharEngineView.setMessage("发动机转速比");
	}

	/**
	 * 初始化Button卡
	 */
	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// 行驶数据
		initUsePage(mInflater);
		// 健康状态
		initStatePage(mInflater);
		// 保养记录
		initMaintaince(mInflater);

		// Pages appear in the order the init methods added them to listViews.
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The page listener is attached after setCurrentItem(0), so the first highlight is applied
		// directly here.
		changeBackground(0);
	}

	private void initUsePage(LayoutInflater mInflater) {
		// -----------------------------------行驶数据--------------------------------------
		View useView = mInflater.inflate(R.layout.layout_info_use, null);
		_mileageView = (TextView) useView.findViewById(R.id.info_mileage_id);
		_allMileageView = (TextView) useView
				.findViewById(R.id.info_allMileage_id);
		_maxSpeedView = (TextView) useView.findViewById(R.id.info_maxSpeed_id);
		pieCharView = (PieChartView) useView.findViewById(R.id.parbar_view);
		pieCharEngineView = (PieChartView) useView
				.findViewById(R.id.parbar_view_engine);
		tvDate = (TextView) useView.findViewById(R.id.info_use_checkDate_id);
		// First page added, index 0.
		listViews.add(useView);
		
		tvSpeedRate1 = (TextView) useView.findViewById(R.id.tv_info_use_speed_rate1);
		tvSpeedRate2 = (TextView) useView.findViewById(R.id.tv_info_use_speed_rate2);
		tvSpeedRate3 = (TextView) useView.findViewById(R.id.tv_info_use_speed_rate3);
		tvSpeedRate4 = (TextView) useView.findViewById(R.id.tv_info_use_speed_rate4);
		
		tvEngineRate1 = (TextView) useView.findViewById(R.id.tv_info_use_engine_rate1);
		tvEngineRate2 = (TextView) useView.findViewById(R.id.tv_info_use_engine_rate2);
		tvEngineRate3 = (TextView) useView.findViewById(R.id.tv_info_use_engine_rate3);
		tvEngineRate4 = (TextView) useView.findViewById(R.id.tv_info_use_engine_rate4);
	}

	private void initStatePage(LayoutInflater mInflater) {
		// -------------------------------------健康状态----------------------------------------
		View stateView = mInflater.inflate(R.layout.layout_info_health, null);
		_linStateItem = (LinearLayout) stateView
				.findViewById(R.id.state_item_id);
		_linKeyStateItem = (LinearLayout) stateView
				.findViewById(R.id.state_key_item_id);
		stateCheckTime = (TextView) stateView
				.findViewById(R.id.info_health_checktime);
		// Second page added, index 1.
		listViews.add(stateView);

	}

	private void initMaintaince(LayoutInflater mInflater) {
		// --------------------------------------保养记录--------------------------------------------
		View maintainView = mInflater.inflate(R.layout.layout_info_maintain,
				null);
		_jiyouTimeView = (TextView) maintainView
				.findViewById(R.id.info_jiyouTime_id);
		_maintainMileageView = (TextView) maintainView
				.findViewById(R.id.info_maintainMileage_id);
		_maintainTimeView = (TextView) maintainView
				.findViewById(R.id.info_maintainTime_id);
		// Third page added, index 2, the position that triggers the maintenance request.
		listViews.add(maintainView);

		oilView = (ImageView) maintainView.findViewById(R.id.oil_img_id);
	}

	/**
	 * 行驶统计(Controller 之访)
	 */
	private void infoUseCmd() {
		// The response is delivered to handler with what equal to Constant.USEINFO and obj holding
		// this same Command.
		Command infouseCmd = new Command(Constant.USEINFO, handler);
		Controller.getInstance().addCommand(infouseCmd);
	}

	/**
	 * 车辆健康状态(Controller 之访)
	 */
	private void infoStateCmd() {
		Command infoStateCmd = new Command(Constant.STATUSINFO, handler);
		// The health request clears _isWaiting while the maintenance request sets it; the
		// Controller decides what the flag changes.
		infoStateCmd._isWaiting = false;
		Controller.getInstance().addCommand(infoStateCmd);
	}

	/**
	 * 保养记录(Controller 之访)
	 */
	private void infoMaintanceCmd() {
		Command infoMaintanceCmd = new Command(Constant.MAINTAININFO, handler);
		infoMaintanceCmd._isWaiting = true;
		Controller.getInstance().addCommand(infoMaintanceCmd);
	}

	/**
	 * 处理各接口返回的数据
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Driving and maintenance results are dropped while the inherited keyBack or isPouse
			// flags are set.
			if (msg.what == Constant.USEINFO&&keyBack==false&&isPouse==false) { // 行车统计刷新接口

				final Command cmd = (Command) msg.obj;
				final UseInfoResponseBean useInfoResponseBean = (UseInfoResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					/*
					 * 1） 当前月份 != lastMonth 时弹出提示文本：
					 * 本月无车辆行驶数据，请确认本月车辆是否有行驶！ 2） mileage 本月行驶路程 3）
					 * allMileage 车辆累计行驶 4） maxSpeed
					 * 最高车速　“proportion”:"55.07%,41.29%,3.63%,0%" 5）提示时间 staticsDate
					 */
					Date date = new Date();
					// getMonth is zero-based, hence the +1: in March the local text is "3", and
					// any other lastMonth text, empty included, shows the no-data notice.
					if (!String.valueOf((date.getMonth() + 1)).equals(
							useInfoResponseBean.getLastMonth())) {
						Toast.makeText(CInfoActivity.this,"本月无车辆行驶数据，请确认本月车辆是否有行驶！",Toast.LENGTH_LONG).show();
					}
					// Empty or missing values display as 0, e.g. "0KM".
					String mileageStr = "0";
					if (TextUtils.isEmpty(useInfoResponseBean.getMileage())) {

					} else {
						mileageStr = useInfoResponseBean.getMileage();
					}
					_mileageView.setText(mileageStr + "KM");// 行驶路程
					
					
					String allMileageStr = "0";
					if (TextUtils.isEmpty(useInfoResponseBean.getAllMileage())) {

					} else {
						allMileageStr = useInfoResponseBean.getAllMileage();
					}
					_allMileageView.setText(allMileageStr + "KM");// 累计行驶
					
					
					String maxSpeedStr = "0";
					if (TextUtils.isEmpty(useInfoResponseBean.getMaxSpeed())) {

					} else {
						maxSpeedStr = useInfoResponseBean.getMaxSpeed();
					}
					_maxSpeedView.setText(maxSpeedStr + "KM/H");// 最高车速
					tvDate.setText("统计日期:"
							+ useInfoResponseBean.getStaticsDate());// 时间

					// The server sends four comma-separated percentages, for example
					// "55.07%,41.29%,3.63%,0%"; an empty or missing field, as for a month
					// without data, counts as four zero shares.
					String proportStr = "0%,0%,0%,0%";
					if (!TextUtils.isEmpty(useInfoResponseBean.getProportion())) {
						proportStr = useInfoResponseBean.getProportion();
					}
					String autoStr = "0%,0%,0%,0%";
					if (!TextUtils.isEmpty(useInfoResponseBean.getAuto())) {
						autoStr = useInfoResponseBean.getAuto();
					}
					// Splitting "55.07%,41.29%,3.63%,0%" gives four entries; each loses its
					// percent sign and becomes one slice size in order.
					String[] proport = proportStr
							.split(",");
					float[] pieSpeed = new float[4];
					pieSpeed[0] = Util.stringToFloat(proport[0]
							.replace("%", ""));
					pieSpeed[1] = Util.stringToFloat(proport[1]
							.replace("%", ""));
					pieSpeed[2] = Util.stringToFloat(proport[2]
							.replace("%", ""));
					pieSpeed[3] = Util.stringToFloat(proport[3]
							.replace("%", ""));
					String[] auto = autoStr.split(",");
					float[] pieEngine = new float[4];
					pieEngine[0] = Util.stringToFloat(auto[0]
							.replace("%", ""));
					pieEngine[1] = Util.stringToFloat(auto[1]
							.replace("%", ""));
					pieEngine[2] = Util.stringToFloat(auto[2]
							.replace("%", ""));
					pieEngine[3] = Util.stringToFloat(auto[3]
							.replace("%", ""));
					// 行驶统计
					pieCharView.setItemsSizes(pieSpeed);
					ArrayList<String> colorForSpeedList = new ArrayList<String>();
					// pieSpeed always has four entries, so the four default colors are copied in
					// order.
					for (int i = 0; i < pieSpeed.length; i++) {
						colorForSpeedList.add(DEFAULT_ITEMS_COLORS[i]);
					}
					String[] colorForSpeed = new String[colorForSpeedList.size()];
					for (int i = 0; i < colorForSpeedList.size(); i++) {
						colorForSpeed[i] = colorForSpeedList.get(i);
					}
					pieCharView.setItemsColors(colorForSpeed);
					
					
					pieCharEngineView.setItemsSizes(pieEngine);
					ArrayList<String> colorForEngineList = new ArrayList<String>();
					for (int i = 0; i < pieEngine.length; i++) {
						colorForEngineList.add(DEFAULT_ITEMS_COLORS[i]);
					}
					String[] colorForEngine = new String[colorForEngineList.size()];
					for (int i = 0; i < colorForEngineList.size(); i++) {
						colorForEngine[i] = colorForEngineList.get(i);
					}
					pieCharEngineView.setItemsColors(colorForEngine);
					// Labels show the server text unchanged, percent sign included, e.g. "55.07%".
					tvSpeedRate1.setText(proport[0]);
					tvSpeedRate2.setText(proport[1]);
					tvSpeedRate3.setText(proport[2]);
					tvSpeedRate4.setText(proport[3]);
					
					tvEngineRate1.setText(auto[0]);
					tvEngineRate2.setText(auto[1]);
					tvEngineRate3.setText(auto[2]);
					tvEngineRate4.setText(auto[3]);

					break;
				case Constant.FAILURE:
					// Without a response bean a generic error string is shown; otherwise the
					// server's own error description.
					if (useInfoResponseBean == null) {
						Toast.makeText(CInfoActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CInfoActivity.this, useInfoResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}

			} else if (msg.what == Constant.STATUSINFO) {
				Command cmd = (Command) msg.obj;
				HealthResponseBean healthResponseBean = (HealthResponseBean) cmd._resData;
				/*
				 * 车辆健康状态
				 * 1）checkTime      检查时间  2）beanList 状态数据
				 */

				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					List<HealthResponseBean.HealthBean> healthBeans = healthResponseBean
							.getBeanList();
					StateItemView itemView;
					// Items whose key is "1" go to the key section, all others to the general
					// list; each item gets the handler so it can post MESSAGE_CONSULTE back.
					for (int i = 0; i < healthBeans.size(); i++) {
						HealthResponseBean.HealthBean healthBean = healthBeans.get(i);
						itemView = new StateItemView(CInfoActivity.this, healthBean);
						itemView.set_handler(handler);
						if ("1".equals(healthBean.getKey())) {
							_linKeyStateItem.addView(itemView);
						} else {
							_linStateItem.addView(itemView);
						}
					}
					// With no key items the index is -1, which getChildAt answers with null, so
					// the check below skips that case.
					View obj = _linKeyStateItem.getChildAt(_linKeyStateItem
							.getChildCount() - 1);
					if (null != obj && obj instanceof StateItemView) {
						((StateItemView) obj).hiddenBreakline();
					}
					// A missing check time shows just the label with nothing after it.
					String checkTime = TextUtils.isEmpty(healthResponseBean
							.getCheckTime()) ? ""
							: healthResponseBean.getCheckTime();
					stateCheckTime.setText("检测时间:" + checkTime); // 最后检测时间
					break;
				default:
					break;
				}

			} else if(msg.what == Constant.MAINTAININFO&&keyBack==false&&isPouse==false) {
				Command cmd = (Command) msg.obj;
				MaintainInfoResponseBean maintainInfoResponseBean = (MaintainInfoResponseBean) cmd._resData;
				/*
				 * 　保养记录
				 * 1）jiyouTime 机油剩余　
				 * 2）maintainMileage　保养时里程
				 * 3）maintainTime 上次保养时间
				 */

				switch (cmd._isSuccess) {
				case Constant.SUCCESS:

					 String oil = maintainInfoResponseBean.getJiyouTime();
					 // With no oil value the whole update stops, so the mileage and maintenance
					 // time views also stay unchanged.
					 if(TextUtils.isEmpty(oil)){
					 break;
					 }
					 // Text without a percent sign is shown as it is, without the prefix and
					 // without moving the gauge or filling the other two fields.
					 if(!oil.contains("%")){
						 _jiyouTimeView.setText(oil);
					     break;	 
					 }
					 // Percent text becomes a rotation angle at two degrees per point: "75%" turns
					 // into 150 degrees, "75.5%" into 151. A body that is not a number counts as 0.
					 int degrees = (int) (Util.stringToFloat(oil.replace("%", "")) * 2);
					 // Above 80 percent the background image is swapped and the angle shortened by
					 // 40: "90%" gives 180, then 140; "80%" gives exactly 160 and keeps the
					 // original image.
					 if (degrees > 160) {
						 oilView.setImageResource(R.drawable.a_oil_bg1);
						 degrees = degrees - 40;
					 }
					 rAnimation = new RotateAnimation(0, degrees,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					 // A 1 ms run with fill-after makes the needle jump to the angle and stay
					 // there.
					 rAnimation.setDuration(1);
					 rAnimation.setFillAfter(true);
					 rAnimation.setInterpolator(new LinearInterpolator());

					 oilView.setAnimation(rAnimation);
					 rAnimation.startNow();
					// Read again from the bean, so it shows the original percent text, e.g. "75%".
					_jiyouTimeView.setText("机油剩余  "+ maintainInfoResponseBean.getJiyouTime());
					 _maintainMileageView
					 .setText(maintainInfoResponseBean.getMaintainMileage());
					 _maintainTimeView
					 .setText(maintainInfoResponseBean.getMaintainTime());

					break;
				default:
					break;
				}

			} else if(msg.what == Constant.HISTORY){
				Command cmd = (Command) msg.obj;
				HistoryResponseBean historyResponseBean = (HistoryResponseBean) cmd._resData;
				/*
				 * 保养记录
				 */

				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					//处理 maintain保养记录
					ArrayList<HistoryResponseBean.maintainBean> maintainList = historyResponseBean.getMaintain();
					for (int i = 0; i < maintainList.size(); i++) {
						HistoryItemView child = new HistoryItemView(
								CInfoActivity.this,
								maintainList.get(i));
						_linParentMaintance.addView(child);
					}
					//处理repair维修记录
					ArrayList<HistoryResponseBean.repairBean> repairBeanList = historyResponseBean.getRepair();
					for (int i = 0; i < repairBeanList.size(); i++) {
						HistoryItemView child = new HistoryItemView(
								CInfoActivity.this,
								repairBeanList.get(i));
						_linParentRepair.addView(child);
					}
					
					break;
				default:
					break;
				}
				
			} else if(msg.what == StateItemView.MESSAGE_CONSULTE){
				Intent intent = new Intent(CInfoActivity.this,WarnPopupWindow.class);
				startActivityForResult(intent, 0);// 电话咨询新活动界面
			}
		}
	};

	// 头标点击监听
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index this header selects, fixed at construction.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	// 页卡切换监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			// The maintenance data is fetched lazily, on the first selection of the third page
			// only.
			if (position == 2 && !loadedMaintain) {
				infoMaintanceCmd();// 保养记录
				loadedMaintain = true;
			}
			changeBackground(position);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	protected void onPause() {
		// rAnimation stays null until a percent oil reading has arrived, hence the check.
		if (rAnimation != null) {
			rAnimation.cancel();
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The popup answers with result code 500 to request a call to the service number from the
		// login data; any other result does nothing.
		if (resultCode == 500) {
			Util.PhoneCall(CInfoActivity.this,
					Constant.loginResponseBean.getSvrMobile());
			return;
		}
	}

	/**
	 * 修改选中项背景并处理位置
	 * 
	 * @param index
	 */
	private void changeBackground(int index) {
		// Only the header at index gets the selected background and white text; the other two get
		// the unselected look and black text.
		for (int i = 0; i < textViews.length; i++) {
			if (index == i) {
				textViews[i].setBackgroundResource(R.drawable.s4_bgyes);
				textViews[i].setTextColor(Color.WHITE);
			} else {
				textViews[i].setBackgroundResource(R.drawable.s4_bgno);
				textViews[i].setTextColor(Color.BLACK);
			}
		}
	}
}
