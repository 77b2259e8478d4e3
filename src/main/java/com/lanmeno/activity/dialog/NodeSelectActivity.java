/*
 * Full-width list picker that shows either dates or time slots and returns the one picked.
 * onCreate reads a track_date string array or a serialized TimeNode list from the intent. The date
 * array wins in the title, the rows and the result whenever it is non-null. Each row is a
 * MoreItemView that reports taps to the handler, which records the choice and returns it
 * immediately. The OK button returns whatever has been recorded, which is null if nothing was
 * tapped.
 */
package com.lanmeno.activity.dialog;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.net.response.TTimeResponseBean.TimeNode;
import com.lanmeno.widget.MoreItemView;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeSelectActivity extends BaseActivity implements OnClickListener{
	String TAG="NodeSelectActivity";
	/**
	 * 日期选则	
	 */
	private String[] dates;
	/**
	 * 时间选择
	 */
	private String[] times;
	private LinearLayout _linTrackContent;
	private String selectDate;
	private String selectTime;
	private String selectTimeId;
	private ArrayList<TimeNode> nodeList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history_track);
		
		dates = getIntent().getStringArrayExtra("track_date");
		Serializable obj = getIntent().getSerializableExtra("track_time");
		if(null != obj){
			// Labels are copied in list order, so times[i] comes from nodeList.get(i).
			nodeList = (ArrayList<TimeNode>)obj;
			times = new String[nodeList.size()];
			for(int i=0;i<nodeList.size();i++){
				times[i] = nodeList.get(i).getTimeStr();
			}
		}
		
		initTextView();
		
		WindowManager windowManager = getWindowManager();      
		Display display = windowManager.getDefaultDisplay();       
		WindowManager.LayoutParams lp = getWindow().getAttributes();      
		Point point = new Point();
		display.getSize(point);
		lp.width = point.x;
		getWindow().setAttributes(lp);
	}
	
	private void initTextView() {
		//title和返回按钮
		TextView titleView = (TextView)findViewById(R.id.layout_top_title_id);
		if(dates != null){
			titleView.setText("日期选择");
		}else{
			titleView.setText("时间段选择");
		}
		Button backBtn = (Button)findViewById(R.id.back_id);
		backBtn.setOnClickListener(this);
		
		
		_linTrackContent = (LinearLayout)findViewById(R.id.history_track_content_id);
		
		Button btnOk = (Button)findViewById(R.id.select_date_ok_id);
		btnOk.setOnClickListener(this);
		// An empty date array falls through to the time rows here, while the title and the result
		// still treat the screen as date selection because they only test for null.
		if (dates != null && dates.length > 0) {
			for (int i = 0; i < dates.length; i++) {
				// Each row gets its text, its index and the handler so it can report a tap back to
				// this activity.
				MoreItemView moreView = new MoreItemView(this,dates[i],i,handler);
				// The last row hides its separator line.
				if(i == dates.length-1){
					moreView.hiddenBreakLine();
				}
				_linTrackContent.addView(moreView);
			}
		}else{
			if (times != null && times.length > 0) {
				for (int i = 0; i < times.length; i++) {
					MoreItemView moreView = new MoreItemView(this,times[i],i,handler);
					if(i == times.length-1){
						moreView.hiddenBreakLine();
					}
					_linTrackContent.addView(moreView);
				}
			}
		}
			
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.select_date_ok_id:
			setResultOnFinish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点击确定或条目后返回选择结果
	 */
	private void setResultOnFinish() {
		Intent resultIntent = new Intent();
		if (this.dates != null) {
			resultIntent.putExtra("select_date", selectDate);
			setResult(RESULT_OK, resultIntent);
		} else {
			resultIntent.putExtra("select_time", selectTime);
			resultIntent.putExtra("select_time_id", selectTimeId);
			setResult(RESULT_OK, resultIntent);
		}
		finish();
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The message payload is taken as the tapped row's text.
			if(msg.what == MoreItemView.MORE_ITEM_OP){
				if (dates != null) {
					selectDate = (String) msg.obj;
				} else {
					selectTime = (String)msg.obj;
					// The id is found by matching label text. If two nodes share a label, the
					// later one wins because the loop never stops early; if none match,
					// selectTimeId keeps its previous value, null at first.
					for(int i=0;i<nodeList.size();i++){
						if(nodeList.get(i).getTimeStr().equals(selectTime)){
							selectTimeId = nodeList.get(i).getOnlineId();
						}
					}
				}
				setResultOnFinish();
			}
		}
	};
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
