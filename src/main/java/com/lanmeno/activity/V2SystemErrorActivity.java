/*
 * Lists ECU system errors for the month given in the "select_month" extra, defaulting to
 * "current". init queues a V2_MAINTAINLIST command through the Controller. On success, handler
 * turns the response into one V2SystemErrorView per error and builds a warning text from the error
 * names. The warn button shows that text in a timed CustomerDialog, but only after at least one
 * error has arrived. Every error view is given handler, and handler reacts to CLEAR_SUCCESS by
 * clearing the rows and querying the same month again.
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
import com.lanmeno.net.request.V2MaintainRequestBean;
import com.lanmeno.net.response.V2ErrorListResponseBean;
import com.lanmeno.widget.CustomerDialog;
import com.lanmeno.widget.V2SystemErrorView;

import java.util.ArrayList;

/**
 * System error Activity
 */
public class V2SystemErrorActivity extends BaseActivity implements
		View.OnClickListener {

	/** 页面顶部标题栏 */
	private TextView tvTitle;
	/** 返回按钮，关闭当前窗口 */
	private Button btnBack;
	/** ECU警告信息，点击时出现 对此条信息的解释 */
	private ImageButton ibWarnInfo;
	/** ECU列表内容 */
	private LinearLayout linEcuContent;
	/** 是否显示警告信息 */
	private boolean showTip;
	/** ECU警告信息 描述 */
	private String warnInfo = "";
	
	/** 异常信息的 查询时间 */
	private String queryTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_ecu);

		init();
		setListener();
	}

	/**
	 * 初始化元素
	 */
	private void init() {
		
		// queryTime is kept in a field so the refresh after clearing asks for the same month.
		queryTime = getIntent().getStringExtra("select_month");
		if(TextUtils.isEmpty(queryTime)) queryTime = "current";
		
		tvTitle = (TextView) findViewById(R.id.layout_top_title_id);
		tvTitle.setText(R.string.v2_main_key_system);

		btnBack = (Button) findViewById(R.id.back_id);
		ibWarnInfo = (ImageButton) findViewById(R.id.ib_v2_warn);
		linEcuContent = (LinearLayout) findViewById(R.id.lin_ecu_content_id);

		// The request is sent from init, after the views it will fill have been found.
		ecuCommand(queryTime);
	}

	/**
	 * 填充ECU异常信息 列表
	 * 
	 * @param errorList
	 */
	private void initData(ArrayList<V2ErrorListResponseBean.V2ErrorItem> errorList) {
		// Error names are joined with commas. For example, items "A" and "B" give "A,B,", and the
		// trailing comma is dropped before the fixed suffix text is appended.
		StringBuffer buffer = new StringBuffer();
		for (V2ErrorListResponseBean.V2ErrorItem v2ErrorItem : errorList) {
			linEcuContent.addView(new V2SystemErrorView(this, v2ErrorItem ,handler));

			buffer.append(v2ErrorItem.getName()).append(",");
			// Once set, showTip stays true; an empty list leaves both showTip and warnInfo
			// unchanged.
			showTip = true;
		}
		
		if(!TextUtils.isEmpty(buffer.toString())){
			warnInfo = buffer.toString().substring(0, buffer.toString().length() - 1) + "系统出异常，建议停车清除、或者立即联系服务机构，赶快看一下具体故障吧";
		}
			
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		btnBack.setOnClickListener(this);
		ibWarnInfo.setOnClickListener(this);
	}
	
	/**
	 * 通过网络请求获取数据
	 */
	private void ecuCommand(String month) {

		// The month goes into the request along with the fixed first argument "3".
		V2MaintainRequestBean bean = new V2MaintainRequestBean("3", month);
		
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		// The result comes back on handler under what == V2_MAINTAINLIST.
		Command alarmCmd = new Command(Constant.V2_MAINTAINLIST, handler);

		alarmCmd._param = bean;

		Controller.getInstance().addCommand(alarmCmd);

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == Constant.V2_MAINTAINLIST) {
				Command cmd = (Command) msg.obj;
				V2ErrorListResponseBean responseBean = (V2ErrorListResponseBean) cmd._resData;
				
				// On SUCCESS, responseBean is used directly; only the FAILURE branch checks it for
				// null.
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					initData(responseBean.getErrorList());
					break;
				case Constant.FAILURE:
					if(responseBean == null){
						Toast.makeText(V2SystemErrorActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(V2SystemErrorActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			}else if(msg.what ==Constant.CLEAR_SUCCESS){//清除异常之后刷新当前页面
				// Rows and the tip are cleared before re-querying because initData only appends
				// and only turns the tip on.
				linEcuContent.removeAllViews();
				showTip = false;
				ecuCommand(queryTime);
			}
			
		}
	} ;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.ib_v2_warn:
			// Without errors the button does nothing; the dialog is given 5000 ms and anchored to
			// the title bar view.
			if(showTip) new CustomerDialog().showTimeMillis(5000,this, warnInfo, findViewById(R.id.rel_title));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
