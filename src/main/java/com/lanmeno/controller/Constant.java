/*
 * Gathers app-wide values as statics: fixed result codes and a timeout, mutable flags, paths and
 * font sizes, a block of request keys numbered by the BEAR counter, default city settings, and the
 * shared login request and response beans. Many fields are non-final, so any code can change them
 * at run time, and every reader sees the same value. The counter keys get their numbers in
 * declaration order during class initialisation.
 */
package com.lanmeno.controller;

import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.response.LoginResponseBean;

public class Constant {
	/**
	 * These codes are fixed literals. ERROR's 1001 is the same number STOPWAITING takes from the
	 * counter below.
	 */
	public final static int FAILURE = 101;
	public final static int SUCCESS = 100;
	public final static int ERROR = 1001;
	public final static int TIME_OUT = 180000;// 响应超时
	public static boolean isLogin = false;
	public static final int CORRECT_GEOPOINT = 5000;
	public static final int CORRECT_GEOPOINT_BATH = 5001;

	public static boolean ISCMWAP = false; // 是否使用cmwap
	/**
	 * Ends with a slash, so a file name can be appended straight on.
	 */
	public static String ROOTPATH = "/sdcard/cmate/"; // 缓存地址
	public static final boolean ISCACHE = true;
	public static boolean ISTEST = false;// 正式服务器
	public static String MD5CODE = "YOUR_MD5_KEY"; // md5加密串

	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信分享
	public static final String REALINFO_TEXT = "realinfo"; // 实时页面

	public static int BIGFONT = 20;
	public static int MIDDLEFONT = 19;
	public static int SMALLFONT = 15;
	
	/**
	 * Left at 0.0f until something assigns it, so dividing by it before then gives Infinity or
	 * NaN.
	 */
	public static float DENSITY;
	
	/**
	 * A fixed 99, below the counter's range, which starts at 1000.
	 */
	public static final int IMGCOMD = 99;
	/**
	 * BEAR is a running counter: each "++BEAR" below takes the next value, so STARTWAITING is 1000,
	 * STOPWAITING 1001 and so on.
	 */
	public static int BEAR = 999;
	/**
	 * Because ++BEAR is not a constant expression, these finals cannot be used as switch case
	 * labels; compare them with if instead. Inserting or removing a line shifts every later key by
	 * one.
	 */
	public static final int STARTWAITING = ++BEAR;
	public static final int STOPWAITING = ++BEAR;
	/**
	 * Plain flags mixed into the block take no counter value, so UPDATEWAITING still follows
	 * STOPWAITING as 1002.
	 */
	public static boolean ISSHOWWAITING = false;
	public static final int UPDATEWAITING = ++BEAR;
	public static boolean IS_VIP = true; // 是否VIP
	/**
	 * LOGIN comes out as 1003.
	 */
	public static final int LOGIN = ++BEAR;
	
	
	public static final int MODIFYPASSWORD = ++BEAR;
	public static final int WEATHER = ++BEAR;
	public static final int REALINFO = ++BEAR;
	
	public static final int HEALTH = ++BEAR;
	public static final int USEINFO = ++BEAR;
	public static final int STATUSINFO = ++BEAR;
	public static final int MAINTAININFO = ++BEAR;
	public static final int HISTORY = ++BEAR;
	public static final int CALOIL = ++BEAR;
	public static final int RANK = ++BEAR;
	public static final int SPEEDACTION = ++BEAR;
	public static final int EXPERI = ++BEAR;
	public static final int WARN = ++BEAR;
	public static final int RESERVE = ++BEAR;

	/**
	 * QUERY gets 1018, the value after RESERVE's 1017.
	 */
	public static final int QUERY = ++BEAR;
	public static final int DELETE = ++BEAR;
	public static final int OPTION = ++BEAR;
	public static final int S4 = ++BEAR;	
	
	public static final int C_HOME = ++BEAR;
	public static final int C_REALINFO = ++BEAR;
	public static final int C_INFO = ++BEAR;
	public static final int C_RESERVE = ++BEAR;
	public static final int C_MORE = ++BEAR;
	public static final int C_WEATHER = ++BEAR;
	
	public static final int STATE_ITEM = ++BEAR;
	public static final int POLLING = ++BEAR;
	public static final int SAFE = ++BEAR;
	public static final int GETSAFEVALCODE = ++BEAR;
	public static final int GETTRACKVALCODE = ++BEAR;
	public static final int TRACKINFO = ++BEAR;
	
	public static final int LOCINFO = ++BEAR;
	public static final int WZINFO = ++BEAR;
	public static final int UPASSSITLOC = ++BEAR;
	public static final int UPASSSITLINK = ++BEAR;
	public static final int WZ_OTHER = ++BEAR;
	public static final int WZ_UPLOAD = ++BEAR;
	/**
	 * GET_TRACKDATE is 1040, separate from TRACKDATE's 1087 further down.
	 */
	public static final int GET_TRACKDATE = ++BEAR;
	
	public static final int REGISTER = ++BEAR;
	public static final int SHOW_SOS_DIALOG = ++BEAR;
	public static final int SHOW_SAFE_DIALOG = ++BEAR;
	public static final int ADD_OIL_RECORD = ++BEAR;

	public static final int ADVERTISING = ++BEAR;
	public static final int TOVIP = ++BEAR;
	public static final int FIND_PASSWORD = ++BEAR;
	public static final int MEMBERINFO = ++BEAR;
	public static final int MODIFY_MEMBERINFO = ++BEAR;
	public static final int SHOP_LIST = ++BEAR;
	public static final int ADD_HISTORY = ++BEAR;
	public static final int SHARE = ++BEAR;
	public static final int USECAR = ++BEAR;
	public static final int ADD_USECAR_RECORD = ++BEAR;
	public static final int GET_VALCODE_BY_PHONE = ++BEAR;
	public static final int SERVICEINFO = ++BEAR;
	public static final int VERSION_CHECK = ++BEAR;
	public static final int GET_TRACK_TIME = ++BEAR;
	//2.0补充的一些请求cmd值
	public static final int V2REGISTER = ++BEAR;      //2.0车辆注册
	public static final int V2EXPERIENCE = ++BEAR;          //2.0车辆体验
	public static final int CARBRAND = ++BEAR;             
	public static final int CARMODELS  = ++BEAR;           
	public static final int CARSTYLE = ++BEAR;            
	public static final int MAINTAINLIST = ++BEAR;        
	public static final int SERVELIST   = ++BEAR; 	
	public static final int V2_ALARM = ++BEAR;; 	                 //2.0预警页面
	public static final int V2_DRIVEN = ++BEAR;;                     //2.0安驾页面
	public static final int V2_WZ = ++BEAR;;                         //2.0违章页面            
	public static final int COUNTLIST = ++BEAR;;
	public static final int V2_SEARCHLIST = ++BEAR;;                //2.0查询列表      
	public static final int V2_SET = ++BEAR;;                     //2.0 设置页面
	public static final int V2_MAINTAINLIST = ++BEAR;;		//2.0保养列表
	public static final int V2_MAINTAINSET = ++BEAR;;		//2.0保养提醒设置
	public static final int V2_EXPIRELIST = ++BEAR;;		//2.0车品查询
	public static final int V2_LOCATION_GUIDE = ++BEAR;;	//2.0车辆定位及及导航
	public static final int V2_ECUINFO = ++BEAR;;			//2.0实时状态查看（ECU等信息）
	public static final int V2_TOUPGRADE = ++BEAR;;		//2.0 到升级页
	public static final int V2_REPORT = ++BEAR;;			//2.0油耗排名
	public static final int V2_CARTRAVELIMG = ++BEAR;;		//2.0车辆行程查询（地图展示）
	public static final int V2_MAIN = ++BEAR;;			//2.0主页信息刷新
	public static final int V2_MSGLIST = ++BEAR;;			//2.0预警列表
	public static final int V2_BAOYANLIST = ++BEAR;;		//2.0爆燃值列表
	public static final int V2_READFAULT = ++BEAR;;		//2.0报燃值点查
	public static final int CLEAR_SUCCESS = ++BEAR;;		//2.0报燃值清除成功
	public static final int CLEAR_ALARM = ++BEAR;;		//2.0加装防盗成功
	public static final int V2_LOC    = ++BEAR;;		//2.0定位结束
	public static final int TRACKDATE = ++BEAR;;		//2.0获取轨迹日期
	public static final int TRACKTIME = ++BEAR;;		//2.0获取轨迹时间
	/**
	 * TRACKS is the last key, at 1089, and BEAR still holds that value after class initialisation.
	 * Appending new keys after this line leaves every earlier value unchanged.
	 */
	public static final int TRACKS = ++BEAR;;		//2.0获取轨迹点
	
	
	
	/**
	 * A mutable default with no final, so it can be reassigned at run time.
	 */
	public static int COMPANY = 0; // 公司标识

	/**
	 * CITYCODE and CITYNAME hold default values, whereas CITYNAMETEXT and CITYCODETEXT hold the
	 * literal names cityname and citycode.
	 */
	public static  String CITYCODE = "101280601"; // 城市编号
	public static String CITYNAME = "深圳"; // 城市名称
	public static String CITYNAMETEXT = "cityname";
	public static String CITYCODETEXT = "citycode";
	
	
	public static String APPLICATIONNAME = "applicationName";
	
	/**
	 * Both start as null and nothing in this class sets them, so readers must allow for null.
	 */
	public static LoginRequestBean loginRequestBean;
	public static LoginResponseBean loginResponseBean;
	
	public static boolean SHOW_MAP_DATA_BUTTON = false;
}
