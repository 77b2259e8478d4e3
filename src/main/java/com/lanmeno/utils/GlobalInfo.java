package com.lanmeno.utils;

import android.content.Context;

public class GlobalInfo {

	/**
	 * 按名称取资源id, e.g. getResourceId("d03", "drawable", context); 0 when there is none
	 */
	public static int getResourceId(String name, String type, Context context) {
		// The lookup is by name at run time, which is slower than using an R constant directly.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
