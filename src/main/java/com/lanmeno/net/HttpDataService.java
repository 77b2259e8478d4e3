/*
 * Builds and sends the app's server calls. Each public static method either assembles a
 * query-string URL for a GET or an XML body for a POST. It turns the URL into an Apache HttpGet or
 * HttpPost through getGETCTWap or getPOSTCTWap, and passes that to HttpConnection. Nearly every
 * method returns the resulting HttpData; getResource returns raw bytes instead. Most calls read
 * the vehicle id from Constant.loginResponseBean, so that field must hold a login response first,
 * or they throw NullPointerException. Text placed inside XML goes through escape, and optional XML
 * elements go through buildString.
 */
package com.lanmeno.net;

import android.text.TextUtils;
import android.util.Log;

import com.lanmeno.bean.AddOilRecordBean;
import com.lanmeno.controller.Constant;
import com.lanmeno.net.request.AddHistoryRequestBean;
import com.lanmeno.net.request.AsssitLocRequestBean;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.request.ModifyPasswordRequestBean;
import com.lanmeno.net.request.OptionRequestBean;
import com.lanmeno.net.request.RegisterRequestBean;
import com.lanmeno.net.request.ReserveRequestBean;
import com.lanmeno.net.request.ShareRequestBean;
import com.lanmeno.net.request.ToVipRequestBean;
import com.lanmeno.net.request.TrackRequestBean;
import com.lanmeno.net.request.V2LocRequestBean;
import com.lanmeno.net.request.V2MaintainRequestBean;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.request.V2RegisterRequestBean;
import com.lanmeno.net.request.V2ReportRequestBean;
import com.lanmeno.net.request.V2SearchRequestBean;
import com.lanmeno.net.request.V2SetRequestBean;
import com.lanmeno.net.response.MemberInfoResponseBean;
import com.lanmeno.net.util.HttpConnection;
import com.lanmeno.net.util.HttpData;
import com.lanmeno.net.util.HttpURLParam;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * Never instantiated; every member is static. The state the methods share is the static address
 * fields below plus the flags and login response read from Constant at call time.
 */
public class HttpDataService {
    public static String TAG = "HttpDataService";
	/**
	 * Read once from the system property lanmeno.server when the class loads, with a built-in
	 * fallback. Every path is appended right after it (for example URL + "main?..."), so a
	 * replacement value must end with a slash. The field is public and non-final: reassigning it
	 * later affects methods that read URL. It does not affect HOST_URL, which was already
	 * concatenated.
	 */
	public static String URL = System.getProperty("lanmeno.server", "https://203.0.113.10/");	
	/**
	 * Proxy base used by the two factory methods when Constant.ISCMWAP is true. The path that
	 * HttpURLParam extracts is appended directly, so the original host survives only in the Host
	 * and X-Online-Host headers.
	 */
	public final static String cmwapip = "http://10.0.0.172:80";
	
    /**
     * Computed once at class initialisation from the URL value at that moment. Only loginRequest,
     * modifyPasswordRequest and weatherRequest use it. The other main-endpoint calls rebuild the
     * same prefix from URL + "main".
     */
    public static String HOST_URL = URL + "main";
    /**
     * Separate service used only by getWZByOther. Parameters are appended starting with "?", so
     * this value must not already carry a query string.
     */
    public static String OTHER_URL ="http://wz-query.example/jiaotong/2/index.php";

    /**
     * Factory for every GET in this class. When Constant.ISCMWAP is set, HttpURLParam splits the
     * URL and the request is aimed at cmwapip plus the path. Host and X-Online-Host are both set
     * to host + ":" + port, so for host h and port 8080 each header reads "h:8080". Otherwise the
     * URL is used unchanged, so callers must pass a complete absolute URL with any needed encoding
     * already applied.
     */
    public static HttpGet getGETCTWap(String url) {		
		HttpGet getMethod ;
		if ( Constant.ISCMWAP ){//cmwap
			HttpURLParam urlParam = new HttpURLParam(url);
			String CMWAPurl=cmwapip+urlParam.getPath();
			getMethod = new HttpGet(CMWAPurl);
			getMethod.addHeader("Host", urlParam.getHost()+":"+urlParam.getPort());
			if (urlParam.getPort() != null && urlParam.getPort().equals("")) {
				getMethod.addHeader("X-Online-Host", urlParam.getHost()+":"+urlParam.getPort());
			} else {
				getMethod.addHeader("X-Online-Host", urlParam.getHost()+":"+urlParam.getPort());
			}
		}else {
			// Non-proxy path: no headers are added here. Any header or timeout handling belongs to
			// HttpConnection.
			getMethod= new HttpGet(url); 
		}
		return getMethod;
	}
    
    /**
	 * 生成出一个CMWAP的post对象
	 * @param url
	 * @return
	 */
	public static HttpPost getPOSTCTWap(String url){	
		// POST counterpart of getGETCTWap, with the same proxy rewrite and headers under
		// Constant.ISCMWAP. Only the request line and headers are set here; every caller hands the
		// body separately to HttpConnection.postRequest.
		HttpPost postMethod;
		if (Constant.ISCMWAP){	//cmwap
			HttpURLParam urlParam = new HttpURLParam(url);
			String CMWAPurl = cmwapip+urlParam.getPath();
			postMethod = new HttpPost(CMWAPurl);
			postMethod.addHeader("Host", urlParam.getHost()+":"+urlParam.getPort());
			if (urlParam.getPort() != null && urlParam.getPort().equals("")) {
				postMethod.addHeader("X-Online-Host", urlParam.getHost()+":"+urlParam.getPort());
			} else {
				postMethod.addHeader("X-Online-Host", urlParam.getHost()+":"+urlParam.getPort());
			}
		}else {		//wap and wifi
			postMethod = new HttpPost(url);
		}
		return postMethod;
	}
	
	/**
	 * 根据资源的URL获取byte数据流
	 * @param imgurl
	 * @return
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static byte[] getResource(String imgurl) throws IllegalStateException, IOException {
		Log.v("lsw", "HttpDataService getResource------------------------");

		// Only spaces are rewritten, so "a b.png" becomes "a%20b.png". Other characters pass
		// through untouched, and a null imgurl throws NullPointerException here before any request
		// is made.
		imgurl = imgurl.replace(" ","%20");// 解决url中的空格传入服务器不能被识别问题
		HttpGet getMethod  = getGETCTWap(imgurl);
		Log.e("----->",imgurl);
		// The response is read as bytes through HttpConnection.getImageResource, not parsed as
		// HttpData like the other calls.
		return HttpConnection.getImageResource(getMethod);
	}
	
	/**
	 * 登录请求
	 * @param loginRequestBean
	 * @return
	 * @throws SocketTimeoutException 
	 * @throws ClientProtocolException 
	 * @throws SocketException 
	 * @throws IOException 
	 */
	public static HttpData loginRequest(LoginRequestBean loginRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// Login body: vehNum and pwd are XML-escaped, so a password "a&b" is sent as "a&amp;b".
		// cityCode is appended raw. appType is the fixed value 1, the same value versionCheck
		// sends in its query. No vehicle id is needed, so this call works before
		// Constant.loginResponseBean is set.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<vehNum>");
		bodySB.append(escape(loginRequestBean.getVehNum()));
		bodySB.append("</vehNum>");
		bodySB.append("<pwd>");
		bodySB.append(escape(loginRequestBean.getPwd()));
		bodySB.append("</pwd>");
		bodySB.append("<cityCode>");
		bodySB.append(loginRequestBean.getCityCode());
		bodySB.append("</cityCode>");
		bodySB.append("<appType>1</appType>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(HOST_URL+"?method=login");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 轮询请求
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData pollingRequest() throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// Polls with the logged-in vehicle id. URL + "main" gives the same prefix as HOST_URL, but
		// it is read from URL at each call.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("main?method=polling&vehId=").append(Constant.loginResponseBean.getVehId());
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 修改密码
	 * @param modifyPasswordRequestBean
	 * @return
	 * @throws SocketTimeoutException 
	 * @throws ClientProtocolException 
	 * @throws SocketException 
	 * @throws IOException 
	 */
	public static HttpData modifyPasswordRequest(ModifyPasswordRequestBean modifyPasswordRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		
		// Each element is written only when TextUtils.isEmpty is false, so null and "" both leave
		// the element out entirely rather than sending an empty tag. userId and type go in raw;
		// the name and both passwords are escaped.
		if(!TextUtils.isEmpty(modifyPasswordRequestBean.getUserId())) {
			bodySB.append("<userId>");
			bodySB.append(modifyPasswordRequestBean.getUserId());
			bodySB.append("</userId>");		
		}
		
		if(!TextUtils.isEmpty(modifyPasswordRequestBean.getType())) {
			bodySB.append("<type>");
			bodySB.append(modifyPasswordRequestBean.getType());
			bodySB.append("</type>");		
		}		
		
		if(!TextUtils.isEmpty(modifyPasswordRequestBean.getUserNm())) {
			bodySB.append("<userNm>");
			bodySB.append(escape(modifyPasswordRequestBean.getUserNm()));
			bodySB.append("</userNm>");
		}
		
		if(!TextUtils.isEmpty(modifyPasswordRequestBean.getOldPwd())) {
			bodySB.append("<oldPwd>");
			bodySB.append(escape(modifyPasswordRequestBean.getOldPwd()));
			bodySB.append("</oldPwd>");
		}
		
		if(!TextUtils.isEmpty(modifyPasswordRequestBean.getNewPwd())) {
			bodySB.append("<newPwd>");
			bodySB.append(escape(modifyPasswordRequestBean.getNewPwd()));
			bodySB.append("</newPwd>");
		}
		
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(HOST_URL + "?method=modifyInfo&trans=true");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 天气
	 * @param cityCode
	 * @return
	 * @throws ClientProtocolException 
	 * @throws IOException 
	 */
	public static HttpData weatherRequest(String cityCode) throws ClientProtocolException, IOException {
		// cityCode is appended without URL encoding, so it must already be URL-safe. A null
		// cityCode becomes the text "null", since StringBuffer.append writes null that way.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(HOST_URL);
		bodySB.append("?method=weather&");
		bodySB.append("cityCode=").append(cityCode);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 实时数据-内外信息
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData realInfoRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("realStatus?method=realInfo&");
		bodySB.append("vehId=");
		// With Constant.IS_VIP set, the logged-in vehicle id is sent. Otherwise a fixed literal id
		// is sent and Constant.loginResponseBean is not touched at all. A non-VIP session can
		// therefore call this before login.
		if(Constant.IS_VIP) {
			bodySB.append(Constant.loginResponseBean.getVehId());
		} else {
			bodySB.append("7044");
		}			

		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 实时数据-全车状态
	 * @param pID
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData healthRequest(String pID) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("realStatus?method=health&");
		bodySB.append("vehId=");
		// Same VIP or fixed-id choice as realInfoRequest.
		if(Constant.IS_VIP) {
			bodySB.append(Constant.loginResponseBean.getVehId());
		} else {
			bodySB.append("7044");
		}			

		// The type parameter is added only for a non-empty pID. An empty or null pID requests the
		// call without a type filter.
		if(!TextUtils.isEmpty(pID))
		  bodySB.append("&type=").append(pID);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 用车报告-使用情况
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData useInfoRequest() throws ClientProtocolException, IOException {
		// useInfoRequest, statusInfoRequest and maintainInfoRequest differ only in the method name
		// sent to vehReport. Each needs the logged-in vehicle id.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehReport?method=useInfo&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 用车报告-状态情况
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData statusInfoRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehReport?method=statusInfo&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 用车报告-保养情况
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData maintainInfoRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehReport?method=maintainInfo&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 用车报告-历史情况
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData historyRequest(String reportType) throws ClientProtocolException, IOException {
		// reportType is appended raw and unconditionally, so a null value is sent as type=null.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehReport?method=history&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		bodySB.append("&type=").append(reportType);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 节油达人-记录节油成果
	 * @param curOil
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData calOilRequest(String curOil) throws ClientProtocolException, IOException {
		// curOil is passed as a raw string, so any formatting such as decimal places is the
		// caller's choice and reaches the server unchanged.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("oil?method=calOil&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		bodySB.append("&curOil=").append(curOil);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 加速查经-加速排行
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData rankRequest() throws ClientProtocolException, IOException {
		// Ranking query on the acceler endpoint. It sends only the vehicle id and needs no trans
		// flag, unlike the two calls below.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("acceler?method=rank&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 加速查经-开始动作
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData speedActionRequest() throws ClientProtocolException, IOException {
		// Sends method=experi, while experiRequest below sends method=result. Both carry
		// trans=true after the vehicle id.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("acceler?method=experi&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId()).append("&trans=true");
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 加速查经-获取动作结果
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData experiRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("acceler?method=result&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId()).append("&trans=true");
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 告警的类型
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData warnRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("warn?method=warn&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 服务预约（核心）
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData reserveRequest(ReserveRequestBean reserveRequestBean) throws ClientProtocolException, IOException {
		// type and reserveTime go in unescaped, while content is escaped. s4Id is written only
		// when non-empty.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<type>");
		bodySB.append(reserveRequestBean.getType());
		bodySB.append("</type>");
		bodySB.append("<reserveTime>");
		bodySB.append(reserveRequestBean.getReserveTime());
		bodySB.append("</reserveTime>");
		bodySB.append("<content>");
		bodySB.append(escape(reserveRequestBean.getContent()));
		bodySB.append("</content>");
		if(!TextUtils.isEmpty(reserveRequestBean.getS4Id())){
			bodySB.append("<s4Id>");
			bodySB.append(reserveRequestBean.getS4Id());
			bodySB.append("</s4Id>");		
		}
		bodySB.append("</request>");
		
		// The vehicle id and trans=true travel in the query string, not in the XML body.
		HttpPost postMethod = getPOSTCTWap(URL + "reserve?method=reserve&vehId=" + Constant.loginResponseBean.getVehId() + "&trans=true");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 意见反馈-查询
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData queryRequest() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("opinion?method=query&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 意见反馈-删除
	 * @param reserveId
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData deleteRequest(String reserveId) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("opinion?method=delete&");
		bodySB.append("vehId=").append(Constant.loginResponseBean.getVehId());
		// The reserveId argument is sent under the parameter name opinionId. The value is appended
		// raw, without URL encoding.
		bodySB.append("&opinionId=").append(reserveId).append("&trans=true");;
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 意见反馈-提交
	 * @param optionRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData opinionRequest(OptionRequestBean optionRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		// opinionId is optional, and content is always written and escaped. A null content
		// therefore becomes the text "null" via escape.
		if(!TextUtils.isEmpty(optionRequestBean.getOpinionId())){
			bodySB.append("<opinionId>");
			bodySB.append(optionRequestBean.getOpinionId());
			bodySB.append("</opinionId>");
		}
		bodySB.append("<content>");
		bodySB.append(escape(optionRequestBean.getContent()));
		bodySB.append("</content>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "opinion?method=opinion&vehId=" + Constant.loginResponseBean.getVehId() + "&trans=true");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 保养推荐
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData s4Request() throws ClientProtocolException,IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("info?method=query&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 安全设置- 设置/取消 安全防护
	 * @param flag
	 * @param track
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData safeRequest(String flag, int track) throws ClientProtocolException, IOException {
		// flag goes in as given. track is an int, so it is written in decimal, for example 1
		// becomes "&track=1".
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("guard?method=guard&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		bodySB.append("&flag=").append(flag);
		bodySB.append("&track=").append(track);
		bodySB.append("&trans=true");;
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	  * 获取 安全防护 验证码
	 * @param valCode 用户输入的验证码，交服务器校验；为null时获取新的验证码
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData getSafeValCode(String valCode) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("guard?method=getSafeValCode&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		// A null valCode leaves the parameter out, and the server is asked for a new code.
		// Otherwise the code is URL-encoded with the platform default charset, so "12 34" is sent
		// as "12+34".
		if (valCode != null) {
			bodySB.append("&valCode=").append(URLEncoder.encode(valCode));
		}
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 获取 轨迹跟踪 验证码
	 * @param valCode 用户输入的验证码，交服务器校验；为null时获取新的验证码
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData getTrackValCode(String valCode) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("guard?method=getTrackValCode&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		// Same shape as getSafeValCode, but with method=getTrackValCode.
		if (valCode != null) {
			bodySB.append("&valCode=").append(URLEncoder.encode(valCode));
		}
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 轨迹查询-获取轨迹日期页面的接口2
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData trackInfoTime() throws ClientProtocolException, IOException {
		// trackInfoTime, getTrackTime and trackInfo all use the track endpoint. The accTrack calls
		// at the end of the class use a separate endpoint.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("track?method=getTrackDate&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 轨迹查询-查询轨迹点间距时间接口
	 * @param gpsDate
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData getTrackTime(String gpsDate) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("track?method=getTrackTime&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		// gpsDate is appended raw, so it must already be in the format the server parses and must
		// contain no reserved URL characters.
		bodySB.append("&gpsDate=").append(gpsDate);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 轨迹查询-请求同步轨迹点接口
	 * @param trackRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData trackInfo(TrackRequestBean trackRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("track?method=trackInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		// A null trackRequestBean sends only the vehicle id. With a bean, both gpsDate and gpsTime
		// are appended even if they are empty.
		if(trackRequestBean != null) {
			bodySB.append("&gpsDate=").append(trackRequestBean.getGpsDate());
			bodySB.append("&gpsTime=").append(trackRequestBean.getGpsTime());
		}
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 求助信息-获取位置信息接口
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData locInfo() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehInfo?method=locInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 违章信息查询
	 * @param ccode
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData wzInfo(String ccode) throws ClientProtocolException, IOException {
		// The ccode argument is sent under the parameter name type.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=wzInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		bodySB.append("&type=").append(ccode);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 新求助- 上传手机位置信息
	 * @param asssitLocRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData upAsssitLoc(AsssitLocRequestBean asssitLocRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehInfo?method=upAsssitLoc&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		// lati and longti are always appended. The two flags are added only when non-empty, so
		// leaving one empty omits it rather than sending a blank value.
		bodySB.append("&lati=").append(asssitLocRequestBean.getLati());
		bodySB.append("&longti=").append(asssitLocRequestBean.getLongti());
		
		if(!TextUtils.isEmpty(asssitLocRequestBean.getIsVehLoc())) {
			bodySB.append("&isVehLoc=").append(asssitLocRequestBean.getIsVehLoc());
		}
		if(!TextUtils.isEmpty(asssitLocRequestBean.getIsMobLoc()))
		bodySB.append("&isMobLoc=").append(asssitLocRequestBean.getIsMobLoc());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 新求助- 上传手机连接信息
	 * @param linker1
	 * @param linker2
	 * @param upVehLoc
	 * @param upMobileLoc
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData upAsssitLink(String linker1, String linker2, String upVehLoc, String upMobileLoc) throws ClientProtocolException, IOException {
		// All four arguments are appended raw and unconditionally. Values with spaces or & must be
		// made URL-safe by the caller, or they will split or corrupt the query.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehInfo?method=upAsssitLink&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		bodySB.append("&linker1=").append(linker1);
		bodySB.append("&linker2=").append(linker2);
		bodySB.append("&upVehLoc=").append(upVehLoc);
		bodySB.append("&upMobileLoc=").append(upMobileLoc);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 获取其他城市违章信息 
	 * @param txtCph
	 * @param txtCJH
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData getWZByOther(String txtCph, String txtCJH) throws ClientProtocolException, IOException {
		// Goes to OTHER_URL instead of URL and sends no vehicle id, so no login is needed. txtCph
		// is URL-encoded with the default charset, but txtCJH is not.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(OTHER_URL);
		bodySB.append("?txtCph=").append(URLEncoder.encode(txtCph));
		bodySB.append("&txtCJH=").append(txtCJH);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 上传违章信息
	 * @param params
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData uploadWz(String params) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// params is used verbatim as the whole POST body, so the caller supplies its complete
		// format. The query carries the literal vehId=*, so Constant.loginResponseBean is not
		// read.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(params);
		
		HttpPost postMethod = getPOSTCTWap(URL + "vehInfo?method=upWzInfo&vehId=*&trans=true");;
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 广告接口
	 * @return
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData advertising() throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		// Advertising list keyed by the logged-in vehicle id. countList further down fetches
		// home-page items from the busin endpoint instead.
		bodySB.append("main?method=advertising&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 注册
	 * @param registerRequestBean
	 * @return
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData registerRequest(RegisterRequestBean registerRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// All four fields are escaped and always written. A missing value is sent as the text
		// "null" rather than being omitted. No login is needed.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<vehNum>");
		bodySB.append(escape(registerRequestBean.getVehNum()));
		bodySB.append("</vehNum>");
		bodySB.append("<pwd>");
		bodySB.append(escape(registerRequestBean.getPwd()));
		bodySB.append("</pwd>");
		bodySB.append("<phone>");
		bodySB.append(escape(registerRequestBean.getPhone()));
		bodySB.append("</phone>");
		bodySB.append("<valCode>");
		bodySB.append(escape(registerRequestBean.getValCode()));
		bodySB.append("</valCode>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "member?method=register");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * Needs the logged-in vehicle id in the URL, and sends vehNum and deviceID escaped in the
	 * body.
	 */
	public static HttpData toVipRequest(ToVipRequestBean toVipRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<vehNum>");
		bodySB.append(escape(toVipRequestBean.getVehNum()));
		bodySB.append("</vehNum>");
		bodySB.append("<deviceID>");
		bodySB.append(escape(toVipRequestBean.getDeviceID()));
		bodySB.append("</deviceID>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "member?method=toVIP&vehId=" + Constant.loginResponseBean.getVehId());
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * The phone argument is carried inside a vehNum element. No login is needed.
	 */
	public static HttpData getPassword(String phone) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<vehNum>");
		bodySB.append(escape(phone));
		bodySB.append("</vehNum>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "member?method=getPassword");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	public static HttpData memberInfo() throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("member?method=memberInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * Rewrites the full member profile. Free-text fields are escaped. imageName, starLevel,
	 * buyDate, maintainTime, yearCheck, insureTime, maintainMileage, entId and userId are appended
	 * raw, so they must contain no XML special characters. Every element except the password and
	 * the last three optional ones is always written.
	 */
	public static HttpData modifyMemberInfo(MemberInfoResponseBean memberInfoResponseBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		
		bodySB.append("<vehNum>");
		bodySB.append(escape(memberInfoResponseBean.getVehNum()));
		bodySB.append("</vehNum>");
		
		bodySB.append("<imageName>");
		bodySB.append(memberInfoResponseBean.getImageName());
		bodySB.append("</imageName>");
		
		bodySB.append("<starLevel>");
		bodySB.append(memberInfoResponseBean.getStarLevel());
		bodySB.append("</starLevel>");
		
		// The password goes in only when non-empty, under the element name pasword as written
		// here. An empty value leaves the element out.
		if(!TextUtils.isEmpty(memberInfoResponseBean.getPassword())) {
			bodySB.append("<pasword>");
			bodySB.append(escape(memberInfoResponseBean.getPassword()));
			bodySB.append("</pasword>");
		}
		
		bodySB.append("<nickName>");
		bodySB.append(escape(memberInfoResponseBean.getNickName()));
		bodySB.append("</nickName>");
		bodySB.append("<ownerName>");
		bodySB.append(escape(memberInfoResponseBean.getOwnerName()));
		bodySB.append("</ownerName>");
		bodySB.append("<carType>");
		bodySB.append(escape(memberInfoResponseBean.getCarType()));
		bodySB.append("</carType>");
		bodySB.append("<carStyle>");
		bodySB.append(escape(memberInfoResponseBean.getCarStyle()));
		bodySB.append("</carStyle>");
		bodySB.append("<engineNumber>");
		bodySB.append(escape(memberInfoResponseBean.getEngineNumber()));
		bodySB.append("</engineNumber>");
		bodySB.append("<vinCode>");
		bodySB.append(escape(memberInfoResponseBean.getVinCode()));
		bodySB.append("</vinCode>");
		bodySB.append("<mobilePhone>");
		bodySB.append(escape(memberInfoResponseBean.getMobilePhone()));
		bodySB.append("</mobilePhone>");
		bodySB.append("<buyDate>");
		bodySB.append(memberInfoResponseBean.getBuyDate());
		bodySB.append("</buyDate>");
		bodySB.append("<address>");
		bodySB.append(escape(memberInfoResponseBean.getAddress()));
		bodySB.append("</address>");
		bodySB.append("<email>");
		bodySB.append(escape(memberInfoResponseBean.getEmail()));
		bodySB.append("</email>");
		bodySB.append("<s4Name>");
		bodySB.append(escape(memberInfoResponseBean.getS4Name()));
		bodySB.append("</s4Name>");
		bodySB.append("<sim>");
		bodySB.append(escape(memberInfoResponseBean.getSim()));
		bodySB.append("</sim>");
		bodySB.append("<linker1>");
		bodySB.append(escape(memberInfoResponseBean.getLinker1()));
		bodySB.append("</linker1>");
		bodySB.append("<linker2>");
		bodySB.append(escape(memberInfoResponseBean.getLinker2()));
		bodySB.append("</linker2>");
		bodySB.append("<maintainTime>");
		bodySB.append(memberInfoResponseBean.getMaintainTime());
		bodySB.append("</maintainTime>");
		bodySB.append("<yearCheck>");
		bodySB.append(memberInfoResponseBean.getYearCheck());
		bodySB.append("</yearCheck>");
		bodySB.append("<insureTime>");
		bodySB.append(memberInfoResponseBean.getInsureTime());
		bodySB.append("</insureTime>");
		bodySB.append("<maintainMileage>");
		bodySB.append(memberInfoResponseBean.getMaintainMileage());
		bodySB.append("</maintainMileage>");
		bodySB.append("<entId>");
		bodySB.append(memberInfoResponseBean.getEntId());
		bodySB.append("</entId>");
		bodySB.append("<carBrand>");
		bodySB.append(escape(memberInfoResponseBean.getCarBrand()));
		bodySB.append("</carBrand>");
		bodySB.append("<carSer>");
		bodySB.append(escape(memberInfoResponseBean.getCarSer()));
		bodySB.append("</carSer>");
		
		bodySB.append("<carTypes>");
		bodySB.append(escape(memberInfoResponseBean.getCarTypes()));
		bodySB.append("</carTypes>");

		// userId is written unconditionally and unescaped. The three mileage elements after it go
		// through buildString, so they are escaped and omitted when empty.
		bodySB.append("<userId>");
		bodySB.append(memberInfoResponseBean.getUserId());
		bodySB.append("</userId>");
		
		//最近一次反馈的总里程
		buildString(bodySB, memberInfoResponseBean.getFirstKilo(), "firstKilo");
		//距离下次保养的剩余里程
		buildString(bodySB, memberInfoResponseBean.getNextKiloMileage(), "nextKiloMileage");
		//累计行驶里程
		buildString(bodySB, memberInfoResponseBean.getOriMileage(), "oriMileage");
		
		bodySB.append("</request>");
		
		// The vehicle id comes from the login response in the URL, not from
		// memberInfoResponseBean.
		HttpPost postMethod = getPOSTCTWap(URL + "member?method=modifyMemInfo&vehId=" + Constant.loginResponseBean.getVehId());
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	
	public static HttpData entInfo(String cityName) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("member?method=entInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		bodySB.append("&city=");
		// This UTF-8 form of URLEncoder.encode declares UnsupportedEncodingException, an
		// IOException, which this method's throws clause covers. A null cityName throws
		// NullPointerException before any request.
		bodySB.append(URLEncoder.encode(cityName, "UTF-8"));
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * type, addtime and firstKilo are appended raw; only content is escaped. All four elements are
	 * always present.
	 */
	public static HttpData addHistory(AddHistoryRequestBean addHistoryRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<type>");
		bodySB.append(addHistoryRequestBean.getType());
		bodySB.append("</type>");
		bodySB.append("<addtime>");
		bodySB.append(addHistoryRequestBean.getAddtime());
		bodySB.append("</addtime>");
		bodySB.append("<content>");
		bodySB.append(escape(addHistoryRequestBean.getContent()));
		bodySB.append("</content>");
		bodySB.append("<firstKilo>");
		bodySB.append(addHistoryRequestBean.getFirstKilo());
		bodySB.append("</firstKilo>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "reserve?method=addhistory&vehId=" + Constant.loginResponseBean.getVehId());
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * No vehicle id is sent. content is URL-encoded as UTF-8, so "a b" becomes "a+b", but type is
	 * appended raw.
	 */
	public static HttpData share(ShareRequestBean shareRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("vehReport?method=share&");
		bodySB.append("type=").append(shareRequestBean.getType());
		bodySB.append("&content=").append(URLEncoder.encode(shareRequestBean.getContent(), "UTF-8"));
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	public static HttpData useCar() throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("oil?method=usecarRecord&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}

	/**
	 * 添加用车记录
	 * @param bean
	 * @return
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData addUsecarRecord(AddOilRecordBean bean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// The XML element names differ from the bean getters: oilDate becomes date, oilHow becomes
		// addOil, oilPrice becomes price, oilTotal becomes totalCost. Only the memo is escaped.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<date>");
		bodySB.append(bean.getOilDate());
		bodySB.append("</date>");
		bodySB.append("<addOil>");
		bodySB.append(bean.getOilHow());
		bodySB.append("</addOil>");
		bodySB.append("<price>");
		bodySB.append(bean.getOilPrice());
		bodySB.append("</price>");
		bodySB.append("<totalCost>");
		bodySB.append(bean.getOilTotal());
		bodySB.append("</totalCost>");
		bodySB.append("<memo>");
		bodySB.append(escape(bean.getOilMemo()));
		bodySB.append("</memo>");
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "oil?method=addOilRecord&vehId=" + Constant.loginResponseBean.getVehId());
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 根据车主的手机号码，获取安全校验码
	 * @param phone
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData getValCodeByPhone(String phone) throws ClientProtocolException, IOException {
		// Hits the member endpoint, unlike getSafeValCode, which uses guard and the vehicle id.
		// Here the phone number alone identifies the owner, appended raw.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("member?method=getSafeValCode&mobileNo=");
		bodySB.append(phone);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 查询服务S4店信息
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData serviceInfo() throws ClientProtocolException, IOException {
		// Service shop details for the logged-in vehicle, taken from the member endpoint.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("member?method=serviceInfo&vehId=");
		bodySB.append(Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 版本更新检查
	 * @param appVersion
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData versionCheck(String appVersion) throws ClientProtocolException, IOException {
		// appType=1 matches the value sent in loginRequest. appVersion is appended raw, so it must
		// be URL-safe.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("main?method=diffVersion&appType=1&ver=");
		bodySB.append(appVersion);
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 关于车系车型取数据
	 * @param carBrandRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData carBrand(CarBrandRequestBean carBrandRequestBean) throws ClientProtocolException, IOException {
		// Both type and brandId are always appended, even when empty. No vehicle id is sent, so
		// this works before login.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("extend?method=carBrand&type=");
		bodySB.append(carBrandRequestBean.getType());
		bodySB.append("&brandId=");
		bodySB.append(carBrandRequestBean.getBrandId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 新版本注册
	 * @param v2RegisterRequestBean
	 * @return
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData v2Register(V2RegisterRequestBean v2RegisterRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// Registration through the extend endpoint. The four core fields are always written and
		// escaped. The following optional elements appear only when non-empty.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<vehNum>");
		bodySB.append(escape(v2RegisterRequestBean.getVehNum()));
		bodySB.append("</vehNum>");
		bodySB.append("<pwd>");
		bodySB.append(escape(v2RegisterRequestBean.getPwd()));
		bodySB.append("</pwd>");
		bodySB.append("<phone>");
		bodySB.append(escape(v2RegisterRequestBean.getPhone()));
		bodySB.append("</phone>");
		bodySB.append("<userName>");
		bodySB.append(escape(v2RegisterRequestBean.getUserName()));
		bodySB.append("</userName>");
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getCarBrand())) {
			bodySB.append("<carBrand>");
			bodySB.append(escape(v2RegisterRequestBean.getCarBrand()));
			bodySB.append("</carBrand>");
		}
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getCarSer())) {
			bodySB.append("<carSer>");
			bodySB.append(escape(v2RegisterRequestBean.getCarSer()));
			bodySB.append("</carSer>");
		}
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getCarType())) {
			bodySB.append("<carType>");
			bodySB.append(escape(v2RegisterRequestBean.getCarType()));
			bodySB.append("</carType>");
		}
		
		// oriMileage, firstKilo, entId, userId and vehId are appended raw when present. The
		// buildString elements after them are escaped.
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getOriMileage())) {
			bodySB.append("<oriMileage>");
			bodySB.append(v2RegisterRequestBean.getOriMileage());
			bodySB.append("</oriMileage>");
		}	
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getFirstKilo())) {
			bodySB.append("<firstKilo>");
			bodySB.append(v2RegisterRequestBean.getFirstKilo());
			bodySB.append("</firstKilo>");
		}				
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getEntId())) {
			bodySB.append("<entId>");
			bodySB.append(v2RegisterRequestBean.getEntId());
			bodySB.append("</entId>");
		}
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getUserId())) {
			bodySB.append("<userId>");
			bodySB.append(v2RegisterRequestBean.getUserId());
			bodySB.append("</userId>");
		}
		
		if(!TextUtils.isEmpty(v2RegisterRequestBean.getVehId())) {
			bodySB.append("<vehId>");
			bodySB.append(v2RegisterRequestBean.getVehId());
			bodySB.append("</vehId>");
		}
		
		//发动机号
		buildString(bodySB, v2RegisterRequestBean.getEngineNo(), "engineNo");
		//车架号
		buildString(bodySB, v2RegisterRequestBean.getVin(), "vin");
		//车辆SIM卡号
		buildString(bodySB, v2RegisterRequestBean.getSim(), "sim");
		//下次车险时间
		buildString(bodySB, v2RegisterRequestBean.getInsuranceDate(), "insuranceDate");
		//下次年检时间
		buildString(bodySB, v2RegisterRequestBean.getCheckDate(), "checkDate");
		//开通时间
		buildString(bodySB, v2RegisterRequestBean.getFirstTime(), "firstTime");
		//距离下次保养的剩余里程
		buildString(bodySB, v2RegisterRequestBean.getNextKiloMileage(), "nextKiloMileage");
		
		bodySB.append("</request>");
		
		// The vehicle id, if any, travels in the body from the bean. Constant.loginResponseBean is
		// not read.
		HttpPost postMethod = getPOSTCTWap(URL + "/extend?method=register");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * Takes no parameters and needs no login. The response is whatever HttpConnection returns for
	 * the quickLogin call.
	 */
	public static HttpData experience() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("extend?method=quickLogin");
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：启动之后，获取定时提醒的广告列表
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData maintainList() throws ClientProtocolException, IOException {
		// This no-argument overload calls extend?method=maintainList. The overload taking
		// V2MaintainRequestBean calls maintain?method=list instead.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("extend?method=maintainList");
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * The endpoint method is carTypeList and no vehicle id is sent. lon, lat and entId are each
	 * added only when non-empty, so an empty bean sends just the method name.
	 */
	public static HttpData serveList(V2PointRequestBean v2PointRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("extend?method=carTypeList");
		
		if(!TextUtils.isEmpty(v2PointRequestBean.getLon())) {
			bodySB.append("&lon=" + v2PointRequestBean.getLon());
		}
		
		if(!TextUtils.isEmpty(v2PointRequestBean.getLat())) {
			bodySB.append("&lat=" + v2PointRequestBean.getLat());
		}
		
		if(!TextUtils.isEmpty(v2PointRequestBean.getEntId())) {
			bodySB.append("&entId=" + v2PointRequestBean.getEntId());
		}
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);		
	}
	
	/**
	 * 报警消息
	 * @param month
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData alarm(String month) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		// month is appended unconditionally, so a null month is sent as queryTime=null.
		bodySB.append("alarm?method=list&vehId=" + Constant.loginResponseBean.getVehId());
		bodySB.append("&queryTime=").append(month);
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());;
		return HttpConnection.getRequest(getMethod);
	}

	public static HttpData driven(String queryTime) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("drive?method=list&vehId=" + Constant.loginResponseBean.getVehId());
		// Unlike alarm, an empty or null queryTime leaves the parameter out.
		if(!TextUtils.isEmpty(queryTime)) {
			bodySB.append("&queryTime=").append(queryTime);
		}		
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 首页广告
	 * @param v2PointRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData countList(V2PointRequestBean v2PointRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("busin?method=countList&vehId=" + Constant.loginResponseBean.getVehId());
		
		// lon, lat and type are each optional. Unset coordinates simply leave the server to answer
		// without a location.
		if(!TextUtils.isEmpty(v2PointRequestBean.getLon())) {
			bodySB.append("&lon=").append(v2PointRequestBean.getLon());
		}
		
		if(!TextUtils.isEmpty(v2PointRequestBean.getLat())) {
			bodySB.append("&lat=").append(v2PointRequestBean.getLat());
		}
		
		if(!TextUtils.isEmpty(v2PointRequestBean.getType())) {
			bodySB.append("&type=").append(v2PointRequestBean.getType());
		}
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 附近搜索
	 * @param v2SearchRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData search(V2SearchRequestBean v2SearchRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("location?method=search&vehId=" + Constant.loginResponseBean.getVehId());
		
		// Same optional-parameter pattern as countList, but on the location endpoint.
		if(!TextUtils.isEmpty(v2SearchRequestBean.getType())) {
			bodySB.append("&type=").append(v2SearchRequestBean.getType());
		}		
		
		if(!TextUtils.isEmpty(v2SearchRequestBean.getLon())) {
			bodySB.append("&lon=").append(v2SearchRequestBean.getLon());
		}
		
		if(!TextUtils.isEmpty(v2SearchRequestBean.getLat())) {
			bodySB.append("&lat=").append(v2SearchRequestBean.getLat());
		}
			
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：确定设置4S店，d店，e店信息
	 * @param v2SetRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData set(V2SetRequestBean v2SetRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("busin?method=set&vehId=" + Constant.loginResponseBean.getVehId());
		
		// Both type and entId are optional, and each is added only when non-empty.
		if(!TextUtils.isEmpty(v2SetRequestBean.getType())) {
			bodySB.append("&type=").append(v2SetRequestBean.getType());
		}		
		
		if(!TextUtils.isEmpty(v2SetRequestBean.getEntId())) {
			bodySB.append("&entId=").append(v2SetRequestBean.getEntId());
		}
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：查询保养
	 * @param v2MaintainRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData maintainList(V2MaintainRequestBean v2MaintainRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=list&vehId=" + Constant.loginResponseBean.getVehId());
		
		if(!TextUtils.isEmpty(v2MaintainRequestBean.getType())) {
			bodySB.append("&type=").append(v2MaintainRequestBean.getType());
		}		
		
		if(!TextUtils.isEmpty(v2MaintainRequestBean.getQueryTime())) {
			bodySB.append("&queryTime=").append(v2MaintainRequestBean.getQueryTime());
		}			
		
		// Paging is fixed at page 1 with size 100, so at most the first 100 entries are requested.
		bodySB.append("&page=1&size=100");
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能:：缓存模块
	 * @param ecuId
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData maintainSet(String ecuId ) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=set&vehId=" + Constant.loginResponseBean.getVehId());		
		
		// ecuId is optional, and the same fixed page 1, size 100 paging is appended.
		if(!TextUtils.isEmpty(ecuId)) {
			bodySB.append("&ecuId=").append(ecuId);
		}			
		
		bodySB.append("&page=1&size=100");
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 提醒车主到期提醒的信息
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData ExpireList() throws ClientProtocolException, IOException {
		// Expiry reminders keyed only by the logged-in vehicle id.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=expireList&vehId=" + Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 获取引导信息
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData locationGuide() throws ClientProtocolException, IOException {
		// Location guide list on the location endpoint, keyed by vehicle id.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("location?method=list&vehId=" + Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 设备升级检测
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData ecuInfo() throws ClientProtocolException, IOException {
		// ecuInfo and toUpgrade take no parameters beyond the logged-in vehicle id. Each differs
		// only in the method sent to the maintain endpoint.
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=ecuInfo&vehId=" + Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 升级程序
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData toUpgrade() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=toUpgrade&vehId=" + Constant.loginResponseBean.getVehId());
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
		
	/**
	 * 功能：用车报告月发起查询
	 * @param v2ReportRequestBean
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData report(V2ReportRequestBean v2ReportRequestBean) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("drive?method=report&vehId=" + Constant.loginResponseBean.getVehId());		
		// queryTime and type are both appended unconditionally and raw.
		bodySB.append("&queryTime=").append(v2ReportRequestBean.getQueryTime());		
		bodySB.append("&type=").append(v2ReportRequestBean.getType());		
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
		
	/**
	 * This call goes through getRequest and returns HttpData. Image bytes themselves are fetched
	 * through getResource.
	 */
	public static HttpData carTravelImg() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("img?method=carTravelImg&vehId=" + Constant.loginResponseBean.getVehId());
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	public static HttpData v2Main(String queryTime) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("extend?method=indexData&vehId=" + Constant.loginResponseBean.getVehId());
		// queryTime is appended raw and always present.
		bodySB.append("&queryTime=").append(queryTime);	
	
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：查询企业发送的通知
	 * @param entId
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData msglist(String entId) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		// Keyed only by entId, with no vehicle id, so it does not read Constant.loginResponseBean.
		bodySB.append("busin?method=msglist&entId=").append(entId);	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：保养到期提醒
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData baoyanList() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		// Keyed by the logged-in vehicle id, on the same maintain endpoint as expireList.
		bodySB.append("maintain?method=baoyanList&vehId=").append(Constant.loginResponseBean.getVehId());	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能： 故障代码解析
	 * @param hexCode
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData readFault(String hexCode) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("maintain?method=readFault&vehId=").append(Constant.loginResponseBean.getVehId());	
		// hexCode is appended raw.
		bodySB.append("&hexCode=").append(hexCode);	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：清除报警标记
	 * @param type
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData clearAlarm(String type) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("alarm?method=clear&vehId=").append(Constant.loginResponseBean.getVehId());	
		// type is appended unconditionally, so a null type is sent as type=null.
		bodySB.append("&type=").append(type);	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能：上传手机gps
	 * @param v2LocRequestBean
	 * @return
	 * @throws SocketTimeoutException
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws IOException
	 */
	public static HttpData uploadLocation(V2LocRequestBean v2LocRequestBean) throws SocketTimeoutException, ClientProtocolException, SocketException, IOException {
		// Six values are written raw, without escaping, each under an element named after its
		// getter. The URL carries no vehicle id, so the body alone identifies the upload.
		StringBuffer bodySB = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		bodySB.append("<request>");
		bodySB.append("<v>");
		bodySB.append(v2LocRequestBean.getV());
		bodySB.append("</v>");
		bodySB.append("<x>");
		bodySB.append(v2LocRequestBean.getX());
		bodySB.append("</x>");
		bodySB.append("<y>");
		bodySB.append(v2LocRequestBean.getY());
		bodySB.append("</y>");
		bodySB.append("<d>");
		bodySB.append(v2LocRequestBean.getD());
		bodySB.append("</d>");
		bodySB.append("<h>");
		bodySB.append(v2LocRequestBean.getH());
		bodySB.append("</h>");
		bodySB.append("<g>");
		bodySB.append(v2LocRequestBean.getG());
		bodySB.append("</g>");		
		bodySB.append("</request>");
		
		HttpPost postMethod = getPOSTCTWap(URL + "track?method=loc");
		return HttpConnection.postRequest(postMethod, bodySB.toString());
	}
	
	/**
	 * 功能： 轨迹日期查询
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData trackDate() throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		// The three accTrack calls share one endpoint. They add, in turn, nothing, a date, or an
		// onlineId to the vehicle id.
		bodySB.append("accTrack?method=trackDate&vehId=").append(Constant.loginResponseBean.getVehId());	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能： 轨迹时间查询
	 * @param date
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData trackTime(String date) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("accTrack?method=trackTime&vehId=").append(Constant.loginResponseBean.getVehId());	
		// date is appended raw, so its format must match what the accTrack endpoint parses.
		bodySB.append("&date=").append(date);	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	/**
	 * 功能： 轨迹查询
	 * @param onlineId
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpData tracks(String onlineId) throws ClientProtocolException, IOException {
		StringBuffer bodySB = new StringBuffer();
		bodySB.append(URL);
		bodySB.append("accTrack?method=tracks&vehId=").append(Constant.loginResponseBean.getVehId());	
		// onlineId is appended raw and unconditionally.
		bodySB.append("&onlineId=").append(onlineId);	
		
		HttpGet getMethod = getGETCTWap(bodySB.toString());
		return HttpConnection.getRequest(getMethod);
	}
	
	// A value as XML text: & < > " ' escaped, null still written as null
	private static String escape(String value) {
		// TextUtils.htmlEncode turns "Tom & Jerry's" into "Tom &amp; Jerry&#39;s". String.valueOf
		// runs first so htmlEncode never receives null.
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	
	// 仅在值非空时追加 <node>value</node>
	private static void buildString(StringBuffer sb, String value, String node) {
		// Unlike a direct escape call, an empty or null value writes nothing at all, never the
		// text "null". The value is escaped, but the node name is inserted as given.
		if(!TextUtils.isEmpty(value)) {
			sb.append("<").append(node).append(">");
			sb.append(escape(value));
			sb.append("</").append(node).append(">");
		}
	}
}
