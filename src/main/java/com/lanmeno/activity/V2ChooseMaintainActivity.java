/*
 * Fills the shared choose-list layout with one V2MaintainItemView for each MaintainItem in the
 * passed bean, and each row posts to the handler field. A MAINTAIN message carrying the tapped
 * item becomes the RESULT_OK intent, and the screen closes. With no bean or no list the screen
 * shows only its title and the back button.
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
import com.lanmeno.net.response.V2MaintainResponseBean;
import com.lanmeno.widget.V2MaintainItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 选择保养里程: lists the V2MaintainResponseBean given under "data_tran" and returns the tapped
 * interval with RESULT_OK under "select_data".
 */
public class V2ChooseMaintainActivity extends BaseActivity {

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Other message codes are ignored; obj must be a MaintainItem for the cast.
			if (msg.what == V2MaintainItemView.MAINTAIN) {
				Intent intent = new Intent();
				intent.putExtra("select_data", (V2MaintainResponseBean.MaintainItem) msg.obj);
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
		title.setText("选择保养里程");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));

		LinearLayout content = (LinearLayout) findViewById(R.id.choose_list_content_id);
		V2MaintainResponseBean bean = (V2MaintainResponseBean) getIntent().getSerializableExtra("data_tran");
		// A null bean and a null list both end up as a null list here, and the rows are then
		// skipped.
		ArrayList<V2MaintainResponseBean.MaintainItem> list = bean == null ? null : bean.getMaintainList();
		if (list != null) {
			// Keeps the last row so that its divider can be hidden after the loop; with an empty
			// list it stays null.
			V2MaintainItemView row = null;
			for (V2MaintainResponseBean.MaintainItem item : list) {
				row = new V2MaintainItemView(this, item, handler);
				content.addView(row);
			}
			if (row != null) {
				row.hiddenBreakLine();
			}
		}
	}
}
