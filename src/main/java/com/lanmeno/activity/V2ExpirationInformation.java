/*
 * Shows service expiration details for the user. onCreate builds the views, then queues a
 * V2_EXPIRELIST command with the Controller, whose reply is posted back to the shared handler. On
 * success, fillData fills the text fields, adds one item view per expiry entry, and starts a
 * background ProgressRunable. That runnable raises mCurrentProgress step by step toward the parsed
 * percentage and posts each step to the same handler. Any message whose what is not V2_EXPIRELIST
 * is treated as a progress tick.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.V2ExpireListResponseBean;
import com.lanmeno.widget.V2ExpireItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * @Title:V2ExpirationInformation
 */
public class V2ExpirationInformation extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_v2_expiration_information);
		
		// Resets the counter before the command is sent, so a progress thread started by the reply
		// counts up from 0.
		initVariable();
		initView();
		expireInfoCmd();
	}

	/** 初始化变量 */
	private void initVariable() {
		mCurrentProgress = 0;
	}

	/** 初始化View */
	private void initView() {
		TextView textView_title = (TextView) findViewById(R.id.layout_top_title_id);
		textView_title.setText(R.string.v2_expiration_info);
		Button btnBack = (Button) this.findViewById(R.id.back_id);
		btnBack.setOnClickListener(new ScreenBackOnClickListener(this));

		// fillData and ProgressRunable use these fields, so they must be bound before
		// expireInfoCmd queues the request.
		mTasksView = (TasksCompletedView) findViewById(R.id.tasks_view);
		tvCurrentProgress = (TextView) findViewById(R.id.current_progress);
		tvNextMaintain = (TextView) findViewById(R.id.v2_tv_next_maintain_);
		linMaintainInfo = (LinearLayout) findViewById(R.id.v2_lin_maintain_info);
		tvYearCheck = (TextView) findViewById(R.id.v2_tv_year_check);
		tvMaintainCheck = (TextView) findViewById(R.id.v2_tv_maintain_check);
		linSpecial = (LinearLayout) findViewById(R.id.v2_lin_special);
		tvReserve = (TextView) findViewById(R.id.v2_tv_reserve);
		tvDelayMessage = (TextView) findViewById(R.id.delay_message);

		setListener();
	}

	/** 设置监听 */
	private void setListener() {
		linMaintainInfo.setOnClickListener(this);
		tvReserve.setOnClickListener(this);
	}

	/** 填充数据 */
	private void fillData(V2ExpireListResponseBean bean) {
		if (bean != null) {
			tvNextMaintain.setText(bean.getMaintainMileage());
			tvYearCheck.setText(bean.getYearCheck());
			tvMaintainCheck.setText(bean.getInsureTime());
			// An empty delay text hides the row instead of leaving a blank line.
			if (!TextUtils.isEmpty(bean.getDelayTime())) {
				tvDelayMessage.setText(bean.getDelayTime());
			} else {
				tvDelayMessage.setVisibility(View.GONE);
			}
			
			int progressHundred = 0;
			// For example, "45%" becomes "45" and parses to 45. An empty or unparsable value keeps
			// 0, and then the progress loop never runs.
			if (!TextUtils.isEmpty(bean.getJiyouTime())) {
				try {
					progressHundred = Integer.parseInt(bean.getJiyouTime()
							.replace("%", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Counting starts from the current mCurrentProgress, so a later reply only counts up
			// from where the last one stopped.
			new Thread(new ProgressRunable(progressHundred)).start();

			ArrayList<V2ExpireListResponseBean.ExpireItem> expires = bean.getExpireList();
			V2ExpireListResponseBean.ExpireItem expireItem = null;
			// A null or empty list adds nothing. Item views are appended without clearing
			// linSpecial, so each successful reply adds its entries again.
			if (expires != null && expires.size() != 0) {
				for (int i = 0; i < expires.size(); i++) {
					expireItem = expires.get(i);
					linSpecial.addView(new V2ExpireItemView(this, expireItem));
				}
			}
		}
	}
	
	/** 服务到期信息 */
	private void expireInfoCmd() {
		// Registers the waiting handler before queuing the command. The result then comes back to
		// handler with what set to V2_EXPIRELIST.
		Controller.getInstance().set_activityHandler(
				_waitingHandler, this);
		Command expireInfoCmd = new Command(Constant.V2_EXPIRELIST, handler);
		Controller.getInstance().addCommand(expireInfoCmd);
	}

	/** 服务到期信息处理 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_EXPIRELIST) {
				Command receiveCmd = (Command) msg.obj;
				V2ExpireListResponseBean bean = (V2ExpireListResponseBean) receiveCmd._resData;
				// Missing response data shows the generic error whatever _isSuccess says.
				if (bean == null) {
					Toast.makeText(
							V2ExpirationInformation.this,
							V2ExpirationInformation.this.getResources()
									.getString(R.string.getDataError),
							Toast.LENGTH_LONG).show();
				} else {
						// Status values other than SUCCESS and FAILURE are ignored.
						switch (receiveCmd._isSuccess) {
						case Constant.SUCCESS:
							fillData(bean);
							break;

						case Constant.FAILURE:
							Toast.makeText(V2ExpirationInformation.this, bean.getErrorDesc(),
									Toast.LENGTH_LONG).show();
						}
				} 
			} else {
				// progress tick from ProgressRunable
				tvCurrentProgress.setText(String.valueOf(msg.arg1));
			}
		}
	};

	/** 线程 */
	class ProgressRunable implements Runnable {

		private int progress;

		public ProgressRunable(int progress) {
			this.progress = progress;
		}

		@Override
		public void run() {
			// With a target of 3, this sends ticks 1, 2 and 3 about 50 ms apart. If the counter is
			// already at or above the target, it sends none.
			while (mCurrentProgress < this.progress) {
				mCurrentProgress += 1;
				Message msg = new Message();
				msg.arg1 = mCurrentProgress;
				// The label is set in handleMessage from arg1 rather than directly on this thread.
				handler.sendMessage(msg);
				mTasksView.setProgress(mCurrentProgress);
				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The maintenance block opens V2BaoyangActivity, and the reserve text opens
		// CReserveActivity.
		switch (v.getId()) {
		case R.id.v2_lin_maintain_info:
			startActivity(new Intent(this, V2BaoyangActivity.class));
			break;
		case R.id.v2_tv_reserve:
			startActivity(new Intent(this, CReserveActivity.class));
			break;
		}
	}

	private TasksCompletedView mTasksView;
	private TextView tvCurrentProgress;
	/** 当前进度 */
	private int mCurrentProgress;
	/** 下次保养 */
	private TextView tvNextMaintain;
	/** 下次保养部分信息 */
	private LinearLayout linMaintainInfo;
	/** 年检到期 */
	private TextView tvYearCheck;
	/** 保险到期 */
	private TextView tvMaintainCheck;
	/** 特殊服务 */
	private LinearLayout linSpecial;
	/** 预约按钮 */
	private TextView tvReserve;
	/** 延期提示 */
	private TextView tvDelayMessage;
}
