/*
 * Shows a two-page history screen, with maintenance records on page 0 and repair records on page
 * 1, each page split into an all-records container and a this-month container. Tapping a tab text
 * view or swiping moves the ViewPager. Its page-change listener recolours the tabs and loads the
 * repair page the first time that page is shown. infoHistoryCmd queues a Constant.HISTORY command
 * through the Controller singleton and empties the target page's containers, and the Handler then
 * fills the page that matches the command's type parameter. Returning from the add screen with
 * result 511 reloads the page the new record belongs to.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.HistoryResponseBean;
import com.lanmeno.widget.HistoryItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CHistoryActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "CHistoryActivity";

	/**
	 * All-records container of the maintenance page; the this-month rows go into thisMonthByLin.
	 */
	private LinearLayout _linHistorybyContent;
	private LinearLayout _linHistoryWxContent;
	private ViewPager mPager;// 页卡内容
	private List<View> listViews;// Tab页面列表
	private TextView historyByTextView, historyWxTextView;
	private LinearLayout thisMonthByLin,thisMonthWxLin;

	/**
	 * Indexed in the same order as the pager pages, so changeBackground(position) highlights the
	 * tab for the selected page.
	 */
	private TextView[] textViews = new TextView[2];
	
	/**
	 * Set once a repair request has been sent, including one sent after adding a repair record, so
	 * later visits to page 1 do not request it again.
	 */
	private boolean loadedWX ;
	/**
	 * Type of the most recent history request ("1" maintenance, "2" repair). Each response fills
	 * the page of its own request's type.
	 */
	private String cmdType  = "1";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history);
		initTextView();
		initViewPager();
		// Only maintenance history is requested at start; repair history waits until page 1 is
		// selected.
		infoHistoryCmd(true, cmdType);
	}

	private void initTextView() {
		
		historyByTextView = (TextView) findViewById(R.id.history_by_content_id);
		historyWxTextView = (TextView) findViewById(R.id.history_wx_content_id);
		
		// Index 0 and 1 match the order in which initViewPager adds the two pages.
		historyByTextView.setOnClickListener(new MyOnClickListener(0));
		historyWxTextView.setOnClickListener(new MyOnClickListener(1));
		
		textViews[0] = historyByTextView;
		textViews[1] = historyWxTextView;
		
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		TextView addHistoryBtn = (TextView) findViewById(R.id.add_history_id);
		addHistoryBtn.setOnClickListener(this);
	}
	
	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Both pages inflate the same layout, so the container ids are looked up inside each
		// inflated view rather than on the activity; this gives each page its own pair of
		// containers.
		View historyByInfoView = mInflater.inflate(R.layout.layout_history_content, null);
		_linHistorybyContent = (LinearLayout)historyByInfoView.findViewById(R.id.history_content_id);
		listViews.add(historyByInfoView);
		View historyWxInfoView = mInflater.inflate(R.layout.layout_history_content, null);
		_linHistoryWxContent = (LinearLayout)historyWxInfoView.findViewById(R.id.history_content_id);
		thisMonthByLin = (LinearLayout)historyByInfoView.findViewById(R.id.history_cur_content_id);
		thisMonthWxLin = (LinearLayout)historyWxInfoView.findViewById(R.id.history_cur_content_id);
		listViews.add(historyWxInfoView);
		
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Colours the tabs directly so they match the initial page 0 before any page change
		// happens.
		changeBackground(0);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
		case R.id.add_history_id:
			intent = new Intent(this, CHistoryAddActivity.class);
			// Request code 11 is checked in onActivityResult together with result code 511, which
			// CHistoryAddActivity sets on a successful add.
			startActivityForResult(intent, 11);
			break;
		default:
			break;
		}
	}
	/**
	 * Sends a history request for the type and clears that page's containers so the response does
	 * not append to old rows. cmdType is overwritten here.
	 */
	private void infoHistoryCmd(boolean flag,String type){
		// The command carries this activity's handler, so the response arrives in handleMessage
		// below with the same _param type that is set here.
		Command infoHistoryCmd = new Command(Constant.HISTORY, handler);
		infoHistoryCmd._param = type;
		infoHistoryCmd._isWaiting = flag;
		Controller.getInstance().addCommand(infoHistoryCmd);
		// 单独标记维修历史是否加载过
		if ("2".equals(type)) {
			loadedWX = true;
			cmdType = type;
			//每次获取前先清空容器
			_linHistoryWxContent.removeAllViews();
			thisMonthWxLin.removeAllViews();
		}else{
			cmdType = type;
			_linHistorybyContent.removeAllViews();
			thisMonthByLin.removeAllViews();
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data reloads nothing. For example, adding a repair returns
		// isrepair=true, which calls infoHistoryCmd(true, "2"); that clears and refills page 1 and
		// also sets loadedWX.
		if (requestCode == 11 && resultCode == 511) {
			if (data != null) {
				boolean isRepair = data.getBooleanExtra("isrepair", false);
				if (isRepair) {
					infoHistoryCmd(true, "2");
				} else {
					infoHistoryCmd(true, "1");
				}
			}
		}
	}
	
	/**
	 * 改变背景色
	 */
	private void changeBackground(int index) {
		// For example, index 1 gives tab 1 white text on s4_bgyes and tab 0 black text on s4_bgno.
		for (int i = 0; i < textViews.length; i++) {
			if (index == i) {
				textViews[i].setBackgroundResource(R.drawable.s4_bgyes);
				textViews[i].setTextColor(Color.WHITE);
			} else {
				textViews[i].setBackgroundResource(R.drawable.s4_bgno);
				textViews[i].setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * 选择事件
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Pager page this tab switches to.
		 */
		private int index = 0;
		public MyOnClickListener(int position) {
			index = position;
		}
		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡改变事件
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			changeBackground(position);
			//跳转到维修记录页面 且 维修记录未加载过，那么开始加载
			if (position == 1 && !loadedWX) {
				infoHistoryCmd(true, "2");
			}
		}

	}
	/**
	 * 获取历史记录的command处理器
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only HISTORY messages are handled, and msg.obj is the Command that was queued in
			// infoHistoryCmd.
			if (msg.what == Constant.HISTORY) {
				Command cmd = (Command) msg.obj;
				HistoryResponseBean historyResponseBean = (HistoryResponseBean)cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Picks the target page from the type the command was sent with.
					if ("1".equals(cmd._param)) {
						ArrayList<HistoryResponseBean.maintainBean> maintainList = historyResponseBean.getMaintain();
						if (maintainList != null) {
							for (int i = 0; i < maintainList.size(); i++) {
								HistoryItemView child = new HistoryItemView(CHistoryActivity.this,maintainList.get(i));
								_linHistorybyContent.addView(child);
							}
						}
						ArrayList<HistoryResponseBean.maintainBean> curMaintain = historyResponseBean.getCurMaintain();
						// A missing or empty this-month list is replaced by one placeholder row
						// with the content "本月无数据", so the section is not blank; the all-records
						// list gets no placeholder.
						if (curMaintain == null || curMaintain.size() == 0) {
							HistoryResponseBean.maintainBean bean = new HistoryResponseBean.maintainBean();
							bean.setContent("本月无数据");
							HistoryItemView child = new HistoryItemView(CHistoryActivity.this,bean);
							thisMonthByLin.addView(child);
						}else{
							for (int i = 0; i < curMaintain.size(); i++) {
								HistoryItemView child = new HistoryItemView(CHistoryActivity.this,curMaintain.get(i));
								thisMonthByLin.addView(child);
							}
						}
					} else{
						ArrayList<HistoryResponseBean.repairBean> repairBeanList = historyResponseBean.getRepair();
						if (repairBeanList != null) {
							for (int i = 0; i < repairBeanList.size(); i++) {
								HistoryItemView child = new HistoryItemView(CHistoryActivity.this,repairBeanList.get(i));
								_linHistoryWxContent.addView(child);
							}
						}
						ArrayList<HistoryResponseBean.repairBean> curRepair = historyResponseBean.getCurRepair();
						if (curRepair == null || curRepair.size() == 0) {
							HistoryResponseBean.repairBean bean = new HistoryResponseBean.repairBean();
							bean.setContent("本月无数据");
							HistoryItemView child = new HistoryItemView(CHistoryActivity.this,bean);
							thisMonthWxLin.addView(child);
						}else{
							for (int i = 0; i < curRepair.size(); i++) {
								HistoryItemView child = new HistoryItemView(CHistoryActivity.this,curRepair.get(i));
								thisMonthWxLin.addView(child);
							}
						}
					}
					break;
				case Constant.FAILURE:
					// A null response bean gets the generic getDataError text, otherwise the
					// server's error description is shown. The containers stay cleared from the
					// request, so the page shows nothing.
					if (historyResponseBean == null) {
						Toast.makeText(CHistoryActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(CHistoryActivity.this, historyResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		}
	};
}
