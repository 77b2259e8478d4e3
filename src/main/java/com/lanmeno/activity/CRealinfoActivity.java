/*
 * Shows a vehicle's live readings and its health check on a two-page pager: page 0 is the data
 * page and page 1 the diagnosis page, with two tab labels kept in step with it. The data page is
 * first filled from the RealInfoResponseBean passed in the intent, and a health request goes out
 * at once. Requests go to the shared Controller as Command objects, and the replies come back
 * through one handler that rebuilds either page. While the data page is showing and the account's
 * getIsVip() is not "0", a PollingThread asks for fresh readings every ten seconds. onStop,
 * onResume and page changes start or stop that thread through the shared sRun flag.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.WarnPopupWindow;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.HealthResponseBean;
import com.lanmeno.net.response.RealInfoResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.RealinfoDataItemView;
import com.lanmeno.widget.StateItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CRealinfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tab labels in page order, so index i here matches page i of the pager. changeBackground
	 * relies on this.
	 */
	private TextView textViews[] = new TextView[2];
	private ViewPager mPager;// 页卡内容
	private List<View> listViews;// Tab页面列表
	private TextView _textAllSystem, _textAllData;

	// 诊断
	private LinearLayout _linStateItem, _linKeyStateItem;
	private LinearLayout _linDataStateItem, _linDataKeyStateItem;
	private TextView _checkTimeView, _dataCheckTimeView;
	private TextView btnRefresh;

	private View systemView, dataView;

	/**
	 * Set only by onPageSelected. It starts at 0, so onResume begins polling on the data page.
	 */
	private int currentPage;  // 0:数据界面 1:诊断界面
	PollingThread pollingThread;

	/**
	 * Shared between the UI thread, which sets and clears it, and PollingThread, which reads it
	 * before each wake-up.
	 */
	private boolean sRun = true;

	/**
	 * The last health list received. onPageSelected checks it, so the diagnosis page asks again
	 * only while it is null or empty.
	 */
	private List<HealthResponseBean.HealthBean> healthBeans;
	/**
	 * Read by the health reply to choose whether to show the offline toast, so it must be set
	 * before each healthCommand call.
	 */
	private String healthType="2";  //健康   1：刷新 ,2:初始化
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_realinfo);
		// Order matters: init fills the tab array before initViewPager colours the tabs, and
		// initViewPager inflates both pages before initChildUI looks up views inside them.
		init();
	}
	
	private void init() {
		//标题
		((TextView) findViewById(R.id.layout_top_title_id))
				.setText(R.string.string_all_check);
		//返回按钮
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		_textAllData = (TextView) findViewById(R.id.all_data_id);
		_textAllSystem = (TextView) findViewById(R.id.add_system_id);

		// Index 0 is the data tab and index 1 the system tab, in the same order as the pages added
		// in initViewPager.
		textViews[0] = _textAllData;
		textViews[1] = _textAllSystem;
		
		_textAllData.setOnClickListener(new MyOnClickListener(0));
		_textAllSystem.setOnClickListener(new MyOnClickListener(1));

		initViewPager();
		initChildUI();
	}

    // 初始化页卡内容
    private void initViewPager() {
            mPager = (ViewPager) findViewById(R.id.vPager);
            listViews = new ArrayList<View>();
            LayoutInflater mInflater = getLayoutInflater();
            dataView = mInflater.inflate(R.layout.layout_realinfo_data, null);
            systemView = mInflater.inflate(R.layout.layout_realinfo_system,null);
            // The data page is added first, so page 0 is the data view and page 1 the system view,
            // as currentPage assumes.
            listViews.add(dataView);
            listViews.add(systemView);
            mPager.setAdapter(new MyPagerAdapter(listViews));
            mPager.setCurrentItem(0);
            mPager.setOnPageChangeListener(new MyOnPageChangeListener());
            // Only the tab colours are set here. initPolling is not called, so polling first
            // starts from onResume.
            changeBackground(0);
    }

	private void initChildUI(){
		_linStateItem = (LinearLayout)systemView.findViewById(R.id.state_item_id);
		_linKeyStateItem = (LinearLayout)systemView.findViewById(R.id.state_key_item_id);

		_linDataStateItem = (LinearLayout)dataView.findViewById(R.id.data_state_item_id);
		_linDataKeyStateItem = (LinearLayout)dataView.findViewById(R.id.data_state_key_item_id);

		_checkTimeView = (TextView)systemView.findViewById(R.id.info_health_checktime);
		_dataCheckTimeView = (TextView)dataView.findViewById(R.id.info_data_checktime);
		btnRefresh = (TextView)findViewById(R.id.realinfo_refresh_id);
		btnRefresh.setOnClickListener(this);
		// The refresh control is shown only while page 1 is selected (see onPageSelected), so it
		// starts hidden on page 0.
		btnRefresh.setVisibility(View.GONE);

		// The intent may carry no bean, and updateData then leaves the data page empty until a
		// poll reply arrives.
		RealInfoResponseBean realinfoResponseBean =(RealInfoResponseBean)getIntent().getSerializableExtra("realinfo");
		updateData(realinfoResponseBean);
		healthCommand(healthType);
	}


	/**
	 * Rebuilds both data lists from scratch for each non-null bean, so repeated polls replace the
	 * rows rather than add to them. Each non-empty field must be a comma-separated string with at
	 * least four parts. The fourth part is a flag: it is saved as the key, then overwritten with
	 * the row's display label before the parts go to addView. For example, "a,b,c,1" becomes key
	 * "1" with parts {a, b, c, label}. Fields that are null or empty add no row. Rows appear in
	 * the fixed order of the checks below.
	 */
	private void updateData(RealInfoResponseBean bean){
		if(bean != null){
			// Both containers are cleared before any row is added, so a bean whose fields are all
			// empty leaves both lists blank while the check time still updates.
			_linDataKeyStateItem.removeAllViews();
			_linDataStateItem.removeAllViews();

			_dataCheckTimeView.setText("检测时间："+bean.getCheckTime());
           //车速
			if(!TextUtils.isEmpty(bean.getSpeed())){
				String[] tempStrs = bean.getSpeed().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "速度";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getAutoSpeed())){
				String[] tempStrs = bean.getAutoSpeed().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "发动机转速";
				addView(tempStrs,  key);
			}
			if(!TextUtils.isEmpty(bean.getCoolTemp())){
				String[] tempStrs = bean.getCoolTemp().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "冷却液温度";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getBatteryVol())){
				String[] tempStrs = bean.getBatteryVol().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "蓄电池电压";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getRealOil())){
				String[] tempStrs = bean.getRealOil().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "即时油耗";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getEngineOilTemp())){
				String[] tempStrs = bean.getEngineOilTemp().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "发动机机油温度";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getLeftFrontTire())){
				String[] tempStrs = bean.getLeftFrontTire().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "左前轮胎压";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getRightFrontTire())){
				String[] tempStrs = bean.getRightFrontTire().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "右前轮胎压";
				addView(tempStrs,  key);
			}
			if(!TextUtils.isEmpty(bean.getLeftBackTire())){
				String[] tempStrs = bean.getLeftBackTire().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "左后轮胎压";
				addView(tempStrs,  key);
			}
			if(!TextUtils.isEmpty(bean.getRightBackTire())){
				String[] tempStrs = bean.getRightBackTire().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "右后轮胎压";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getMileage())){
				String[] tempStrs = bean.getMileage().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "行驶总里程";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getHuanjkqwd())){
				String[] tempStrs = bean.getHuanjkqwd().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "环境空气温度";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getJisfh())){
				String[] tempStrs = bean.getJisfh().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "计算负荷";
				addView(tempStrs,  key);
			}


			if(!TextUtils.isEmpty(bean.getYanyyl())){
				String[] tempStrs = bean.getYanyyl().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "燃油压力";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getJinqqgjdyl())){
				String[] tempStrs = bean.getJinqqgjdyl().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "进气歧管绝对压力";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getDianhtqj())){
				String[] tempStrs = bean.getDianhtqj().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "点火提前角";
				addView(tempStrs,  key);
			}


			if(!TextUtils.isEmpty(bean.getJinqwd())){
				String[] tempStrs = bean.getJinqwd().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "进气温度";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getKongqll())){
				String[] tempStrs = bean.getKongqll().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "空气流量";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getJieqmkd())){
				String[] tempStrs = bean.getJieqmkd().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "节气门开度";
				addView(tempStrs,  key);
			}


			if(!TextUtils.isEmpty(bean.getFadjyzsj())){
				String[] tempStrs = bean.getFadjyzsj().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "发动机运转时间";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYanyyw())){
				String[] tempStrs = bean.getYanyyw().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "燃油液位";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getDaqyl())){
				String[] tempStrs = bean.getDaqyl().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "大气压力";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYancgqdyb1s1())){
				String[] tempStrs = bean.getYancgqdyb1s1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "氧传感器电压B1S1";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYancgqdyb1s2())){
				String[] tempStrs = bean.getYancgqdyb1s2().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "氧传感器电压B1S2";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getZenfqwdb1s1())){
				String[] tempStrs = bean.getZenfqwdb1s1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "三元催化器温度B1S1";
				addView(tempStrs,  key);
			}


			if(!TextUtils.isEmpty(bean.getZenfqwdb1s2())){
				String[] tempStrs = bean.getZenfqwdb1s2().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "三元催化器温度B1S2";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getGuzhshl())){
				String[] tempStrs = bean.getGuzhshl().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "故障码数量";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getMildlxsdjl())){
				String[] tempStrs = bean.getMildlxsdjl().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "MIL灯亮行驶的距离";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYanyzht1())){
				String[] tempStrs = bean.getYanyzht1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "燃油状态1";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYanyzht2())){
				String[] tempStrs = bean.getYanyzht2().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "燃油状态2";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getDuanqyyxzb1())){
				String[] tempStrs = bean.getDuanqyyxzb1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "短期燃油修正B1";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getChangqiyyxzb1())){
				String[] tempStrs = bean.getChangqiyyxzb1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "长期燃油修正B1";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getDuanqyyxzb1s1())){
				String[] tempStrs = bean.getDuanqyyxzb1s1().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "短期燃油修正B1S1";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getDuanqyyxzb1s2())){
				String[] tempStrs = bean.getDuanqyyxzb1s2().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "短期燃油修正B1S2";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getJieqmjdwzb())){
				String[] tempStrs = bean.getJieqmjdwzb().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "节气门绝对位置B";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getJieqmjdwzc())){
				String[] tempStrs = bean.getJieqmjdwzc().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "节气门绝对位置C";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYoumtbwzd())){
				String[] tempStrs = bean.getYoumtbwzd().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "油门踏板位置D";
				addView(tempStrs,  key);
			}

			if(!TextUtils.isEmpty(bean.getYoumtbwze())){
				String[] tempStrs = bean.getYoumtbwze().split(",");
				String key = tempStrs[3];
				tempStrs[3] = "油门踏板位置E";
				addView(tempStrs,  key);
			}
		}
	}

	/**
	 * Only a key of exactly "1" sends a row to the key list. "0", any other text, or a fifth and
	 * later part does not matter; all other keys go to the ordinary list.
	 */
	private void addView(String[] tempStrs, String key){
		if("1".equals(key)){
			_linDataKeyStateItem.addView(new RealinfoDataItemView(this, tempStrs));
		}else{
			_linDataStateItem.addView(new RealinfoDataItemView(this, tempStrs));
		}
	}





	/**
	 * Only the refresh control is handled here. The tab labels use MyOnClickListener and the back
	 * button has its own listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.realinfo_refresh_id:
				// "1" marks a user refresh, so an offline vehicle shows the offline toast. The
				// initial load with "2" does not.
				healthType = "1";
				healthCommand(healthType);
				break;
		}
	}

	//健康
	private void healthCommand(String type){
		// The reply arrives as a Constant.HEALTH message on handler, with this Command as msg.obj.
		// The type string travels as _param.
		Command healthCmd = new Command(Constant.HEALTH, handler);
		healthCmd._param = type;
		// Health requests set _isWaiting; the polled data requests below do not.
		healthCmd._isWaiting = true;
		Controller.getInstance().addCommand(healthCmd);
	}

	//获取实时数据
	private void realInfoCmd(){
		Command realinfoCmd = new Command(Constant.REALINFO, handler);
		// The request constant itself is sent as the parameter. The reply is handled by the
		// REALINFO branch of handler.
		realinfoCmd._param = Constant.REALINFO;
		realinfoCmd._isWaiting = false;
		Controller.getInstance().addCommand(realinfoCmd);
	}



	/**
	 * * ViewPager监听器 当ViewPager中页面的状态发生改变时调用
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			changeBackground(position);
			currentPage = position;
			// Polling is re-evaluated before the health check. It runs only when the new page is 0
			// and stops when it is 1.
			initPolling();
			// Entering the diagnosis page asks again only if no health data has been received yet,
			// as an initialisation request ("2").
			if(currentPage == 1 && (healthBeans == null || healthBeans.size() == 0)){
				healthType = "2";
				healthCommand(healthType);
			}

			if(position == 1){
				btnRefresh.setVisibility(View.VISIBLE);
			}else{
				btnRefresh.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	/**
	 * Highlights one tab and greys the rest. For example, index 1 gives textViews[1] the selected
	 * background with white text and textViews[0] the other background with black text.
	 */
	private void changeBackground(int index){
		for (int i = 0; i < textViews.length; i++) {
			if (index == i) {
				textViews[i].setBackgroundResource(R.drawable.s4_bgyes);
				textViews[i].setTextColor(Color.WHITE);
			}else{
				textViews[i].setBackgroundResource(R.drawable.s4_bgno);
				textViews[i].setTextColor(Color.BLACK);
			}
		}
	}
	
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index passed to setCurrentItem: 0 for the data tab, 1 for the system tab.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// 当按下时跳转页面,跳转页面的同时也会触发PageChangeListener里面的onPageSelected方法
			mPager.setCurrentItem(index);
		}
	}


    //轮询实时数据
    private void initPolling(){
		// An account whose getIsVip() is "0" never polls, and this branch does not touch sRun. Any
		// other value, null included, allows polling. Constant.loginResponseBean must be set
		// before this runs.
		if(!"0".equals(Constant.loginResponseBean.getIsVip())){
			if(currentPage == 0){
				// Each call on the data page starts a new thread; an older one stops at its next
				// wake-up, as it is no longer pollingThread. onResume and onPageSelected both come
				// here.
				pollingThread = new PollingThread();
				sRun = true;
				pollingThread.start();
			} else {
				// Leaving the data page only clears the flag, and only if a thread was ever
				// started. The thread ends on its next wake-up, not at once.
				if(pollingThread != null){
					sRun = false;
				}
			}
		}
	}

	// 消息处理
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Health replies are dropped when either of the BaseActivity flags keyBack or isPouse
			// is set. The REALINFO branch below has no such check.
			if (msg.what == Constant.HEALTH
					&& !keyBack && !isPouse) {
				Command cmd = (Command) msg.obj;
				HealthResponseBean healthResponseBean = (HealthResponseBean)cmd._resData;
				// A reply with no data, as after a network failure or a cancelled wait, is
				// reported and goes no further.
				if(healthResponseBean == null){
					CustomerToast.makeText(CRealinfoActivity.this, getResources().getString(R.string.getDataError),
							Toast.LENGTH_LONG, 0, 0, R.drawable.a_toast_bg2);
					return;
				}
				// An error description takes priority over the offline check. It is the only
				// toast of a status of 101.
				if(!TextUtils.isEmpty(healthResponseBean.getErrorDesc())){
					CustomerToast.makeText(CRealinfoActivity.this, healthResponseBean.getErrorDesc(),
							Toast.LENGTH_LONG, 0, 0, R.drawable.a_toast_bg2);
				}else{
					if("0".equals(healthResponseBean.getOnline()) && !"2".equals(healthType)){
						CustomerToast.makeText(CRealinfoActivity.this, "车辆不在线", Toast.LENGTH_LONG,
								0, 0, R.drawable.a_toast_bg2);
					}
				}
				// Only a status of Constant.SUCCESS rebuilds the diagnosis page. Any other status
				// ends after the toasts above, and the earlier lists stay as they are.
				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						_linStateItem.removeAllViews();
						_linKeyStateItem.removeAllViews();

						_checkTimeView.setText("检查时间："+healthResponseBean.getCheckTime());
						// This replaces the stored list even when the new one is empty. That is
						// why a later visit to page 1 asks again.
						healthBeans = healthResponseBean.getBeanList();
						if(healthBeans != null && healthBeans.size() != 0){
							for (int i = 0; i < healthBeans.size(); i++) {
								StateItemView view = new StateItemView(CRealinfoActivity.this,healthBeans.get(i));
								// Each item gets this handler so that it can post
								// StateItemView.MESSAGE_CONSULTE, which the last branch below
								// handles.
								view.set_handler(handler);
								// As on the data page, a key of exactly "1" puts the item in the
								// key list. Every other key goes to the ordinary list.
								if("1".equals(healthBeans.get(i).getKey())){
									_linKeyStateItem.addView(view);
								}else{
									_linStateItem.addView(view);
								}
							}
							// The last key item hides its break line. When the key list is empty,
							// getChildAt(-1) returns null and the check below skips it.
							View obj =  _linKeyStateItem.getChildAt(_linKeyStateItem.getChildCount()-1);
							if(obj != null && obj instanceof StateItemView){
								((StateItemView)obj).hiddenBreakline();
							}
						}
						break;
				}
			} else if (msg.what == Constant.REALINFO) {
				Command cmd = (Command) msg.obj;
				RealInfoResponseBean realInfoResponseBean = (RealInfoResponseBean)cmd._resData;
				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						// updateData ignores a null bean, so a successful reply without data
						// leaves the data page unchanged.
						updateData(realInfoResponseBean);
						break;
				}
			} else if(msg.what == StateItemView.MESSAGE_CONSULTE){
				// Request code 0. The result comes back in onActivityResult, which reacts only to
				// resultCode 500.
				startActivityForResult(new Intent(CRealinfoActivity.this, WarnPopupWindow.class), 0);
			}
		}
	};

	class PollingThread extends Thread {
		@Override
		public void run() {
			// A thread polls while its activity's sRun is set and it is still that activity's
			// pollingThread, so a newer thread or another instance of the screen does not keep
			// or revive it. It only notices either after its current 10-second sleep, so one more
			// realInfoCmd can still be sent after it is stopped.
			while (sRun && pollingThread == this) {
				try {
					// The sleep comes before the request, so the first poll goes out ten seconds
					// after the thread starts, not at once.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					// An interrupt only cuts the sleep short. The loop still sends a request and
					// then checks the flags again.
					e.printStackTrace();
				}
				realInfoCmd();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The requestCode is not checked. Any activity result with code 500 dials the service
		// number from the login response.
		if(resultCode==500){
			Util.PhoneCall(this, Constant.loginResponseBean.getSvrMobile());
		}
	}

	@Override
	protected void onStop() {
		// Polling is stopped only by clearing the flag. The thread ends after its current sleep.
		if(pollingThread != null){
			sRun = false;
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		// Going back to the screen restarts polling if page 0 is showing, because onStop cleared
		// sRun. If page 1 is showing, initPolling clears the flag again.
		initPolling();
		super.onResume();
	}
	
}
