package com.lanmeno.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity栈, so that exiting can close them all. Entries are weak, so a destroyed screen is
 * not kept alive by the stack.
 */
public class ActivityStackManage {
	private static ActivityStackManage instance = null;
	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	private ActivityStackManage() {
	}

	public static synchronized ActivityStackManage getInstance() {
		if (instance == null) {
			instance = new ActivityStackManage();
		}
		return instance;
	}

	/**
	 * 入栈; finished screens are dropped first
	 */
	public synchronized void push(Activity activity) {
		// The loop runs backwards so that removing an entry does not shift entries still to be
		// visited.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i).get();
			if (a == null || a.isFinishing()) {
				activities.remove(i);
			}
		}
		// There is no duplicate check, so pushing the same activity twice lists it twice.
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 关闭所有Activity, the newest first (used by SystemUtils.exitSystem)
	 */
	synchronized void finishAll() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i).get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		// The list is cleared even for screens whose finish is still pending.
		activities.clear();
	}
}
