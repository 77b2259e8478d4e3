/*
 * Static helpers with no shared state. They cover network checks through ConnectivityManager,
 * dialling, number parsing with a 0 fallback, random digit strings, PNG encoding, SMS sending and
 * asset sound playback. They also read the bundled province/city string array into ordered maps.
 * openResFiles builds province-to-"city,code" lists, provinceCity turns one such list into a
 * city-to-code map, and getKeys and getKeysByMap return the names at each level.
 */
package com.lanmeno.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.zalreren.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 通用工具: network state, phone call, SMS, sounds and the bundled province/city table.
 */
public class Util {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no default network, and that case counts as
		// offline.
		return info != null && info.isConnected();
	}

	/**
	 * 当前连接是否为移动网络(GPRS/3G)
	 */
	public static boolean isGPRS(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Looks only at the active network's type; whether it is connected is not checked.
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 拨打电话: opens the dialer with the number filled in. An empty number does nothing.
	 */
	public static void PhoneCall(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// ACTION_DIAL only fills in the dialler, so no call permission is needed. The number is
		// trimmed first.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context, such as a service, needs a new
			// task, or startActivity throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 字符串转float, 0 when the text is empty or not a number
	 */
	public static float stringToFloat(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		try {
			// Surrounding spaces are allowed: " 3.5 " gives 3.5, while "3,5" gives 0.
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 字符串转double, 0 when the text is empty or not a number
	 */
	public static double stringToDouble(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 随机数字串, e.g. getRandom(6) gives "051937"
	 */
	public static String getRandom(int length) {
		Random random = new Random();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each position gets one digit from 0 to 9, and leading zeros are kept. A length of 0
			// or less gives an empty string.
			builder.append(random.nextInt(10));
		}
		return builder.toString();
	}

	/**
	 * SD卡根目录
	 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 图片转PNG字节数组 (微信缩略图)
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// The bytes have already been written by this point, but the caller must not use the
			// bitmap again after recycle.
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect; the catch is there only for the
			// checked exception.
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发送短信, split into parts when longer than one message
	 */
	public static void sendMessage(Context context, String content, String phone) {
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> parts = smsManager.divideMessage(content);
		for (String part : parts) {
			// Each part is sent as its own message with no sent or delivery callbacks, so failures
			// are not reported back.
			smsManager.sendTextMessage(phone, null, part, null, null);
		}
	}

	/**
	 * 播放assets中的提示音, e.g. ring(context, "ring1.wav"). A missing file is only logged.
	 */
	public static void ring(Context context, String fileName) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(fileName);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor may be closed as soon as setDataSource returns.
			afd.close();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Each call's player releases itself when playback ends; on any failure it is
					// released at once in the catch below.
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (Exception e) {
			player.release();
			e.printStackTrace();
		}
	}

	/**
	 * 读取省份城市表: province name -> its entries "city,code", in the order of the table
	 * R.array.province_city_codes, whose items are "province,city,code".
	 */
	public static LinkedHashMap<String, List<String>> openResFiles(Context context) {
		LinkedHashMap<String, List<String>> data = new LinkedHashMap<String, List<String>>();
		String[] items = context.getResources().getStringArray(R.array.province_city_codes);
		for (String item : items) {
			// For example, "Hebei, Baoding ,0312" gives the key "Hebei" and the entry
			// "Baoding,0312". Items with fewer than three fields are skipped, and fields past the
			// third are ignored.
			String[] fields = item.split(",");
			if (fields.length < 3) {
				continue;
			}
			String province = fields[0].trim();
			List<String> cities = data.get(province);
			if (cities == null) {
				cities = new ArrayList<String>();
				data.put(province, cities);
			}
			cities.add(fields[1].trim() + "," + fields[2].trim());
		}
		return data;
	}

	/**
	 * 一个省的城市: city name -> city code, from the "city,code" entries of openResFiles. A null
	 * list gives an empty map.
	 */
	public static Map<String, String> provinceCity(List<String> cities) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (cities == null) {
			return map;
		}
		for (String city : cities) {
			String[] fields = city.split(",");
			if (fields.length >= 2) {
				// A city name listed twice keeps the later code. Entries built by openResFiles are
				// already trimmed.
				map.put(fields[0], fields[1]);
			}
		}
		return map;
	}

	/**
	 * 省份名称列表
	 */
	public static List<String> getKeys(Map<String, List<String>> map) {
		List<String> keys = new ArrayList<String>();
		if (map != null) {
			keys.addAll(map.keySet());
		}
		return keys;
	}

	/**
	 * 城市名称列表
	 */
	public static List<String> getKeysByMap(Map<String, String> map) {
		List<String> keys = new ArrayList<String>();
		if (map != null) {
			keys.addAll(map.keySet());
		}
		return keys;
	}

	public static String[] list2Array(List<String> list) {
		if (list == null) {
			// A null list gives an empty array rather than null.
			return new String[0];
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 当前应用版本名
	 */
	public static String getSystemVersonName(Context context) {
		return SystemUtils.getSystemVersonName(context);
	}
}
