/*
 * Both constructors pass a record's time and content to init, which inflates layout_history_item
 * and adds it as the only child of a full-width, content-high layout. The two bean kinds therefore
 * share one row layout.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.HistoryResponseBean;

/** A row of the maintenance or repair history: the record's time (hidden when it has none) and content. */
public class HistoryItemView extends LinearLayout {

	public HistoryItemView(Context context, HistoryResponseBean.maintainBean bean) {
		super(context);
		init(bean.getTime(), bean.getContent());
	}

	public HistoryItemView(Context context, HistoryResponseBean.repairBean bean) {
		super(context);
		init(bean.getTime(), bean.getContent());
	}

	private void init(String time, String content) {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Inflated with no parent, so the inflated root's own layout attributes are dropped and
		// addView gives it this layout's defaults.
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_history_item, null);
		TextView timeView = (TextView) convertView.findViewById(R.id.history_item_time_id);
		timeView.setText(time);
		// Only null hides the time; an empty string keeps the view shown but blank.
		timeView.setVisibility(time == null ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.history_item_content_id)).setText(content);
		addView(convertView);
	}
}
