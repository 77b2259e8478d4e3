/*
 * Drives a registration screen that checks the account fields, gathers optional car, maintenance,
 * shop and staff choices, and sends one registration command. The field values and picker results
 * are kept in fields. Picker screens are opened from command results and report back through
 * onActivityResult. Every command is queued on the shared Controller with the single handler field
 * as its callback, and the handler branches on the command type. After registration succeeds, the
 * handler sends a login built from the same text fields. After the login succeeds, it stores the
 * session and opens the main screen.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.request.V2RegisterRequestBean;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.net.response.V2MaintainResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerDialog;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.IconEditText;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class V2RegisterActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private Button backBtn;
	/**
	 * The plate-number field is bound to the view id register_username_id, and the field named
	 * etUsernameView is bound to register_nick_id; submit and login read these fields again each
	 * time.
	 */
	private IconEditText etVehNumView, etpasswordView, etpasswordAgainView, etPhoneView, etUsernameView;
	private Button registerSubmitBtn;
	private RelativeLayout relMoreInfo, relShop, relMaintain;
	private ImageButton chkAgree;
	private TextView tvAgree;
	private ImageButton ibQuestion;
	
	private EditText etMileage;
	private TextView tvMaintenance;
	private LinearLayout linCars, linModels, linMainInfo, linOtherInfo, linBrand, linPhone, linIntroduce;
	private TextView tvShop, tvPhone, tvDistance, tvReception, tvBrand, tvModels, tvStyles;
	
	private ImageView ivMoreInfo;
	
	/**
	 * Holds the last login request so the LOGIN branch of the handler can store its vehicle number
	 * and password, and publish it as the global login request, once the login succeeds.
	 */
	private LoginRequestBean bean;

	/**
	 * Starts true, so the agreement counts as accepted until the user taps the check image; submit
	 * refuses to send while it is false.
	 */
	private boolean isSelected = true;

	/**
	 * Each value does two jobs: it is the request code for startActivityForResult, and for the car
	 * pickers it is also the type string sent to the server (CAR_BRAND becomes "1", CAR_STYLES
	 * "2", CAR_MODELS "3").
	 */
	private static int CAR_BRAND = 1, CAR_STYLES = 2, CAR_MODELS = 3, CAR_MAINTAIN = 4, CAR_SERVE = 5, CAR_USER = 6, REGISTER_SUCCESS = 7;
	
	/**
	 * Public keys shared with the picker screens: DATA_TRAN carries the server response or list,
	 * and DATA_TRAN_TYPE names which car list it is.
	 */
	public static String DATA_TRAN_TYPE = "data_tran_type", DATA_TRAN = "data_tran", STR_CAR_BRAND = "str_car_brand",
			STR_CAR_STYLES = "str_car_styles", STR_CAR_MODELS = "str_car_models";
	/**
	 * Records which car list was last asked for, so the CARBRAND branch of the handler knows which
	 * picker mode and request code to use for the reply.
	 */
	private int currentType;
	
	/**
	 * Current picker selections; each stays null until its picker returns, and submit only sends
	 * the ones that are set.
	 */
	private CarBrandResponseBean.CarBrandItem brandItem, styleItem, modelItem;
	private V2ServeResponseBean.ServeItem serveItem;
	private V2MaintainResponseBean.MaintainItem maintainItem;
	private V2ServeResponseBean.UserItem userItem;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_register);
		init();
	}

	/**
	 * Binds all views, sets the title and the back button, and underlines the agreement text. The
	 * reception text view is not wired here; it only gets a click listener once a shop has been
	 * chosen.
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText(R.string.v2_register);
		backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		etVehNumView = (IconEditText) findViewById(R.id.register_username_id);
		etpasswordView = (IconEditText) findViewById(R.id.register_setPassword_id);
		etpasswordAgainView = (IconEditText) findViewById(R.id.register_setpassword_again_id);
		etPhoneView = (IconEditText) findViewById(R.id.register_set_phone_id);
		etUsernameView = (IconEditText) findViewById(R.id.register_nick_id);
		registerSubmitBtn = (Button) findViewById(R.id.register_submit_id);
		relMoreInfo = (RelativeLayout) findViewById(R.id.register_more_info_id);
		ibQuestion = (ImageButton) findViewById(R.id.register_question_id);
		chkAgree = (ImageButton) findViewById(R.id.agree_xy_id);
		tvAgree = (TextView) findViewById(R.id.agress_xy_text_id);
		tvAgree.setText(Html.fromHtml("<u>" + "同意协议" + "</u>"));
		ivMoreInfo = (ImageView) findViewById(R.id.iv_other_id);
		
		linBrand = (LinearLayout) findViewById(R.id.lin_brand_id);
		linCars = (LinearLayout) findViewById(R.id.lin_cars_id);
		linModels = (LinearLayout) findViewById(R.id.lin_models_id);
		etMileage = (EditText) findViewById(R.id.et_mileage_id);
		tvMaintenance = (TextView) findViewById(R.id.tv_maintenance_id);
		linOtherInfo = (LinearLayout) findViewById(R.id.lin_register_other_info_id);
		linMainInfo = (LinearLayout) findViewById(R.id.lin_warning_id);
		
		relShop = (RelativeLayout) findViewById(R.id.rel_select_shop_id);
		tvShop = (TextView) findViewById(R.id.tv_select_shop_id);
		linPhone = (LinearLayout) findViewById(R.id.lin_phone_id);
		tvPhone = (TextView) findViewById(R.id.tv_phone_id);
		tvDistance = (TextView) findViewById(R.id.tv_distance_id);
		tvReception = (TextView) findViewById(R.id.tv_reception_id);
		linIntroduce = (LinearLayout) findViewById(R.id.lin_register_introduce_id);
		tvBrand = (TextView) findViewById(R.id.tv_brand_id);
		tvModels = (TextView) findViewById(R.id.tv_models_id);
		tvStyles = (TextView) findViewById(R.id.tv_cars_id);
		relMaintain = (RelativeLayout) findViewById(R.id.rel_maintenance_id);
		
		setListener();
	}

	private void setListener() {
		relMoreInfo.setOnClickListener(this);
		registerSubmitBtn.setOnClickListener(this);
		chkAgree.setOnClickListener(this);
		tvAgree.setOnClickListener(this);
		ibQuestion.setOnClickListener(this);
		linBrand.setOnClickListener(this);
		linCars.setOnClickListener(this);
		linModels.setOnClickListener(this);
		relShop.setOnClickListener(this);
		linPhone.setOnClickListener(this);
		linIntroduce.setOnClickListener(this);
		relMaintain.setOnClickListener(this);
	}

	/**
	 * Builds the login from the current text fields, not from the registration request, so it uses
	 * whatever plate and password are on screen when registration succeeds.
	 */
	private void login() {
		final SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(this);
		bean = new LoginRequestBean();
		bean.setVehNum(etVehNumView.getText().toString());
		bean.setPwd(etpasswordView.getText().toString());
		bean.setVer(Util.getSystemVersonName(this));
		// The city code is read from preferences under the plate number plus
		// Constant.CITYCODETEXT. If nothing is stored there, Constant.CITYCODE is used instead.
		bean.setCityCode((util.readData(bean.getVehNum() + Constant.CITYCODETEXT) == null ? Constant.CITYCODE : util
				.readData(bean.getVehNum() + Constant.CITYCODETEXT)));
		loginCommand(bean);
	}

	// 登录
	private void loginCommand(LoginRequestBean bean) {
		// Unlike the other commands here, the login is queued without the waiting flag and without
		// first registering the waiting handler.
		Command loginCmd = new Command(Constant.LOGIN, handler);
		loginCmd._param = bean;
		loginCmd._isWaiting = false;
		Controller.getInstance().addCommand(loginCmd);
	}

	/**
	 * The one callback for every command this screen queues; msg.obj is the finished Command, and
	 * _isSuccess picks the branch.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2REGISTER) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				// A missing response body is reported as a data error before _isSuccess is looked
				// at, so the failure branch below can safely read the error text.
				if (bean == null) {
					CustomerToast.makeText(V2RegisterActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					// A successful registration immediately starts the login; control moves on to
					// the LOGIN branch when that command finishes.
					case Constant.SUCCESS:
						// 登陆
						login();
						break;
					case Constant.FAILURE:
						// 显示错误
						CustomerToast.makeText(V2RegisterActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			} else if (msg.what == Constant.LOGIN) {
				Command cmd = (Command) msg.obj;
				LoginResponseBean responseBean = (LoginResponseBean)cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// 成功之后的业务处理
					Constant.loginResponseBean = responseBean;
					Constant.loginRequestBean = bean;
					SharedPreferencesUtil.getInstance(V2RegisterActivity.this).writeUserID(bean.getVehNum());
					SharedPreferencesUtil.getInstance(V2RegisterActivity.this).writePassword(bean.getPwd());
					toMainPage();
					break;
				case Constant.FAILURE:
					// 显示错误
					CustomerToast.makeText(V2RegisterActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			} else if (msg.what == Constant.CARBRAND) {
				Command cmd = (Command) msg.obj;
				CarBrandResponseBean responseBean = (CarBrandResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// 成功之后的业务处理
					Intent carInfoIntent = new Intent(V2RegisterActivity.this, V2ChooseCarInfoActivity.class);
					// The same command type answers brand, style and model requests. currentType
					// picks the picker mode and request code, and if it matches none of the three,
					// no picker opens.
					if(currentType == CAR_BRAND){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_BRAND);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);
						startActivityForResult(carInfoIntent, CAR_BRAND);
					}else if(currentType == CAR_MODELS){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_MODELS);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);
						startActivityForResult(carInfoIntent, CAR_MODELS);
					}else if(currentType == CAR_STYLES){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_STYLES);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);
						startActivityForResult(carInfoIntent, CAR_STYLES);
					}
					break;
				case Constant.FAILURE:
					// 显示错误
					CustomerToast.makeText(V2RegisterActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}else if (msg.what == Constant.MAINTAINLIST) {
				Command cmd = (Command) msg.obj;
				V2MaintainResponseBean responseBean = (V2MaintainResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// 成功之后的业务处理
					Intent carInfoIntent = new Intent(V2RegisterActivity.this, V2ChooseMaintainActivity.class);
					carInfoIntent.putExtra(DATA_TRAN, responseBean);
					startActivityForResult(carInfoIntent, CAR_MAINTAIN);
					break;
				// The error text comes from the server when there is a response body, and a fixed
				// message is shown when there is none.
				case Constant.FAILURE:
					// 显示错误
					if(responseBean == null)
						CustomerToast.makeText(V2RegisterActivity.this, "获取数据失败", Toast.LENGTH_LONG);
					else
						CustomerToast.makeText(V2RegisterActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			}else if (msg.what == Constant.SERVELIST) {
				Command cmd = (Command) msg.obj;
				V2ServeResponseBean responseBean = (V2ServeResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// 成功之后的业务处理
					Intent carInfoIntent = new Intent(V2RegisterActivity.this, V2ChooseServeActivity.class);
					carInfoIntent.putExtra(DATA_TRAN, responseBean);
					startActivityForResult(carInfoIntent, CAR_SERVE);
					break;
				case Constant.FAILURE:
					// 显示错误
					if(responseBean == null)
						CustomerToast.makeText(V2RegisterActivity.this, "获取数据失败", Toast.LENGTH_LONG);
					else
						CustomerToast.makeText(V2RegisterActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG);
					
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Views not in this switch, or the reception view before a shop is chosen, do nothing
		// because of the default case.
		switch (v.getId()) {
		case R.id.register_question_id:
			// Shows the registration tips for 5000 ms, anchored to the title bar view.
			new CustomerDialog().showTimeMillis(5000, this, getResources().getString(R.string.v2_register_tips),
					this.findViewById(R.id.rel_title));
			break;
		case R.id.rel_maintenance_id:
			addMaintainListCmd();
			break;
		case R.id.register_submit_id:
			submit();
			break;
		case R.id.rel_select_shop_id:
			// Asks for the service shop list with both point values null.
			addServeListCmd(new V2PointRequestBean(null, null));
			break;
		case R.id.lin_phone_id:
			Toast.makeText(this, "拨打电话", Toast.LENGTH_LONG).show();
			break;
		case R.id.tv_reception_id:
			// This case only fires after initServe has attached the listener, so serveItem is set
			// here; an empty or null staff list shows a toast instead of opening the picker.
			if(serveItem.getUserList() == null || serveItem.getUserList().size() ==0){
				Toast.makeText(this, "该服务机构无指定服务人员", Toast.LENGTH_LONG).show();
			}else{
				Intent userIntent = new Intent(this, V2ChooseUserActivity.class);
				userIntent.putExtra(DATA_TRAN, serveItem.getUserList());
				startActivityForResult(userIntent, CAR_USER);
			}
			break;
		case R.id.lin_register_introduce_id:
			if(serveItem != null)
				Toast.makeText(this, serveItem.getRemark(), Toast.LENGTH_LONG).show();
			break;
		case R.id.agree_xy_id:
			// Flips the flag and swaps the check image to match, so the image always reflects
			// whether submit will be allowed.
			if (isSelected) {
				chkAgree.setImageResource(R.drawable.no);
			} else {
				chkAgree.setImageResource(R.drawable.yes);
			}
			isSelected = !isSelected;
			break;
		case R.id.agress_xy_text_id:
			startActivity(new Intent(this, TNoticeActivity.class));
			break;
		case R.id.register_more_info_id: // 更多信息
			exchangeInfo();
			break;
		// The brand list needs no parent, so it is requested with type "1" and parent id "0".
		case R.id.lin_brand_id:
			//get brand
			addCarInfoCmd(String.valueOf(CAR_BRAND), "0");
			// currentType is set just after the command is queued, and it is read only when the
			// reply reaches the handler.
			currentType = CAR_BRAND;
			break;
		// Styles are fetched under the chosen brand's id, so a brand must be picked first.
		case R.id.lin_cars_id:
			//get style
			if(brandItem == null){
				Toast.makeText(this, "请选获取品牌信息", Toast.LENGTH_LONG).show();
				return;
			}
			addCarInfoCmd(String.valueOf(CAR_STYLES), brandItem.getBrandId());
			currentType = CAR_STYLES;
			break;
		case R.id.lin_models_id:
			//get model
			if(styleItem == null){
				Toast.makeText(this, "请选获取车系信息", Toast.LENGTH_LONG).show();
				return;
			}
			// Models are fetched under the chosen style's id, which CarBrandItem exposes through
			// getBrandId.
			addCarInfoCmd(String.valueOf(CAR_MODELS), styleItem.getBrandId());
			currentType = CAR_MODELS;
			break;
		default:
			break;
		}
	}

	// 更多信息互换
	private void exchangeInfo() {
		// isShown is true only when the view and all its ancestors are visible, so each tap swaps
		// which of the two panels is shown and flips the arrow icon.
		if (linMainInfo.isShown()) {
			linMainInfo.setVisibility(View.GONE);
			linOtherInfo.setVisibility(View.VISIBLE);
			ivMoreInfo.setImageResource(R.drawable.v2_arrow_up);
		} else {
			linMainInfo.setVisibility(View.VISIBLE);
			linOtherInfo.setVisibility(View.GONE);
			ivMoreInfo.setImageResource(R.drawable.v2_arrow_down);
		}
	}

	// 更新所选服务机构的显示信息
	private void initServe() {
		// Fills the shop name, phone and distance from the chosen shop, then enables the reception
		// view so staff can be picked from that shop.
		tvShop.setText(serveItem.getEntName());
		tvPhone.setText(serveItem.getMobileNo());
		tvDistance.setText(serveItem.getDistance() + "公里");
		tvReception.setOnClickListener(this);
	}

	// 提交信息
	private void submit() {
		// Checks run in a fixed order and stop at the first failure, each with its own toast:
		// agreement, plate, password, confirmation, password match, phone, name.
		if (!isSelected) {
			CustomerToast.makeText(V2RegisterActivity.this, "请先同意注册协议", Toast.LENGTH_LONG);
			return;
		}
		String vehNumStr = etVehNumView.getText().toString();
		if (TextUtils.isEmpty(vehNumStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "请输入车牌号", Toast.LENGTH_LONG);
			return;
		}
		String passwordStr = etpasswordView.getText().toString();
		if (TextUtils.isEmpty(passwordStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "请输入密码", Toast.LENGTH_LONG);
			return;
		}
		String passwordAgainStr = etpasswordAgainView.getText().toString();
		if (TextUtils.isEmpty(passwordAgainStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "请输入确认密码", Toast.LENGTH_LONG);
			return;
		}

		// Compares the two entries exactly, so a trailing space in one of them counts as a
		// mismatch.
		if (!passwordStr.equals(passwordAgainStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG);
			return;
		}
		String phoneStr = etPhoneView.getText().toString();
		if (TextUtils.isEmpty(phoneStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "请输入手机号码", Toast.LENGTH_LONG);
			return;
		}
		
		String userNameStr = etUsernameView.getText().toString();
		if (TextUtils.isEmpty(userNameStr)) {
			CustomerToast.makeText(V2RegisterActivity.this, "请输入称呼", Toast.LENGTH_LONG);
			return;
		}
		
		// The optional picks are attached only when chosen; the style goes in as the series
		// (setCarSer) and the model as the type (setCarType).
		V2RegisterRequestBean bean = new V2RegisterRequestBean();
		bean.setPhone(phoneStr);
		bean.setVehNum(vehNumStr);
		bean.setPwd(passwordStr);
		bean.setUserName(userNameStr);
		if(brandItem != null)
			bean.setCarBrand(brandItem.getBrandId());
		if(modelItem != null)
			bean.setCarType(modelItem.getBrandId());
		if(styleItem != null)
			bean.setCarSer(styleItem.getBrandId());	
		// Mileage and first-service text are sent as displayed, even when empty; the first-service
		// text is the maintenance name as set in onActivityResult.
		bean.setOriMileage(etMileage.getText().toString());
		bean.setFirstKilo(tvMaintenance.getText().toString());
		if(serveItem != null)
			bean.setEntId(serveItem.getEntId());
		if(userItem != null)
			bean.setUserId(userItem.getUserId());
		addRegisterCmd(bean);
	}

	// 提注册请求
	private void addRegisterCmd(V2RegisterRequestBean bean) {
		// Registers the screen's waiting handler with the Controller before queueing a waiting
		// command; the list requests below follow the same pattern.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command cmd = new Command(Constant.V2REGISTER, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}

	// 获取车辆品牌/车系/车型信息
	private void addCarInfoCmd(String type, String brandId) {
		// For example, picking a style under a brand whose id is "12" sends a request with type
		// "2" and parent id "12".
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		CarBrandRequestBean bean = new CarBrandRequestBean(type, brandId);
		Command cmd = new Command(Constant.CARBRAND, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	// 获取保养列表
	private void addMaintainListCmd() {
		// The maintenance list request has no parameters.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command cmd = new Command(Constant.MAINTAINLIST, handler);
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	// 获取服务机构列表
	private void addServeListCmd(V2PointRequestBean bean) {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command cmd = new Command(Constant.SERVELIST, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	private void toMainPage(){
		// Stores "0" under "FIRST_LOGIN" plus the logged-in vehicle id, then opens the main
		// screen.
		SharedPreferencesUtil.getInstance(this).writeData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId(), "0");
		startActivity(new Intent(this, V2MainActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves the earlier
		// choice as it was; the picked item always arrives under the "select_data" extra.
		if(requestCode == CAR_BRAND && resultCode == RESULT_OK && data != null){
			brandItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
			tvBrand.setText(brandItem.getName());
			// A new brand makes the old style and model invalid, so both are cleared from the
			// fields and the screen.
			styleItem = null;
			tvStyles.setText("");
			modelItem = null;
			tvModels.setText("");
		}else if(requestCode == CAR_MODELS && resultCode == RESULT_OK && data != null){
			modelItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
			tvModels.setText(modelItem.getName());
		}else if(requestCode == CAR_STYLES && resultCode == RESULT_OK && data != null){
			styleItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
			tvStyles.setText(styleItem.getName());
			// A new style clears only the model, because models are listed under a style.
			modelItem = null;
			tvModels.setText("");
		}else if(requestCode == CAR_MAINTAIN && resultCode == RESULT_OK && data != null){
			maintainItem = (V2MaintainResponseBean.MaintainItem) data.getSerializableExtra("select_data");
			// Every occurrence of that one character is removed from the maintenance name before
			// it is shown; submit later sends this shown text as the first-service value.
			tvMaintenance.setText(maintainItem.getName().replace("每", ""));
		}else if(requestCode == CAR_SERVE && resultCode == RESULT_OK && data != null){
			// Picking a new shop keeps any staff member chosen earlier, but the staff picker now
			// opens with the new shop's list.
			serveItem = (V2ServeResponseBean.ServeItem) data.getSerializableExtra("select_data");
			// 更新
			initServe();
		}else if(requestCode == CAR_USER && resultCode == RESULT_OK && data != null){
			userItem = (V2ServeResponseBean.UserItem) data.getSerializableExtra("select_data");
			tvReception.setText(userItem.getUserName());
		}else if(requestCode == REGISTER_SUCCESS && resultCode == RESULT_OK && data != null ){
			// When the boolean extra under DATA_TRAN_TYPE is false, the chosen shop's phone number
			// is dialled, or a toast is shown if there is no shop or no number; when it is true,
			// nothing more happens here.
			boolean toMainPage = data.getBooleanExtra(DATA_TRAN_TYPE, false);
			if(!toMainPage){
				if(serveItem != null && !TextUtils.isEmpty(serveItem.getMobileNo()))
					Util.PhoneCall(this, serveItem.getMobileNo());
				else
					Toast.makeText(V2RegisterActivity.this, "未选择服务机构或服务机构无电话", Toast.LENGTH_LONG).show();
			}
		}
	}
}
