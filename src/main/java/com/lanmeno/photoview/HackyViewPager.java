package com.lanmeno.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The ViewPager that PhotoView pages sit in: ViewPager can throw on the pointer changes of a pinch,
 * so this pager lets such a touch go to the photo instead.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// Returning false on this exception leaves the touch to the child view, so a pinch
			// reaches the photo and the pager does not throw.
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
