// Stand-in for the chart library's PointPosition: where a point of a line was drawn, found again
// by a click on the chart.
package org.xclcharts.event.click;

public class PointPosition {
	private final int dataID;
	private final int dataChildID;
	private final float x;
	private final float y;

	public PointPosition(int dataID, int dataChildID, float x, float y) {
		this.dataID = dataID;
		this.dataChildID = dataChildID;
		this.x = x;
		this.y = y;
	}

	/** Index of the line in the chart's data source. */
	public int getDataID() {
		return dataID;
	}

	/** Index of the point in its line. */
	public int getDataChildID() {
		return dataChildID;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** A short description of the point: its line, its index and where it was drawn. */
	public String getPointInfo() {
		return "Line:" + dataID + " Point:" + dataChildID + " (" + x + "," + y + ")";
	}
}
