/*
 * Shows the error items for one month as a list of row views. init() queues a V2_MAINTAINLIST
 * command with "2" and the month, and the reply fills `linEcuContent` with one V2SystemErrorView
 * per item. Each row gets the same `handler`; a CLEAR_SUCCESS message on it empties the list and
 * requests the same month again. The warning button shows its tip only while rows are present.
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

public class V2NormalErrorActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvTitle;
	private Button btnBack;
	private ImageButton ibWarnInfo;
	private LinearLayout linEcuContent;
	/**
	 * Tip text shown for 5 seconds by the warning button.
	 */
	private String warnInfo = "系统出现数据波动，建议停车清除，或在下次过维修服务机构时，别忘记告诉技师们帮忙检查一下，记得进入历史记录，点击进入查询";
	/**
	 * Month passed as "select_month"; a missing or empty extra becomes "current".
	 */
	private String queryTime;
	/**
	 * True only after a reply with at least one item, and reset whenever the list is cleared.
	 */
	private boolean showTip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_ecu);
		init();
		setListener();
	}

	private void init() {
		queryTime = getIntent().getStringExtra("select_month");
		if(TextUtils.isEmpty(queryTime))
			queryTime="current";
		tvTitle = (TextView) findViewById(R.id.layout_top_title_id);
		tvTitle.setText(R.string.v2_main_normal_system);
		btnBack = (Button) findViewById(R.id.back_id);
		ibWarnInfo = (ImageButton) findViewById(R.id.ib_v2_warn);
		linEcuContent = (LinearLayout) findViewById(R.id.lin_ecu_content_id);
		// Sent only after the views are found, so the reply can add rows to linEcuContent.
		ecuCommand(queryTime);
	}

	/**
	 * Appends rows without clearing; the CLEAR_SUCCESS branch removes old rows first. An empty
	 * list leaves showTip unchanged.
	 */
	private void initData(ArrayList<V2ErrorListResponseBean.V2ErrorItem> errorList) {
		for (V2ErrorListResponseBean.V2ErrorItem v2ErrorItem : errorList) {
			V2SystemErrorView viewError = new V2SystemErrorView(this, v2ErrorItem, handler);
			linEcuContent.addView(viewError);
		}
		if(errorList.size()>0)
			showTip = true;
	}

	private void setListener() {
		btnBack.setOnClickListener(this);
		ibWarnInfo.setOnClickListener(this);
	}

	private void ecuCommand(String time) {
		V2MaintainRequestBean bean = new V2MaintainRequestBean("2", time);
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command alarmCmd = new Command(Constant.V2_MAINTAINLIST, handler);
		alarmCmd._param = bean;
		Controller.getInstance().addCommand(alarmCmd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.ib_v2_warn:
			// With no rows, the button does nothing.
			if(showTip)
			new CustomerDialog().showTimeMillis(5000, this, warnInfo,
					findViewById(R.id.rel_title));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_MAINTAINLIST) {
				Command cmd = (Command) msg.obj;
				// Cast before the status check, so the FAILURE branch can see null and fall back
				// to the generic message.
				V2ErrorListResponseBean responseBean = (V2ErrorListResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					initData(responseBean.getErrorList());
					break;
				case Constant.FAILURE:
					if (responseBean == null) {
						Toast.makeText(V2NormalErrorActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
						break;
					}
					Toast.makeText(V2NormalErrorActivity.this, responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					break;
				}
			}else if(msg.what == Constant.CLEAR_SUCCESS){
				// Drop the old rows and the tip before re-requesting, so the fresh reply is not
				// appended to stale items.
				linEcuContent.removeAllViews();
				showTip = false;
				ecuCommand(queryTime);
			}
		}
	};
}
