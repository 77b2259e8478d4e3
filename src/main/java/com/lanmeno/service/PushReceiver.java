/*
 * Handles JPush SDK broadcasts in two passes over each intent. The first pass parses the JSON in
 * the push extras and stores its send time and id string in fields. For anything other than a tap
 * on a notification, it then plays the sound for that id if the push is under ten minutes old. For
 * a few ids it also drives the main fragment's match and upgrade display through that fragment's
 * static instance. The second pass switches on the intent action: most actions only log, while a
 * tap opens a screen chosen by the id stored in the first pass, so the parse must run before that
 * switch.
 */
package com.lanmeno.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanmeno.activity.CMy4SShopActivity;
import com.lanmeno.activity.TravelReportActivity;
import com.lanmeno.activity.V2DrivenActivity;
import com.lanmeno.activity.V2ExpirationInformation;
import com.lanmeno.activity.V2LocationServiceActivity;
import com.lanmeno.activity.V2MainActivity;
import com.lanmeno.activity.V2WarnActivity;
import com.lanmeno.activity.V2WzActivity;
import com.lanmeno.activity.fragment.MainFragment;
import com.lanmeno.controller.Constant;
import com.lanmeno.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "PushReceiver";
	
	/**
	 * Taken from the extras' currentTime key; ring subtracts it from System.currentTimeMillis, so
	 * it is treated as epoch milliseconds.
	 */
	private long sendTime;
	/**
	 * Id string from the extras' id key, set by the parse and then read by both the arrival switch
	 * and the tap switch of the same onReceive call.
	 */
	private String type;
	/**
	 * matchEcu value; the id 6 branches act only when it equals YES exactly.
	 */
	private String match;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras may be null, in which case the whole parse and every arrival action are
		// skipped.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
				+ printBundle(bundle));
		
		
		if (bundle != null) {
			// A missing extra falls back to "{}", which parses to an empty object and fails the
			// length check below, so no field is set.
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA, "{}");
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(extra);
				if (jsonObj != null && jsonObj.length() > 0) {
					// getLong and getString throw JSONException when their key is absent. A push
					// without currentTime therefore sets neither field, and one without id keeps
					// its send time but skips all arrival actions.
					sendTime = jsonObj.getLong("currentTime");
					type = jsonObj.getString("id");
					if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
						// A tap reads only what its handling below needs: the arrival ran when it came.
						match = jsonObj.optString("matchEcu");
					} else if ("1".equals(type)) {
						// Ids 1 to 25, 28 to 30, 32 and 33 each play ring<id>.wav; ids 26 and 27
						// play nothing, and 31 and 34 have no arrival branch.
						ring(context, "ring1.wav");
					} else if ("2".equals(type)) {
						ring(context, "ring2.wav");
					} else if("3".equals(type)) {
						ring(context, "ring3.wav");
					} else if ("4".equals(type)) {
						ring(context, "ring4.wav");
					} else if ("5".equals(type)) {
						ring(context, "ring5.wav");
					} else if ("6".equals(type)) {
						// Only id 6 reads "matchEcu" on arrival; a tap reads it again above.
						match = jsonObj.getString("matchEcu");
						// The loading layout is cleared whatever the match value; the ECU prompt
						// follows only for YES.
						if(null != MainFragment.mfStatic) {
							MainFragment.mfStatic.removeLayout();  //移除加载界面
						}
						if (!TextUtils.isEmpty(match) && "YES".equals(match) && null != MainFragment.mfStatic) {
							MainFragment.mfStatic.toEcu("");
						}
						// The sound plays after the fragment updates and still passes the
						// ten-minute check in ring.
						ring(context, "ring6.wav");
					} else if ("7".equals(type)) {
						ring(context, "ring7.wav");
					} else if ("8".equals(type)) {
						ring(context, "ring8.wav");
					} else if ("9".equals(type)) {
						ring(context, "ring9.wav");
					} else if ("10".equals(type)) {
						ring(context, "ring10.wav");
					} else if ("11".equals(type)) {
						ring(context, "ring11.wav");
					} else if ("12".equals(type)) {
						ring(context, "ring12.wav");
					} else if ("13".equals(type)) {
						ring(context, "ring13.wav");
					} else if ("14".equals(type)) {
						ring(context, "ring14.wav");
					} else if ("15".equals(type)) {
						ring(context, "ring15.wav");
					} else if ("16".equals(type)) {
						ring(context, "ring16.wav");
					} else if ("17".equals(type)) {
						ring(context, "ring17.wav");
					} else if ("18".equals(type)) {
						ring(context, "ring18.wav");
					} else if ("19".equals(type)) {
						ring(context, "ring19.wav");
					} else if ("20".equals(type)) {
						ring(context, "ring20.wav");
					} else if ("21".equals(type)) {
						ring(context, "ring21.wav");
					} else if ("22".equals(type)) {
						ring(context, "ring22.wav");
					} else if ("23".equals(type)) {
						ring(context, "ring23.wav");
					} else if ("24".equals(type)) {
						ring(context, "ring24.wav");
					} else if ("25".equals(type)) { // 匹配完成，点击车辆体检
						ring(context, "ring25.wav");
						if (null != MainFragment.mfStatic) {
							MainFragment.mfStatic.removeLayout();
							MainFragment.mfStatic.toEcu("匹配完成，点击车辆体检");
						}
						// Blanks the match flag held in Constant.loginResponseBean even when no
						// fragment instance exists.
						Constant.loginResponseBean.setMatchEcu("");
					} else if ("26".equals(type)) {
						if (null != MainFragment.mfStatic) {
							MainFragment.mfStatic.removeLayout();
							// Id 26 clears the loading layout and restarts the upgrade without a
							// sound.
							MainFragment.mfStatic.reupgrade();
						}
					} else if ("27".equals(type)) { // 匹配失败，请点击重新匹配
						if (null != MainFragment.mfStatic) {
							// Here toEcu runs before removeLayout, the reverse of the order used
							// for id 25.
							MainFragment.mfStatic.toEcu("匹配失败，请点击重新匹配");
							MainFragment.mfStatic.removeLayout();
						}
					} else if ("28".equals(type)) {
						ring(context, "ring28.wav");
					} else if ("29".equals(type)) {
						ring(context, "ring29.wav");
					} else if ("30".equals(type)) {
						ring(context, "ring30.wav");
					} else if ("32".equals(type)) {
						ring(context, "ring32.wav");
					} else if ("33".equals(type)) {
						ring(context, "ring33.wav");
					}
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing key only prints the trace; the action switch below
				// still runs with whatever the type field holds.
				e.printStackTrace();
			}
		}

		// Registration, unregistration, custom message, notification arrival and rich push
		// callbacks only log; only a tap navigates.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "接收UnRegistration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "接收到推送下来的通知的ID: " + notificationId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			Intent i = null;
			
			if ("1".equals(type)) {
				goHome(context);
			} else if ("2".equals(type)) {
				goHome(context);
			} else if("3".equals(type)) {
				goHome(context);
			} else if ("4".equals(type)) {
				goHome(context);
			} else if ("5".equals(type)) {
				goHome(context);
			} else if ("6".equals(type)) {
				// With match YES, a tap while off the front page opens the main activity with the
				// upgrade success extra and the push extras. On the front page it shows the ECU
				// prompt in place instead. Any other match value does nothing.
				if (!TextUtils.isEmpty(match) && "YES".equals(match) && MainFragment.FRONTPAGE == false) {
					i = new Intent(context, V2MainActivity.class);
					i.putExtra(MainFragment.UPGRADE_SUCCESS, "YES");
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					if (null != MainFragment.mfStatic) {
						MainFragment.mfStatic.removeLayout();
					}
				} else if (!TextUtils.isEmpty(match) && "YES".equals(match) && MainFragment.FRONTPAGE == true) {
					MainFragment.mfStatic.toEcu("");
				} 
			} else if ("7".equals(type)) {
				goDrive(context);
			} else if ("8".equals(type)) {
				goDrive(context);
			} else if ("9".equals(type)) {
				goWarn(context);
			} else if ("10".equals(type)) {
				goWarn(context);
			} else if ("11".equals(type)) {
				goWarn(context);
			} else if ("12".equals(type)) {
				goWarn(context);
			} else if ("13".equals(type)) {
				goWarn(context);
			} else if ("14".equals(type)) {
				goWarn(context);
			} else if ("15".equals(type)) {
				goWarn(context);
			} else if ("16".equals(type)) {
				goWarn(context);
			} else if ("17".equals(type)) {
				goLocationGuide(context);
			} else if ("18".equals(type)) {
				goLocationGuide(context);
			} else if ("19".equals(type)) {
				goExpirationInformation(context);
			} else if ("20".equals(type)) {
				goExpirationInformation(context);
			} else if ("21".equals(type)) {
				goExpirationInformation(context);
			} else if ("22".equals(type)) {
				goExpirationInformation(context);
			} else if ("23".equals(type)) {
				goWz(context);
			} else if ("24".equals(type)) {
				goWz(context);
			} else if ("25".equals(type)) { // 匹配完成，点击车辆体检
				// Id 25 opens the main activity with no extras, unlike ids 6, 26 and 27.
				i = new Intent(context, V2MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else if ("26".equals(type)) {
				// Only off the front page does the tap open the main activity with the upgrade
				// error extra; on it the tap does nothing.
				if (MainFragment.FRONTPAGE == false) {
					i = new Intent(context, V2MainActivity.class);
					i.putExtra(MainFragment.UPGRADE_ERROR, "YES");
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			} else if ("27".equals(type)) { // 匹配失败，请点击重新匹配
				if (MainFragment.FRONTPAGE == false) {
					i = new Intent(context, V2MainActivity.class);
					// Id 27 reuses the success key with the value NO rather than a separate
					// failure key.
					i.putExtra(MainFragment.UPGRADE_SUCCESS, "NO");
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			} else if ("28".equals(type)) {
				goWarn(context);
			} else if ("29".equals(type)) {
				goWarn(context);
			} else if ("30".equals(type)) {
				goHome(context);
			} else if ("31".equals(type) || "32".equals(type) || "33".equals(type)) { // 屏蔽
			}  else if ("34".equals(type)) {
				i = new Intent(context, TravelReportActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else {
				// Covers any other id, including a null type. An alert ending in 服务信息 opens the
				// shop screen with FROM_RECEIVER true, and one containing 长时间 goes home instead.
				// Anything else opens the shop screen with false.
				boolean flag = false;
				String extraAlert = bundle.getString(JPushInterface.EXTRA_ALERT);
				if (null != extraAlert && extraAlert.endsWith("服务信息")) {
					flag = true;
				} else if (null != extraAlert && extraAlert.contains("长时间")) {
					goHome(context);
					// Returning here keeps the shop screen from opening after the home screen.
					return;
				}
				
				i = new Intent(context, CMy4SShopActivity.class);
				i.putExtra(CMy4SShopActivity.FROM_RECEIVER, flag);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	// 只在推送发出 10 分钟内响铃
	private void ring(Context context, String fileName) {
		long now = System.currentTimeMillis();
		// 10 * 60 * 1000 is 600000 ms. A push sent 5 minutes ago (300000 ms) rings, one sent 11
		// minutes ago (660000 ms) is silent, and a send time ahead of the clock gives a negative
		// difference and rings.
		if ((now - sendTime) < 10 * 60 * 1000) {
			Util.ring(context, fileName);
		} 
	}

	private void goHome(Context context) {
		Intent i = new Intent(context, V2MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity;
		// every navigation helper and branch sets it for that reason.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	private void goDrive(Context context) {
		Intent i = new Intent(context, V2DrivenActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	private void goWarn(Context context) {
		Intent i = new Intent(context, V2WarnActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	private void goLocationGuide(Context context) {
		Intent i = new Intent(context, V2LocationServiceActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	private void goExpirationInformation(Context context) {
		Intent i = new Intent(context, V2ExpirationInformation.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	private void goWz(Context context) {
		Intent i = new Intent(context, V2WzActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
	// 屏蔽
	private void processCustomMessage(Context context, Bundle bundle) {}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one "key, value" line per extra for the log, and returns an empty string for a
		// null bundle.
		StringBuilder sb = new StringBuilder();
		if (null != bundle) {
			for (String key : bundle.keySet()) {
				// The notification id is stored as an int, so it is read with getInt. Other keys
				// go through getString, which gives null for values that are not strings.
				if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
					sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
				} else {
					sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
				}
			}
			return sb.toString();
		} else {
			return "";
		}
	}
}
