package com.lanmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.xclcharts.renderer.XChart;

/**
 * Base of the views that draw XCL-Charts charts: each draw renders the charts onto the view's
 * canvas, and the default padding leaves room for the axes' labels.
 */
public abstract class TouchView extends View {

	public TouchView(Context context) {
		super(context);
	}

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Space (left, top, right, bottom) between a bar or line chart's edges and its plot area, in pixels. */
	public int[] getBarLnDefaultSpadding() {
		float density = getResources().getDisplayMetrics().density;
		return new int[] { (int) (40 * density), (int) (30 * density), (int) (20 * density), (int) (40 * density) };
	}

	/** Draws the charts onto the canvas. */
	public abstract void render(Canvas canvas);

	/** The charts this view draws. */
	public abstract List<XChart> bindChart();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}
}
