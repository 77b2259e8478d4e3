// Stand-in for the chart library's category axis: the axis along the bottom of the plot that
// carries the category labels.
package org.xclcharts.renderer.axis;

public class CategoryAxis {
	private boolean visible = true;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
