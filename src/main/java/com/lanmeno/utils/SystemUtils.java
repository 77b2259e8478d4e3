package com.lanmeno.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 系统相关: app version, running services, screen size, exit.
 */
public class SystemUtils {

	/**
	 * 服务是否在运行, by the service's full class name
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			// The match is on the exact full class name, as returned by getName().
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 应用版本名 (versionName of the manifest), "" when it cannot be read
	 */
	public static String getSystemVersonName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 退出程序: finishes every activity that was opened and ends the process
	 */
	public static void exitSystem(Context context) {
		ActivityStackManage.getInstance().finishAll();
		// This ends the whole process, including any services running in it. Nothing after this
		// line runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 状态栏高度 in pixels, 0 when the system does not tell
	 */
	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen.
		if (resId > 0) {
			return context.getResources().getDimensionPixelSize(resId);
		}
		return 0;
	}

	/**
	 * 屏幕尺寸: {width, height} in pixels
	 */
	public static int[] getDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
