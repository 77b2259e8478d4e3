// Stand-in for the chart library's XEnum: the enumerations the chart options take.
package org.xclcharts.renderer;

public class XEnum {
	/** How the points of a line are marked; a line without a dot style has no marks. */
	public enum DotStyle {
		/** a filled round dot on each point */
		DOT
	}
}
