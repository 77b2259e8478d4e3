/*
 * Fills the shared choose-list layout with one V2ServeItemView for each ServeItem in the passed
 * bean, and each row posts to the handler field. A SERVE message carrying the tapped item becomes
 * the RESULT_OK intent, and the screen closes. A missing bean or list leaves the screen empty.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.V2ServeResponseBean;
import com.lanmeno.widget.V2ServeItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 选择服务机构: lists the V2ServeResponseBean given under "data_tran" and returns the tapped
 * station, with its staff, with RESULT_OK under "select_data".
 */
public class V2ChooseServeActivity extends BaseActivity {

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Other message codes are ignored; obj must be a ServeItem or the cast fails.
			if (msg.what == V2ServeItemView.SERVE) {
				Intent intent = new Intent();
				intent.putExtra("select_data", (V2ServeResponseBean.ServeItem) msg.obj);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_choose_list);
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("选择服务机构");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));

		LinearLayout content = (LinearLayout) findViewById(R.id.choose_list_content_id);
		V2ServeResponseBean bean = (V2ServeResponseBean) getIntent().getSerializableExtra("data_tran");
		// A null bean and a null list both end up as a null list here, and the row loop is then
		// skipped.
		ArrayList<V2ServeResponseBean.ServeItem> list = bean == null ? null : bean.getServeList();
		if (list != null) {
			// After the loop this holds the last row added, whose divider is hidden; it stays null
			// when the list is empty.
			V2ServeItemView row = null;
			for (V2ServeResponseBean.ServeItem item : list) {
				row = new V2ServeItemView(this, item, handler);
				content.addView(row);
			}
			if (row != null) {
				row.hiddenBreakLine();
			}
		}
	}
}
