// Stand-in for the chart library's plot legend: whether the keys of the lines are shown.
package org.xclcharts.renderer.plot;

public class PlotLegend {
	private boolean visible = true;

	public void hideLegend() {
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}
}
