/*
 * On creation the screen queues one V2_REPORT command through the Controller. The reply comes back
 * to the handler field as a message whose obj is the Command itself. On success the chart
 * container is emptied and given a new LineChart01View built from the report's list. On failure
 * the server's error description is toasted, or a generic message when no response bean came.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2ReportRequestBean;
import com.lanmeno.net.response.V2ReportResponseBean;
import com.lanmeno.widget.LineChart01View;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * Report chart opened from the driving statistics: this month's fuel consumption day by day
 * (V2_REPORT, type 1) drawn as a line chart.
 */
public class V2ChartXCLActivity extends BaseActivity {
	/** The report of each day's fuel consumption. */
	private static final String TYPE_OIL = "1";

	private LinearLayout chartLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_chart_xcl);
		((TextView) findViewById(R.id.layout_top_title_id)).setText(R.string.v2_chart_title);
		findViewById(R.id.back_id).setOnClickListener(new ScreenBackOnClickListener(this));
		chartLayout = (LinearLayout) findViewById(R.id.lin_chart_id);
		reportCmd();
	}

	private void reportCmd() {
		// The Controller gets this screen's waiting handler before the command is queued.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		V2ReportRequestBean requestBean = new V2ReportRequestBean();
		requestBean.setQueryTime("current");
		requestBean.setType(TYPE_OIL);
		// The command carries the handler below, which gets the reply under what V2_REPORT with
		// the Command as obj.
		Command reportCmd = new Command(Constant.V2_REPORT, handler);
		reportCmd._param = requestBean;
		Controller.getInstance().addCommand(reportCmd);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_REPORT) {
				Command cmd = (Command) msg.obj;
				V2ReportResponseBean bean = (V2ReportResponseBean) cmd._resData;
				if (cmd._isSuccess == Constant.SUCCESS) {
					// Emptying the container first means a repeated reply replaces the chart
					// instead of stacking a second one beside it.
					chartLayout.removeAllViews();
					chartLayout.addView(new LineChart01View(V2ChartXCLActivity.this, bean.getList()),
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
				} else if (cmd._isSuccess == Constant.FAILURE) {
					// bean is read before the status check and may be null on failure, hence the
					// fallback string; a status other than SUCCESS or FAILURE is ignored silently.
					Toast.makeText(V2ChartXCLActivity.this, bean == null ? getString(R.string.getDataError)
							: bean.getErrorDesc(), Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
