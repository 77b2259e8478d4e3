package org.xclcharts.chart;

/**
 * @ClassName PolarChart
 * @Description 极坐标图
 */
public class PolarChart {
}
