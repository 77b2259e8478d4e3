/*
 * Takes the staff list straight from the intent and adds one V2UserItemView for each UserItem to
 * the shared choose-list layout, each row posting to the handler field. A USER message carrying
 * the tapped person becomes the RESULT_OK intent, and the screen closes. A missing list leaves the
 * screen empty.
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
import com.lanmeno.widget.V2UserItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 选择服务人员: lists the station's staff (an ArrayList of UserItem under "data_tran") and returns
 * the tapped person with RESULT_OK under "select_data".
 */
public class V2ChooseUserActivity extends BaseActivity {

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Other message codes are ignored; obj must be a UserItem.
			if (msg.what == V2UserItemView.USER) {
				Intent intent = new Intent();
				intent.putExtra("select_data", (V2ServeResponseBean.UserItem) msg.obj);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	/**
	 * The cast can check only that the extra is an ArrayList; an element of another type would
	 * fail with ClassCastException inside the loop instead.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_choose_list);
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("选择服务人员");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));

		LinearLayout content = (LinearLayout) findViewById(R.id.choose_list_content_id);
		ArrayList<V2ServeResponseBean.UserItem> list = (ArrayList<V2ServeResponseBean.UserItem>) getIntent()
				.getSerializableExtra("data_tran");
		if (list != null) {
			// Ends as the last row added, whose divider is hidden; it stays null for an empty
			// list.
			V2UserItemView row = null;
			for (V2ServeResponseBean.UserItem item : list) {
				row = new V2UserItemView(this, item, handler);
				content.addView(row);
			}
			if (row != null) {
				row.hiddenBreakLine();
			}
		}
	}
}
