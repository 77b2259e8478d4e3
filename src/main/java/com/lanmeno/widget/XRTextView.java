/*
 * A TextView with the three standard constructors, so it can be built in code or from layouts;
 * setText(String) only hands the text to TextView.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本显示控件 for long texts, usable in layouts.
 */
public class XRTextView extends TextView {

	public XRTextView(Context context) {
		super(context);
	}

	public XRTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XRTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setText(String text) {
		super.setText(text);
	}
}
