// Stand-in for the chart library's LineData: one line of a line chart, its key, its values and
// its colour, and how its points are marked.
package org.xclcharts.chart;

import java.util.LinkedList;

import org.xclcharts.renderer.XEnum;

public class LineData {
	private final String lineKey;
	private final LinkedList<Double> linePoint;
	private final int lineColor;
	private XEnum.DotStyle dotStyle;

	public LineData(String key, LinkedList<Double> dataSeries, int color) {
		lineKey = key;
		linePoint = dataSeries;
		lineColor = color;
	}

	public String getLineKey() {
		return lineKey;
	}

	/** The text the line is shown with in the legend, which is its key. */
	public String getLabel() {
		return lineKey;
	}

	public LinkedList<Double> getLinePoint() {
		return linePoint;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setDotStyle(XEnum.DotStyle style) {
		dotStyle = style;
	}

	public XEnum.DotStyle getDotStyle() {
		return dotStyle;
	}
}
