/*
 * Runs the member-information form shown at first login. On creation it binds the views, wires
 * clicks and requests the member's stored info, whose reply fills the fields and then asks for the
 * member's service organisation. Each list the user opens (car brand, series, model, maintenance
 * interval, service organisation, service staff, dates) is fetched as a Command through the shared
 * Controller, and its reply arrives in `handler`. That reply either opens a picker screen or fills
 * the form, and the pick comes back through onActivityResult. Submitting checks the fields, builds
 * a V2RegisterRequestBean and, on success, records that first login is done and opens the main
 * screen.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.lanmeno.net.request.V2RegisterRequestBean;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.MemberInfoResponseBean;
import com.lanmeno.net.response.V2MaintainResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerDialog;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class FristTipActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton ibQuestion;
    private TextView linBrand, linCars, linModels;
    private TextView tvShop, tvPhone, tvDistance, tvReception, tvMaintenance;
    private RelativeLayout relShop, relMaintain;
    private LinearLayout linPhone, linIntroduce;
    private LinearLayout baseInfoLin, moreInfoLin;

    private EditText etUsernameView, etVehNumView, etPhoneView, etMileage;
    private Button registerSubmitBtn;
    private Button showMoreBtn;
    /**
     * Items picked on the service-organisation, maintenance and service-staff screens; each stays
     * null until its picker returns RESULT_OK, and submit sends its id only when it is set.
     */
    private V2ServeResponseBean.ServeItem serveItem;
    private V2MaintainResponseBean.MaintainItem maintainItem;
    private V2ServeResponseBean.UserItem userItem;

    /**
     * Request codes for startActivityForResult. The first three also become the list type sent to
     * the server, as "1", "2" and "3", and are stored in currentType.
     */
    private static int CAR_BRAND = 1;
    private static int CAR_STYLES = 2;
    private static int CAR_MODELS = 3;
    private static int CAR_MAINTAIN = 4; // 保养里程
    private static int CAR_SERVE = 5;   // 服务机构
    private static int CAR_USER = 6;    // 服务人员
    private static int REGISTER_SUCCESS = 7;
    private static int INSURANCEDATE_REQUEST = 8; // 保险到期日
    private static int CHECKDATE_REQUEST = 9;     // 年检日期

    /**
     * Intent extra keys shared with the picker screens; DATA_TRAN_TYPE holds one of the STR_CAR_*
     * values so the picker knows which car list it shows.
     */
    public static String DATA_TRAN_TYPE = "data_tran_type";
    public static String DATA_TRAN = "data_tran";
    public static String STR_CAR_BRAND = "str_car_brand";
    public static String STR_CAR_STYLES = "str_car_styles";
    public static String STR_CAR_MODELS = "str_car_models";

    /**
     * Picked car brand, series (styleItem) and model. They form a chain in which series needs a
     * brand and model needs a series, and onActivityResult clears the later links when an earlier
     * one changes.
     */
    private CarBrandResponseBean.CarBrandItem brandItem, modelItem, styleItem;
    private EditText vinET, engEt;  //车架号，引擎号
    private EditText nextLegET; //下次保养里程
    private TextView safeOverView; // 保险过期时间
    private TextView checkYearView; // 年检时间
    private EditText simET; // sim卡
    private EditText emailET; //邮箱
    private EditText addressET; //地址
    /**
     * False means the base pane is shown; showOrHiddenMore flips it.
     */
    private boolean isShowMore;
    /**
     * Which car list was last requested (CAR_BRAND, CAR_STYLES or CAR_MODELS); the CARBRAND reply
     * reads it to choose the picker mode and request code.
     */
    private int currentType;
    /**
     * Read only in the register-success branch, where true also stores the plate and phone as
     * saved login data.
     */
    private boolean loginByScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_first_tip);
        init();
        // init() runs before this is read, but the flag is consulted only when a V2REGISTER reply
        // is handled, and that needs a submit click.
        loginByScan = getIntent().getBooleanExtra("loginByScan", false);
    }

    /**
     * Every view must be bound before setListener and getMemberInfoCmd run, because both use these
     * fields.
     */
    private void init(){
        TextView title = (TextView) findViewById(R.id.layout_top_title_id);
        title.setText("会员信息");
        Button backBtn = (Button) findViewById(R.id.back_id);
        backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
        etVehNumView = (EditText) findViewById(R.id.register_vehName_id);
        etPhoneView = (EditText) findViewById(R.id.register_setphone_id);
        etUsernameView = (EditText) findViewById(R.id.register_username_id);
        registerSubmitBtn = (Button) findViewById(R.id.register_submit_id);
        ibQuestion = (ImageButton) findViewById(R.id.register_question_id);
        linBrand = (TextView) findViewById(R.id.register_car_brand_id);
        linCars = (TextView) findViewById(R.id.register_car_style_id);
        linModels = (TextView) findViewById(R.id.register_car_type_id);
        etMileage = (EditText) findViewById(R.id.et_mileage_id);
        tvMaintenance = (TextView) findViewById(R.id.tv_maintenance_id);
        relShop = (RelativeLayout) findViewById(R.id.rel_select_shop_id);
        tvShop = (TextView) findViewById(R.id.tv_select_shop_id);
        linPhone = (LinearLayout) findViewById(R.id.lin_phone_id);
        tvPhone = (TextView) findViewById(R.id.tv_phone_id);
        tvDistance = (TextView) findViewById(R.id.tv_distance_id);
        tvReception = (TextView) findViewById(R.id.tv_reception_id);
        linIntroduce = (LinearLayout) findViewById(R.id.lin_register_introduce_id);
        relMaintain = (RelativeLayout) findViewById(R.id.rel_maintenance_id);
        baseInfoLin = (LinearLayout) findViewById(R.id.base_info_ll);
        moreInfoLin = (LinearLayout) findViewById(R.id.more_info_ll);
        vinET = (EditText) findViewById(R.id.register_vin_id);
        engEt = (EditText) findViewById(R.id.register_ser_engine_id);
        safeOverView = (TextView) findViewById(R.id.register_safe_over_time_id);
        checkYearView = (TextView) findViewById(R.id.register_check_year_id);
        simET = (EditText) findViewById(R.id.register_sim_id);
        emailET = (EditText) findViewById(R.id.register_email_id);
        addressET = (EditText) findViewById(R.id.et_address_id);
        nextLegET = (EditText) findViewById(R.id.tv_next_ligel_id);
        showMoreBtn = (Button) findViewById(R.id.register_show_more_id);
        setListener();
        // Comes last, so that initInfo can write into views that are already bound when the
        // member-info reply arrives.
        getMemberInfoCmd();
    }

    private void setListener(){
        registerSubmitBtn.setOnClickListener(this);
        ibQuestion.setOnClickListener(this);
        linBrand.setOnClickListener(this);
        linCars.setOnClickListener(this);
        linModels.setOnClickListener(this);
        relShop.setOnClickListener(this);
        linPhone.setOnClickListener(this);
        linIntroduce.setOnClickListener(this);
        tvMaintenance.setOnClickListener(this);
        relMaintain.setOnClickListener(this);
        showMoreBtn.setOnClickListener(this);
        safeOverView.setOnClickListener(this);
        checkYearView.setOnClickListener(this);
    }

    /**
     * Fills the form from the stored member record as plain text only. brandItem, styleItem,
     * modelItem and maintainItem stay null, so submit sends car ids only for items picked in this
     * session.
     */
    private void initInfo(MemberInfoResponseBean bean) {
        etVehNumView.setText(bean.getVehNum());
        etUsernameView.setText(bean.getOwnerName());
        etPhoneView.setText(bean.getMobilePhone());
        linBrand.setText(bean.getCarBrand());
        linCars.setText(bean.getCarSer());
        linModels.setText(bean.getCarTypes());
        tvReception.setText(bean.getUserName());
        etMileage.setText(bean.getOriMileage());
        tvMaintenance.setText(bean.getFirstKilo());
        vinET.setText(bean.getVinCode());
        engEt.setText(bean.getEngineNumber());
        safeOverView.setText(bean.getInsureTime());
        checkYearView.setText(bean.getYearCheck());
        simET.setText(bean.getSim());
        nextLegET.setText(bean.getNextKiloMileage());
        // A non-empty entId is kept in this.entId, so the SERVELIST reply takes the prefill branch
        // and shows the first organisation returned instead of opening the picker. A null or empty
        // entId opens the picker.
        addServeListCmd(new V2PointRequestBean(null, null), bean.getEntId());
    }

    /**
     * Shows a prefilled organisation. Unlike initServe it adds no "公里" suffix, leaves serveItem
     * unchanged and does not enable the reception click, so submit sends an entId only after a
     * pick from the list.
     */
    private void init(V2ServeResponseBean.ServeItem item) {
        tvShop.setText(item.getEntName());
        tvPhone.setText(item.getMobileNo());
        tvDistance.setText(item.getDistance());
    }
    /**
     * Receives every reply this screen requests. msg.what names the request, and msg.obj is the
     * Command carrying _resData (the response bean) and _isSuccess.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what == Constant.V2REGISTER) {
                Command cmd = (Command) msg.obj;
                CommonResponseBean bean = (CommonResponseBean) cmd._resData;
                // A missing response bean shows the generic data error before the success flag is
                // looked at.
                if(bean == null) {
                    CustomerToast.makeText(FristTipActivity.this, FristTipActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
                    return;
                }
                switch(cmd._isSuccess) {
                case Constant.SUCCESS:
                    // Sets FIRST_LOGIN plus the vehicle id to "0", which marks first login done
                    // for this vehicle, and then opens the main screen.
                    SharedPreferencesUtil.getInstance(FristTipActivity.this).writeData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId(),"0");
                    Intent intent = new Intent(FristTipActivity.this, V2MainActivity.class);
                    startActivity(intent);
                    // 将当前版本号保存到sp中
                    String currentVersion = SystemUtils.getSystemVersonName(FristTipActivity.this);
                    SharedPreferencesUtil.getInstance(FristTipActivity.this).writeVersion(currentVersion);
                    if (loginByScan){
                        // Stores the plate number as the user ID and the phone number as the
                        // password, read from the form fields as they are at reply time.
                        SharedPreferencesUtil.getInstance(FristTipActivity.this).writeUserID(etVehNumView.getText().toString());
                        SharedPreferencesUtil.getInstance(FristTipActivity.this).writePassword(etPhoneView.getText().toString());
                    }
                    break;
                case Constant.FAILURE:
                    CustomerToast.makeText(FristTipActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
                    break;
           }
            } else if(msg.what == Constant.CARBRAND) {
                Command cmd = (Command) msg.obj;
                CarBrandResponseBean responseBean = (CarBrandResponseBean)cmd._resData;
                switch(cmd._isSuccess) {
                case Constant.SUCCESS:
                    Intent carInfoIntent = new Intent(FristTipActivity.this, V2ChooseCarInfoActivity.class);
                    // All three car lists share one response type; currentType alone decides the
                    // picker mode and the request code, so the pick returns to the matching
                    // onActivityResult branch.
                    if (currentType == CAR_BRAND) {
                        carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_BRAND);
                        carInfoIntent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(carInfoIntent, CAR_BRAND);
                    } else if (currentType == CAR_MODELS) {
                        carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_MODELS);
                        carInfoIntent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(carInfoIntent, CAR_MODELS);
                    } else if (currentType == CAR_STYLES) {
                        carInfoIntent.putExtra(DATA_TRAN_TYPE, STR_CAR_STYLES);
                        carInfoIntent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(carInfoIntent, CAR_STYLES);
                    }
                    break;
                case Constant.FAILURE:
                    // A failed car-list request always shows a fixed message and ignores the
                    // response's error text.
                    CustomerToast.makeText(FristTipActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
                    break;
                }
            } else if(msg.what == Constant.MAINTAINLIST) {
              Command cmd = (Command) msg.obj;
              V2MaintainResponseBean responseBean = (V2MaintainResponseBean) cmd._resData;
              switch(cmd._isSuccess) {
              case Constant.SUCCESS:
                  Intent carInfoIntent = new Intent(FristTipActivity.this, V2ChooseMaintainActivity.class);
                  carInfoIntent.putExtra(DATA_TRAN, responseBean);
                  startActivityForResult(carInfoIntent, CAR_MAINTAIN);
                  break;
              case Constant.FAILURE:
                  // The error text comes from the response when there is one, and from the generic
                  // data error string otherwise.
                  if (responseBean == null) {
                      CustomerToast.makeText(FristTipActivity.this, FristTipActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
                  } else {
                      CustomerToast.makeText(FristTipActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG);
                  }
                  break;
              }
            } else if(msg.what == Constant.SERVELIST) {
                Command cmd = (Command) msg.obj;
                V2ServeResponseBean responseBean = (V2ServeResponseBean) cmd._resData;
                switch(cmd._isSuccess) {
                case Constant.SUCCESS:
                    // An empty entId means the user tapped the shop row, so the full list opens in
                    // the picker. Otherwise this is the prefill from initInfo. A non-success reply
                    // has no case and is ignored.
                    if (TextUtils.isEmpty(entId)) {
                        Intent carInfoIntent = new Intent(FristTipActivity.this, V2ChooseServeActivity.class);
                        carInfoIntent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(carInfoIntent, CAR_SERVE);
                    } else {
                        // Prefill is skipped when the list is null or empty, which leaves the shop
                        // fields blank.
                        if (!(responseBean.getServeList() == null || responseBean.getServeList().size() <= 0)) {
                            init(responseBean.getServeList().get(0));
                        }
                    }
                    break;
                }
          } else if(msg.what == Constant.MEMBERINFO) {
                Command cmd = (Command) msg.obj;
                MemberInfoResponseBean memberInfoResponseBean = (MemberInfoResponseBean) cmd._resData;
                switch (cmd._isSuccess) {
                    case Constant.SUCCESS:
                        // On success the form is filled, which also starts the
                        // service-organisation lookup.
                        initInfo(memberInfoResponseBean);
                        break;
                    case Constant.FAILURE:
                        if (memberInfoResponseBean == null) {
                            Toast.makeText(FristTipActivity.this, FristTipActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(FristTipActivity.this, memberInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        }
    };
    /**
     * The entId passed to the latest addServeListCmd call. The SERVELIST reply reads it to choose
     * between picker and prefill.
     */
    private String entId;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.register_question_id:
                CustomerDialog dialog = new CustomerDialog();
                // Shows the registration tips for 5000 ms, anchored to the title bar view.
                dialog.showTimeMillis(5000, this, getResources().getString(R.string.v2_register_tips), findViewById(R.id.rel_title));
                break;
            case R.id.register_car_brand_id:
                // Asks for brand list type "1", with "0" as the parent id because a brand has no
                // parent.
                addCarInfoCmd(String.valueOf(CAR_BRAND), "0");
                currentType = CAR_BRAND;
                break;
            case R.id.rel_maintenance_id:
                addMaintainListCmd();
                break;
            case R.id.register_car_style_id:
                // Series need a picked brand, and the brand's id is sent as the parent. Without a
                // brand the click only shows a toast.
                if (brandItem == null){
                    Toast.makeText(this, "请选获取品牌信息", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    addCarInfoCmd(String.valueOf(CAR_STYLES), brandItem.getBrandId());
                    currentType = CAR_STYLES;
                }
                break;
            case R.id.register_car_type_id:
                // Models need a picked series, whose id is sent as the parent; a series is only
                // available once a brand has been picked.
                if (styleItem == null){
                    Toast.makeText(this, "请选获取车系信息", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    addCarInfoCmd(String.valueOf(CAR_MODELS), styleItem.getBrandId());
                    currentType = CAR_MODELS;
                }
                break;
            case R.id.tv_maintenance_id:
                addMaintainListCmd();
                break;
            case R.id.register_safe_over_time_id:
                // The field's current text is passed as the initial date. The request code decides
                // which field the picked date returns to in onActivityResult.
                startDatePicker(safeOverView.getText().toString(), INSURANCEDATE_REQUEST);
                break;
            case R.id.register_check_year_id:
                startDatePicker(checkYearView.getText().toString(), CHECKDATE_REQUEST);
                break;
            case R.id.register_show_more_id:
                 showOrHiddenMore();
                 break;
            case R.id.register_submit_id:
                submit();
                break;
            case R.id.rel_select_shop_id: // 选择服务机构
                // No entId is passed here, so the SERVELIST reply opens the picker rather than
                // taking the prefill branch.
                addServeListCmd(new V2PointRequestBean(null, null), null);
                break;
            case R.id.lin_phone_id: // 拨打电话
                Toast.makeText(this, "拨打电话", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_reception_id: // 服务人员
                // This click is wired only in initServe, which runs after serveItem is set from
                // the picker, so serveItem is available here. An empty staff list shows a toast
                // instead of the picker.
                if ((serveItem.getUserList()!= null && serveItem.getUserList().size() != 0)) {
                    Intent userIntent = new Intent(this, V2ChooseUserActivity.class);
                    userIntent.putExtra(DATA_TRAN, serveItem.getUserList());
                    startActivityForResult(userIntent, CAR_USER);
                } else {
                    Toast.makeText(this, "该服务机构无指定服务人员", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lin_register_introduce_id: // 简介
                // Shows the organisation's remark; nothing happens before an organisation is
                // picked.
                if (serveItem != null) {
                    Toast.makeText(this, serveItem.getRemark(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens the date picker screen with the current text under "date"; its result is handled in
     * the result-code-503 branch of onActivityResult.
     */
    private void startDatePicker(String time, int type) {
        Intent requestIntent = new Intent(this, DatePickerPopupWindow.class);
        requestIntent.putExtra("date", time);
        startActivityForResult(requestIntent, type);
    }

    /**
     * The base and extra panes swap: exactly one is VISIBLE and the other GONE, and the button
     * label follows the state.
     */
    private void showOrHiddenMore() {
        isShowMore = !isShowMore;
        if (isShowMore) {
            moreInfoLin.setVisibility(View.VISIBLE);
            baseInfoLin.setVisibility(View.GONE);
            showMoreBtn.setText("隐藏更多");
        } else {
            moreInfoLin.setVisibility(View.GONE);
            baseInfoLin.setVisibility(View.VISIBLE);
            showMoreBtn.setText("显示更多");
        }
    }

    /**
     * Shows the organisation picked from the list with a "公里" suffix on the distance, and only now
     * lets the reception row open the staff picker.
     */
    private void initServe() {
        tvShop.setText(serveItem.getEntName());
        tvPhone.setText(serveItem.getMobileNo());
        tvDistance.setText(serveItem.getDistance() + "公里");
        tvReception.setOnClickListener(this);
    }

    /**
     * 提交注册请求
     */
    private void submit() {
        // Plate, phone and name are checked in that order; the first empty one shows a toast and
        // stops submit before any request is built.
        String vehNumStr = etVehNumView.getText().toString();
        if(TextUtils.isEmpty(vehNumStr)) {
            CustomerToast.makeText(this, "请输入车牌号", Toast.LENGTH_LONG);
            return;
        }

        String phoneStr = etPhoneView.getText().toString();
        if(TextUtils.isEmpty(phoneStr)) {
            CustomerToast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG);
            return;
        }

        String userNameStr = etUsernameView.getText().toString();
        if(TextUtils.isEmpty(userNameStr)) {
            CustomerToast.makeText(this, "请输入称呼", Toast.LENGTH_LONG);
            return;
        }
        V2RegisterRequestBean bean = new V2RegisterRequestBean();
        bean.setPhone(phoneStr);
        bean.setVehNum(vehNumStr);
        bean.setUserName(userNameStr);
        // The vehicle id comes from the login response held in Constant, not from the form.
        bean.setVehId(Constant.loginResponseBean.getVehId());
        // Car ids are sent only for items picked in this session; text filled in by initInfo alone
        // is not sent.
        if (brandItem != null) {
            bean.setCarBrand(brandItem.getBrandId());
        }
        if (modelItem != null) {
            bean.setCarType(modelItem.getBrandId());
        }
        if (styleItem != null) {
            bean.setCarSer(styleItem.getBrandId());
        }
        bean.setOriMileage(etMileage.getText().toString());
        // Starts with the displayed text. A maintainItem picked this session replaces it with the
        // same stripped name below.
        bean.setFirstKilo(tvMaintenance.getText().toString());
        // 获取服务机构信息和用户信息
        if (serveItem !=null) {
            bean.setEntId(serveItem.getEntId());
        }
        if (userItem !=null) {
            bean.setUserId(userItem.getUserId());
        }
        // Optional fields are set only when non-empty, so blank ones stay unset on the request.
        String vinString = vinET.getText().toString();
        if (!TextUtils.isEmpty(vinString)) {
            bean.setVin(vinString);
        }
        String engString = engEt.getText().toString();
        if (!TextUtils.isEmpty(engString)) {
            bean.setEngineNo(engString);
        }
        String insuranceDateString = safeOverView.getText().toString();
        if (!TextUtils.isEmpty(insuranceDateString)) {
            bean.setInsuranceDate(insuranceDateString);
        }
        String checkDateString = checkYearView.getText().toString();
        if (!TextUtils.isEmpty(checkDateString)) {
            bean.setCheckDate(checkDateString);
        }
        String simString = simET.getText().toString();
        if (!TextUtils.isEmpty(simString)) {
            bean.setSim(simString);
        }
        // 首次保养里程
        if (maintainItem != null) {
            // Removes every "每" from the item name, matching what onActivityResult put on screen.
            // For example, a name of "每5000" would be sent as "5000".
            bean.setFirstKilo(maintainItem.getName().replace("每", ""));
        }
        // Next maintenance mileage is checked last and is required. Only with it filled is the
        // request sent; otherwise a toast appears after all other fields have passed.
        String nextLg = nextLegET.getText().toString();
        if (!TextUtils.isEmpty(nextLegET.getText().toString())) {
            bean.setNextKiloMileage(nextLg);
            addRegisterCmd(bean);
        } else {
            Toast.makeText(this, "请输入下次保养里程", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 注册
     */
    private void addRegisterCmd(V2RegisterRequestBean bean) {
        // Registers the waiting handler before enqueuing; because _isWaiting is true, the
        // Controller is told to use it for this command.
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        Command cmd = new Command(Constant.V2REGISTER, handler);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }

    /**
     * 汽车信息列表
     */
    private void addCarInfoCmd(String type, String brandId) {
        // `type` is the list kind ("1" brand, "2" series, "3" model) and `brandId` the parent id;
        // the reply is handled under CARBRAND.
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        CarBrandRequestBean bean = new CarBrandRequestBean(type, brandId);
        Command cmd = new Command(Constant.CARBRAND, handler);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }

    /**
     * 保养信息列表
     */
    private void addMaintainListCmd() {
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        // The maintenance list needs no parameters, so _param is left unset.
        Command cmd = new Command(Constant.MAINTAINLIST, handler);
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }

    /**
     * 服务机构列表
     */
    private void addServeListCmd(V2PointRequestBean bean, String entId) {
        // entId is stored before the command is queued, so the SERVELIST branch sees the value
        // that belongs to this request; it is also set on the request bean.
        this.entId = entId;
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        Command cmd = new Command(Constant.SERVELIST, handler);
        bean.setEntId(entId);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }

    /**
     * 用户信息
     */
    private void getMemberInfoCmd() {
        // Unlike the other requests, this one sets no waiting handler and leaves _isWaiting at its
        // default.
        Command memberInfoCmd = new Command(Constant.MEMBERINFO, handler);
        Controller.getInstance().addCommand(memberInfoCmd);
    }

    /**
     * Performs the same first-login marking and main-screen launch as the register-success branch,
     * without saving the version or login data.
     */
    private void toMainPage() {
        SharedPreferencesUtil.getInstance(this).writeData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId(), "0");
        startActivity(new Intent(this, V2MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each picker branch needs RESULT_OK and non-null data, and reads the chosen item from the
        // "select_data" extra.
        if (requestCode == CAR_BRAND && resultCode == RESULT_OK && data != null) {
            brandItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
            linBrand.setText(brandItem.getName());
            // A new brand makes the previous series and model invalid, so both are cleared on
            // screen and in the fields.
            styleItem = null;
            linCars.setText("");
            modelItem = null;
            linModels.setText("");
        } else if (requestCode == CAR_MODELS && resultCode == RESULT_OK && data != null) {
            modelItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
            linModels.setText(modelItem.getName());
        } else if (requestCode == CAR_STYLES && resultCode == RESULT_OK && data != null) {
            styleItem = (CarBrandResponseBean.CarBrandItem) data.getSerializableExtra("select_data");
            linCars.setText(styleItem.getName());
            // A new series clears only the model; the brand stays.
            modelItem = null;
            linModels.setText("");
        } else if (requestCode == CAR_MAINTAIN && resultCode == RESULT_OK && data != null) {
            maintainItem = (V2MaintainResponseBean.MaintainItem) data.getSerializableExtra("select_data");
            // Shows the interval name without "每", the same form that submit sends.
            tvMaintenance.setText(maintainItem.getName().replace("每", ""));
        } else if (requestCode == CAR_SERVE && resultCode == RESULT_OK && data != null) {
            // Keeps the organisation for submit and the reception click; initServe then shows it.
            serveItem = (V2ServeResponseBean.ServeItem) data.getSerializableExtra("select_data");
            initServe();
        } else if (requestCode == CAR_USER && resultCode == RESULT_OK && data != null) {
            userItem = (V2ServeResponseBean.UserItem) data.getSerializableExtra("select_data");
            tvReception.setText(userItem.getUserName());
        } else if (requestCode == REGISTER_SUCCESS && resultCode == RESULT_OK && data != null){
            // Both branches open the main page. A false flag also dials the organisation's phone
            // when one was picked and has a number.
            boolean toMainPage = data.getBooleanExtra(DATA_TRAN_TYPE, false);
            if (toMainPage) {
                toMainPage();
            } else {
                toMainPage();
                if (serveItem != null && !TextUtils.isEmpty(serveItem.getMobileNo())) {
                    Util.PhoneCall(this, serveItem.getMobileNo());
                } else {
                    Toast.makeText(this, "未选择服务机构或服务机构无电话", Toast.LENGTH_LONG).show();
                }
            }
        } else if (resultCode == 503 && data != null){
            String dateStr = data.getStringExtra("dialog_date");
            if (dateStr != null) {
                if (requestCode == INSURANCEDATE_REQUEST) {
                    safeOverView.setText(dateStr);
                } else if (requestCode == CHECKDATE_REQUEST) {
                    checkYearView.setText(dateStr);
                }
            }
        }
    }
}
