/*
 * City picker. It reads the province name from the select_province extra and takes the city names
 * as the keys of the map Util.provinceCity builds from that province's entry in
 * CWeatherActivity.data. The cities are listed as MoreItemView rows. A plain message carrying a
 * row index highlights that row and remembers its city, and the OK button then returns that city.
 * A MORE_ITEM_OP message selects the city in arg1 and returns at once.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.MoreItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CChoiceCityActivity extends BaseActivity implements
		View.OnClickListener {
	String TAG = "CHistoryTrackActivity";
	private LinearLayout _linTrackContent;
	private String[] cityNames;
	private String selectcity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_history_track);
		initTextView();
	}

	private void initTextView() {
		TextView title_tv = (TextView) findViewById(R.id.layout_top_title_id);
		title_tv.setText("");
		Button backBtn = (Button) this.findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		_linTrackContent = (LinearLayout) this
				.findViewById(R.id.history_track_content_id);
		Button btnOk = (Button) findViewById(R.id.select_date_ok_id);
		btnOk.setOnClickListener(this);
		String provinceName = getIntent().getStringExtra("select_province");
		cityNames = Util.list2Array(Util.getKeysByMap(Util
				.provinceCity(CWeatherActivity.data.get(provinceName))));
		// A missing or empty city list leaves the screen without rows.
		if (cityNames != null && cityNames.length > 0) {
			for (int i = 0; i < cityNames.length; i++) {
				MoreItemView cityItemView = new MoreItemView(this,
						cityNames[i], i, handler);
				if (i == cityNames.length - 1) {
					cityItemView.hiddenBreakLine();
				}
				_linTrackContent.addView(cityItemView);
			}
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MoreItemView.MORE_ITEM_OP) {
				selectcity = cityNames[msg.arg1];
				selectCity();
			} else {
				// The row whose ID equals the index gets the deep-blue background, and every other
				// MoreItemView row is reset to the normal item background.
				selectcity = cityNames[msg.what];
				int count = _linTrackContent.getChildCount();
				for (int i = 0; i < count; i++) {
					Object obj = _linTrackContent.getChildAt(i);
					if (obj instanceof MoreItemView) {
						MoreItemView itemView = (MoreItemView) obj;
						if (itemView.getID() == msg.what) {
							itemView.setBackground(R.color.color_bule_deep);
						} else {
							itemView.setBackground(R.drawable.s4_item_bg);
						}
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_date_ok_id:
			selectCity();
			break;

		default:
			break;
		}

	}

	private void selectCity() {
		// The result goes back to whichever activity started this one for a result; the class
		// named in the Intent does not route it. If OK is pressed before any row is chosen,
		// select_city is null.
		Intent resultIntent = new Intent(CChoiceCityActivity.this,
				CReserveShopActivity.class);
		resultIntent.putExtra("select_city", selectcity);
		CChoiceCityActivity.this.setResult(506, resultIntent);
		CChoiceCityActivity.this.finish();
	}

}
