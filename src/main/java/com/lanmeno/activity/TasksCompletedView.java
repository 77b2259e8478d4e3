/*
 * Draws a progress ring sized to the view. Each draw sets the stroke to one tenth of the shorter
 * side and insets the oval by half that stroke, so the thick line stays inside the bounds. It then
 * paints the full grey track and the green arc on top. The progress field is the only state that
 * the setter and onDraw share.
 */
package com.lanmeno.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度圆环: a grey ring filled clockwise from the top up to the progress (0-100); setProgress may
 * be called from a worker thread.
 */
public class TasksCompletedView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * volatile so that a value written by a worker thread in setProgress is seen by the UI thread
	 * in onDraw.
	 */
	private volatile int progress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate, not invalidate, because the caller may be off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		paint.setStrokeWidth(stroke);
		// Example: a 200x100 view gives a stroke of 10 and an oval from 5,5 to 195,95, so a view
		// that is not square draws an ellipse.
		oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFF43A047);
		// Example: progress 25 sweeps 360*25/100 = 90 degrees, from the top (-90) to three
		// o'clock; anything above 100 is capped at a full circle.
		canvas.drawArc(oval, -90, 360f * Math.min(progress, 100) / 100, false, paint);
	}
}
