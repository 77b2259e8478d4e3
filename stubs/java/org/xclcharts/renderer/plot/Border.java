// Stand-in for the chart library's chart border: the colour and width the border is drawn with.
package org.xclcharts.renderer.plot;

import android.graphics.Color;

public class Border {
	private int borderLineColor = Color.GRAY;
	private float borderLineWidth = 2f;

	public void setBorderLineColor(int color) {
		borderLineColor = color;
	}

	public int getBorderLineColor() {
		return borderLineColor;
	}

	public float getBorderLineWidth() {
		return borderLineWidth;
	}
}
