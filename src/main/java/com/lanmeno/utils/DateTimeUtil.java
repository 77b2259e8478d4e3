/*
 * Formats epoch milliseconds as local date-time text, creating a new SimpleDateFormat per call so
 * that no formatter is shared between threads.
 */
package com.lanmeno.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	/**
	 * 时间转字符串, e.g. "2015-03-12 08:30:05"
	 */
	public static String dateTimeToStr(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(millis));
	}
}
