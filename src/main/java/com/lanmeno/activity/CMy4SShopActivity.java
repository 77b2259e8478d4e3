/*
 * Shows two tabs in a ViewPager, one listing offers from an S4 command and one listing services
 * from a SERVICEINFO command. Both commands are queued on the Controller singleton and answered
 * through the shared handler. Tab headers and page swipes both go through onPageSelected, which
 * restyles the headers with changeBackground and sends a tab's request the first time it is shown.
 * Each reply appends one item view per entry into that tab's content layout, so the load-once
 * flags are what keep rows from being added twice.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.S4ResponseBean;
import com.lanmeno.net.response.ServiceInfoResponseBean;
import com.lanmeno.widget.My4sItemView;
import com.lanmeno.widget.ServiceItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的4s店
 */
public class CMy4SShopActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout _linS4Content;
	private LinearLayout _linS4ServiceContent;
	
	String TAG = "CMy4SShopActivity";
	/**
	 * Tab headers in page order: index 0 is offers and index 1 is services, matching the ViewPager
	 * positions and changeBackground's index.
	 */
	private TextView[] textViews = new TextView[2];
	private ViewPager mPager;// 页卡内容
	private List<View> listViews; // Tab页面列表
	private TextView s4TextView;
	private TextView s4ServiceTextView;
	/**
	 * Set when the request for that tab is sent, so switching tabs before or after its result
	 * sends no second one and a failed load is not retried.
	 */
	private boolean s4CmdLoaded;
	private boolean serviceCmdLoaded;
	
	/**
	 * Boolean intent extra; when true the screen opens on the service tab instead of the offers
	 * tab.
	 */
	public static String FROM_RECEIVER = "from_receiver";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my4s);
		initTextView();
		initViewPager();
	}

	private void initTextView() {
		TextView titleTextView = (TextView) findViewById(R.id.layout_top_title_id);
		titleTextView.setText("我的维修站");

		s4TextView = (TextView) findViewById(R.id.s4_info_id);
		s4ServiceTextView = (TextView) findViewById(R.id.s4_service_info_id);
		
		s4TextView.setOnClickListener(new MyOnClickListener(0));
		s4ServiceTextView.setOnClickListener(new MyOnClickListener(1));
		
		textViews[0] = s4TextView;
		textViews[1] = s4ServiceTextView;
		
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		
		// Both pages inflate the same layout, so the two content containers share the id
		// s4_content_id and are told apart only by which inflated view they were looked up in.
		View s4InfoView = mInflater.inflate(R.layout.layout_4s_info, null);
		_linS4Content = (LinearLayout) s4InfoView.findViewById(R.id.s4_content_id);
		listViews.add(s4InfoView);
		
		View s4ServiceInfoView = mInflater.inflate(R.layout.layout_4s_info, null);
		_linS4ServiceContent = (LinearLayout) s4ServiceInfoView.findViewById(R.id.s4_content_id);
		listViews.add(s4ServiceInfoView);
		
		mPager.setAdapter(new MyPagerAdapter(listViews));
		// Called before the listener is attached, so selecting page 0 here triggers no load by
		// itself.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// Only the tab shown first is requested here; the other is requested in onPageSelected
		// when first visited. The service tab is requested by onPageSelected, which
		// setCurrentItem(1) fires.
		boolean from = this.getIntent().getBooleanExtra(FROM_RECEIVER, false);
		if(from){
			changeBackground(1);
			mPager.setCurrentItem(1);
		}else{
			// Page 0 stays current and no page-change event fires, so its request must be sent
			// directly.
			changeBackground(0);
			addS4Cmd();
		}
	}

	/**
	 * ViewPager切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			changeBackground(position);
			// Each branch loads at most once per activity instance; for example, swiping 0→1→0
			// sends SERVICEINFO on the first move and nothing on the second.
			if(position == 1 && !serviceCmdLoaded){
				addCmd();
			}else if(position == 0 && !s4CmdLoaded){
				addS4Cmd();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// Routes header taps through the pager so that styling and loading happen only in
			// onPageSelected.
			mPager.setCurrentItem(index);
		}
	}
	
	private void addCmd(){
		// Marked before queueing, so the flag is already set while the reply is pending.
		serviceCmdLoaded = true;
		Command cmd = new Command(Constant.SERVICEINFO, handler);
		// Only the service request sets _isWaiting; the offers request in addS4Cmd does not set
		// it.
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constant.S4) {
				Command cmd = (Command) msg.obj;
				// For offers, a null body is caught before the status switch, so both SUCCESS and
				// FAILURE with no body show the generic data-error string.
				if (cmd._resData == null) {
					Toast.makeText(CMy4SShopActivity.this,	getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				} else {
					S4ResponseBean s4ResponseBean = (S4ResponseBean) cmd._resData;
					List<S4ResponseBean.S4Info> s4infoList= s4ResponseBean.getS4infoList();
					switch (cmd._isSuccess) {
						case Constant.SUCCESS:
							// An empty or null list adds nothing and shows no message, leaving the
							// tab blank.
							if(s4infoList!=null && s4infoList.size()!=0){
								for(int i=0;i<s4infoList.size();i++){
									S4ResponseBean.S4Info s4Info  = s4infoList.get(i);
									My4sItemView s4IinfoItem = new My4sItemView(CMy4SShopActivity.this, s4Info);
									_linS4Content.addView(s4IinfoItem);
								}
							}
							break;
						case Constant.FAILURE:
							Toast.makeText(CMy4SShopActivity.this,s4ResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
							break;
					}
				}
			} else if (msg.what == Constant.SERVICEINFO) {
				Command cmd = (Command) msg.obj;
				ServiceInfoResponseBean serviceInfoResponseBean = (ServiceInfoResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						List<ServiceInfoResponseBean.Service> serviceInfoList = serviceInfoResponseBean.getServiceinfoList();
						if(serviceInfoList!=null && serviceInfoList.size()>0){
							for(int i=0;i<serviceInfoList.size();i++){
								ServiceItemView serviceItemView = new ServiceItemView(CMy4SShopActivity.this, serviceInfoList.get(i));
								_linS4ServiceContent.addView(serviceItemView);
							}
						}
						break;
					case Constant.FAILURE:
						if (serviceInfoResponseBean == null) {
							Toast.makeText(CMy4SShopActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(CMy4SShopActivity.this, serviceInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
						}
						break;
				}
			}
		}
	};
	
	private void addS4Cmd(){
		s4CmdLoaded = true;
		Command _4sCmd = new Command(Constant.S4, handler);
		Controller.getInstance().addCommand(_4sCmd);
	}
	
	/**
	 * 改变背景
	 */
	private void changeBackground(int index) {
		// Highlights only the selected header: for example, index 1 gives textViews[0] the s4_bgno
		// background with black text and textViews[1] the s4_bgyes background with white text.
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
	
}
