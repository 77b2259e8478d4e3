// Stand-in for the sliding menu library's SlidingFragmentActivity: a support-v4 FragmentActivity
// whose window holds a SlidingMenu; setContentView fills its content layer and
// setBehindContentView its menu layer.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;
	private boolean attached = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This attaches even with a layer missing, unlike the library, which throws
		// IllegalStateException here unless both content and behind views were set.
		attach();
	}

	/**
	 * Puts the sliding menu in the window. Done as soon as either layer is given, so that fragment
	 * transactions committed in onCreate find their containers when they run in onStart.
	 */
	private void attach() {
		if (attached)
			return;
		attached = true;
		super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(inflate(layoutResID));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		slidingMenu.setContent(view);
		attach();
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(inflate(layoutResID));
	}

	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
		attach();
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	// Inflates a layout with a frame as parent so its root keeps its own layout attributes.
	private View inflate(int layoutResID) {
		return LayoutInflater.from(this).inflate(layoutResID, new FrameLayout(this), false);
	}
}
