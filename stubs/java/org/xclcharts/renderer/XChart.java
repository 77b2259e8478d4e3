// Stand-in for the chart library's XChart: the base of the charts. It keeps the chart's size and
// padding, which give the plot area, the border and the legend, and draws the border.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.plot.Border;
import org.xclcharts.renderer.plot.PlotLegend;

public class XChart {
	private static final float BORDER_RADIUS = 15f;

	private float width = 0f;
	private float height = 0f;
	private float paddingLeft = 0f;
	private float paddingTop = 0f;
	private float paddingRight = 0f;
	private float paddingBottom = 0f;

	private boolean borderShown = false;
	private final Border border = new Border();
	private final PlotLegend plotLegend = new PlotLegend();

	/** The size the chart is drawn in, from the canvas's top-left corner. */
	public void setChartRange(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Space between the chart's edges and its plot area. */
	public void setPadding(float left, float top, float right, float bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	/** Draws a border with round corners around the chart. */
	public void showRoundBorder() {
		borderShown = true;
	}

	public Border getBorder() {
		return border;
	}

	public PlotLegend getPlotLegend() {
		return plotLegend;
	}

	protected float getPlotLeft() {
		return paddingLeft;
	}

	protected float getPlotTop() {
		return paddingTop;
	}

	protected float getPlotRight() {
		return width - paddingRight;
	}

	protected float getPlotBottom() {
		return height - paddingBottom;
	}

	/** Draws the chart; nothing is drawn before setChartRange gives it a size. */
	public void render(Canvas canvas) {
		if (width <= 0 || height <= 0)
			return;
		if (borderShown) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(border.getBorderLineWidth());
			paint.setColor(border.getBorderLineColor());
			float inset = border.getBorderLineWidth() / 2f;
			canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset),
					BORDER_RADIUS, BORDER_RADIUS, paint);
		}
	}
}
