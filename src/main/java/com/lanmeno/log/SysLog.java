/*
 * Appends timestamped lines to text files in a cmate folder on external storage, swallowing any
 * exception so logging never interrupts the caller.
 */
package com.lanmeno.log;

import android.os.Environment;

import com.lanmeno.utils.DateTimeUtil;
import com.lanmeno.utils.FileManager;

import java.io.File;

public class SysLog {
	public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cmate/";
	static String logpath = basePath + "cmate.log";
	
	/**
	 * Appends to cmate.log without creating the folder; only write creates it before appending.
	 */
	public static void e(String title,String message) {
		String systime = DateTimeUtil.dateTimeToStr(System.currentTimeMillis());
		// The time, title and message are separated by two spaces and the line ends in CRLF.
		String data = systime + "  " + title +"  " + message + "\r\n";
		try {
			FileManager.writeFileData(logpath, data, true);
		} catch (Exception e) {
			
		}
	}
	
	public static void write(String filePath, String message) {
		String systime = DateTimeUtil.dateTimeToStr(System.currentTimeMillis());
		String data = systime + "  " + message + "\r\n";
		try {
			File file = new File(basePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			FileManager.writeFileData(basePath + filePath, data, true);
		} catch (Exception e) {
			
		}
	}
}
