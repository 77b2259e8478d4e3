/*
 * Builds one V2CarInfoItemView row for each item of the passed list and gives every row the
 * handler field. A tap on a row arrives as MORE_ITEM_OP with the item as obj; the item is put into
 * the result and the screen finishes. When the bean or its list is missing, the list stays empty
 * and the screen stays open until back is pressed.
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
import com.lanmeno.net.response.CarBrandResponseBean;
import com.lanmeno.widget.V2CarInfoItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 选择品牌/车系/车型: lists the CarBrandResponseBean given under "data_tran" ("data_tran_type" says
 * which level it is) and returns the tapped item with RESULT_OK under "select_data".
 */
public class V2ChooseCarInfoActivity extends BaseActivity {

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only MORE_ITEM_OP is acted on, and obj must be a CarBrandItem or the cast fails.
			if (msg.what == V2CarInfoItemView.MORE_ITEM_OP) {
				Intent intent = new Intent();
				intent.putExtra("select_data", (CarBrandResponseBean.CarBrandItem) msg.obj);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_choose_list);
		String type = getIntent().getStringExtra("data_tran_type");
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		// Example: "str_car_styles" gives 选择车系, "str_car_models" gives 选择车型, and any other value,
		// null included, gives 选择品牌.
		title.setText("str_car_styles".equals(type) ? "选择车系" : "str_car_models".equals(type) ? "选择车型" : "选择品牌");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));

		LinearLayout content = (LinearLayout) findViewById(R.id.choose_list_content_id);
		CarBrandResponseBean bean = (CarBrandResponseBean) getIntent().getSerializableExtra("data_tran");
		ArrayList<CarBrandResponseBean.CarBrandItem> list = bean == null ? null : bean.getCarBrandList();
		if (list != null) {
			// row ends as the last one added, so only the final row hides its divider; with an
			// empty list it stays null and nothing is hidden.
			V2CarInfoItemView row = null;
			for (CarBrandResponseBean.CarBrandItem item : list) {
				row = new V2CarInfoItemView(this, item, handler);
				content.addView(row);
			}
			if (row != null) {
				row.hiddenBreakLine();
			}
		}
	}
}
