/*
 * Draws a single-series line chart with the XCharts library from a list of report items, where
 * each item gives one x-axis label (its name) and one y value (its value parsed as a double).
 * Construction builds the labels, then the data, then the chart setup. The data step records the
 * largest value, and the setup step rounds it up to set the y-axis maximum, so that order must
 * hold. The drawing area is set from onSizeChanged and drawing goes through render. Lifting a
 * finger on a plotted point shows a toast with that point's series and value.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.net.response.V2ReportResponseBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

public class LineChart01View extends TouchView 
{
	private String TAG = "LineChart01View";
	
	private LineChart chart = new LineChart();
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<LineData> chartData = new LinkedList<LineData>();
	
	/**
	 * Largest parsed item value; it starts at 0, so negative values never raise it. chartRender
	 * then overwrites it with the rounded axis maximum.
	 */
	private double yMaxValue;
	
	private Context context;
	/**
	 * Read once during initView; only the list-taking constructor replaces this empty list, so
	 * later changes to the caller's list do not reach the chart.
	 */
	private ArrayList<V2ReportResponseBean.ReportItem> itemList = new ArrayList<V2ReportResponseBean.ReportItem>();

	public LineChart01View(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With these two constructors the chart starts with no items.
		this.context = context;
		initView();
	}
	
	public LineChart01View(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);		
		this.context = context;
		initView();
	}
	
	public LineChart01View(Context context,ArrayList<V2ReportResponseBean.ReportItem> listBeans) {
		super(context);	
			this.context = context;
			itemList = listBeans;
		initView();
	}
	
	/**
	 * Labels and data must be built first, because chartRender hands both lists to the chart and
	 * reads yMaxValue.
	 */
	private void initView()
	{
		chartLabels();
		chartDataSet();
		chartRender();
	}
	
	//Set data series
	private void chartDataSet()
	{
		LinkedList<Double> dataSeries  = new LinkedList<Double>();
		double value = 0;
		for(int i=0;i<itemList.size();i++) {
			// Each value string must parse as a double; this loop has no catch, so a non-numeric
			// or null value throws out of the constructor.
			value = Double.parseDouble(itemList.get(i).getValue());
			if (yMaxValue<value) {
				yMaxValue = value;
			}
			dataSeries.add(value);
		}
		// All items go into this one series, so after initView chartData holds a single LineData.
		LineData lineData = new LineData("圆点", dataSeries, Color.rgb(123, 89, 168));
		lineData.setDotStyle(XEnum.DotStyle.DOT);
		chartData.add(lineData);
	}
	
	// Set X axis scale
	private void chartLabels()
	{
		for(int i=0;i<itemList.size();i++) {
			labels.add(itemList.get(i).getName());
		}
	}
	
	//Screen size is determined
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{		
		super.onSizeChanged(w, h, oldw, oldh);
		// The chart takes the full new view size; before this runs it has no range to draw into.
		chart.setChartRange(w,h);    
	}
	
	//Configure chart appearance and axes
	private void chartRender()
	{
		try {				
			//Set the inner chart boundary coincides with the left-right spacing coordinates
			int [] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0],ltrb[1], ltrb[2], ltrb[3]);
			
			//Show display border 
			chart.showRoundBorder();
			
			chart.setCategories(labels);
			chart.setDataSource(chartData);
			
			//Data axis
			if(yMaxValue>20) {
				// Rounds up to the next multiple of 5: 23 becomes 23 - 3 + 5 = 25, and an exact 25
				// becomes 30, since a whole step is always added.
				yMaxValue = yMaxValue - yMaxValue%5+5;
				chart.getDataAxis().setAxisMax(yMaxValue);
				chart.getDataAxis().setAxisMin(0);
				chart.getDataAxis().setAxisSteps(5);			
			}else {
				// Rounds up to the next even step: 7 becomes 8, 8 becomes 10 and 7.5 becomes 6 + 2
				// = 8. With no items yMaxValue is 0, so the axis runs 0 to 2.
				yMaxValue = yMaxValue - yMaxValue%2+2;
				chart.getDataAxis().setAxisMax(yMaxValue);
				chart.getDataAxis().setAxisMin(0);
				chart.getDataAxis().setAxisSteps(2);	
			}
			
			//Zero axis intersection line 
			chart.setLineAxisIntersectVisible(true);
			
			// hide legend chart 
			 chart.getPlotLegend().hideLegend();		 
			
			 //Global border
			 chart.getBorder().setBorderLineColor(context.getResources().getColor(R.color.transparent));
			 
			//Show data and category axes
			 chart.getDataAxis().setVisible(true);
			 chart.getCategoryAxis().setVisible(true);
			
			 chart.setTopAxisVisible(false);
			 chart.setRightAxisVisible(false);
		} catch (Exception e) {
			// A failure is only logged, and the chart keeps whatever settings were applied before
			// it.
			Log.e(TAG, e.toString());
		}
	}
	
	@Override
    public void render(Canvas canvas) {
        try{
        	// Drawing errors are logged instead of propagating to the caller.
        	chart.render(canvas);
		} catch (Exception e){
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		// Hands TouchView the one chart this view draws, in a new list on each call.
		List<XChart> lst =new ArrayList<XChart>();
		lst.add(chart);
		return lst;
	}
	
	//Consume all touch events
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Only ACTION_UP counts as a click. Returning true for every action keeps the whole
		// gesture on this view, and super.onTouchEvent is not called from here.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			triggerClick(event.getX(), event.getY());
		}
		return true;
	}
	
	//Trigger click event
	private void triggerClick(float x ,float y)
	{		
		// A null record means no plotted point lies at the touch, and no toast is shown.
		PointPosition record = chart.getPositionRecord(x,y);		
		if(null == record)
			return;		
		
		// getDataID selects the series in chartData and getDataChildID selects the point within
		// that series.
		LineData lData = chartData.get(record.getDataID());
		Double lValue = lData.getLinePoint().get(record.getDataChildID());
		
		//Tip message box
		Toast.makeText(this.getContext(),
                new StringBuilder(String.valueOf(record.getPointInfo()))
                 .append(" Key:").append(lData.getLineKey()).append(" Label:")
                 .append(lData.getLabel())
                 .append(" Current Value:").append(Double.toString(lValue))
                 .toString(),Toast.LENGTH_SHORT)                 
        .show();
	}
}
