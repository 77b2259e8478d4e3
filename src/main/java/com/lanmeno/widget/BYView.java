/*
 * Builds a horizontal row of two text views from one item: the project's name, then its remarks,
 * with equal padding round the row.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.net.response.BaoyanListResponseBean;

/**
 * 保养项目行: one maintenance project and its remarks, side by side.
 */
public class BYView extends LinearLayout {

	public BYView(Context context, BaoyanListResponseBean.Item item) {
		super(context);
		setOrientation(HORIZONTAL);
		// 8 dp in pixels: at density 2.0 this is 16, so the project text keeps 32 pixels before
		// the remarks.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		TextView project = new TextView(context);
		project.setText(item.getProject());
		project.setPadding(0, 0, padding * 2, 0);
		addView(project);
		TextView remarkes = new TextView(context);
		remarkes.setText(item.getRemarkes());
		addView(remarkes);
	}
}
