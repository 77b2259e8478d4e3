/*
 * Turns a queued Command into a blocking HTTP call and an Android Message. Most extcute methods
 * take any input from cmd._param, call the matching HttpDataService request, parse the reply bytes
 * with a SAX handler through ParserXML, and store the parsed bean in cmd._resData. They set
 * cmd._isSuccess to Constant.SUCCESS only when a bean was parsed and its error code is "0". They
 * then return a pooled Message whose what is cmd._cmdKey and whose obj is the command. Shared
 * state lives in Constant statics: login writes the city fields, and the WZ lookup reads the
 * stored login beans. Network and protocol errors are not caught, so they reach the caller.
 */
package com.lanmeno.controller;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.lanmeno.bean.AddOilRecordBean;
import com.lanmeno.net.HttpDataService;
import com.lanmeno.net.request.AddHistoryRequestBean;
import com.lanmeno.net.request.AsssitLinkRequestBean;
import com.lanmeno.net.request.AsssitLocRequestBean;
import com.lanmeno.net.request.CarBrandRequestBean;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.request.ModifyPasswordRequestBean;
import com.lanmeno.net.request.OptionRequestBean;
import com.lanmeno.net.request.RegisterRequestBean;
import com.lanmeno.net.request.ReserveRequestBean;
import com.lanmeno.net.request.SafeRequestBean;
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
import com.lanmeno.net.response.LoginResponseBean;
import com.lanmeno.net.response.MemberInfoResponseBean;
import com.lanmeno.net.sax.AdResponseBeanSax;
import com.lanmeno.net.sax.BaoyanglistResponseBeanSax;
import com.lanmeno.net.sax.CalOilResponseBeanSax;
import com.lanmeno.net.sax.CarBrandResponseBeanSax;
import com.lanmeno.net.sax.CarLocationResponseBeanSax;
import com.lanmeno.net.sax.CarTravelResponseBeanSax;
import com.lanmeno.net.sax.CommonResponseBeanSax;
import com.lanmeno.net.sax.ExperiResponseBeanSax;
import com.lanmeno.net.sax.HealthResponseBeanSax;
import com.lanmeno.net.sax.HistoryResponseBeanSax;
import com.lanmeno.net.sax.LoginResponseBeanSax;
import com.lanmeno.net.sax.MaintainInfoResponseBeanSax;
import com.lanmeno.net.sax.MemberInfoResponseBeanSax;
import com.lanmeno.net.sax.MsglistResponseBeanSax;
import com.lanmeno.net.sax.ParserXML;
import com.lanmeno.net.sax.PollingResponseBeanSax;
import com.lanmeno.net.sax.QueryResponseBeanSax;
import com.lanmeno.net.sax.RankResponseBeanSax;
import com.lanmeno.net.sax.ReadFaultResponseBeanSax;
import com.lanmeno.net.sax.RealInfoResponseBeanSax;
import com.lanmeno.net.sax.S4ResponseBeanSax;
import com.lanmeno.net.sax.ServiceInfoResponseBeanSax;
import com.lanmeno.net.sax.ShopResponseBeanSax;
import com.lanmeno.net.sax.TDateResponseBeanSax;
import com.lanmeno.net.sax.TTimeResponseBeanSax;
import com.lanmeno.net.sax.TrackDateResponseBeanSax;
import com.lanmeno.net.sax.TrackInfoResponseBeanSax;
import com.lanmeno.net.sax.TrackTimeResponseBeanSax;
import com.lanmeno.net.sax.TracksResponseBeanSax;
import com.lanmeno.net.sax.UseInfoResponseBeanSax;
import com.lanmeno.net.sax.UsecarResponseBeanSax;
import com.lanmeno.net.sax.V2AlarmListResponseBeanSax;
import com.lanmeno.net.sax.V2CountListResponseBeanSax;
import com.lanmeno.net.sax.V2DrivenResponseBeanSax;
import com.lanmeno.net.sax.V2ErrorListResponseBeanSax;
import com.lanmeno.net.sax.V2ExperienceResponseBeanSax;
import com.lanmeno.net.sax.V2ExpireListResponseBeanSax;
import com.lanmeno.net.sax.V2LocationGuideResponseBeanSax;
import com.lanmeno.net.sax.V2MainInfoBeanSax;
import com.lanmeno.net.sax.V2MaintainResponseBeanSax;
import com.lanmeno.net.sax.V2ReportResponseBeanSax;
import com.lanmeno.net.sax.V2ServeListResponseBeanSax;
import com.lanmeno.net.sax.V2WzInfoResponseBeanSax;
import com.lanmeno.net.sax.ValCodeResponseBeanSax;
import com.lanmeno.net.sax.VersionResponseBeanSax;
import com.lanmeno.net.sax.WarnResponseBeanSax;
import com.lanmeno.net.sax.WeatherResponseBeanSax;
import com.lanmeno.net.util.HttpData;
import com.lanmeno.utils.SharedPreferencesUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * Has no instance fields, so the single instance can serve any thread. The constructor is private,
 * so outside code reaches the methods only through getInstance.
 */
public class Operation {

	/* private constructor */
	private Operation() {
	}

	/**
	 * Created on the first getInstance call and never cleared, so every caller after that shares
	 * the same object.
	 */
	private static Operation _operation = null;

	/**
	 * Declared synchronized so that two threads arriving together cannot both see null and build
	 * two instances.
	 */
	public static synchronized Operation getInstance() {
		if (_operation == null)
		{
			_operation = new Operation();
		}
		return _operation;
	}

	/**
	 * cmd._param must be a LoginRequestBean, or the cast throws ClassCastException before any
	 * request goes out. The reply is parsed with LoginResponseBeanSax. On error code "0" this is
	 * the only method here that also writes shared state: it copies the vehicle's saved city from
	 * preferences into Constant.CITYNAME and Constant.CITYCODE.
	 */
	public Message extcuteLogin(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		LoginRequestBean requestBean = (LoginRequestBean) cmd._param;
		HttpData data = HttpDataService.loginRequest(requestBean);

		LoginResponseBeanSax parserBean = new LoginResponseBeanSax();
		// ParserXML fills parserBean.bean from the raw reply. A null bean after this call is the
		// only signal of an unusable reply, and it is checked below.
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;

		// Message.obtain takes a Message from Android's global pool instead of allocating one.
		// Whoever sends it to a Handler owns it from then on.
		msg = Message.obtain();
		// The bean is stored before the status is decided, so a reply whose error code is not "0"
		// still reaches the handler with its error code readable.
		cmd._resData = parserBean.bean;
		// _isSuccess: 100 on success, 101 on failure
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			// Calling equals on the returned code relies on the parser always setting an error
			// code when it produces a bean. A bean with a null code would throw
			// NullPointerException here.
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
				// the vehicle's own city, saved on the weather screen, is the one its weather names
				SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(context);
				// Each preference key is the vehicle number with a fixed suffix appended, so every
				// vehicle keeps its own city. Only the code key is tested. When it exists, both
				// name and code are copied. When it is absent, the Constant city fields keep their
				// previous values.
				if (util.readData(requestBean.getVehNum() + Constant.CITYCODETEXT) != null) {
					Constant.CITYNAME = util.readData(requestBean.getVehNum() + Constant.CITYNAMETEXT);
					Constant.CITYCODE = util.readData(requestBean.getVehNum() + Constant.CITYCODETEXT);
				}
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		// The command key lets one handler tell replies apart. Passing the whole command as obj
		// gives the handler the original _param, the result and the status together.
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Polling sends no input from the command. The reply is parsed with PollingResponseBeanSax and
	 * stored in _resData whatever its error code.
	 */
	public Message extcutePolling(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		HttpData data = HttpDataService.pollingRequest();
		PollingResponseBeanSax parserBean = new PollingResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;

		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		// This is the same three-way rule used throughout: no bean gives FAILURE, a bean with code
		// "0" gives SUCCESS, and any other code gives FAILURE.
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}

	/**
	 * cmd._param must be a ModifyPasswordRequestBean. The reply carries only a status, so the
	 * generic CommonResponseBeanSax is used. SUCCESS means the server answered with code "0".
	 */
	public Message extcuteModifyPassword(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		ModifyPasswordRequestBean requestBean = (ModifyPasswordRequestBean) cmd._param;
		HttpData data = HttpDataService.modifyPasswordRequest(requestBean);

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param is the city code string and is passed unchanged to the weather request. This
	 * method does not read Constant.CITYCODE itself; the caller chooses which code to send.
	 */
	public Message extcuteGetWeather(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		String cityCode = (String) cmd._param;
		HttpData data = HttpDataService.weatherRequest(cityCode);
		WeatherResponseBeanSax parserBean = new WeatherResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The real-time information reply is parsed with RealInfoResponseBeanSax, and
	 * the bean is stored for the handler.
	 */
	public Message extcuteGetRealInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.realInfoRequest();
		RealInfoResponseBeanSax parserBean = new RealInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param is a type string forwarded unchanged to the health request. It must be a String,
	 * or the cast fails before the network call.
	 */
	public Message extcuteGetHealth(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		String type = (String) cmd._param;
		HttpData data = HttpDataService.healthRequest(type);
		HealthResponseBeanSax parserBean = new HealthResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			String errorCode = parserBean.bean.getErrorCode();
			// This is the one parsed query that accepts two codes: "0" and "1" both count as
			// success. Because the literals come first, a null error code gives FAILURE here
			// instead of a NullPointerException.
			if ("0".equals(errorCode) || "1".equals(errorCode)) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The usage information reply is parsed with UseInfoResponseBeanSax.
	 */
	public Message extcuteGetUseInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		HttpData data = HttpDataService.useInfoRequest();
		UseInfoResponseBeanSax parserBean = new UseInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Status info is parsed with the same HealthResponseBeanSax as the health query, so the
	 * handler receives the same parser's bean type. Unlike extcuteGetHealth, only code "0" counts
	 * as success here.
	 */
	public Message extcuteGetStatusInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.statusInfoRequest();
		HealthResponseBeanSax parserBean = new HealthResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The reply is parsed with MaintainInfoResponseBeanSax. This is a different
	 * request and parser from the two maintain-list methods further down.
	 */
	public Message extcuteGetMaintainInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		HttpData data = HttpDataService.maintainInfoRequest();
		MaintainInfoResponseBeanSax parserBean = new MaintainInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param is a type string passed to historyRequest. The reply is parsed with
	 * HistoryResponseBeanSax.
	 */
	public Message extcuteGetHistory(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		String type = (String) cmd._param;
		HttpData data = HttpDataService.historyRequest(type);
		HistoryResponseBeanSax parserBean = new HistoryResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param holds the current oil value as a string. It is sent as is, with no numeric
	 * conversion or range check here, and the result comes back through CalOilResponseBeanSax.
	 */
	public Message extcuteGetCurOil(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		String curOil = (String) cmd._param;
		HttpData data = HttpDataService.calOilRequest(curOil);
		CalOilResponseBeanSax parserBean = new CalOilResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The ranking reply is parsed with RankResponseBeanSax.
	 */
	public Message extcuteGetRank(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.rankRequest();
		RankResponseBeanSax parserBean = new RankResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The reply is a plain status, parsed with CommonResponseBeanSax, so _resData
	 * holds only what that generic parser captures.
	 */
	public Message extcuteGetSpeedAction(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.speedActionRequest();
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input and uses ExperiResponseBeanSax. It is a separate request from
	 * extcuteGetexperience, which calls experience and parses with V2ExperienceResponseBeanSax.
	 */
	public Message extcuteGetExperi(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.experiRequest();
		ExperiResponseBeanSax parserBean = new ExperiResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The reply is parsed with WarnResponseBeanSax.
	 */
	public Message extcuteGetWarn(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.warnRequest();
		WarnResponseBeanSax parserBean = new WarnResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param must be a ReserveRequestBean, which is passed whole to reserveRequest. Only a
	 * status comes back.
	 */
	public Message extcuteReserve(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		ReserveRequestBean requestBean = (ReserveRequestBean) cmd._param;
		HttpData data = HttpDataService.reserveRequest(requestBean);

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input. The reply is parsed with QueryResponseBeanSax.
	 */
	public Message extcuteGetQuery(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.queryRequest();
		QueryResponseBeanSax parserBean = new QueryResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}

	/**
	 * cmd._param is the opinion id string given to deleteRequest. The reply is a plain status, so
	 * SUCCESS means only that the server answered with code "0".
	 */
	public Message extcuteDelete(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		String opinionId = (String) cmd._param;
		HttpData data = HttpDataService.deleteRequest(opinionId);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param must be an OptionRequestBean. The submission returns only a status, parsed with
	 * CommonResponseBeanSax.
	 */
	public Message extcuteGetOpinion(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		OptionRequestBean requestBean = (OptionRequestBean) cmd._param;
		HttpData data = HttpDataService.opinionRequest(requestBean);

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}

	/**
	 * Takes no input. The reply is parsed with S4ResponseBeanSax.
	 */
	public Message extcuteGet4s(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.s4Request();
		S4ResponseBeanSax parserBean = new S4ResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param must be a SafeRequestBean. Only its flag and track values are sent, as two
	 * separate arguments, so any other field it carries does not reach the request.
	 */
	public Message extcuteGetSafe(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		SafeRequestBean requestBean = (SafeRequestBean) cmd._param;
		HttpData data = HttpDataService.safeRequest(requestBean.getFlag(),
				requestBean.getTrack());

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetSafeValCode(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// The String cast happens inline in the call, so a non-String _param fails before the
		// request. ValCodeResponseBeanSax is shared by this method and by the track and phone code
		// requests.
		HttpData data = HttpDataService.getSafeValCode((String) cmd._param);
		ValCodeResponseBeanSax parserBean = new ValCodeResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetTrackValCode(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Works the same way as the safe code request but calls getTrackValCode. The code reply is
		// parsed with the same ValCodeResponseBeanSax.
		HttpData data = HttpDataService.getTrackValCode((String) cmd._param);
		ValCodeResponseBeanSax parserBean = new ValCodeResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input, calls trackInfoTime and parses with TrackDateResponseBeanSax.
	 * extcuteGetTrackDate further down is a different call, trackDate, with TDateResponseBeanSax,
	 * so the handler must expect the matching parser's bean.
	 */
	public Message extcuteGettrackDateInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		HttpData data = HttpDataService.trackInfoTime();
		TrackDateResponseBeanSax parserBean = new TrackDateResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * cmd._param is a date string. This method and extcuteGetTrackTime differ only in letter case:
	 * this one calls getTrackTime with TrackTimeResponseBeanSax, the other calls trackTime with
	 * TTimeResponseBeanSax.
	 */
	public Message extcuteGettrackTime(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		String date = (String) cmd._param;
		HttpData data = HttpDataService.getTrackTime(date);
		TrackTimeResponseBeanSax parserBean = new TrackTimeResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGettrackInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be a TrackRequestBean, which is passed whole to trackInfo. The reply is
		// parsed with TrackInfoResponseBeanSax.
		TrackRequestBean trackRequestBean = (TrackRequestBean) cmd._param;
		HttpData data = HttpDataService.trackInfo(trackRequestBean);
		TrackInfoResponseBeanSax parserBean = new TrackInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetlocInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Takes no input. The vehicle location reply is parsed with CarLocationResponseBeanSax.
		HttpData data = HttpDataService.locInfo();
		CarLocationResponseBeanSax parserBean = new CarLocationResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetWzInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a string passed unchanged to wzInfo. The reply is parsed with
		// V2WzInfoResponseBeanSax, unlike extcuteGetWZ, which returns raw text.
		String param = (String) cmd._param;
		HttpData data = HttpDataService.wzInfo(param);
		V2WzInfoResponseBeanSax parserBean = new V2WzInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetupAsssitLoc(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be an AsssitLocRequestBean. It is handed whole to upAsssitLoc, and only
		// a status comes back.
		AsssitLocRequestBean requestBean = (AsssitLocRequestBean) cmd._param;
		HttpData data = HttpDataService.upAsssitLoc(requestBean);

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetupAsssitLink(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// The AsssitLinkRequestBean is unpacked into four arguments in this order: both linkers,
		// then the vehicle and mobile location values. Other fields of the bean are not sent.
		AsssitLinkRequestBean requestBean = (AsssitLinkRequestBean) cmd._param;
		HttpData data = HttpDataService.upAsssitLink(requestBean.getLinker1(),
				requestBean.getLinker2(), requestBean.getUpVehLoc(),
				requestBean.getUpMobileLoc());

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Takes no input from cmd._param. The vehicle number comes from Constant.loginRequestBean and
	 * the VIN from Constant.loginResponseBean, so a successful login must have filled both first.
	 * The reply body is returned as text, not parsed.
	 */
	public Message extcuteGetWZ(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// The Message is obtained before the checks so that the failure branch still returns a
		// message carrying the command.
		Message msg = Message.obtain();

		LoginResponseBean loginResponseBean = Constant.loginResponseBean;
		LoginRequestBean loginRequestBean = Constant.loginRequestBean;

		// TextUtils.isEmpty treats null and "" alike, so this guard also stops the substring below
		// from running on a null VIN. No request is sent unless all four checks pass.
		if (loginResponseBean == null
				|| TextUtils.isEmpty(loginResponseBean.getVehId())
				|| TextUtils.isEmpty(loginResponseBean.getVin())
				|| loginRequestBean == null) {
			// _resData is left as it is on this branch, so it keeps whatever value the command
			// already held.
			cmd._isSuccess = Constant.FAILURE;
		} else {
			// last six characters of the VIN
			String vin = loginResponseBean.getVin();
			// For a 17-character VIN the call is substring(11, 17). The VIN needs at least six
			// characters, so that the start index is not negative.
			vin = loginResponseBean.getVin().substring(vin.length() - 6,
					loginResponseBean.getVin().length());
			HttpData data = HttpDataService.getWZByOther(
					loginRequestBean.getVehNum(), vin);

			// The body is decoded as UTF-8 and stored as a String, with no error-code check.
			// SUCCESS here means only that the request returned. UnsupportedEncodingException is
			// an IOException, so the throws clause covers it.
			cmd._resData = new String(data.getByteArray(), "utf-8");
			cmd._isSuccess = Constant.SUCCESS;
		}

		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteUploadWZ(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a string sent unchanged to uploadWz. The reply is parsed as a plain
		// status.
		String info = (String) cmd._param;

		HttpData data = HttpDataService.uploadWz(info);

		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetAdURL(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The advertising reply is parsed with AdResponseBeanSax, and the bean
		// goes to the handler in _resData.
		HttpData data = HttpDataService.advertising();
		AdResponseBeanSax parserBean = new AdResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetRegister(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be a RegisterRequestBean. This is the older registration, parsed as a
		// status. extcuteGetV2Register handles V2RegisterRequestBean.
		RegisterRequestBean requestBean = (RegisterRequestBean) cmd._param;
		HttpData data = HttpDataService.registerRequest(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetToVip(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be a ToVipRequestBean, which is passed whole to toVipRequest. Only a
		// status comes back.
		ToVipRequestBean requestBean = (ToVipRequestBean) cmd._param;
		HttpData data = HttpDataService.toVipRequest(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetPassword(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is the vehicle number string. The reply is parsed with the generic
		// CommonResponseBeanSax like the other status-only calls.
		String vehNum = (String) cmd._param;
		HttpData data = HttpDataService.getPassword(vehNum);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetMemberInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Takes no input. The member information reply is parsed with MemberInfoResponseBeanSax.
		HttpData data = HttpDataService.memberInfo();
		MemberInfoResponseBeanSax parserBean = new MemberInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteModifyMemberInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// The payload is typed as MemberInfoResponseBean, a response class used here as the
		// request body. Any other _param type fails the cast before sending.
		MemberInfoResponseBean requestBean = (MemberInfoResponseBean) cmd._param;
		HttpData data = HttpDataService.modifyMemberInfo(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetEntInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a string passed to entInfo. The reply is parsed with ShopResponseBeanSax.
		String param = (String) cmd._param;
		HttpData data = HttpDataService.entInfo(param);
		ShopResponseBeanSax parserBean = new ShopResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteAddHistory(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be an AddHistoryRequestBean. It is sent whole, and only a status comes
		// back.
		AddHistoryRequestBean requestBean = (AddHistoryRequestBean) cmd._param;
		HttpData data = HttpDataService.addHistory(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteShate(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be a ShareRequestBean. The reply is a plain status parsed with
		// CommonResponseBeanSax.
		ShareRequestBean requestBean = (ShareRequestBean) cmd._param;
		HttpData data = HttpDataService.share(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetUseCar(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The car usage list is parsed with UsecarResponseBeanSax.
		HttpData data = HttpDataService.useCar();
		UsecarResponseBeanSax parserBean = new UsecarResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteAddUseCar(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// The payload is an AddOilRecordBean from the app's bean package rather than a net.request
		// type. It is passed whole to addUsecarRecord.
		AddOilRecordBean requestBean = (AddOilRecordBean) cmd._param;
		HttpData data = HttpDataService.addUsecarRecord(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());
		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetValCodeByPhone(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is the phone number string. The code reply goes through
		// ValCodeResponseBeanSax, the same parser as the safe and track code requests.
		String phone = (String) cmd._param;
		HttpData data = HttpDataService.getValCodeByPhone(phone);
		ValCodeResponseBeanSax parserBean = new ValCodeResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetServiceInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Takes no input. The reply is parsed with ServiceInfoResponseBeanSax.
		HttpData data = HttpDataService.serviceInfo();
		ServiceInfoResponseBeanSax parserBean = new ServiceInfoResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetVersionInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is the version string sent to versionCheck. The reply is parsed with
		// VersionResponseBeanSax, so what the server says about that version reaches the handler
		// in _resData.
		String ver = (String) cmd._param;
		HttpData data = HttpDataService.versionCheck(ver);
		VersionResponseBeanSax parserBean = new VersionResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetCarBrand(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be a CarBrandRequestBean. The brand reply is parsed with
		// CarBrandResponseBeanSax.
		CarBrandRequestBean requestBean = (CarBrandRequestBean) cmd._param;
		HttpData data = HttpDataService.carBrand(requestBean);
		CarBrandResponseBeanSax parserBean = new CarBrandResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetV2Register(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be a V2RegisterRequestBean. The reply is only a status, handled the same
		// way as the older registration.
		V2RegisterRequestBean requestBean = (V2RegisterRequestBean) cmd._param;
		HttpData data = HttpDataService.v2Register(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetexperience(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input and calls experience. The reply is parsed with
		// V2ExperienceResponseBeanSax.
		HttpData data = HttpDataService.experience();
		V2ExperienceResponseBeanSax parserBean = new V2ExperienceResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetMaintainList(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Calls the no-argument maintainList and parses with V2MaintainResponseBeanSax. The
		// overload that takes a V2MaintainRequestBean is used by extcuteGetV2MaintainList with a
		// different parser.
		HttpData data = HttpDataService.maintainList();
		V2MaintainResponseBeanSax parserBean = new V2MaintainResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetServeList(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be a V2PointRequestBean, the same request type extcuteGetCountlist sends
		// to countList. Here it goes to serveList.
		V2PointRequestBean requestBean = (V2PointRequestBean) cmd._param;
		HttpData data = HttpDataService.serveList(requestBean);
		V2ServeListResponseBeanSax parserBean = new V2ServeListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetAlarm(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a query time string passed to alarm. The reply is parsed with
		// V2AlarmListResponseBeanSax.
		String queryTime = (String) cmd._param;
		HttpData data = HttpDataService.alarm(queryTime);
		V2AlarmListResponseBeanSax parserBean = new V2AlarmListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetDriven(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is a query time string, as in the alarm and main queries. The reply is parsed
		// with V2DrivenResponseBeanSax.
		String queryTime = (String) cmd._param;
		HttpData data = HttpDataService.driven(queryTime);
		V2DrivenResponseBeanSax parserBean = new V2DrivenResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetCountlist(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be a V2PointRequestBean. The reply is parsed with
		// V2CountListResponseBeanSax.
		V2PointRequestBean requestBean = (V2PointRequestBean) cmd._param;
		HttpData data = HttpDataService.countList(requestBean);
		V2CountListResponseBeanSax parserBean = new V2CountListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetSearchlist(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Search sends a V2SearchRequestBean but parses with V2CountListResponseBeanSax, so its
		// handler receives the same parser's bean as the count list.
		V2SearchRequestBean requestBean = (V2SearchRequestBean) cmd._param;
		HttpData data = HttpDataService.search(requestBean);
		V2CountListResponseBeanSax parserBean = new V2CountListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetSet(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param must be a V2SetRequestBean. The settings call returns only a status.
		V2SetRequestBean requestBean = (V2SetRequestBean) cmd._param;
		HttpData data = HttpDataService.set(requestBean);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetV2MaintainList(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Uses the maintainList overload that takes a V2MaintainRequestBean, and parses with
		// V2ErrorListResponseBeanSax rather than V2MaintainResponseBeanSax.
		V2MaintainRequestBean requestBean = (V2MaintainRequestBean) cmd._param;
		HttpData data = HttpDataService.maintainList(requestBean);
		V2ErrorListResponseBeanSax parserBean = new V2ErrorListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetV2MaintainSet(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is an ECU id string passed to maintainSet. The reply is a plain status.
		String ecuId = (String) cmd._param;
		HttpData data = HttpDataService.maintainSet(ecuId);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetExpireList(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The reply is parsed with V2ExpireListResponseBeanSax.
		HttpData data = HttpDataService.ExpireList();
		V2ExpireListResponseBeanSax parserBean = new V2ExpireListResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetLocatioGuide(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The reply is parsed with V2LocationGuideResponseBeanSax.
		HttpData data = HttpDataService.locationGuide();
		V2LocationGuideResponseBeanSax parserBean = new V2LocationGuideResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetEcuInfo(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. Despite the query style, the reply goes through the generic
		// CommonResponseBeanSax, so _resData holds only what that parser captures.
		HttpData data = HttpDataService.ecuInfo();
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}

	public Message extcuteGetToUpgrade(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The reply is parsed as a plain status.
		HttpData data = HttpDataService.toUpgrade();
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetReport(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param must be a V2ReportRequestBean. The reply is parsed with
		// V2ReportResponseBeanSax.
		V2ReportRequestBean requestBean = (V2ReportRequestBean) cmd._param;
		HttpData data = HttpDataService.report(requestBean);
		V2ReportResponseBeanSax parserBean = new V2ReportResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetCarTravelImg(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// Takes no input. The reply is parsed with CarTravelResponseBeanSax.
		HttpData data = HttpDataService.carTravelImg();
		CarTravelResponseBeanSax parserBean = new CarTravelResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}

	public Message extcuteGetV2Main(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is a query time string passed to v2Main. The reply is parsed with
		// V2MainInfoBeanSax.
		String queryTime = (String) cmd._param;
		HttpData data = HttpDataService.v2Main(queryTime);
		V2MainInfoBeanSax parserBean = new V2MainInfoBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetV2msglist(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is an entity id string passed to msglist. The reply is parsed with
		// MsglistResponseBeanSax.
		String entId = (String) cmd._param;
		HttpData data = HttpDataService.msglist(entId);
		MsglistResponseBeanSax parserBean = new MsglistResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetBaoyanList(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Takes no input. The list reply is parsed with BaoyanglistResponseBeanSax.
		HttpData data = HttpDataService.baoyanList();
		BaoyanglistResponseBeanSax parserBean = new BaoyanglistResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetReadFault(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is a string forwarded unchanged to readFault. No conversion or validation
		// happens here.
		String hexCode = (String) cmd._param;
		HttpData data = HttpDataService.readFault(hexCode);
		ReadFaultResponseBeanSax parserBean = new ReadFaultResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetClearAlarm(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a type string passed to clearAlarm. The reply is a plain status.
		String type = (String) cmd._param;
		HttpData data = HttpDataService.clearAlarm(type);
		CommonResponseBeanSax parserBean = new CommonResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetUploadLocation(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		V2LocRequestBean requestBean = (V2LocRequestBean) cmd._param;
		// The returned HttpData is discarded. Neither _resData nor _isSuccess is set, so the
		// message carries the command with whatever values it already had, and the handler cannot
		// tell success from failure.
		HttpDataService.uploadLocation(requestBean);

		Message msg = null;
		msg = Message.obtain();

		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetTrackDate(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// Takes no input, calls trackDate and parses with TDateResponseBeanSax, unlike
		// extcuteGettrackDateInfo.
		HttpData data = HttpDataService.trackDate();
		TDateResponseBeanSax parserBean = new TDateResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetTrackTime(Context context, Command cmd)
			throws ClientProtocolException, IOException {
		// cmd._param is a date string. This method calls trackTime and parses with
		// TTimeResponseBeanSax.
		String date = (String) cmd._param;
		HttpData data = HttpDataService.trackTime(date);
		TTimeResponseBeanSax parserBean = new TTimeResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	public Message extcuteGetTracks(Context context, Command cmd)
			throws ClientProtocolException, IOException {

		// cmd._param is an online id string passed to tracks. The reply is parsed with
		// TracksResponseBeanSax, following the same status rule as the other queries.
		String onlineId = (String) cmd._param;
		HttpData data = HttpDataService.tracks(onlineId);
		TracksResponseBeanSax parserBean = new TracksResponseBeanSax();
		ParserXML.parser(parserBean, data.getByteArray());

		Message msg = null;
		msg = Message.obtain();
		cmd._resData = parserBean.bean;
		if (parserBean.bean == null) {
			cmd._isSuccess = Constant.FAILURE;
		} else {
			if (parserBean.bean.getErrorCode().equals("0")) {
				cmd._isSuccess = Constant.SUCCESS;
			} else {
				cmd._isSuccess = Constant.FAILURE;
			}
		}
		msg.what = cmd._cmdKey;
		msg.obj = cmd;
		return msg;

	}
}
