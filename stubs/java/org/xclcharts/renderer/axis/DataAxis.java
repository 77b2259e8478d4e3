// Stand-in for the chart library's data axis: the value range the plot's height stands for and
// the step between its labels, drawn at the left of the plot.
package org.xclcharts.renderer.axis;

public class DataAxis {
	private boolean visible = true;
	private double axisMax = 100d;
	private double axisMin = 0d;
	private double axisSteps = 10d;

	public void setAxisMax(double max) {
		axisMax = max;
	}

	public double getAxisMax() {
		return axisMax;
	}

	public void setAxisMin(double min) {
		axisMin = min;
	}

	public double getAxisMin() {
		return axisMin;
	}

	public void setAxisSteps(double steps) {
		axisSteps = steps;
	}

	public double getAxisSteps() {
		return axisSteps;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
