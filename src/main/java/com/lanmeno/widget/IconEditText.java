/*
 * Builds its two children in code from three standard attributes read off the XML. The first is an
 * icon view, left out of the layout when no src is set; the second is an edit field that takes all
 * the remaining width.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 带图标的输入框: an icon (android:src) before an edit field (android:hint, android:inputType);
 * getText() is the field's text.
 */
public class IconEditText extends LinearLayout {
	private EditText editText;

	public IconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// ascending attribute ids, as obtainStyledAttributes needs
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.src, android.R.attr.hint, android.R.attr.inputType });
		Drawable icon = a.getDrawable(0);
		CharSequence hint = a.getText(1);
		// Without android:inputType the field takes plain text, TYPE_CLASS_TEXT.
		int inputType = a.getInt(2, InputType.TYPE_CLASS_TEXT);
		// Recycled once all three values are read; the array must not be touched after this.
		a.recycle();

		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(icon);
		iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		editText = new EditText(context);
		editText.setHint(hint);
		editText.setInputType(inputType);
		// Zero width with weight 1 lets the field fill whatever width the icon leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * The field's own Editable, so changing it changes the text shown.
	 */
	public Editable getText() {
		return editText.getText();
	}
}
