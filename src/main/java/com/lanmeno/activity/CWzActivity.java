/*
 * Shows traffic violations on two ViewPager pages, current and history, each with its own tab. At
 * creation it requests the current list with parameter "0". The first page selection of any kind
 * requests the history list with parameter "1", and only once. The shared handler routes each
 * reply's rows to the page that matches the Command's _param. Tapping a tab moves the pager, and
 * each page selection recolors both tabs.
 */
package com.lanmeno.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.WzInfoResponseBean;
import com.lanmeno.widget.TWzInfoItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章
 * 
 */
public class CWzActivity extends BaseActivity {

	private TextView wzTextView;
	private TextView wzHistoryTextView;
	private ViewPager mPager;
	private List<View> listViews;
	private LinearLayout wzLinear;
	private LinearLayout wzHistoryLinear;
	/**
	 * A single flag marks whether the history request has been sent.
	 */
	private boolean isHistoryCmd = false;
	/**
	 * These values serve both as page indexes and, as strings, as the request parameter the
	 * handler matches on.
	 */
	private static int WZCMD = 0;
	private static int WZHISTORYCMD = 1;
	private RelativeLayout relWzIng;
	private RelativeLayout relWzEd;
	/**
	 * Tabs and their labels are stored by page index so changeBackground can loop over them.
	 */
	private RelativeLayout[] relatives = new RelativeLayout[2];
	private TextView[] textViews = new TextView[2];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wz);
		InitTextView();
		InitViewPager();
		wzInfoCmd(WZCMD);
	}

	private void InitTextView() {
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("违章查询");
		relWzIng = (RelativeLayout) findViewById(R.id.lin_wz_ing_id);
		relWzEd = (RelativeLayout) findViewById(R.id.lin_wz_ed_id);
		relWzIng.setOnClickListener(new MyOnClickListener(0));
		relWzEd.setOnClickListener(new MyOnClickListener(1));
		relatives[0] = relWzIng;
		relatives[1] = relWzEd;
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));
		wzTextView = (TextView) findViewById(R.id.wz_text_id);
		wzHistoryTextView = (TextView) findViewById(R.id.wzhistroy_text_id);
		textViews[0] = wzTextView;
		textViews[1] = wzHistoryTextView;
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		View wzView = mInflater.inflate(R.layout.t_wzinfo_context, null);
		wzLinear = (LinearLayout) wzView.findViewById(R.id.wz_infos_id);
		listViews.add(wzView);
		// Both pages inflate the same layout, and each keeps its own wz_infos_id container for its
		// rows.
		View wzHistoryView = mInflater.inflate(R.layout.t_wzinfo_context, null);
		wzHistoryLinear = (LinearLayout) wzHistoryView
				.findViewById(R.id.wz_infos_id);
		listViews.add(wzHistoryView);
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that call does not reach
		// onPageSelected and no history request is sent at start.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {

			// Any first selection sends the history request. For example, swiping to page 1 sends
			// "1", and swiping back to page 0 later sends nothing.
			if (!isHistoryCmd) {
				isHistoryCmd = true;
				wzInfoCmd(WZHISTORYCMD);
			}
			changeBackground(index);
		}
	}

	/**
	 * 页签的点击监听器，用于切换View
	 * 
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		public void onClick(View v) {
			// Changing the page goes through MyOnPageChangeListener, which recolors the tabs and
			// may send the history request.
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * 违章信息命令
	 */
	private void wzInfoCmd(int index) {
		Command wzInfoCmd = new Command(Constant.WZINFO, handler);
		// The handler compares this "0" or "1" against WZHISTORYCMD to pick the target page.
		wzInfoCmd._param = String.valueOf(index);
		Controller.getInstance().addCommand(wzInfoCmd);
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			// Unlike the other screens, this handler does not check keyBack or isPouse before
			// updating views.
			if (msg.what == Constant.WZINFO) {

				Command cmd = (Command) msg.obj;
				WzInfoResponseBean responseBean = (WzInfoResponseBean) cmd._resData;

				// A reply with no bean shows the generic error and stops, whatever the success
				// flag says.
				if (responseBean == null) {
					Toast.makeText(CWzActivity.this,
							getResources().getString(R.string.getDataError),
							Toast.LENGTH_LONG).show();
					return;
				}

				switch (cmd._isSuccess) {

				case Constant.SUCCESS:
					ArrayList<WzInfoResponseBean.wz> list = responseBean.getWzList();

					// An empty or missing list leaves the page blank without any message.
					if (list == null || list.size() == 0) {
						return;
					}

					for (int i = 0; i < list.size(); i++) {
						// Rows are appended and never cleared, so each reply adds to whatever rows
						// the page already holds.
						if (String.valueOf(WZHISTORYCMD).equals(cmd._param)) {
							wzHistoryLinear.addView(new TWzInfoItemView(
									CWzActivity.this, list.get(i)));
						} else {
							wzLinear.addView(new TWzInfoItemView(
									CWzActivity.this, list.get(i)));
						}
					}

					break;
				case Constant.FAILURE:
					Toast.makeText(CWzActivity.this,
							responseBean.getErrorDesc(), Toast.LENGTH_LONG)
							.show();
					break;
				}

			}
		}
	};

	/**
	 * The selected tab gets the s4_bgyes background and white text, and the other tab gets s4_bgno
	 * and black.
	 */
	private void changeBackground(int index) {
		for (int i = 0; i < relatives.length; i++) {
			if (index == i) {
				relatives[i].setBackgroundResource(R.drawable.s4_bgyes);
				textViews[i].setTextColor(Color.WHITE);
			} else {
				relatives[i].setBackgroundResource(R.drawable.s4_bgno);
				textViews[i].setTextColor(Color.BLACK);
			}
		}
	}
}
