/*
 * Main screen after login: it hosts a main fragment in front and a menu fragment behind a left
 * sliding menu. The activity passes callbacks so the fragments can open or toggle that menu. When
 * the stored safe flag is set, it starts LocationService. It restores the login response from
 * preferences if the static copy is null, and pressing back shows an exit dialog instead of
 * closing.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import com.zalreren.R;
import com.lanmeno.activity.dialog.ExitDialog;
import com.lanmeno.activity.fragment.MainFragment;
import com.lanmeno.activity.fragment.MenuFragment;
import com.lanmeno.controller.Constant;
import com.lanmeno.service.LocationService;
import com.lanmeno.utils.ActivityStackManage;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class V2MainActivity extends SlidingFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before initSlidingMenu calls setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		initSlidingMenu(savedInstanceState);
		ActivityStackManage.getInstance().push(this);
		SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(this);
		if(util.IsSafe())
			startService(new Intent(this, LocationService.class));
	}
	
	private void initSlidingMenu(Bundle savedInstanceState) {
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu()
				.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// A fade degree of 0 keeps the menu behind fully opaque while it slides.
		getSlidingMenu().setFadeDegree(0f);
		// set the Above View
		setContentView(R.layout.layout_v2_main_frame);
		MainFragment mainFragment = new MainFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_frame, mainFragment).commit();
		// set the Behind View
		setBehindContentView(R.layout.layout_v2_menu_frame);
		MenuFragment menuFragment = new MenuFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, menuFragment).commit();
		// The menu fragment's callback toggles the menu, while the main fragment's callback only
		// opens it.
		menuFragment.hideMenu(new MenuHide());
		mainFragment.hideMenu(new MainHide());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home/up item toggles the sliding menu.
		case android.R.id.home:
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; the exit dialog handles leaving.
		new ExitDialog(this, R.style.MyDialog).show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Statics are lost when the process is recreated, so the response is reloaded from what
		// the login screen wrote to preferences.
		if(Constant.loginResponseBean==null){
			SharedPreferencesUtil util = new SharedPreferencesUtil(this);
		Constant.loginResponseBean = util.readLoginResponseBean();
		}
	}
	
	private class MenuHide implements MenuFragment.HideMenu{
		@Override
		public void callBackMenu() {
			V2MainActivity.this.getSlidingMenu().toggle();
		}
	}
	
	private class MainHide implements MainFragment.HideMenu{
		@Override
		public void callBackMenu() {
			V2MainActivity.this.getSlidingMenu().showMenu();
		}
	}
}
