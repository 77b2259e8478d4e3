// Stand-in for the chart library's LineChart: draws the axes, the category labels and each line
// of its data source as a polyline of its values, scaled between the data axis's minimum and
// maximum over the plot area, and remembers where each point was drawn so a click can find it.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;

public class LineChart extends XChart {
	private static final float TEXT_SIZE = 20f;
	private static final float LINE_WIDTH = 3f;
	private static final float DOT_RADIUS = 6f;
	// How far from a drawn point a click still finds it
	private static final float CLICK_RADIUS = 24f;
	// Guards against a tiny step drawing labels without end
	private static final int MAX_AXIS_LABELS = 100;

	private List<String> categories = new ArrayList<String>();
	private List<LineData> dataSource = new ArrayList<LineData>();
	private final DataAxis dataAxis = new DataAxis();
	private final CategoryAxis categoryAxis = new CategoryAxis();
	private boolean lineAxisIntersectVisible = false;
	private boolean topAxisVisible = true;
	private boolean rightAxisVisible = true;

	private final List<PointPosition> positionRecord = new ArrayList<PointPosition>();

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setDataSource(List<LineData> dataSource) {
		this.dataSource = dataSource;
	}

	public DataAxis getDataAxis() {
		return dataAxis;
	}

	public CategoryAxis getCategoryAxis() {
		return categoryAxis;
	}

	/** Draws the line where the value 0 lies, when it is within the data axis's range. */
	public void setLineAxisIntersectVisible(boolean visible) {
		lineAxisIntersectVisible = visible;
	}

	public void setTopAxisVisible(boolean visible) {
		topAxisVisible = visible;
	}

	public void setRightAxisVisible(boolean visible) {
		rightAxisVisible = visible;
	}

	@Override
	public void render(Canvas canvas) {
		positionRecord.clear();
		super.render(canvas);
		float left = getPlotLeft();
		float top = getPlotTop();
		float right = getPlotRight();
		float bottom = getPlotBottom();
		if (right <= left || bottom <= top)
			return;

		Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.DKGRAY);
		axisPaint.setStrokeWidth(2f);
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(TEXT_SIZE);

		double min = dataAxis.getAxisMin();
		double max = dataAxis.getAxisMax();
		if (dataAxis.isVisible()) {
			canvas.drawLine(left, top, left, bottom, axisPaint);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			double step = dataAxis.getAxisSteps();
			int count = 0;
			for (double v = min; v <= max + 1e-9 && count <= MAX_AXIS_LABELS; v += step, count++) {
				canvas.drawText(axisLabel(v), left - 6f, valueY(v, min, max, top, bottom) + TEXT_SIZE / 3f,
						textPaint);
				if (step <= 0)
					break;
			}
		}
		if (categoryAxis.isVisible()) {
			canvas.drawLine(left, bottom, right, bottom, axisPaint);
			textPaint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < categories.size(); i++) {
				canvas.drawText(String.valueOf(categories.get(i)), pointX(i, categories.size(), left, right),
						bottom + TEXT_SIZE + 6f, textPaint);
			}
		}
		if (topAxisVisible)
			canvas.drawLine(left, top, right, top, axisPaint);
		if (rightAxisVisible)
			canvas.drawLine(right, top, right, bottom, axisPaint);
		if (lineAxisIntersectVisible && min <= 0 && 0 <= max) {
			float zeroY = valueY(0, min, max, top, bottom);
			canvas.drawLine(left, zeroY, right, zeroY, axisPaint);
		}

		for (int id = 0; id < dataSource.size(); id++) {
			renderLine(canvas, id, dataSource.get(id), min, max, left, top, right, bottom);
		}

		if (getPlotLegend().isVisible())
			renderLegend(canvas, left, top);
	}

	private void renderLine(Canvas canvas, int id, LineData line, double min, double max,
			float left, float top, float right, float bottom) {
		List<Double> values = line.getLinePoint();
		if (values == null)
			return;
		Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(line.getLineColor());
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(LINE_WIDTH);
		Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(line.getLineColor());
		dotPaint.setStyle(Paint.Style.FILL);

		// Points sit over their categories; without categories they spread over the plot's width.
		int slots = categories.isEmpty() ? values.size() : Math.max(categories.size(), values.size());
		Path path = new Path();
		boolean started = false;
		for (int child = 0; child < values.size(); child++) {
			Double value = values.get(child);
			if (value == null || value.isNaN()) {
				// a missing value breaks the line
				started = false;
				continue;
			}
			float x = pointX(child, slots, left, right);
			float y = valueY(value, min, max, top, bottom);
			if (started) {
				path.lineTo(x, y);
			} else {
				path.moveTo(x, y);
				started = true;
			}
			positionRecord.add(new PointPosition(id, child, x, y));
		}
		canvas.drawPath(path, linePaint);
		if (line.getDotStyle() == XEnum.DotStyle.DOT) {
			for (PointPosition p : positionRecord) {
				if (p.getDataID() == id)
					canvas.drawCircle(p.getX(), p.getY(), DOT_RADIUS, dotPaint);
			}
		}
	}

	// The key of each line in its colour, in a row at the top left of the plot.
	private void renderLegend(Canvas canvas, float left, float top) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(TEXT_SIZE);
		float x = left + 10f;
		for (LineData line : dataSource) {
			String key = String.valueOf(line.getLineKey());
			paint.setColor(line.getLineColor());
			canvas.drawText(key, x, top + TEXT_SIZE + 4f, paint);
			x += paint.measureText(key) + 20f;
		}
	}

	private static float pointX(int index, int count, float left, float right) {
		if (count <= 1)
			return (left + right) / 2f;
		return left + index * (right - left) / (count - 1);
	}

	private static float valueY(double value, double min, double max, float top, float bottom) {
		double range = max - min;
		if (range <= 0)
			range = 1;
		return (float) (bottom - (value - min) / range * (bottom - top));
	}

	private static String axisLabel(double v) {
		if (v == Math.rint(v))
			return Long.toString((long) v);
		return Double.toString(v);
	}

	/** The point drawn nearest to (x, y) within a small radius, or null when none is that close. */
	public PointPosition getPositionRecord(float x, float y) {
		PointPosition nearest = null;
		float best = CLICK_RADIUS * CLICK_RADIUS;
		for (PointPosition p : positionRecord) {
			float dx = p.getX() - x;
			float dy = p.getY() - y;
			float d = dx * dx + dy * dy;
			if (d <= best) {
				best = d;
				nearest = p;
			}
		}
		return nearest;
	}
}
