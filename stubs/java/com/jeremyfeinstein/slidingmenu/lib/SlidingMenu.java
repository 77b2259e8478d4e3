// Stand-in for the sliding menu library's SlidingMenu view: a plain two-layer view group. The
// behind view (the menu) lies under the content; showing the menu moves the content to the right
// by the menu's width (the view's width less the behind offset) so the menu is uncovered at the
// left and the rest of the content stays visible at the right. No animation, no shadow drawing.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {
	/** The menu is on the left of the content. */
	public static final int LEFT = 0;
	/** A horizontal swipe anywhere on the content opens or closes the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	// Touch mode until one is set: swiping does nothing, only the calls open and close the menu.
	private static final int TOUCHMODE_OFF = -1;

	private View behind;
	private View content;
	private boolean menuShowing = false;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_OFF;
	private int shadowWidth = 0;
	private int behindOffset = 0;
	private float fadeDegree = 0f;

	// Touch tracking for tap-to-close and swipes
	private final int touchSlop;
	private float downX, downY;
	private boolean dragging = false;
	private boolean tapOnContent = false;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The view shown above, the activity's content. */
	public void setContent(View view) {
		if (content != null)
			removeView(content);
		content = view;
		if (view != null)
			addView(view);
		requestLayout();
	}

	/** The view lying behind the content, the menu. */
	public void setMenu(View view) {
		if (behind != null)
			removeView(behind);
		behind = view;
		if (view != null) {
			// behind stays under the content
			addView(view, 0);
			view.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		}
		requestLayout();
	}

	public void setMode(int mode) {
		// The mode is only stored, so the menu always lies at the left, unlike the library, where
		// RIGHT puts it at the right.
		this.mode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getContext().getResources().getDimensionPixelSize(resId);
	}

	/** How much of the content stays visible at the right when the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getContext().getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		// The degree is kept but never used, so the menu is never faded, unlike the library, which
		// fades it as it opens.
		fadeDegree = degree;
	}

	public void showMenu() {
		setMenuShowing(true);
	}

	public void showContent() {
		setMenuShowing(false);
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	private void setMenuShowing(boolean showing) {
		menuShowing = showing;
		if (behind != null)
			behind.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
		requestLayout();
		invalidate();
	}

	/** Width of the menu: the whole width less the behind offset. */
	private int menuWidth(int width) {
		return Math.max(0, width - behindOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (content != null)
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		if (behind != null)
			behind.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY), heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = menuWidth(width);
		if (behind != null)
			behind.layout(0, 0, menuWidth, height);
		if (content != null) {
			int left = menuShowing ? menuWidth : 0;
			content.layout(left, 0, left + width, height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// While the menu is open, a touch on the part of the content still shown closes it.
			tapOnContent = menuShowing && content != null && downX >= content.getLeft();
			return tapOnContent;
		case MotionEvent.ACTION_MOVE:
			if (touchModeAbove == TOUCHMODE_FULLSCREEN && isSwipe(ev)) {
				dragging = true;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// reached when no child took the touch: keep it to see a swipe
			return tapOnContent || touchModeAbove == TOUCHMODE_FULLSCREEN;
		case MotionEvent.ACTION_MOVE:
			if (touchModeAbove == TOUCHMODE_FULLSCREEN && isSwipe(ev))
				dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
			// The menu opens or closes only when the finger lifts, unlike the library, where the
			// content follows the finger during the drag.
			if (dragging) {
				float dx = ev.getX() - downX;
				if (dx > 0)
					showMenu();
				else
					showContent();
			} else if (tapOnContent) {
				showContent();
			}
			dragging = false;
			tapOnContent = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			tapOnContent = false;
			return true;
		default:
			return true;
		}
	}

	// A mostly horizontal move past the touch slop towards the other state: right opens, left closes.
	private boolean isSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= 2 * Math.abs(dy))
			return false;
		return menuShowing ? dx < 0 : dx > 0;
	}
}
