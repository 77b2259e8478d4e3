/*
 * Shows vehicle alarms for the month given in the "select_month" extra, defaulting to "current".
 * init queues a V2_ALARM command. On success, initData splits the items into an alarmed list and a
 * not-alarmed list and sets the summary text the warn button shows. Each row view is given
 * handler, which therefore serves three message kinds. A V2_ALARM message carries the fetched
 * list. A CLEAR message carrying an AlarmItem queues a CLEAR_ALARM command for that item's type. A
 * successful CLEAR_ALARM result empties both lists and queries the same month again.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.V2AlarmResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.V2WarnItemView;

import java.util.ArrayList;

/**
 * Warn Activity
 */
public class V2WarnActivity extends BaseActivity implements View.OnClickListener {
	/** 页面顶部标题栏 */
	private TextView tvTitle;
	/** 返回按钮，关闭当前窗口 */
	private Button btnBack;
	/** ECU警告信息，点击时出现 对此条信息的解释 */
	private ImageButton ibWarnInfo;
	/** ECU警告信息 发生内容 */
	private LinearLayout linWarningContent;
	/** ECU警告信息 未发生内容 */
	private LinearLayout linNotWarnContent;
	/** handler what 值    */
	public static int CLEAR = -1 ;
	/** ECU警告信息 描述 */
	private String warnInfo = "未获取到信息";
	/** 报警信息的 查询时间 */
	private String queryTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_warn);

		init();
		setListener();
	}

	private void init() {
		
		queryTime = getIntent().getStringExtra("select_month");
		
		// A missing or empty extra falls back to "current", which initData checks to choose how
		// alarmed rows are built.
		if(TextUtils.isEmpty(queryTime)) queryTime = "current";
		
		tvTitle = (TextView) findViewById(R.id.layout_top_title_id);
		tvTitle.setText(R.string.v2_warn_title);

		btnBack = (Button) findViewById(R.id.back_id);
		ibWarnInfo = (ImageButton) findViewById(R.id.ib_v2_warn);
		linWarningContent = (LinearLayout) findViewById(R.id.lin_warn_content_id);
		linNotWarnContent = (LinearLayout) findViewById(R.id.lin_not_warn_content_id);

		// The request is sent from init, after both list containers have been found.
		alarmCommand(queryTime);
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == Constant.V2_ALARM) {
				Command cmd = (Command) msg.obj;
				V2AlarmResponseBean responseBean = (V2AlarmResponseBean) cmd._resData;

				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// On SUCCESS, responseBean is used directly; only the FAILURE branch checks it
					// for null.
					initData(responseBean.getAlarmList());
					break;
				case Constant.FAILURE:
					if(responseBean == null){
						Toast.makeText(V2WarnActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(V2WarnActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} else if(msg.what == CLEAR) {//当点击解除后发送请求删除相应的警报
				// Here msg.obj is the AlarmItem itself rather than a Command, and only its type is
				// sent on.
				V2AlarmResponseBean.AlarmItem item = (V2AlarmResponseBean.AlarmItem) msg.obj;
				addClearCmd(item.getType());
			}else if(msg.what == Constant.CLEAR_ALARM) {//解除成功后  重新加载警报列表
				Command cmd = (Command) msg.obj;
				CommonResponseBean responseBean = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					CustomerToast.makeText(V2WarnActivity.this, "解除报警成功" , Toast.LENGTH_LONG);
					// The refresh result comes back later as another message on this handler, so
					// both lists are already empty when initData runs again.
					alarmCommand(queryTime);
					linWarningContent.removeAllViews();
					linNotWarnContent.removeAllViews();
					break;
				case Constant.FAILURE:
					if(responseBean == null){
						Toast.makeText(V2WarnActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(V2WarnActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 通过网络请求获取数据
	 */
	private void alarmCommand(String month) {

		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command alarmCmd = new Command(Constant.V2_ALARM, handler);

		// Unlike the other commands, the parameter here is the month string itself, not a request
		// bean.
		alarmCmd._param = month;
		
		Controller.getInstance().addCommand(alarmCmd);

	}

	/**
	 * 填充ECU异常信息 列表
	 * 
	 * @param alarmList
	 */
	private void initData(ArrayList<V2AlarmResponseBean.AlarmItem> alarmList) {

		// A null or empty list returns before warnInfo is set, so the previous text, initially the
		// default, is kept.
		int alarmCount = 0;
		if (alarmList == null || alarmList.size() == 0)
			return;

		for (int i = 0; i < alarmList.size(); i++) {
			V2AlarmResponseBean.AlarmItem item = alarmList.get(i);
			if (item.isAlarm()) {
				// In "current" mode, alarmed rows use the constructor that takes true; history
				// queries and non-alarmed rows use the plain form.
				if("current".equals(queryTime)){
					linWarningContent.addView(new V2WarnItemView(this, item,true, handler));
				}else{//历史查询
					linWarningContent.addView(new V2WarnItemView(this, item ,handler));
				}
				alarmCount ++;
			} else {
				linNotWarnContent.addView(new V2WarnItemView(this, item ,handler));
			}
		}

		// For example, three alarmed items give a message containing 3, and zero alarmed items
		// give the all-normal message.
		if(alarmCount>0){
			warnInfo = "您有" + alarmCount + "个异常信息，请及时确认处理";
		}else {
			warnInfo = "都正常：您的车辆状态一切良好，请放心驾驶";
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		btnBack.setOnClickListener(this);
		ibWarnInfo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.ib_v2_warn:
			// Shows whatever text initData last set, or the default if no data has arrived.
			CustomerToast.makeText(this, warnInfo, Toast.LENGTH_LONG);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * 清除警告
	 * 
	 * @param type
	 */
	private void addClearCmd(String  type) {

		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command clearCmd = new Command(Constant.CLEAR_ALARM, handler);

		// Only the clear command sets the waiting fields, giving it a progress message while the
		// alarm is released.
		clearCmd._isWaiting = true;
		clearCmd._waitingResId = 1;
		clearCmd._waitingMsg = "正在解除报警...";

		// The alarm type taken from the AlarmItem is the only parameter; the result returns on
		// handler under CLEAR_ALARM.
		clearCmd._param = type;

		Controller.getInstance().addCommand(clearCmd);

	}

	
}
