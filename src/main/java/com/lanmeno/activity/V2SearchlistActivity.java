/*
 * Shows a list of count items fetched from the server. onCreate finds the views, then couponCmd
 * queues a COUNTLIST command through the shared Controller, with the last known location attached
 * when there is one. The Controller hands the finished Command back to the handler field. That
 * handler shows a toast when the response is missing or failed, and otherwise fillData appends one
 * V2SearchItemView per item to linContent. Only one request is sent per activity instance, and
 * rows are appended, never cleared.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.response.V2CountListResponseBean;
import com.lanmeno.service.LocationService;
import com.lanmeno.widget.V2SearchItemView;

import java.util.ArrayList;

/**
 * Query Coupon list Activity
 */
public class V2SearchlistActivity extends BaseActivity implements
		View.OnClickListener {
	/** Current activity TITLE_VIEW */
	private TextView titleView;
	/** BackButton */
	private Button btnBack;

	/**
	 * Container that fillData appends the item rows to.
	 */
	private LinearLayout linContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_search_list);

		init();
		setListener();

		// A fresh bean for the single request; couponCmd fills it in before queueing it.
		V2PointRequestBean bean = new V2PointRequestBean();
		couponCmd(bean);

	}

	/**
	 * 初始化组建
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText(R.string.v2_shop_list);

		btnBack = (Button) findViewById(R.id.back_id);

		linContent = (LinearLayout) findViewById(R.id.lin_content_info);

	}

	/**
	 * 给组建设置监听事件
	 */
	private void setListener() {
		btnBack.setOnClickListener(this);

	}

	/**
	 * 发送查询优惠劵请求
	 * 
	 * @param bean
	 */
	private void couponCmd(final V2PointRequestBean bean) {

		// Latitude and longitude are only set when LocationService holds a fix; otherwise the bean
		// is sent without them.
		if (null != LocationService.location) {
			bean.setLat(String.valueOf(LocationService.location.getLatitude()));
			bean.setLon(String.valueOf(LocationService.location.getLongitude()));
		}
		
		//置空
		bean.setType(null);

		// Registers this activity and its _waitingHandler with the Controller before the command
		// is queued; the result itself comes back through handler under what == COUNTLIST.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command couponCmd = new Command(Constant.COUNTLIST, handler);

		couponCmd._param = bean;

		Controller.getInstance().addCommand(couponCmd);

	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			if(msg.what == Constant.COUNTLIST) {
				// msg.obj is the same Command that was queued, now carrying _resData and
				// _isSuccess.
				Command cmd = (Command) msg.obj;
				V2CountListResponseBean bean = (V2CountListResponseBean) cmd._resData;
				// A null response is reported as a generic data error before _isSuccess is looked
				// at; results other than SUCCESS or FAILURE do nothing.
				if(bean == null){
					Toast.makeText(V2SearchlistActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				}else{
					switch (cmd._isSuccess) {
					case Constant.SUCCESS://成功
						fillData(bean);
						break;
					case Constant.FAILURE://失败
						Toast.makeText(V2SearchlistActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG).show();
						break;
					}
					
				}
			}
		}
	} ;
	
	
	private void fillData(V2CountListResponseBean bean) {
	
		ArrayList<V2CountListResponseBean.CountItem> countList = bean.getCountList();
		// A null or empty list leaves the screen unchanged; otherwise each item becomes one row,
		// in list order.
		if (null != countList && 0 != countList.size()) {

			for (int i = 0; i < countList.size(); i++) {
				linContent.addView(new V2SearchItemView(this, countList.get(i)));
			}
		}
	}





	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		}

	}

}
