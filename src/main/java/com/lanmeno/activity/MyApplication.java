package com.lanmeno.activity;

import android.app.Application;
import android.view.WindowManager;

/**
 * The application: holds the layout parameters of the floating window that MainFragment shows.
 */
public class MyApplication extends Application {
	/**
	 * This is created once with the application, and every caller gets and changes this same
	 * object.
	 */
	private final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

	public WindowManager.LayoutParams getMywmParams() {
		return wmParams;
	}
}
