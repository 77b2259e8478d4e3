/*
 * Lets a logged-in member view and edit their profile and vehicle details, and pick a car brand,
 * series, model, service organisation and service staff member. On create it fills the adviser and
 * dealer rows from the shared login response and queues a member-info command. That reply fills
 * the form and then queues a service-list request for the member's organisation. Commands go
 * through the shared Controller and come back as messages to one Handler, which branches on the
 * message's what code. Choices from the chooser and date-picker screens return through
 * onActivityResult into the form, and save gathers the form into a bean and queues a modify
 * command.
 */
package com.lanmeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.MemberInfoResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CVipInfoActivity extends BaseActivity implements View.OnClickListener{

	//车辆品牌
	private static int CAR_BRAND = 1;
	//车系
	private static int CAR_STYLES = 2;	
	//车型
	private static int CAR_MODELS = 3;
	//4s店
	private static int CAR_SERVE = 5;
	//服务人员
	private static int CAR_USER = 6;

	/**
	 * Intent extra keys for the chooser screens: DATA_TRAN_TYPE holds one of the STR_ values
	 * below, and DATA_TRAN holds the response bean to list.
	 */
	public static String DATA_TRAN_TYPE = "data_tran_type";
	public static String DATA_TRAN = "data_tran";
	
	public static String STR_CAR_BRAND = "str_car_brand";
	public static String STR_CAR_STYLES = "str_car_styles";
	public static String STR_CAR_MODELS = "str_car_models";
	
	private Button btnVipSkip;
	
	private TextView tvCarBrand;
	private TextView etCarType;
	private TextView etCarStyle;
	private EditText etVehNum;
	private EditText etNickName;
	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etNewPasswordAgain;
	private EditText etTrueName;
	private EditText etCarEngineNumber;
	private EditText etVinCode;
	private TextView tvBuyDate;
	private EditText etAddress;
	private EditText etEmail;
	private EditText etShopName;
	private EditText etSim;
	private TextView tvBXDate;
	private TextView tvNJDate;
	private EditText etNextLege;
	private TextView tvNextDate;
	private EditText etLinker1;
	private EditText etLinker2;
	private EditText etPhone;
	private Button  btnExchangeScore;
	private Button btnVipSave;

	/**
	 * Read from the from_register extra in init; decides whether skip opens the main screen before
	 * finishing.
	 */
	private boolean isFromRegister;
	
	private TextView tvGwName;
	private TextView tvGwPhone;
	private TextView tv4sPhone;
	private TextView tv4sAddress;
	
	private TextView tvShop;
	private TextView tvPhone;
	private TextView tvDistance;
	private TextView tvReception;
	private LinearLayout linIntroduce;	
	private LinearLayout linPhone;
	private RelativeLayout relShop;
	
	/**
	 * Selections returned by the chooser screens; each stays null until the user picks, and save
	 * sends only the ids of those that are set.
	 */
	private CarBrandResponseBean.CarBrandItem brandItem;
	private CarBrandResponseBean.CarBrandItem modelItem;
	private CarBrandResponseBean.CarBrandItem styleItem;	
	/**
	 * Last member-info response, kept so the series and model clicks can fall back to its stored
	 * brand and series ids.
	 */
	private MemberInfoResponseBean memberInfoResponseBean;
	private V2ServeResponseBean.ServeItem serveItem;
	private V2ServeResponseBean.UserItem userItem;
	
	/**
	 * Which car list was last requested (CAR_BRAND, CAR_STYLES or CAR_MODELS); the CARBRAND reply
	 * branch reads it to choose the chooser's request code.
	 */
	private int  currentType ;
	/**
	 * Organisation id of the last service-list request; when empty or null the reply opens the
	 * chooser, otherwise the first listed organisation is shown directly.
	 */
	private String entId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_vip_info);
		
		init();
		
	}

	/**
	 * Binds the form views and listeners, fills the plate from the login request, then starts
	 * loading. initServiceUnit binds the shop, phone, distance and reception views that the
	 * member-info and service-list replies write into.
	 */
	private void init() {
		// top bar 的 title
		TextView tvTitle = (TextView) findViewById(R.id.layout_top_title_id);		
		tvTitle.setText("会员信息");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		btnExchangeScore = (Button) findViewById(R.id.vip_exchange_score_id);
		btnExchangeScore.setOnClickListener(this);
		btnExchangeScore.setVisibility(View.GONE);
		etPhone = (EditText) findViewById(R.id.vip_phone_id);
		
		etVehNum = (EditText) findViewById(R.id.vip_info_username_id);
		etNickName = (EditText) findViewById(R.id.vip_nickname_id);
		etOldPassword = (EditText) findViewById(R.id.vip_oldPassword_id);
		etNewPassword = (EditText) findViewById(R.id.vip_newPassword_id);
		etNewPasswordAgain = (EditText) findViewById(R.id.vip_newPasswordAgain_id);
		etTrueName = (EditText) findViewById(R.id.vip_trueName_id);
		etCarType = (TextView) findViewById(R.id.vip_car_type_id);
		etCarStyle = (TextView) findViewById(R.id.vip_car_style_id);
		tvCarBrand = (TextView) findViewById(R.id.vip_car_brand_id);
		etCarEngineNumber = (EditText) findViewById(R.id.vip_engine_number_id);
		etVinCode = (EditText) findViewById(R.id.vip_vincode_id);
		tvBuyDate = (TextView) findViewById(R.id.vip_buy_date_id);
		etAddress = (EditText) findViewById(R.id.vip_address_id);
		etEmail = (EditText) findViewById(R.id.vip_email_id);
		etShopName = (EditText) findViewById(R.id.vip_shop_name_id);
		etSim = (EditText) findViewById(R.id.vip_sim_id);
		tvBXDate = (TextView) findViewById(R.id.vip_bx_date_id);
		tvNJDate = (TextView) findViewById(R.id.vip_nj_date_id);
		etNextLege = (EditText) findViewById(R.id.vip_next_legeid);
		tvNextDate = (TextView) findViewById(R.id.vip_next_date_id);
		etLinker1 = (EditText) findViewById(R.id.vip_linker1_id);
		etLinker2 = (EditText) findViewById(R.id.vip_linker2_id);
		btnVipSave = (Button) findViewById(R.id.vip_save_id);
		btnVipSkip = (Button) findViewById(R.id.vip_skip_id);
		
		btnVipSave.setOnClickListener(this);
		btnVipSkip.setOnClickListener(this);
				
		tvGwName =(TextView) findViewById(R.id.vip_gw_name_value_id);
		tvGwPhone =(TextView) findViewById(R.id.vip_gw_phone_value_id);
		tv4sPhone =(TextView) findViewById(R.id.vip_4s_phone_value_id);
		tv4sAddress =(TextView) findViewById(R.id.vip_4s_address_value_id);
		
		// Shows the plate from the login request at once; initInfo replaces it with the server's
		// value when member info arrives.
		etVehNum.setText(Constant.loginRequestBean.getVehNum());

		initFs();
		getMemberInfoCmd();
		tvBuyDate.setOnClickListener(this);
		tvBXDate.setOnClickListener(this);
		tvNextDate.setOnClickListener(this);

		tvNJDate.setOnClickListener(this);
		etCarType.setOnClickListener(this);
		etCarStyle.setOnClickListener(this);
		tvCarBrand.setOnClickListener(this);
		
		isFromRegister = getIntent().getBooleanExtra("from_register",false);
		initServiceUnit();
		
	}
	
	private void initServiceUnit(){
		relShop = (RelativeLayout)findViewById(R.id.rel_select_shop_id);
		tvShop = (TextView)findViewById(R.id.tv_select_shop_id);
		linPhone = (LinearLayout)findViewById(R.id.lin_phone_id);
		tvPhone = (TextView)findViewById(R.id.tv_phone_id);
		tvDistance = (TextView)findViewById(R.id.tv_distance_id);
		
		tvReception = (TextView)findViewById(R.id.tv_reception_id);
		linIntroduce = (LinearLayout)findViewById(R.id.lin_register_introduce_id);
		
		
		relShop.setOnClickListener(this);
		linPhone.setOnClickListener(this);
	}
	
	/**
	 * Queues a request with no parameter; the reply comes back to handler under
	 * Constant.MEMBERINFO.
	 */
	private void getMemberInfoCmd(){

		Command memberInfoCmd = new Command(Constant.MEMBERINFO, handler);		
		Controller.getInstance().addCommand(memberInfoCmd);
	}

	/**
	 * Fills the adviser and dealer rows from the login response, and does nothing when there is
	 * none.
	 */
	private void initFs(){
		if( Constant.loginResponseBean != null) {
			tvGwName.setText( Constant.loginResponseBean.getServicer());
			tvGwPhone.setText( Constant.loginResponseBean.getSvrMobile());
			tv4sPhone.setText( Constant.loginResponseBean.getFsTel());
			tv4sAddress.setText( Constant.loginResponseBean.getFsAddr());
		}
	}
	
	/**
	 * Copies a member-info response into the form, locks some fields, and chains the service-list
	 * request for the member's organisation, so the shop row fills only after member info has
	 * loaded.
	 */
	private void initInfo(MemberInfoResponseBean bean){
		etVehNum.setText(bean.getVehNum());
		etNickName.setText(bean.getNickName());
		// The old-password field is prefilled with the stored password from the response.
		etOldPassword.setText(bean.getPassword());

		etTrueName.setText(bean.getOwnerName());
		etCarType.setText(bean.getCarSer());
		etCarStyle.setText(bean.getCarTypes());
		tvCarBrand.setText(bean.getCarBrand());
		
		etCarEngineNumber.setText(bean.getEngineNumber());
		// Engine number, VIN and SIM become read-only once the server holds a non-empty value, so
		// they can only be typed while still blank; an empty string or null leaves them editable.
		if(!TextUtils.isEmpty(bean.getEngineNumber())){
			etCarEngineNumber.setEnabled(false);
		}
		
		etVinCode.setText(bean.getVinCode());
		if(!TextUtils.isEmpty(bean.getVinCode())){
			etVinCode.setEnabled(false);
		}
		
		tvBuyDate.setText(bean.getBuyDate());
		etAddress.setText(bean.getAddress());
		etEmail.setText(bean.getEmail());
		etShopName.setText(bean.getS4Name());
		etSim.setText(bean.getSim());
		if(!TextUtils.isEmpty(bean.getSim())){
			etSim.setEnabled(false);
		}
		
		tvBXDate.setText(bean.getInsureTime());
		tvNJDate.setText(bean.getYearCheck());
		etNextLege.setText(bean.getNextKiloMileage());
		tvNextDate.setText(bean.getMaintainTime());
		
		etLinker1.setText(bean.getLinker1());
		etLinker2.setText(bean.getLinker2());
		etPhone.setText(bean.getMobilePhone());
		
		// For a VIP login, where getIsVip returns "1", the plate and shop name are locked as well.
		if("1".equals(Constant.loginResponseBean.getIsVip())){
				
			etVehNum.setEnabled(false);
			etShopName.setEnabled(false);
		}
		tvReception.setText( bean.getUserName());
		
		
		// Passing the member's own entId means the SERVELIST reply shows that organisation rather
		// than opening the chooser.
		addServeListCmd(new V2PointRequestBean(null,null),bean.getEntId());
	}
	
	/**
	 * Stores entId for the handler to read, registers _waitingHandler with the Controller, marks
	 * the command as waiting, and sets entId on the request bean before queuing.
	 */
	private void addServeListCmd( V2PointRequestBean bean, String entId){
		
		this.entId = entId;
		
		Controller.getInstance().set_activityHandler(_waitingHandler,this);
		Command cmd = new Command(Constant.SERVELIST,handler);

		bean.setEntId(entId);
		cmd._param = bean;
		cmd._isWaiting = true;
		
		Controller.getInstance().addCommand(cmd);
	}
	/**
	 * Checks the plate and the two new-password fields, then builds a MemberInfoResponseBean from
	 * every form field and queues it as a MODIFY_MEMBERINFO command. Each text field is read as
	 * its text, giving the empty string when it is blank.
	 */
	private void save(){
		
		String vehNumStr = etVehNum.getText().toString();
		// An empty plate stops the save with a toast and nothing is queued.
		if(TextUtils.isEmpty(vehNumStr)){
			Toast.makeText(this, "请填写车牌号", Toast.LENGTH_LONG).show();
			return;
		}
		
		
		String passwordStr;
		
		if(TextUtils.isEmpty(etNewPassword.getText().toString())) {
			passwordStr = "";
		} else {
			passwordStr = etNewPassword.getText().toString();
		}
		
		String passwordAgainStr;
		
		if(TextUtils.isEmpty(etNewPasswordAgain.getText().toString())){
			passwordAgainStr = "";
		}else {
			passwordAgainStr = etNewPasswordAgain.getText().toString();
		}
		// Both fields blank counts as a match. Example: new "abc" with confirm "abd" stops the
		// save with a toast; new "abc" with confirm "abc" goes on.
		if(!passwordStr.equals(passwordAgainStr)){
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
			return;
		}
		
		MemberInfoResponseBean bean = new MemberInfoResponseBean();
		bean.setVehNum(vehNumStr);
		
		String nickNameStr;
		if(TextUtils.isEmpty(etNickName.getText().toString())){
			nickNameStr = "";
		}else {
			nickNameStr = etNickName.getText().toString();
		}
		bean.setNickName(nickNameStr);
		
		
		// A password is sent only when the confirm field is non-empty; as the two fields already
		// matched, both blank leaves the password unset on the bean.
		if(!TextUtils.isEmpty(passwordAgainStr)){
			bean.setPassword(passwordStr);
		}
		
		
		String trueNameStr;
		if(TextUtils.isEmpty(etTrueName.getText().toString())){
			trueNameStr = "";
		}else {
			trueNameStr = etTrueName.getText().toString();
		}
		bean.setOwnerName(trueNameStr);
		
		
		String engineNumberStr;
		if(TextUtils.isEmpty(etCarEngineNumber.getText().toString())){
			engineNumberStr = "";
		}else {
			engineNumberStr = etCarEngineNumber.getText().toString();
		}
		
		
		String vinCodeStr;
		if(TextUtils.isEmpty(etVinCode.getText().toString())){
			vinCodeStr = "";
		}else {
			vinCodeStr = etVinCode.getText().toString();
		}
		
		
		String buyDateStr;
		
		if(TextUtils.isEmpty(tvBuyDate.getText().toString())){
			buyDateStr = "";
		}else {
			buyDateStr = tvBuyDate.getText().toString();
		}
		
		String addressStr;
		
		if(TextUtils.isEmpty(etAddress.getText().toString())){
			addressStr = "";
		}else {
			addressStr = etAddress.getText().toString();
		}
		
		String emailStr;
		
		if(TextUtils.isEmpty(etEmail.getText().toString())){
			emailStr = "";
		}else {
			emailStr = etEmail.getText().toString();
		}
		
		String shopNameStr;
		
		if(TextUtils.isEmpty(etShopName.getText().toString())){
			shopNameStr = "";
		}else {
			shopNameStr = etShopName.getText().toString();
		}
		
		String simStr;
		
		if(TextUtils.isEmpty(etSim.getText().toString())){
			simStr = "";
		}else {
			simStr = etSim.getText().toString();
		}
		
		String bxDateStr;
		
		if(TextUtils.isEmpty(tvBXDate.getText().toString())){
			bxDateStr = "";
		}else {
			bxDateStr = tvBXDate.getText().toString();
		}
		
		String njDateStr;
		
		if(TextUtils.isEmpty(tvNJDate.getText().toString())){
			njDateStr = "";
		}else {
			njDateStr = tvNJDate.getText().toString();
		}
		
		String nextLegestr;
		
		if(TextUtils.isEmpty(etNextLege.getText().toString())){
			nextLegestr = "";
		}else {
			nextLegestr = etNextLege.getText().toString();
		}
		
		String nextDateStr;
		
		if(TextUtils.isEmpty(tvNextDate.getText().toString())){
			nextDateStr = "";
		}else {
			nextDateStr = tvNextDate.getText().toString();
		}
		
		String linker1Str;
		
		if(TextUtils.isEmpty(etLinker1.getText().toString())){
			linker1Str = "";
		}else {
			linker1Str = etLinker1.getText().toString();
		}
		
		String linker2Str;
		
		if(TextUtils.isEmpty(etLinker2.getText().toString())){
			linker2Str = "";
		}else {
			linker2Str = etLinker2.getText().toString();
		}
		
		
		// Only ids of selections made on this screen are sent; a brand, series or model still
		// showing from member info is not, because these items stay null until a chooser returns.
		if(null != brandItem){
		   bean.setCarBrand(brandItem.getBrandId());	// 品牌
		}
		

		// modelItem comes from the CAR_MODELS chooser and goes to carTypes, while styleItem from
		// CAR_STYLES goes to carSer.
		if(null != modelItem){
			bean.setCarTypes(modelItem.getBrandId());	// 车型
		}
		
		
		if(null != styleItem){
			bean.setCarSer(styleItem.getBrandId());		// 车系
		}
		
		
		// serveItem is set either by the chooser or from the first item of the member's own
		// service list, so an organisation id is sent in both cases.
		if(null != serveItem){
			bean.setEntId(serveItem.getEntId());			// 服务机构
		}
		
		
		if(null != userItem){
			bean.setUserId(userItem.getUserId());			// 服务人员
		}
		bean.setEngineNumber(engineNumberStr);
		bean.setVinCode(vinCodeStr);
		bean.setBuyDate(buyDateStr);
		bean.setAddress(addressStr);
		bean.setEmail(emailStr);
		bean.setS4Name(shopNameStr);
		bean.setSim(simStr);
		bean.setInsureTime(bxDateStr);
		bean.setYearCheck(njDateStr);
		bean.setNextKiloMileage(nextLegestr);
		bean.setMaintainTime(nextDateStr);
		bean.setLinker1(linker1Str);
		bean.setLinker2(linker2Str);
		
	
		
		if(null != memberInfoResponseBean){
			bean.setMobilePhone(memberInfoResponseBean.getMobilePhone());
		}
		
		// The number sent is whatever the phone field holds, since it is set last.
		bean.setMobilePhone(etPhone.getText().toString());
	
		// The reply arrives at handler under MODIFY_MEMBERINFO and only shows a toast; the form is
		// not reloaded.
		Command saveCmd = new Command(Constant.MODIFY_MEMBERINFO, handler);
		saveCmd._param = bean;
		Controller.getInstance().addCommand(saveCmd);
		
	}
	
	/**
	 * Receives every command reply, each carrying its Command in msg.obj with _resData and
	 * _isSuccess, and branches on msg.what.
	 */
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.what == Constant.MEMBERINFO){
				Command cmd = (Command)msg.obj;
				// The response is stored before the status check, so on failure it can still
				// supply an error description.
				memberInfoResponseBean = (MemberInfoResponseBean) cmd._resData;
				
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					initInfo(memberInfoResponseBean);
					break;
				case Constant.FAILURE:
					// A null response falls back to the generic getDataError string.
					if(memberInfoResponseBean==null){
						Toast.makeText(CVipInfoActivity.this, CVipInfoActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();			
					}else{
						Toast.makeText(CVipInfoActivity.this,  memberInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}else if(msg.what == Constant.MODIFY_MEMBERINFO){
				Command cmd =(Command) msg.obj;
				CommonResponseBean commonResponseBean = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(CVipInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					break;
				case Constant.FAILURE:
					if(commonResponseBean == null){
						Toast.makeText(CVipInfoActivity.this, CVipInfoActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();	
						}else{
							Toast.makeText(CVipInfoActivity.this, commonResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
						}
					break;
				}
			} else if(msg.what == Constant.CARBRAND){
				Command cmd = (Command) msg.obj;
				CarBrandResponseBean responseBean = (CarBrandResponseBean) cmd._resData;
				
				switch (cmd._isSuccess) {
				// A successful list goes to V2ChooseCarInfoActivity with the STR_ tag and request
				// code that match currentType; any other currentType value opens nothing.
				case Constant.SUCCESS:
					Intent carInfoIntent = new Intent(CVipInfoActivity.this, V2ChooseCarInfoActivity.class);

					if (currentType == CAR_BRAND){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_BRAND);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);							
						startActivityForResult(carInfoIntent, CAR_BRAND);
						
					}else if (currentType == CAR_MODELS){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_MODELS);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);							
						startActivityForResult(carInfoIntent, CAR_MODELS);
						
					}else if (currentType == CAR_STYLES ){
						carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_STYLES);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);							
						startActivityForResult(carInfoIntent, CAR_STYLES);						
					}
					break;
				case Constant.FAILURE:
					CustomerToast.makeText(CVipInfoActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
					break;
				}
				
			} else if (msg.what == Constant.SERVELIST) {
				Command cmd = (Command) msg.obj;
				V2ServeResponseBean responseBean = (V2ServeResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// entId is null when the request came from the shop-row click, so the user
					// picks from the list; otherwise it is the member's own organisation and its
					// first entry is shown.
					if(TextUtils.isEmpty(entId)){
						Intent carInfoIntent = new Intent(CVipInfoActivity.this, V2ChooseServeActivity.class);
						carInfoIntent.putExtra(DATA_TRAN, responseBean);							
						startActivityForResult(carInfoIntent, CAR_SERVE);		
					}else{
						
						// A null or empty list leaves the shop row as it was.
						if(null != responseBean.getServeList() && responseBean.getServeList().size() > 0){
							init(responseBean.getServeList().get(0));
						}
					}
				
					break;

				// Failure replies for the service list fall here and are ignored.
				default:
					break;
				}
			}
		}
	};
	/**
	 * Sets serveItem from the list and hands off to initServe, which rewrites the same three
	 * labels, this time with the kilometre unit appended to the distance.
	 */
	private void init(V2ServeResponseBean.ServeItem item){
		tvShop.setText(item.getEntName());
		tvPhone.setText(item.getMobileNo());
		tvDistance.setText(item.getDistance());
		serveItem = item;
		initServe();
	}
	
	/**
	 * Shows serveItem in the shop row and enables clicks on the introduce area and the reception
	 * label; serveItem is read without a null check, so callers must set it first.
	 */
	private void initServe(){
		tvShop.setText(serveItem.getEntName());
		tvPhone.setText(serveItem.getMobileNo());
		tvDistance.setText(serveItem.getDistance() + "公里");
		linIntroduce.setOnClickListener(this);
		linIntroduce.setOnClickListener(this);
		tvReception.setOnClickListener(this);
	}
	
	/**
	 * Requests a car list of the given type under a parent id: brand uses type "1" with parent
	 * "0", series "2" with the brand id, and model "3" with the series id. Like the service-list
	 * request, the command is marked waiting with _waitingHandler registered.
	 */
	private void addCarInfoCmd( String type,String brandId){
		
		Controller.getInstance().set_activityHandler(_waitingHandler,this);
		CarBrandRequestBean bean = new CarBrandRequestBean(type,brandId);
		Command cmd = new Command(Constant.CARBRAND,handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_select_shop_id:
			// A null entId makes the SERVELIST reply open the organisation chooser.
			addServeListCmd(new V2PointRequestBean(null,null),null);
			break;
		case R.id.tv_reception_id:
			// Opens the staff chooser only when the current organisation lists staff members;
			// serveItem must already be set.
			if(null != serveItem.getUserList() && serveItem.getUserList().size() != 0){
				Intent userIntent = new Intent(this, V2ChooseUserActivity.class);
				userIntent.putExtra(DATA_TRAN, serveItem.getUserList());
				startActivityForResult(userIntent, CAR_USER);		
			} else {
				Toast.makeText(this, "该服务机构无指定服务人员", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.lin_register_introduce_id:
			if(null != serveItem){
				Toast.makeText(this, serveItem.getRemark(), Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.vip_exchange_score_id:
			Toast.makeText(this, "积分兑换暂未开放", Toast.LENGTH_LONG).show();
			break;
		case R.id.vip_car_brand_id:
			addCarInfoCmd( String.valueOf(CAR_BRAND),"0");	
			// currentType is recorded so the CARBRAND reply knows which chooser to open.
			currentType = CAR_BRAND;
			break;
			
		case R.id.vip_car_type_id:
			//没有获取品牌信息
			if(null == brandItem && (null == memberInfoResponseBean || TextUtils.isEmpty(memberInfoResponseBean.getCarBrandId()))){
				Toast.makeText(this, "请选获取品牌信息", Toast.LENGTH_LONG).show();
				return;
			}
			String brandID ;
			if(null != brandItem){
				brandID = brandItem.getBrandId();
			}else{
				brandID = memberInfoResponseBean.getCarBrandId();
			}
			addCarInfoCmd( String.valueOf(CAR_STYLES),brandID);
			currentType = CAR_STYLES;
			break;
			
		case R.id.vip_car_style_id:
			//没有车系信息
			if(null == styleItem && (null == memberInfoResponseBean || TextUtils.isEmpty(memberInfoResponseBean.getCarSerId()))){
				Toast.makeText(this, "请选获取车系信息", Toast.LENGTH_LONG).show();
				return;
			}
			String serID ;
			if(null != styleItem){
				serID = styleItem.getBrandId();
			}else{
				serID = memberInfoResponseBean.getCarSerId();
			}
			addCarInfoCmd( String.valueOf(CAR_MODELS),serID);
			currentType = CAR_MODELS;
			break;

		case R.id.vip_buy_date_id:
			// The second argument is the request code onActivityResult uses to pick the label: 0
			// buy date, 1 insurance, 2 next maintenance, 3 yearly check.
			startDatePicker(tvBuyDate.getText().toString(),0);
			break;

		case R.id.vip_bx_date_id:
			startDatePicker(tvBXDate.getText().toString(),1);
			break;

		case R.id.vip_nj_date_id:
			startDatePicker(tvNJDate.getText().toString(),3);
			break;

		case R.id.vip_next_date_id:
			startDatePicker(tvNextDate.getText().toString(),2);
			break;

		case R.id.vip_save_id:
			save();
			break;

		case R.id.vip_skip_id:
			// After registration, skipping goes on to V2MainActivity; otherwise it just closes
			// this screen.
			if(isFromRegister){
                Intent intent = new Intent(this, V2MainActivity.class);
                startActivity(intent);
                finish();
			}else{
				finish();
			}
			break;

		default:
			break;
		}
		
	}
	
	

	/**
	 * Routes chooser and date-picker results into the form. The date branch must stay first: date
	 * request codes 1 to 3 equal CAR_BRAND, CAR_STYLES and CAR_MODELS, so only the 503 result code
	 * tells a date result apart from a car choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		
		// 日期选择onclick 触发事件
		if(resultCode == 503 && data != null) {
			String time = data.getStringExtra("dialog_date");
			
			if(time != null){
				

				// The request code maps back to the label that opened the picker; a null date
				// string changes nothing.
				if(requestCode == 0) {
					tvBuyDate.setText(time);
				} else if(requestCode == 1) {
					tvBXDate.setText(time);
				} else if(requestCode == 2) {
					tvNextDate.setText(time);
				} else if(requestCode == 3) {
					tvNJDate.setText(time);
				}
				
			}
			// 品牌选择 onclick触发事件
		}else if(requestCode == CAR_BRAND && resultCode == Activity.RESULT_OK && data != null){
			// A new brand clears the chosen series and model and their labels, since both lists
			// depend on the brand.
			brandItem = (CarBrandResponseBean.CarBrandItem)data.getSerializableExtra("select_data");
			styleItem = null;
			modelItem = null;
			
			tvCarBrand.setText(brandItem.getName());
			etCarStyle.setText("");
			etCarType.setText("");
		
		// 车型选择 onclick触发事件
		}else if(requestCode == CAR_MODELS && resultCode == Activity.RESULT_OK && data != null){
			// A model choice is shown in etCarStyle.
			modelItem = (CarBrandResponseBean.CarBrandItem)data.getSerializableExtra("select_data");
			
			etCarStyle.setText(modelItem.getName());
		
		// 车系 onclick触发事件
		}else if(requestCode == CAR_STYLES && resultCode == Activity.RESULT_OK && data != null){			
			// A new series clears the model choice and its label, and the series name is shown in
			// etCarType.
			styleItem = (CarBrandResponseBean.CarBrandItem)data.getSerializableExtra("select_data");
			modelItem = null;
			
			etCarType.setText(styleItem.getName());
			etCarStyle.setText("");
			
			
		}else if( requestCode == CAR_SERVE && resultCode == Activity.RESULT_OK && data != null){
			// A new organisation is shown in the shop row and the reception label is cleared.
			serveItem = (V2ServeResponseBean.ServeItem)data.getSerializableExtra("select_data");
			initServe();
			tvReception.setText("");
			
		}else if(requestCode == CAR_USER && resultCode == Activity.RESULT_OK && data != null){			
			// The chosen staff member's id is sent by save, and the name is shown in the reception
			// label.
			userItem = (V2ServeResponseBean.UserItem)data.getSerializableExtra("select_data");

			tvReception.setText(userItem.getUserName());
		}
	}
	
	/**
	 * Opens DatePickerPopupWindow with the label's current text under "date"; its result returns
	 * with type as the request code.
	 */
	private void startDatePicker(String time ,int type) {
		
		Intent requestIntent = new Intent(this, DatePickerPopupWindow.class);
		requestIntent.putExtra("date",time);
		startActivityForResult(requestIntent, type);
		
	}
	
}
