/*
 * Handles taps for an activity: the back_id view calls onBackPressed, and any other view starts
 * the activity class given to the two-argument constructor.
 */
package com.lanmeno.widget.onclickListener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalreren.R;

public class ScreenBackOnClickListener implements View.OnClickListener {
	private Activity _activity;
	private Class<?> _activityClass;

	public ScreenBackOnClickListener(Activity _activity) {
		super();
		this._activity = _activity;
	}
	
	public ScreenBackOnClickListener(Activity _activity,Class<?> cls) {
		super();
		this._activity = _activity;
		this._activityClass = cls;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			_activity.onBackPressed();
			break;
		// Only the two-argument constructor sets _activityClass.
		default:
			Intent intent = new Intent(_activity, _activityClass);
			_activity.startActivity(intent);
			break;
		}
	}

}
