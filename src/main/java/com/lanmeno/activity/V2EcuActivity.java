/*
 * Lists fault items for the month in the "select_month" extra, or "current" when it is empty. It
 * queues a V2_MAINTAINLIST command, adds one V2SystemErrorView row per returned item, and records
 * whether any exist so the warning button knows whether to show advice. Each row is given this
 * activity's handler; a CLEAR_SUCCESS message on it empties the list and re-requests the same
 * month.
 */
package com.lanmeno.activity;

import android.content.Intent;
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

public class V2EcuActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTitle;
	private Button btnBack;
	private ImageButton ibWarnInfo;
	private LinearLayout linEcuContent;
	/**
	 * Shown only when the last reply listed at least one item.
	 */
	private String warnInfo = "请停车检测，建议直接去维修服务机构或立即咨询服务机构后，再行车";
	private boolean showTip;
	/**
	 * Kept as a field so a refresh after CLEAR_SUCCESS queries the same month.
	 */
	private String queryTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_ecu);
		init();
		setListener();
	}

	private void init() {
		Intent intent = getIntent();
		queryTime = intent.getStringExtra("select_month");
		if(TextUtils.isEmpty(queryTime)){
			queryTime = "current";
		}
		tvTitle = (TextView) findViewById(R.id.layout_top_title_id);
		tvTitle.setText(R.string.v2_error);
		btnBack = (Button) findViewById(R.id.back_id);
		ibWarnInfo = (ImageButton) findViewById(R.id.ib_v2_warn);
		linEcuContent = (LinearLayout) findViewById(R.id.lin_ecu_content_id);
		ecuCommand(queryTime);
	}

	/**
	 * Appends rows without clearing, so linEcuContent must be emptied first to avoid duplicates,
	 * as the CLEAR_SUCCESS branch does. An empty list adds nothing and sets showTip to false.
	 */
	private void initData(ArrayList<V2ErrorListResponseBean.V2ErrorItem> datas) {
		for (V2ErrorListResponseBean.V2ErrorItem item : datas) {
			linEcuContent.addView(new V2SystemErrorView(V2EcuActivity.this,item,handler));
		}
		if( datas.size()>0){
			showTip = true;
		}else{
			showTip = false;
		}
	}

	private void setListener() {
		btnBack.setOnClickListener(this);
		ibWarnInfo.setOnClickListener(this);
	}

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_MAINTAINLIST) {
				Command cmd = (Command) msg.obj;
				V2ErrorListResponseBean responseBean = (V2ErrorListResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						initData(responseBean.getErrorList());
						break;
					case Constant.FAILURE:
						if (responseBean ==  null) {
							Toast.makeText(V2EcuActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				  		}else{
				  			Toast.makeText(V2EcuActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
				  		}
						break;
					default:
						break;
				}
			}else if(msg.what == Constant.CLEAR_SUCCESS){
				// Rows are removed before re-requesting because initData only appends.
				linEcuContent.removeAllViews();
				//刷新数据
				ecuCommand(queryTime);
			}
		};
	};

	/**
	 * Wraps the month in a V2MaintainRequestBean and registers the activity's _waitingHandler with
	 * the Controller before queuing. The command carries handler, which receives the reply.
	 */
	private void ecuCommand(String param) {
		V2MaintainRequestBean rbean = new V2MaintainRequestBean("1",param);
		Controller.getInstance().set_activityHandler(_waitingHandler, V2EcuActivity.this);
		Command alarmCmd = new Command(Constant.V2_MAINTAINLIST, handler);
		alarmCmd._param = rbean;
		Controller.getInstance().addCommand(alarmCmd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_id:
				onBackPressed();
				break;
			case R.id.ib_v2_warn:
				// With no items listed, the tap does nothing.
				if(showTip){
					new CustomerDialog().showTimeMillis(5000,this,warnInfo,findViewById(R.id.rel_title));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Only delegates to the superclass; the back button reaches it through onClick.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
