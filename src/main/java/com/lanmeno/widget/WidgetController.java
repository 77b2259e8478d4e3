package com.lanmeno.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 控件尺寸与位置: a view's own width, and its margins within its (relative) layout.
 */
public class WidgetController {

	/**
	 * The width the view asks for, measured without limits (0 before it has content).
	 */
	public static int getWidth(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredWidth();
	}

	/**
	 * Sets the view's margins in pixels, keeping its layout rules.
	 */
	public static void setLayoutRel(View view, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}
}
