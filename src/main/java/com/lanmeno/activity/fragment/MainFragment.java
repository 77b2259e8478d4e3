/*
 * Runs the main vehicle-status screen. It requests a summary for the selected month through
 * Controller commands, fills the score, fault counts and service rows when the handler gets the
 * reply, and opens detail screens that receive the same month. onCreate uses the launch extras and
 * the login data to decide whether to open the ECU-match window, the upgrade prompt or an upgrade
 * request. Those windows report back through onActivityResult, which dispatches on the request
 * code and may queue more commands. A Timer polls validateHandler until layout has measured the
 * views, and setMargin then sizes the panels; lock, screenshot sharing and background replacement
 * share the same handler and preferences.
 */
package com.lanmeno.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.MyApplication;
import com.lanmeno.activity.V2DrivenActivity;
import com.lanmeno.activity.V2EcuActivity;
import com.lanmeno.activity.V2ExpirationInformation;
import com.lanmeno.activity.V2LocationServiceActivity;
import com.lanmeno.activity.V2NormalErrorActivity;
import com.lanmeno.activity.V2RegisterActivity;
import com.lanmeno.activity.V2ShoplistActivity;
import com.lanmeno.activity.V2SystemErrorActivity;
import com.lanmeno.activity.V2WarnActivity;
import com.lanmeno.activity.V2WzActivity;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.activity.dialog.LockPopupWindow;
import com.lanmeno.activity.dialog.RadarPopupWindow;
import com.lanmeno.activity.dialog.SharePopupWindow;
import com.lanmeno.activity.dialog.V2ExchangeBackgroundWindow;
import com.lanmeno.activity.dialog.V2RegisterSuccessWindow;
import com.lanmeno.activity.dialog.V2UpgradeSuccessWindow;
import com.lanmeno.activity.dialog.V2UpgradeWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.SafeRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.V2MainInfoBean;
import com.lanmeno.service.LocationService;
import com.lanmeno.utils.ImageUtil;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.AppUpdate;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.FloatView;
import com.lanmeno.widget.WidgetController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainFragment extends Fragment implements View.OnClickListener {
	/**
	 * Static, so the current/history mode outlives this fragment instance. exchange reads it to
	 * skip reloading when the current month is already shown. It becomes false only after a
	 * history date has actually been chosen.
	 */
	private static boolean ISSHOWCURRENT = true;
	public static String UPGRADE_SUCCESS = "upgrade_success";
	public static String UPGRADE_ERROR = "upgrade_error";
	public static String TO_UPGRADE = "to_upgrade";
	public static String TO_ECU = "to_ecu";
	/**
	 * Request code for the VIP tip window opened from setMargin; onActivityResult matches on it.
	 */
	private static int TIP_SUCCESS = 10;
	// 界面控件列表
	private RelativeLayout currentLL, historyLL, exchangeRL, relMainIllegal,
			relMainDB, relMainLocation, relMainCoupon, relMainDrive, relFunctionList;
	private LinearLayout linMainWarn, linMainYXGZ, linMainKeySystem, linMainNormalSystem,linMainTop;
	private RelativeLayout llMain;
	private ImageButton ibShare, ibMenu;
	private LinearLayout llScore;
	private TextView tvScore, tvAlarm, tvError, tvSystemError,
			tvNormalError, tvDrive, tvWz, tvDB, tvShop, tvLowOil, tvLowTire,
			titleTV;
	private ImageButton ibLock;

	// 服务端返回值
	private V2MainInfoBean responseBean;

	// 本地变量
	private View view;
	private boolean created = false;
	/**
	 * Set through hideMenu(); onClick calls it without a null check, so it must be set before the
	 * menu button is tapped.
	 */
	HideMenu hideMenu;

	/**
	 * True from onResume until onStop. It is public and static so other code can tell whether this
	 * screen is in front.
	 */
	public static boolean FRONTPAGE = false;
	// 所选月份（当月或历史月）
	private String select_month = "current";

	/**
	 * Assigned in onCreate and cleared in onDestroy, giving static access to the live instance
	 * only while it exists.
	 */
	public static MainFragment mfStatic;

	// 进度条
	private FloatView mLayout;
	/**
	 * Kept from showView because removeLayout needs the same manager to detach the overlay.
	 */
	private WindowManager mWindowManager;
	private ImageView ivLine,ivLineTop;

	// 计时器
	private Timer timer;

	/**
	 * Order matters here: the measuring timer starts first, then the upgrade extras are handled,
	 * and only then do the login-driven prompts run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 定时操作，做为测量view高度的判断
		timer = new Timer();
		// Polls every second, starting 5 ms after creation, until layout has measured the views;
		// validateHandler cancels the timer once relMainDrive reports a non-zero height, and
		// onDestroy cancels it if that never came.
		timer.schedule(task, 5, 1000);
		// 如果是从升级ECU页面过来，则打开ECU匹配页面
		// 升级成功
		String sUpgrade = getActivity().getIntent().getStringExtra(UPGRADE_SUCCESS);
		if(sUpgrade != null && sUpgrade.equals("YES")){
			toEcu("");
		}else if(sUpgrade != null && sUpgrade.equals("NO")){
			// 升级完成，但是匹配失败
			toEcu("匹配失败，请点击重新匹配");
		}
		
		// 升级失败
		String sReupgrade = getActivity().getIntent().getStringExtra(UPGRADE_ERROR); 
		// Handled separately from the success extra, so a launch with both extras can open the
		// match window and also queue a new upgrade request.
		if(!TextUtils.isEmpty(sReupgrade) && "YES".equals(sReupgrade)){// 重新升级
			upgrade();
		}
		
		mfStatic = this;
		// The login prompts and the app update check run only when there is no UPGRADE_SUCCESS
		// extra, so returning from an upgrade does not prompt again.
		if (TextUtils.isEmpty(sUpgrade)){
			if (!TextUtils.isEmpty(Constant.loginResponseBean.getIsUpgrade()) && "YES".endsWith(Constant.loginResponseBean.getIsUpgrade())){
				Intent upgradeWindow = new Intent(getActivity(), V2UpgradeWindow.class);
				startActivityForResult(upgradeWindow, 1);
			} else {
				// 显示ECU是否匹配
				// 读取本地匹配状态标志位
				if (!SharedPreferencesUtil.getInstance(getActivity()).readBooleanData("SHOWN_MATCH_WINDOW")) {
					// The SHOWN_MATCH_WINDOW flag is written only after the match window has been
					// launched, so the window appears at most once while that preference is kept.
					if (!TextUtils.isEmpty(Constant.loginResponseBean.getMatchEcu()) && "YES".endsWith(Constant.loginResponseBean.getMatchEcu())) {
						toEcu("");
						SharedPreferencesUtil.getInstance(getActivity()).writeData("SHOWN_MATCH_WINDOW", true);
					}
				}
			}
			// 检查新版本
			new AppUpdate(getActivity(), false);
		}
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching, and the fragment manager adds it. init must run
		// before initListener, which uses the fields init fills.
		view = inflater.inflate(R.layout.layout_v2_main_frame_content,
				container, false);
		init(view);
		initListener();
		return view;
	}

	/**
	 * 初始化页面样式
	 * 
	 * @param view
	 */
	private void init(View view) {
		relFunctionList = (RelativeLayout) view.findViewById(R.id.v2_rel_main_list);
		// The list and the lock stay invisible until setMargin has sized and placed them, so the
		// user never sees the unadjusted layout.
		relFunctionList.setVisibility(View.INVISIBLE);
		ivLine = (ImageView) view.findViewById(R.id.v2_main_line);
		ivLineTop = (ImageView) view.findViewById(R.id.v2_main_line_title);
		ibLock = (ImageButton) view.findViewById(R.id.v2_main_lock);
		ibLock.setVisibility(View.INVISIBLE);
		tvScore = (TextView) view.findViewById(R.id.tv_v2_main_score);
		llScore = (LinearLayout) view.findViewById(R.id.ll_v2_main_score);
		linMainTop = (LinearLayout) view.findViewById(R.id.lin_v2_main_top);
		ibShare = (ImageButton) view.findViewById(R.id.main_share_id);
		linMainWarn = (LinearLayout) view.findViewById(R.id.lin_main_warn);
		linMainYXGZ = (LinearLayout) view.findViewById(R.id.lin_v2_main_yxgz);
		linMainKeySystem = (LinearLayout) view
				.findViewById(R.id.lin_v2_main_keySystem);
		linMainNormalSystem = (LinearLayout) view
				.findViewById(R.id.lin_v2_main_normalSystem);

		relMainDrive = (RelativeLayout) view.findViewById(R.id.v2_main_drive);
		relMainIllegal = (RelativeLayout) view
				.findViewById(R.id.v2_main_illegal);
		relMainDB = (RelativeLayout) view.findViewById(R.id.v2_main_db);
		relMainLocation = (RelativeLayout) view
				.findViewById(R.id.v2_main_location);
		relMainCoupon = (RelativeLayout) view.findViewById(R.id.v2_main_shop);

		ibMenu = (ImageButton) view.findViewById(R.id.main_menu_id);

		tvAlarm = (TextView) view.findViewById(R.id.tv_v2_main_warn);
		tvError = (TextView) view.findViewById(R.id.tv_v2_main_yxgz);
		tvNormalError = (TextView) view.findViewById(R.id.tv_v2_main_normal);
		tvSystemError = (TextView) view.findViewById(R.id.tv_v2_main_key);
		tvDrive = (TextView) view.findViewById(R.id.tv_drive);
		tvWz = (TextView) view.findViewById(R.id.tv_wz);
		tvDB = (TextView) view.findViewById(R.id.tv_db);
		tvShop = (TextView) view.findViewById(R.id.tv_coupon);
		tvLowOil = (TextView) view.findViewById(R.id.tv_low_oil);
		tvLowTire = (TextView) view.findViewById(R.id.tv_low_tire);

		exchangeRL = (RelativeLayout) view.findViewById(R.id.lin_exchange);
		currentLL = (RelativeLayout) view.findViewById(R.id.LL_current);
		historyLL = (RelativeLayout) view.findViewById(R.id.LL_history);

		titleTV = (TextView) view.findViewById(R.id.layout_top_title_id);
		exchangeRL.getBackground().setAlpha(200);// 0~255透明度值
		// 初始化防盗状态
		if (SharedPreferencesUtil.getInstance(getActivity()).IsSafe()) {
			ibLock.setImageResource(R.drawable.v2_lock_close);
		} else {
			ibLock.setImageResource(R.drawable.v2_lock_on);
		}
		llMain = (RelativeLayout)view.findViewById(R.id.ll_main);
		// 已保存的背景图片
		String logoPath = SharedPreferencesUtil.getInstance(getActivity()).readData("LOGO_PATH");
		// With no saved path nothing is decoded. If the file is missing or cannot be decoded,
		// decodeFile yields null and the layout keeps its default background.
		Bitmap logo = logoPath == null ? null : BitmapFactory.decodeFile(logoPath);
		if (logo != null) {
			llMain.setBackground(new BitmapDrawable(logo));
		}
	}

	/**
	 * 注册点击事件
	 */
	private void initListener() {
		ibShare.setOnClickListener(this);
		llScore.setOnClickListener(this);
		linMainWarn.setOnClickListener(this);
		linMainYXGZ.setOnClickListener(this);
		linMainKeySystem.setOnClickListener(this);
		linMainNormalSystem.setOnClickListener(this);
		relMainDrive.setOnClickListener(this);
		relMainIllegal.setOnClickListener(this);
		relMainDB.setOnClickListener(this);
		relMainLocation.setOnClickListener(this);
		relMainCoupon.setOnClickListener(this);
		ibLock.setOnClickListener(this);
		ibMenu.setOnClickListener(this);
		currentLL.setOnClickListener(this);
		historyLL.setOnClickListener(this);
		linMainTop.setOnClickListener(this);
		// 长按更换背景图片
		llMain.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Starts a chain of results: 8 opens the gallery as 9, 9 starts the crop as 13,
				// and 13 applies and stores the image.
				startActivityForResult(new Intent(getActivity(), V2ExchangeBackgroundWindow.class), 8);
				return true;
			}
		});
	}

	/**
	 * 查询vip车辆车况信息命令构造
	 * 
	 * @param month
	 *            : 月份
	 */
	private void addMainCmd(String month) {
		// 用来页面跳转传值
		select_month = month;
		// The reply comes back to handler with what equal to V2_MAIN. select_month is updated
		// before the reply, so detail screens get the requested month even while it is loading.
		Command cmd = new Command(Constant.V2_MAIN, handler);
		cmd._param = month;
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * 设置各图标大小
	 */
	private void setMargin() {
		// 是否已显示过提示
		if(!SharedPreferencesUtil.getInstance(getActivity()).readBooleanData(Constant.loginResponseBean.getVehId()) && !"1".equals(Constant.loginResponseBean.getIsVip())){
			// 标记点
			SharedPreferencesUtil.getInstance(getActivity()).writeData(Constant.loginResponseBean.getVehId(), true);
			// 成为vip
			startActivityForResult(new Intent(getActivity(), V2RegisterSuccessWindow.class), TIP_SUCCESS);
		}
		// 逐步调节宽高
		int height = view.findViewById(R.id.rel_title).getHeight()+ SystemUtils.getStatusBarHeight(getActivity());
		// 设备高度-标题栏高度
		height = SystemUtils.getDisplay(getActivity())[1] - height; 
		// Splits the free height in the proportion 216:706 between the top panel and the list. For
		// example, with 1412 px free, topHeight = 432 and bottomHeight = 980.
		int topHeight = (int) (height / 706.0 * 216);
		// Each of the four fixed rows gets a sixth of the list height. With 980 px, itemHeight is
		// 163; the location row gets 980 - 652 = 328, which is two rows plus the rounding
		// remainder.
		int bottomHeight = height - topHeight;
		int itemHeight = bottomHeight / 6;
		ViewGroup.LayoutParams params = llMain.getLayoutParams();
		params.height = topHeight;
		llMain.setLayoutParams(params);
		params = relMainDrive.getLayoutParams();
		params.height = itemHeight;
		relMainDrive.setLayoutParams(params);
		params = relMainIllegal.getLayoutParams();
		params.height = itemHeight;
		relMainIllegal.setLayoutParams(params);
		params = relMainDB.getLayoutParams();
		params.height = itemHeight;
		relMainDB.setLayoutParams(params);
		params = relMainCoupon.getLayoutParams();
		params.height = itemHeight;
		relMainCoupon.setLayoutParams(params);
		params = relMainLocation.getLayoutParams();
		// Here the location row takes whatever the other four rows leave, so the rows always add
		// up to exactly bottomHeight.
		params.height = bottomHeight - itemHeight * 4;
		relMainLocation.setLayoutParams(params);
		ImageView ivDrive = (ImageView) view.findViewById(R.id.iv_main_drive);
		ImageView ivWz = (ImageView) view.findViewById(R.id.iv_main_wz);
		ImageView ivDb = (ImageView) view.findViewById(R.id.iv_main_db);
		ImageView ivLocation = (ImageView) view.findViewById(R.id.iv_main_location);
		ImageView ivCoupon = (ImageView) view.findViewById(R.id.iv_main_coupon);

		// Icons are centred horizontally within the width of the score column. For example,
		// scoreWidth 200 and driveWidth 60 give a left margin of 70.
		int scoreWidth = WidgetController.getWidth(llScore);
		int lockWidth = WidgetController.getWidth(ibLock);
		int driveWidth = WidgetController.getWidth(ivDrive);
		int driveMarginLeft = (scoreWidth - driveWidth) / 2;
		// The lock's top offset comes from the top panel's middle plus half the score block, minus
		// half the lock. For example, topHeight 432, score height 200 and lock height 60 give 216
		// + 100 - 30 = 286.
		int marginTop = topHeight / 2 + llScore.getHeight() / 2 - ibLock.getHeight() / 2;
		int marginLeft = (scoreWidth - lockWidth) / 2;
		WidgetController.setLayoutRel(relFunctionList, 0, 0, 0, 0);
		WidgetController.setLayoutRel(ibLock, marginLeft, marginTop, 0, 0);
		ibLock.setVisibility(View.VISIBLE);
		WidgetController.setLayoutRel(ivDrive, driveMarginLeft, 0, 0, 0);
		WidgetController.setLayoutRel(ivWz, driveMarginLeft, 0, 0, 0);
		WidgetController.setLayoutRel(ivDb, driveMarginLeft, 0, 0, 0);
		WidgetController.setLayoutRel(ivLocation, driveMarginLeft, 0, 0, 0);
		WidgetController.setLayoutRel(ivCoupon, driveMarginLeft, 0, 0, 0);
		// Both divider lines sit on the score column's middle axis, the same axis the icons are
		// centred on. The top line starts at the lock's vertical offset.
		WidgetController.setLayoutRel(ivLine, scoreWidth / 2 - 1, 0, 0, 0);
		WidgetController.setLayoutRel(ivLineTop, scoreWidth / 2 - 1, marginTop, 0, 0);
		relFunctionList.setVisibility(View.VISIBLE);
	}

	/**
	 * 实时车况或历史车况 切换布局显示
	 */
	private void showExchangeLL() {
		// Toggles the month switcher: GONE becomes VISIBLE, and both VISIBLE and INVISIBLE become
		// GONE.
		if (exchangeRL.getVisibility() == View.GONE) {
			exchangeRL.setVisibility(View.VISIBLE);
		} else {
			exchangeRL.setVisibility(View.GONE);
		}
	}

	/**
	 * 实时车况和历史车况切换
	 * 
	 * @param isCurrent
	 *            true: 实时车况 false: 历史车况.
	 */
	private void exchange(boolean isCurrent) {
		// Choosing current sends a request only when history is showing. Choosing history always
		// opens the date picker (request 4), and ISSHOWCURRENT changes only when a date comes
		// back, so cancelling the picker keeps the old mode. The switcher is hidden in every case.
		if (isCurrent && !ISSHOWCURRENT) {
			addMainCmd("current");
			titleTV.setText(R.string.v2_wz_current);
			ISSHOWCURRENT = isCurrent;
		} else if (!isCurrent) {
			Intent dateIntent = new Intent(getActivity(),
					DatePickerPopupWindow.class);
			startActivityForResult(dateIntent, 4);
		}
		exchangeRL.setVisibility(View.GONE);
	}

	/**
	 * 获取控件在屏幕上的坐标 左上角为(0,0)
	 * 
	 * @param view 控件
	 * @return 坐标
	 */
	private int[] getLocation(View view) {
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	public void hideMenu(HideMenu hideMenu) {
		this.hideMenu = hideMenu;
	}

	/**
	 * Callback to whoever hosts this fragment, invoked when the menu button is tapped.
	 */
	public interface HideMenu {
		public void callBackMenu();
	}

	@Override
	public void onClick(View v) {
		// The warning, fault and drive screens get select_month so they show the same period as
		// this screen. The violation, due-date, location and shop screens open without it.
		switch (v.getId()) {
		case R.id.main_menu_id:
			hideMenu.callBackMenu();
			break;
		case R.id.lin_v2_main_top:
			showExchangeLL();
			break;
		// 分享截屏
		case R.id.main_share_id:
			getandSaveCurrentImage();
			break;
		case R.id.ll_v2_main_score:
			carCheck();
			break;
		case R.id.lin_main_warn:
			Intent warnIntent = new Intent(getActivity(),
					V2WarnActivity.class);
			// 传值所选日期（当月/历史）
			warnIntent.putExtra("select_month", select_month);
			startActivity(warnIntent);
			break;
		case R.id.lin_v2_main_yxgz:
			Intent errorIntent = new Intent(getActivity(),
					V2EcuActivity.class);
			errorIntent.putExtra("select_month", select_month);
			startActivity(errorIntent);
			break;
		case R.id.lin_v2_main_keySystem:
			Intent keyIntent = new Intent(getActivity(),
					V2SystemErrorActivity.class);
			keyIntent.putExtra("select_month", select_month);
			startActivity(keyIntent);
			break;
		case R.id.lin_v2_main_normalSystem:
			Intent normalIntent = new Intent(getActivity(),
					V2NormalErrorActivity.class);
			normalIntent.putExtra("select_month", select_month);
			startActivity(normalIntent);
			break;
		case R.id.v2_main_lock:
			lock();
			break;
		case R.id.v2_main_drive:
			Intent driveIntent = new Intent(getActivity(),
					V2DrivenActivity.class);
			driveIntent.putExtra("select_month", select_month);
			startActivity(driveIntent);
			break;
		case R.id.v2_main_illegal:
			startActivity(new Intent(getActivity(), V2WzActivity.class));
			break;
		case R.id.v2_main_db:
			startActivity(new Intent(getActivity(),
					V2ExpirationInformation.class));
			break;
		case R.id.v2_main_location:
			startActivity(new Intent(getActivity(),
					V2LocationServiceActivity.class));
			break;
		case R.id.v2_main_shop:
			startActivity(new Intent(getActivity(), V2ShoplistActivity.class));
			break;
		case R.id.LL_current:
			exchange(true);
			break;
		case R.id.LL_history:
			exchange(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume using the last month, so a history view is kept after returning
		// from a detail screen.
		addMainCmd(select_month);
		FRONTPAGE = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		FRONTPAGE = false;
	}

	/**
	 * Fills the views straight from the bean's strings. For example, oil "7.5" shows a per-100 km
	 * consumption of 7.5L, while an empty oil value, "0" or "0.0" shows the excellent label
	 * instead.
	 */
	private void initData(V2MainInfoBean bean) {
		tvScore.setText(bean.getComplexCount());
		tvAlarm.setText(bean.getAlarmCount());
		tvError.setText(bean.getOneCount());
		tvSystemError.setText(bean.getTwoCount());
		tvNormalError.setText(bean.getThreeCount());
		// Only these three exact strings count as no consumption, so a value such as "0.00" is
		// still shown as a number.
		if (TextUtils.isEmpty(bean.getOil()) || "0".equals(bean.getOil()) || "0.0".equals(bean.getOil())) {
			tvDrive.setText("优秀");
		}else{
			tvDrive.setText("上行程百公里油耗"+bean.getOil()+"L");
		}
		if(TextUtils.isEmpty(bean.getMaintainCount())){
			tvWz.setText("无违章");
		}else{
			tvWz.setText(bean.getMaintainCount());
		}
		
		tvDB.setText(bean.getTodo()+"后保养");
		tvShop.setText(bean.getIssueCount());
		if(TextUtils.isEmpty(bean.getLowOil())){
			 tvLowOil.setText("加油站搜索");
		}else{
			 tvLowOil.setText("油量剩余："+bean.getLowOil()+"，加油引导");
		}
		// For tyre pressure, an empty value shows repair-shop guidance, "0" shows normal, and any
		// other value shows the abnormal-pressure text.
		if(TextUtils.isEmpty(bean.getLowTire())){
			tvLowTire.setText("附近维修机构引导");
		}else{
			if(TextUtils.isEmpty(bean.getLowTire())){
				tvLowTire.setText("维修站引导");
			}else if("0".equals(bean.getLowTire())){
				tvLowTire.setText("胎压正常");
			}else{
				tvLowTire.setText("胎压异常，检修引导");
			}
			
		}
	}

	/**
	 * Every Controller reply for this screen arrives here and is dispatched on message.what. The
	 * fields of message.obj, a Command, carry the outcome and the reply data.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Replies can arrive after the fragment has detached. Returning here avoids building
			// toasts or intents with a null activity.
			if (getActivity() == null) {
				return;
			}
			if (message.what == Constant.V2_MAIN) {
				// 获取数据成功(data:reponse,error:obj)
				Command cmd = (Command) message.obj;
				// 返回结果
				responseBean = (V2MainInfoBean) cmd._resData;
				// The reply is kept in responseBean whatever the outcome. Only SUCCESS fills the
				// views; FAILURE shows the server's description when there is one.
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					initData(responseBean);
					break;
				case Constant.FAILURE:
					if (responseBean != null
							&& !TextUtils.isEmpty(responseBean.getErrorDesc())) {
						Toast.makeText(getActivity(),
								responseBean.getErrorDesc(), Toast.LENGTH_LONG)
								.show();
					}
					break;
				default:
					break;
				}
			} else if (message.what == Constant.V2_TOUPGRADE) {
				Command cmd = (Command) message.obj;
				CommonResponseBean responseBean = (CommonResponseBean) cmd._resData;
				if (responseBean != null) {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						showView();
						break;
					case Constant.FAILURE:
						Toast.makeText(getActivity(),
								responseBean.getErrorDesc(), Toast.LENGTH_LONG)
								.show();
						break;
					default:
						break;
					}
				}
			} else if (message.what == Constant.V2_ECUINFO) {
				// 车辆ECU匹配
				Command cmd = (Command) message.obj;
				// Result of the ECU-info query queued after the match window returns (request 3).
				CommonResponseBean response = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(getActivity(), response.getErrorDesc(),
							Toast.LENGTH_LONG).show();
					// 成功后继续显示数据加载界面
					showView();
					// Must follow showView, because setMessage writes to mLayout, which showView
					// creates.
					setMessage();
					break;
				case Constant.FAILURE:
					Toast.makeText(getActivity(), response.getErrorDesc(),
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			} else if (message.what == Constant.SAFE) {
				// 防盗点击处理请求返回
				Command cmd = (Command) message.obj;
				// On success the new state is inferred from the local flag, not from the reply.
				// lock() sends a disable only when IsSafe is true, so a true flag means it was
				// just switched off: the flag and icon flip, and the location service is stopped
				// or started to match.
				CommonResponseBean safeResponseBean = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// 取消防盗
					if (SharedPreferencesUtil.getInstance(getActivity())
							.IsSafe()) {
						SharedPreferencesUtil
								.getInstance(getActivity()).writeIsSafe(false);
						ibLock.setImageResource(R.drawable.v2_lock_on);
						CustomerToast.makeText(getActivity(), "防盗关闭成功",
								Toast.LENGTH_LONG);
						// 关闭定位服务
						LocationService.destory();
					} else {
						SharedPreferencesUtil
								.getInstance(getActivity()).writeIsSafe(true);
						CustomerToast.makeText(getActivity(), "防盗开启成功",
								Toast.LENGTH_LONG);
						ibLock.setImageResource(R.drawable.v2_lock_close);
						// 开启定位服务
						getActivity().startService(
								new Intent(getActivity()
										.getApplicationContext(),
										LocationService.class));
					}
					break;
				case Constant.FAILURE:
					// A null reply falls back to a generic failure text instead of the server's
					// description.
					if (safeResponseBean == null) {
						CustomerToast.makeText(getActivity(), "操作失败",
								Toast.LENGTH_LONG);
					} else {
						CustomerToast.makeText(getActivity(),
								safeResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG);
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 截屏保存到本地，并打开分享窗口
	 */
	private void getandSaveCurrentImage() {
		// 获取当前窗口截图
		View decorview = getActivity().getWindow().getDecorView();
		// Captures the whole window through its drawing cache. The file name is fixed, so each
		// share overwrites the previous screenshot.
		decorview.setDrawingCacheEnabled(true);
		Bitmap bmp = decorview.getDrawingCache();
		String savePath = Util.getSDCardPath() + "/cmate/ScreenImages";
		try {
			File path = new File(savePath);
			String filepath = savePath + "/Screen_1.png";
			File file = new File(filepath);
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			if (fos != null) {
				// PNG is lossless, so the quality value of 90 has no effect on the output.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				Intent shareIntent = new Intent(getActivity(), SharePopupWindow.class);
				shareIntent.putExtra("IMAGE_DATA", filepath);
				// 分享文字
				String shareContent;
				// Picks the praise text only when the score text is exactly "100"; any other text,
				// including an empty one, gets the needs-improvement text.
				if ("100".equals(tvScore.getText().toString())) {
					shareContent = "车况得100分了，驾驶水平不错。";
				} else {
					shareContent = "车况指数：" + tvScore.getText().toString()
							+ "分，车况有待改善。";
				}
				shareContent = shareContent
						+ "快来一起加入C-MATE吧，安卓手机登录安卓、91市场搜索“哎驾或者爱驾”，苹果手机登录APPStore搜索“哎驾或者爱驾”下载应用体验！";
				shareIntent.putExtra("share_content", shareContent);
				startActivity(shareIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while creating the directory, the file or the stream ends here with a
			// toast, and the share window is not opened.
			Toast.makeText(getActivity(), "截屏分享失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 显示UI加载信息
	 */
	public void showView() {
		// A new overlay is built only when none exists or the current one is not shown, so
		// repeated calls do not stack windows.
		if (mLayout == null || !mLayout.isShown()) {
			mLayout = new FloatView(this.getActivity().getApplicationContext());
			DisplayMetrics metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			// 设置view高度为屏幕高度的一半
			mLayout.setHeight(metric.heightPixels / 2);
			mLayout.startLoading();
			mWindowManager = (WindowManager) getActivity()
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// The params object comes from MyApplication and is changed in place, so its values
			// persist after this call.
			WindowManager.LayoutParams param = ((MyApplication) getActivity()
					.getApplication()).getMywmParams();
			// A system alert window needs the draw-over-other-apps permission, and it is added
			// through the application context so it is not tied to this activity. Its size is
			// taken from the ic_upgrade_bg bitmap.
			param.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			param.format = PixelFormat.RGBA_8888;
			param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			param.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
			param.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			param.alpha = 1.0f;
			param.gravity = Gravity.CENTER;
			param.x = 0;
			param.y = 0;
			// 读取背景板宽高
			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_upgrade_bg);
			Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
			param.width = bmp.getWidth();
			param.height = bmp.getHeight();
			mWindowManager.addView(mLayout, param);
		}
	}

	@Override
	public void onDestroy() {
		// The overlay lives in the window manager, not in this fragment's view tree, so it must be
		// stopped and removed here or it stays on screen.
		if (mLayout != null) {
			mLayout.stopLoading();
			removeLayout();
		}
		timer.cancel();
		mfStatic = null;
		super.onDestroy();
	}

	/**
	 * 移除View
	 */
	public void removeLayout() {
		// Nulling mLayout after removal stops a second removal and lets showView build a fresh
		// overlay next time.
		if (mWindowManager != null && mLayout != null) {
			mWindowManager.removeView(mLayout);
			mLayout = null;
		}
	}

	/**
	 * 显示匹配提示信息
	 */
	public void setMessage() {
		// Assumes showView has already created mLayout.
		mLayout.setMessage("匹配预计需要5分钟,请耐心等待");
	}

	/**
	 * 一键升级
	 */
	public void upgrade() {
		// The reply is handled under V2_TOUPGRADE in handler, which shows the loading overlay on
		// success.
		Command cmd = new Command(Constant.V2_TOUPGRADE, handler);
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * 车况检查
	 */
	private void carCheck() {
		// 是否为vip
		if("1".equals(Constant.loginResponseBean.getIsVip())){
			// Both branches open the radar window. Constant.IS_VIP tells that window whether the
			// account is VIP ("1"), and non-VIP users also get a toast.
			startActivity(new Intent(getActivity(), RadarPopupWindow.class));
			Constant.IS_VIP = true;
		}else{
			Constant.IS_VIP = false;
			startActivity(new Intent(getActivity(), RadarPopupWindow.class));
			CustomerToast.makeText(getActivity(),
					"车况数据无法读取，未安装C-MATE汽车CT，"
							+ "需使用请联系C-MATE客服：0000-00000000", Toast.LENGTH_LONG);
		}
	}

	/**
	 * 车辆防盗
	 */
	private void lock() {
		// 是否为vip
		if("1".equals(Constant.loginResponseBean.getIsVip())){
			// 打开关闭防盗
			if (SharedPreferencesUtil.getInstance(getActivity()).IsSafe()) {
				// When protection is on it is turned off at once with flag "0" and track 0. When
				// it is off, LockPopupWindow opens first, and enabling happens when it returns
				// result 501.
				safeCmd("0", 0);
			} else {
				Intent lockIntent = new Intent(getActivity(),
						LockPopupWindow.class);
				startActivityForResult(lockIntent, 2);
			}
		}else{
				CustomerToast.makeText(getActivity(),
						"防盗不可用，未安装C-MATE汽车CT，"
								+ "需使用请联系C-MATE客服：0000-00000000", Toast.LENGTH_LONG);
		}
	}


	/**
	 * 创建防盗请求
	 * 
	 * @param locationFlag
	 * @param track
	 */
	private void safeCmd(String locationFlag, int track) {
		// Wraps the flag and track in a SafeRequestBean. The reply is handled under Constant.SAFE
		// in handler.
		Command safeCmd = new Command(Constant.SAFE, handler);
		SafeRequestBean bean = new SafeRequestBean();
		bean.setFlag(locationFlag);
		bean.setTrack(track);
		safeCmd._param = bean;
		Controller.getInstance().addCommand(safeCmd);
	}

	/**
	 * Dispatches on the request code. 1 with OK queues the upgrade, 3 queries the ECU result, and
	 * 4 with 503 loads a history month. Result 501 from any request sends an enable request,
	 * TIP_SUCCESS may place a call, and 8, 9 and 13 run the background chain.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 升级结束
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				upgrade();
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// 不做处理
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			// ECU匹配结束，查询ECU匹配结果
			Command cmd = new Command(Constant.V2_ECUINFO, handler);
			Controller.getInstance().addCommand(cmd);
		} else if (requestCode == 4 && resultCode == 503) {
			// 历史车况查询
			if (data != null) {
				String date = data.getStringExtra("dialog_date");
				if (!TextUtils.isEmpty(date)) {
					titleTV.setText(R.string.v2_wz_history);
					// Drops everything after the last hyphen, so a year-month-day value is sent as
					// year-month. A date without a hyphen makes substring throw.
					addMainCmd(date.substring(0, date.lastIndexOf("-")));
					ISSHOWCURRENT = false;
				}
			}
		} // 防盗传值（是否保存路径）
		else if (resultCode == 501 && data != null) {
			// Flag "1" means enable; track is 1 when the lock window asked to save the route and 0
			// otherwise.
			boolean saveTrack = data.getBooleanExtra("save_track", false);
			if (saveTrack) {
				safeCmd("1", 1);
			} else {
				safeCmd("1", 0);
			}
		} else if (requestCode == TIP_SUCCESS && resultCode == Activity.RESULT_OK) {
			// 成为VIP后提示
			if(data != null){
				// DATA_TRAN true means go straight back to the main page. Otherwise the service
				// centre's number is called, or a toast appears when there is none.
				boolean toMainPage = data.getBooleanExtra(V2RegisterActivity.DATA_TRAN, false);
				// 是否直接回到主页，是-跳过
				if(!toMainPage){
						// 拨打电话-开服机构（没有开服中心则提示）
						if(Constant.loginResponseBean != null && !TextUtils.isEmpty(Constant.loginResponseBean.getSvrMobile())){
							Util.PhoneCall(getActivity(), Constant.loginResponseBean.getSvrMobile());
						}else{
							Toast.makeText(getActivity(), "未选择服务机构或服务机构无电话", Toast.LENGTH_LONG).show();
						}
				}
			}
		}
		// 设置图片
		else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
			selectPicture(9);
		}
		// 从相册获取成功
		else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
			// The crop is sized to the top panel's current size, so the resulting image fills the
			// panel exactly.
			int height = llMain.getHeight();
			int width = llMain.getWidth();
			getPic(data, width, height);
		}
		// 裁剪结束-保存图片
		else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
			// The crop result carries the bitmap under "data" because return-data was requested.
			// It becomes the background at once, and its path is stored only when saving succeeds,
			// so init can reload it on a later launch.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				Drawable drawable = new BitmapDrawable(photo);
				llMain.setBackground(drawable);
				// 存储到本地
				String savePath = null;
				try {
					savePath = ImageUtil.saveImage("log.jpg", photo);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (savePath != null) {
					SharedPreferencesUtil
							.getInstance(getActivity())
							.writeData("LOGO_PATH", savePath);
				}
			}
		}
	}

	/**
	 * 打开相册
	 */
	private void selectPicture(int requestCode) {
		try {
			// 点击图片，打开相册选取图片
			Intent intent = new Intent();
			// Any picker that can return an image may answer. If starting the picker throws, a
			// toast is shown instead.
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "打开相册失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 处理返回的图片缩放
	 * 
	 * @param picdata
	 *            获取图片结果
	 * @param height
	 */
	private void getPic(Intent picdata, int width, int height) {
		try {
			// Any exception here, such as a null result intent or no activity for the crop action,
			// is only printed, and no crop starts.
			Uri uri = picdata.getData();
			startPhotoZoom(uri, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 *            图片地址
	 * @param width
	 *            裁剪宽度
	 * @param height
	 *            裁剪高度
	 */
	public void startPhotoZoom(Uri uri, int width, int height) {
		// The aspect ratio equals the requested pixel size, so width 720 and height 432 give a
		// 720:432 crop returned at exactly 720 × 432 px.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		// Asks the crop activity to return the bitmap in the result extras instead of writing a
		// file; the request-13 branch reads it from there.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 13);
	}

	/**
	 * Maps direct 3, 6 and 8 to 180, 90 and 270 degrees and any other value to 0. It rotates,
	 * saves and records LOGO_PATH, and returns the rotated bitmap, or null when the input is null
	 * or any step throws.
	 */
	private Bitmap saveImage(Bitmap bitmap, String filename, int direct) {
		if (bitmap == null) {
			Toast.makeText(getActivity(), "没有获取到图片数据，请重新选择",
					Toast.LENGTH_LONG).show();
		} else {
			int angle = 0;
			if (direct == 3) {
				angle = 180;
			} else if (direct == 6) {
				angle = 90;
			} else if (direct == 8) {
				angle = 270;
			}
			try {
				// 旋转
				bitmap = ImageUtil.postRotate(bitmap, angle);
				// 保存到本地
				String savePath = ImageUtil.saveImage(filename, bitmap);
				if (savePath != null) {
					SharedPreferencesUtil
							.getInstance(getActivity())
							.writeData("LOGO_PATH", savePath);
				}
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * TimerTask 计时器，测量View 布局尺寸后，显示
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			// The timer runs on its own thread, so it only posts what 1 to validateHandler, and
			// the view check happens on the handler's thread.
			Message message = new Message();
			message.what = 1;
			validateHandler.sendMessage(message);

		}

	};
	/**
	 * InitViewTask 测量View 布局尺寸后，调用设置View尺寸
	 */
	Handler validateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 判断控件是否已绘制（通过判断内容高度，此时为inflate后强制获取，目的是取得控件高度再修改控件比例），成功后取消执行
			if (relMainDrive.getHeight() != 0) {
				// The timer is cancelled before setMargin so the sizing runs as soon as a height
				// is known and polling stops.
				timer.cancel();
				setMargin();
			}
		}
	};


	/**
	 * 启动ECU匹配窗口
	 * @param msg
	 */
	public void toEcu(String msg){
		// Request 3: when this window returns OK, onActivityResult queries the ECU match result.
		// An empty msg is the normal prompt, and the failure text is passed after a failed match.
		Intent successWindow = new Intent(getActivity(), V2UpgradeSuccessWindow.class);
		successWindow.putExtra("message", msg);
		startActivityForResult(successWindow, 3);
	}
	
	/**
	 * Uses the same window and request code 1 as the login upgrade prompt, so confirming leads
	 * through onActivityResult to upgrade() again.
	 */
	public void reupgrade(){
		Intent upgradeWindow = new Intent(getActivity(), V2UpgradeWindow.class);
		upgradeWindow.putExtra("MESSAGE", "升级失败，是否重新升级？");
		upgradeWindow.putExtra("LEFT","取消");
		upgradeWindow.putExtra("RIGHT", "重新升级");
		startActivityForResult(upgradeWindow, 1);
	}
	
}
