/*
 * Draws a pie whose slices share the swept angle in proportion to their positive sizes. Each slice
 * is pushed out from the centre along its middle by half the separate distance. Once sizes are set
 * with a positive rotate speed, the swept angle starts at 0 and each draw adds the speed until it
 * reaches 360, asking for another frame each time. An optional white inner circle can carry a
 * centred message.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 饼图: slices in proportion to their sizes, in the given colours, opening by the rotate speed. */
public class PieChartView extends View {
	private float[] itemsSizes = {};
	private String[] itemsColors = {};
	private float rotateSpeed;
	private int radius = 100;
	private int strokeWidth;
	private String strokeColor = "#000000";
	private int rotateWhere = -1;
	private float separateDistance;
	private boolean hasInnerCircle;
	private String message;
	/**
	 * Degrees the slices share out on this frame; below 360 while the pie is opening.
	 */
	private float shown = 360;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemsSizes(float[] itemsSizes) {
		this.itemsSizes = itemsSizes == null ? new float[0] : itemsSizes;
		// Restarts the opening only when a speed was set before the sizes; a speed set later
		// applies to the next sizes.
		shown = rotateSpeed > 0 ? 0 : 360;
		invalidate();
	}

	/** Colours go to the non-zero slices in turn, and repeat when there are fewer than slices. */
	public void setItemsColors(String[] itemsColors) {
		this.itemsColors = itemsColors == null ? new String[0] : itemsColors;
		invalidate();
	}

	/** Degrees a frame by which the pie opens after its sizes change; 0 shows it whole at once. */
	public void setRotateSpeed(float rotateSpeed) {
		this.rotateSpeed = rotateSpeed;
	}

	public void setRadius(int radius) {
		this.radius = radius;
		requestLayout();
		invalidate();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setStrokeColor(String strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	/** The quarter where the first slice starts: 0 right, 1 bottom, 2 left, 3 top; -1 the top too. */
	public void setRotateWhere(int rotateWhere) {
		this.rotateWhere = rotateWhere;
		invalidate();
	}

	public void setSeparateDistance(float separateDistance) {
		this.separateDistance = separateDistance;
		requestLayout();
		invalidate();
	}

	public void setHasInnerCircle(boolean hasInnerCircle) {
		this.hasInnerCircle = hasInnerCircle;
		invalidate();
	}

	public void setMessage(String message) {
		this.message = message;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Radius 100, separation 10 and stroke 4 give 2 * 110 + 4 = 224 pixels a side.
		int size = (int) (2 * (radius + separateDistance) + strokeWidth);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = 0;
		for (float size : itemsSizes) {
			total += Math.max(size, 0);
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// Canvas angles grow clockwise from the right, so quarter 3 is 270 degrees, the top;
		// rotateWhere 5 wraps to 1, 90 degrees, the bottom.
		float start = (rotateWhere < 0 ? 3 : rotateWhere % 4) * 90;
		int drawn = 0;
		for (float size : itemsSizes) {
			// Non-positive sizes draw nothing and use up no colour; with no positive size the loop
			// draws nothing.
			if (total <= 0 || size <= 0) {
				continue;
			}
			// Sizes 1 and 3 at shown 360 sweep 90 and 270 degrees; at shown 180, halfway open,
			// they sweep 45 and 135.
			float sweep = size / total * shown;
			double middle = Math.toRadians(start + sweep / 2);
			// A slice centred on 0 degrees with separate distance 10 moves 5 pixels right.
			float dx = (float) (Math.cos(middle) * separateDistance / 2);
			float dy = (float) (Math.sin(middle) * separateDistance / 2);
			RectF oval = new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(itemsColors.length == 0 ? Color.GRAY : Color.parseColor(itemsColors[drawn % itemsColors.length]));
			canvas.drawArc(oval, start, sweep, true, paint);
			if (strokeWidth > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(strokeWidth);
				paint.setColor(Color.parseColor(strokeColor));
				canvas.drawArc(oval, start, sweep, true, paint);
			}
			start += sweep;
			drawn++;
		}
		if (hasInnerCircle) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			// Half the radius, drawn over the slices so the pie reads as a ring.
			canvas.drawCircle(cx, cy, radius / 2f, paint);
			if (message != null) {
				paint.setColor(Color.DKGRAY);
				paint.setTextSize(radius / 8f);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(message, cx, cy + paint.getTextSize() / 3, paint);
			}
		}
		if (shown < 360) {
			// Capped at 360, so the last frame shows the full pie and no further frame is asked
			// for.
			shown = Math.min(360, shown + rotateSpeed);
			postInvalidateOnAnimation();
		}
	}
}
