package com.lanmeno.widget.onclickListener;

import com.lanmeno.widget.PieChartView;

/**
 * 监听点击饼块事件
 * 
 */
public interface OnPieChartItemSelectedLinstener {
	/**
	 * 点击选中事件接口
	 * 
	 * @param pie
	 *            饼
	 * @param index
	 *            位置索引
	 * @param key
	 *            标识
	 * @param value
	 *            值
	 * @param present
	 *            占比
	 * @param selected
	 *            是否选中
	 * @param degree
	 *            角度
	 */
	public void onPieChartItemSelected(PieChartView pie, int index, String key,
            float value, float present, boolean selected, float degree);
}
