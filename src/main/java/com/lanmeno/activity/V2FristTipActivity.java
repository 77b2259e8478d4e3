/*
 * Collects a member's car, mileage, maintenance interval, service outlet and reception staff, then
 * submits them as the first-time registration. Every server call is queued as a Command on the
 * Controller singleton, and each reply comes back to the one Handler field, which branches on the
 * command constant. A car-info or maintenance reply opens a chooser activity, and the chooser's
 * pick returns through onActivityResult. The picks are kept in the item fields and read by
 * submit(). On startup the member's saved info is loaded first, and its outlet id then triggers a
 * second, silent outlet lookup.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.request.V2RegisterRequestBean;
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.net.response.CarBrandResponseBean.CarBrandItem;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.MemberInfoResponseBean;
import com.lanmeno.net.response.V2MaintainResponseBean;
import com.lanmeno.net.response.V2MaintainResponseBean.MaintainItem;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.net.response.V2ServeResponseBean.ServeItem;
import com.lanmeno.net.response.V2ServeResponseBean.UserItem;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerDialog;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * 注册 补全个人信息
 */
public class V2FristTipActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These seven codes serve three purposes at once: the grade sent to the car-info service
     * (String.valueOf(CAR_BRAND) gives "1"), the request code for startActivityForResult, and the
     * value stored in currentType. Changing one number changes all three.
     */
    private static int CAR_BRAND = 1;
    private static int CAR_STYLES = 2;
    private static int CAR_MODELS = 3;
    private static int CAR_MAINTAIN = 4;
    private static int CAR_SERVE = 5;
    private static int CAR_USER = 6;
    private static int REGISTER_SUCCESS = 7;
    
    /**
     * Public extra keys shared with the chooser activities. DATA_TRAN carries the payload, and
     * DATA_TRAN_TYPE tells the car chooser which level it is showing. The REGISTER_SUCCESS result
     * also reuses DATA_TRAN_TYPE as a boolean key.
     */
    public static String DATA_TRAN_TYPE = "data_tran_type";
    public static String DATA_TRAN = "data_tran";
    public static String STR_CAR_BRAND = "str_car_brand";
    public static String STR_CAR_STYLES = "str_car_styles";
    public static String STR_CAR_MODELS = "str_car_models";
    /**
     * Records which car level the last car-info request was for, because the CARBRAND reply itself
     * does not say which level it answers.
     */
    private int currentType;
    private EditText etVehNumView;
    private EditText etUsernameView;
    private EditText etPhoneView;

    private Button registerSubmitBtn;
    private ImageButton             ibQuestion;
    private TextView                linBrand;
    private TextView                linModels;
    private TextView                linCars;
    private EditText                etMileage;
    private TextView                tvMaintenance;
    private RelativeLayout          relShop;
    private TextView tvShop;
    private TextView        tvPhone;
    private TextView tvDistance;
    private TextView        tvReception;
    private LinearLayout    linIntroduce;
    // 保养分页
    private RelativeLayout  relMaintain;
    
    /**
     * Selections returned by the choosers. They stay null until the user picks one, and submit()
     * sends only the ones that are set. brandItem, then styleItem, then modelItem form a cascade:
     * each level's request uses the id of the level above it.
     */
    private CarBrandItem brandItem;
    private CarBrandItem modelItem;
    private CarBrandItem styleItem;
    private LinearLayout linPhone;
    private ServeItem serveItem;
    private UserItem userItem;
    /**
     * Read from the launching intent. When true, a successful registration also stores the plate
     * as user id and the phone as password.
     */
    private boolean loginByScan;
    /**
     * Holds the outlet id of the latest outlet request. The SERVELIST reply reads it to choose
     * between filling in the saved outlet and opening the outlet chooser.
     */
    private String entId;
    private MaintainItem maintainItem;


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_v2_vip_info);
        init();
        // This flag is only read when the registration reply arrives, so setting it after init()
        // has queued the member-info request still takes effect in time.
        loginByScan = getIntent().getBooleanExtra("loginByScan", false);
    }

    /**
     * Binds every view before setListener() and getMemberInfoCmd() run. The member-info reply
     * writes into these views, so the lookups must come first.
     */
    private void init(){
        TextView titleTV = (TextView) this.findViewById(R.id.layout_top_title_id);
        titleTV.setText("会员信息");
        Button backBtn = (Button) this.findViewById(R.id.back_id);
        backBtn.setOnClickListener(//返回键处理
                new ScreenBackOnClickListener(V2FristTipActivity.this));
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
        setListener();
        getMemberInfoCmd();
    }


    private void setListener() {
        registerSubmitBtn.setOnClickListener(this);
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
     * Copies the saved member record into the form fields. Then, if the record names an outlet,
     * that outlet's details are fetched so the shop row can be shown.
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
        // Passing the record's entId makes the SERVELIST reply fill in the shop row from the first
        // result. If the id is empty, the reply opens the outlet chooser instead.
        addServeListCmd(new V2PointRequestBean(null, null), bean.getEntId());
    }
    
    /**
     * Fills the shop row from the outlet found for the saved member. It does not assign serveItem
     * or attach the reception click listener, and it shows the distance without the unit suffix
     * that initServe adds.
     */
    private void init(ServeItem bean) {
        tvShop.setText(bean.getEntName());
        tvPhone.setText(bean.getMobileNo());
        tvDistance.setText(bean.getDistance());
    }
    
    /**
     * Queued without calling set_activityHandler and without _isWaiting, unlike the other
     * requests, so the startup load does not go through the waiting handler.
     */
    private void getMemberInfoCmd() {
        Command cmd = new Command(Constant.MEMBERINFO, handler);
        Controller.getInstance().addCommand(cmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_question_id:
                CustomerDialog dialog = new CustomerDialog();
                // Shows the registration tips string anchored to the title bar view, passing 5000
                // as the time argument.
                dialog.showTimeMillis(5000, V2FristTipActivity.this, getResources().getString(R.string.v2_register_tips),
                        findViewById(R.id.rel_title));
                break;
            case R.id.register_car_brand_id:
                // Brand is the top level, so its parent id is "0". currentType is set right after
                // queuing so the reply handler knows to open the brand list.
                addCarInfoCmd(String.valueOf(CAR_BRAND), "0");
                currentType = CAR_BRAND;
                break;
            case R.id.rel_maintenance_id:
                addMaintainListCmd();
                break;
            case R.id.register_car_style_id:
                // The series list needs a chosen brand as its parent. A brand shown only from the
                // saved member info does not count, because it leaves brandItem null.
                if (brandItem == null) {
                    Toast.makeText(this, "请选获取品牌信息", Toast.LENGTH_LONG).show();
                    return;
                }
                addCarInfoCmd(String.valueOf(CAR_STYLES), brandItem.getBrandId());
                currentType = CAR_STYLES;
                break;
            case R.id.register_car_type_id:
                if (styleItem == null) {
                    Toast.makeText(this, "请选获取车系信息", Toast.LENGTH_LONG).show();
                    return;
                }
                // The model list is requested with the chosen series' id as its parent id. The
                // getter is named getBrandId because all three levels share the CarBrandItem type.
                addCarInfoCmd(String.valueOf(CAR_MODELS), styleItem.getBrandId());
                currentType = CAR_MODELS;
                break;
            case R.id.register_submit_id:
                submit();
                break;
            case R.id.rel_select_shop_id:
                // No entId is sent here, so the handler opens the outlet chooser.
                addServeListCmd(new V2PointRequestBean(null, null), null);
                break;
            case R.id.lin_phone_id:
                Toast.makeText(this, "拨打电话", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_reception_id:
                // This case is only reachable after initServe() has attached the click listener,
                // which happens after a pick from the outlet chooser.
                if (serveItem.getUserList() == null || serveItem.getUserList().size() == 0) {
                    Toast.makeText(this, "该服务机构无指定服务人员", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intentUser = new Intent(this, V2ChooseUserActivity.class);
                intentUser.putExtra(DATA_TRAN, serveItem.getUserList());
                startActivityForResult(intentUser, CAR_USER);
                break;
            case R.id.lin_register_introduce_id:
                // Shows the outlet's remark as a toast. It does nothing until an outlet has been
                // chosen.
                if (serveItem != null)
                    Toast.makeText(this, serveItem.getRemark(), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    
    /**
     * Shows the outlet picked in the chooser and enables the reception-staff picker. For example,
     * a distance of "3.2" is shown as "3.2公里".
     */
    private void initServe() {
        tvShop.setText(serveItem.getEntName());
        tvPhone.setText(serveItem.getMobileNo());
        tvDistance.setText(serveItem.getDistance() + "公里");
        tvReception.setOnClickListener(this);
    }

    /**
     * Plate, phone and name are required and checked in that order; the first empty one shows a
     * toast and stops. Car, outlet and staff selections are optional and are left out of the
     * request when null.
     */
    private void submit() {
        String vehNumStr = etVehNumView.getText().toString();
        if (TextUtils.isEmpty(vehNumStr)) {
            CustomerToast.makeText(this, "请输入车牌号", Toast.LENGTH_LONG);
            return;
        }
        String phoneStr = etPhoneView.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            CustomerToast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG);
            return;
        }
        String userNameStr = etUsernameView.getText().toString();
        if (TextUtils.isEmpty(userNameStr)) {
            CustomerToast.makeText(this, "请输入称呼", Toast.LENGTH_LONG);
            return;
        }
        V2RegisterRequestBean bean = new V2RegisterRequestBean();
        bean.setPhone(phoneStr);
        bean.setVehNum(vehNumStr);
        bean.setUserName(userNameStr);
        // The vehicle id comes from the login response held in Constant, so this screen assumes a
        // completed login.
        bean.setVehId(Constant.loginResponseBean.getVehId());
        if (brandItem != null)
            bean.setCarBrand(brandItem.getBrandId());
        if (modelItem != null)
            bean.setCarType(modelItem.getBrandId());
        if (styleItem != null)
            bean.setCarSer(styleItem.getBrandId());
        
        // Mileage and maintenance are sent as the raw text shown. The maintenance value is the
        // chooser's name with "每" removed, or the saved firstKilo if nothing new was picked.
        bean.setOriMileage(etMileage.getText().toString());
        bean.setFirstKilo(tvMaintenance.getText().toString());
        if (serveItem != null)
            bean.setEntId(serveItem.getEntId());
        if (userItem != null)
            bean.setUserId(userItem.getUserId());
        // The request is queued as a waiting command. The result arrives in handler under
        // Constant.V2REGISTER.
        addRegisterCmd(bean);
    }

    /**
     * Created when the activity is built on the main thread, so it binds to the main looper and
     * all replies update views on the UI thread. Each branch casts msg.obj to Command and its
     * _resData to the response type that matches the constant.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // A null response body is reported as a data error before _isSuccess is even checked.
            if(msg.what == Constant.V2REGISTER){//注册
                Command cmd = (Command) msg.obj;
                CommonResponseBean bean = (CommonResponseBean) cmd._resData;
                if(bean==null){
                    CustomerToast.makeText(V2FristTipActivity.this, 
                            V2FristTipActivity.this.getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
                }else{
                    switch (cmd._isSuccess) {
                    case Constant.SUCCESS: //请求成功且处理成功
                        // Clearing the per-vehicle FIRST_LOGIN flag to "0" stops this screen from
                        // being shown again for this vehicle. The app version name is then saved
                        // before leaving for the main page.
                        SharedPreferencesUtil.getInstance(V2FristTipActivity.this).writeData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId(), "0");
                        Intent intent = new Intent(V2FristTipActivity.this, V2MainActivity.class);
                        startActivity(intent);
                        String currentVersion = SystemUtils.getSystemVersonName(V2FristTipActivity.this);
                        SharedPreferencesUtil.getInstance(V2FristTipActivity.this).writeVersion(currentVersion);
                        // In the scan-login case, the plate and phone currently in the form are
                        // saved as user id and password.
                        if (loginByScan) {
                            SharedPreferencesUtil.getInstance(V2FristTipActivity.this).writeUserID(etVehNumView.getText().toString());
                            SharedPreferencesUtil.getInstance(V2FristTipActivity.this).writePassword(etPhoneView.getText().toString());
                        }
                        break;
                    case Constant.FAILURE: //请求失败
                        CustomerToast.makeText(V2FristTipActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
                        break;
                    default:
                        break;
                    }
                }
            }else if(msg.what == Constant.CARBRAND){//获取车辆
                Command cmd = (Command) msg.obj;
                CarBrandResponseBean responseBean = (CarBrandResponseBean) cmd._resData;
                Intent intent = null;
                
                // One chooser activity serves all three car levels. The level's string key tells
                // it which list it holds, and the request code routes the pick back to the
                // matching branch of onActivityResult.
                switch (cmd._isSuccess) {
                case Constant.SUCCESS:
                    intent = new Intent(V2FristTipActivity.this, V2ChooseCarInfoActivity.class);
                    if (currentType == CAR_BRAND) {
                        intent.putExtra(DATA_TRAN_TYPE, STR_CAR_BRAND);
                        intent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(intent, CAR_BRAND);
                    } else if (currentType == CAR_MODELS) {
                        intent.putExtra(DATA_TRAN_TYPE, STR_CAR_MODELS);
                        intent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(intent, CAR_MODELS);
                    } else if (currentType == CAR_STYLES) {
                        intent.putExtra(DATA_TRAN_TYPE, STR_CAR_STYLES);
                        intent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(intent, CAR_STYLES);
                    }
                    break;
                case Constant.FAILURE:
                    CustomerToast.makeText(V2FristTipActivity.this, "获取用户信息失败", Toast.LENGTH_LONG);
                    break;
                default:
                    break;
                }
            }else if(msg.what == Constant.MAINTAINLIST){//获取保养分页
                Command cmd = (Command) msg.obj;
                V2MaintainResponseBean responseBean = (V2MaintainResponseBean) cmd._resData;
                switch (cmd._isSuccess) {
                case Constant.SUCCESS:
                    Intent intent = new Intent(V2FristTipActivity.this, V2ChooseMaintainActivity.class);
                    intent.putExtra(DATA_TRAN, responseBean);
                    startActivityForResult(intent, CAR_MAINTAIN);
                    break;
                case Constant.FAILURE:
                    if(responseBean==null){
                        CustomerToast.makeText(V2FristTipActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
                    }else{
                        CustomerToast.makeText(V2FristTipActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG);
                    }
                    break;
                default:
                    break;
                }
            }else if(msg.what == Constant.SERVELIST){//获取服务机构
                Command cmd = (Command) msg.obj;
                V2ServeResponseBean responseBean = (V2ServeResponseBean) cmd._resData;
                Intent intent = null;
                
                switch (cmd._isSuccess) {
                case Constant.SUCCESS:
                    // An empty entId means the request came from tapping the shop row, so the list
                    // is shown for picking. Otherwise, only the first outlet returned is used to
                    // fill the row.
                    if (TextUtils.isEmpty(entId)) {
                        intent = new Intent(V2FristTipActivity.this, V2ChooseServeActivity.class);
                        intent.putExtra(DATA_TRAN, responseBean);
                        startActivityForResult(intent, CAR_SERVE);
                    } else {
                        if (responseBean.getServeList() != null && responseBean.getServeList().size() > 0) {
                            init(responseBean.getServeList().get(0));
                        }
                    }
                    break;
                default:
                    break;
                }
            }else if(msg.what == Constant.MEMBERINFO){//获取个人信息
                Command cmd = (Command) msg.obj;
                MemberInfoResponseBean memberInfoResponseBean =(MemberInfoResponseBean) cmd._resData;
                switch (cmd._isSuccess) {
                case Constant.SUCCESS:
                    initInfo(memberInfoResponseBean);
                    break;
                case Constant.FAILURE:
                    if(memberInfoResponseBean==null){
                        Toast.makeText(V2FristTipActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(V2FristTipActivity.this, memberInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
                }
            }
        }  
    };
    
    //注册
    private void addRegisterCmd(V2RegisterRequestBean bean){
        // Registers this activity's waiting handler with the controller before queuing a command
        // flagged _isWaiting. Every user-triggered request here follows this same order.
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        Command cmd = new Command(Constant.V2REGISTER, handler);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }
    
    // 获取车型信息
    private void addCarInfoCmd(String grade, String brandId){
        // grade is the level code and brandId the parent id. A CarBrandRequestBean is built from
        // both and queued under CARBRAND.
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        CarBrandRequestBean bean = new CarBrandRequestBean(grade, brandId);
        Command cmd = new Command(Constant.CARBRAND, handler);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }
    
    // 获取保养分页
    private void addMaintainListCmd(){
        // Takes no parameter bean; the command carries only its constant and the waiting flag.
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        Command cmd = new Command(Constant.MAINTAINLIST, handler);
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }
    
    // 获取服务机构
    private void addServeListCmd(V2PointRequestBean bean, String entId){
        // The id is stored in the field before the command is queued, so the reply branch reads
        // the same value the request was built with.
        this.entId = entId;
        Controller.getInstance().set_activityHandler(_waitingHandler, this);
        Command cmd = new Command(Constant.SERVELIST, handler);
        // The caller's bean is changed in place so the request carries the same entId that was
        // just stored.
        bean.setEntId(entId);
        cmd._param = bean;
        cmd._isWaiting = true;
        Controller.getInstance().addCommand(cmd);
    }

    /**
     * Does the same flag write and navigation as a successful registration reply, but does not
     * save the version name or any credentials.
     */
    private void toMainPage() {
        SharedPreferencesUtil.getInstance(this).writeData("FIRST_LOGIN" + Constant.loginResponseBean.getVehId(), "0");
        startActivity(new Intent(this, V2MainActivity.class));
    }

    /**
     * Each branch needs both RESULT_OK and non-null data. A cancelled chooser leaves the current
     * selection and text as they were. Every chooser returns its pick under the "select_data"
     * extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAR_BRAND
                && resultCode == Activity.RESULT_OK && data != null) {
            brandItem = (CarBrandItem) data.getSerializableExtra("select_data");
            linBrand.setText(brandItem.getName());
            // A new brand makes the old series and model meaningless, so both are cleared. This
            // forces the user to pick them again before the model list can be requested.
            styleItem = null;
            linCars.setText("");
            modelItem = null;
            linModels.setText("");
        } else if (requestCode == CAR_MODELS
                && resultCode == Activity.RESULT_OK && data != null) {
            modelItem = (CarBrandItem) data.getSerializableExtra("select_data");
            linModels.setText(modelItem.getName());
        } else if (requestCode == CAR_STYLES
                && resultCode == Activity.RESULT_OK && data != null) {
            styleItem = (CarBrandItem) data.getSerializableExtra("select_data");
            linCars.setText(styleItem.getName());
            // A new series clears only the model, which depends on it. The brand is left as it is.
            modelItem = null;
            linModels.setText("");
        } else if (requestCode == CAR_MAINTAIN
                && resultCode == Activity.RESULT_OK && data != null) {
            maintainItem = (MaintainItem) data.getSerializableExtra("select_data");
            // The name is shown without "每", so a name such as "每5000公里" appears as "5000公里". That
            // shown text is what submit() sends as firstKilo.
            tvMaintenance.setText(maintainItem.getName().replace("每", ""));
        } else if (requestCode == CAR_SERVE
                && resultCode == Activity.RESULT_OK && data != null) {
            // Replaces the outlet shown, including one filled in from the saved info, and attaches
            // the reception-staff picker.
            serveItem = (ServeItem) data.getSerializableExtra("select_data");
            initServe();
        } else if (requestCode == CAR_USER
                && resultCode == Activity.RESULT_OK && data != null) {
            userItem = (UserItem) data.getSerializableExtra("select_data");
            tvReception.setText(userItem.getUserName());
        } else if (requestCode == REGISTER_SUCCESS
                && resultCode == Activity.RESULT_OK && data != null) {
            // The boolean reuses the DATA_TRAN_TYPE key. Both outcomes go to the main page; false
            // also dials the chosen outlet's number, or shows a toast if there is no outlet or no
            // number.
            boolean toMainPage = data.getBooleanExtra(DATA_TRAN_TYPE, false);
            if (toMainPage) {
                toMainPage();
            } else {
                toMainPage();
                if (serveItem != null && !TextUtils.isEmpty(serveItem.getMobileNo())) {
                    Util.PhoneCall(this, serveItem.getMobileNo());
                } else {
                    Toast.makeText(V2FristTipActivity.this, "未选择服务机构或服务机构无电话", Toast.LENGTH_LONG).show();
                }
                
            }
        }
    }
}
