/*
 * Shows each province key of the shared weather data as a selectable row and hands the chosen
 * province to a city picker, then passes the picked city and province back to its caller. The
 * handler serves the rows, which receive it at construction, and writes selectProvince, which both
 * the handler and onActivityResult read later. A row tap only highlights and records the province;
 * the row's MORE_ITEM_OP message or the OK button opens the city picker with that value.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.MoreItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CChoiceProvinceActivity extends BaseActivity implements
		View.OnClickListener {

	String TAG = "CHistoryTrackActivity";

	private LinearLayout _linTrackContent;

	private String[] provinceNames;

	private String selectProvince;

	/**
	 * MORE_ITEM_OP carries the row index in arg1 and goes straight to the city picker; any other
	 * what is itself the row index, used both to pick the province and to highlight its row.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MoreItemView.MORE_ITEM_OP) {
				selectProvince = provinceNames[msg.arg1];
				toChoiceCityPage();
			} else {
				selectProvince = provinceNames[msg.what];
				final int count = _linTrackContent.getChildCount(); // 取得列表下的元素个数
				for (int i = 0; i < count; i++) {
					final View obj = _linTrackContent.getChildAt(i);
					if (obj instanceof MoreItemView) {
						MoreItemView view = (MoreItemView) obj;
						// Row ids are the loop index given at construction, so the row whose id
						// equals msg.what is the selected one and every other row is reset to the
						// normal background.
						if (view.getID() == msg.what) {
							view.setBackground(R.color.color_bule_deep);
						} else {
							view.setBackground(R.drawable.s4_item_bg);
						}
					}
				}
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history_track);
		initTextView();

	}

	private void initTextView() {
		TextView tv_title = (TextView) findViewById(R.id.layout_top_title_id);
		tv_title.setText("选择地区");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		_linTrackContent = (LinearLayout) findViewById(R.id.history_track_content_id);
		Button btnOk = (Button) findViewById(R.id.select_date_ok_id);
		btnOk.setOnClickListener(this);

		// Row i shows provinceNames[i] and gets i as its id, which the handler later uses to index
		// back into this array.
		provinceNames = Util.list2Array(Util
				.getKeys(CWeatherActivity.data));
		if (provinceNames != null && provinceNames.length > 0) {
			for (int i = 0; i < provinceNames.length; i++) {
				MoreItemView moreView = new MoreItemView(this,
						provinceNames[i], i, handler);
				// The last row drops its separator line.
				if (i == provinceNames.length - 1) {
					moreView.hiddenBreakLine();
				}
				_linTrackContent.addView(moreView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_date_ok_id:
			toChoiceCityPage();
			break;

		default:
			break;
		}
	}

	private void toChoiceCityPage() {

		Intent resultIntent = new Intent(this, CChoiceCityActivity.class);
		// If no row was tapped yet, selectProvince is still null and that is what the picker
		// receives.
		resultIntent.putExtra("select_province", this.selectProvince);
		this.startActivityForResult(resultIntent, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 506 with data for request 5 is forwarded, as result 507 carrying the
		// returned city and the province kept here; any other result leaves this screen open.
		if(requestCode == 5 && resultCode == 506 && data != null){
			String selectCity = data.getStringExtra("select_city");
			Intent resultIntent = new Intent(this, CWeatherActivity.class);
			resultIntent.putExtra("select_city", selectCity);
			resultIntent.putExtra("select_province", this.selectProvince);
			this.setResult(507, resultIntent);
			finish();
		}
	};

}
