/*
 * Collects one history record (type, date, content and next maintenance mileage) and submits it as
 * a Constant.ADD_HISTORY command. Type and date are picked in separate activities started for
 * result. onActivityResult writes them back into tvType, addType and tvTime, choosing by result
 * code 504 or 503. submit validates the fields, builds an AddHistoryRequestBean and queues it
 * through the Controller. On success the Handler returns result 511 with an isrepair extra to the
 * history list and finishes.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.activity.dialog.HistoryAddPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.AddHistoryRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.Calendar;

public class CHistoryAddActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvType;
	private TextView tvTime;
	private EditText etHistoryAddContent;
	private EditText etNextMaintenanceMileage;
	/**
	 * mMonth is zero-based, as Calendar.MONTH returns it, so the display adds 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * String form of the picker's reserve_type int; it is "-1" when the extra is absent and null
	 * until a type is picked. It is sent as the request's type.
	 */
	private String addType;
	/**
	 * Set in submit from the type label and read by the handler on success, so the list knows
	 * which page to reload.
	 */
	private boolean isRepair;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history_add);
		init();	
	}

	private void init() {
		((TextView) findViewById(R.id.layout_top_title_id)).setText(R.string.string_history_add_title);
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		tvType = (TextView) findViewById(R.id.history_add_type_id);
		tvTime = (TextView) findViewById(R.id.history_add_time_id);
		tvTime.setOnClickListener(this);
		tvType.setOnClickListener(this);
		etHistoryAddContent = (EditText)findViewById(R.id.history_add_content_id);
		etNextMaintenanceMileage = (EditText)findViewById(R.id.next_maintenance_mileage);
		
		Button btnAdd = (Button)findViewById(R.id.history_add_btn_id);
		btnAdd.setOnClickListener(this);
		setDateTime();
		
		ImageView ivType = (ImageView)findViewById(R.id.string_history_add_type_right_id);
		ivType.setOnClickListener(this);
		ImageView ivTime = (ImageView)findViewById(R.id.history_add_time_right_id);
		ivTime.setOnClickListener(this);
	}
	
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}
	
	/**
	 * Zero-pads month and day. For example, mMonth 2 and mDay 5 give "03" and "05". The check
	 * mMonth < 9 tests the zero-based value, so display months 1 to 9 get the leading zero.
	 */
	private void updateDateDisplay() {
		String month = String.valueOf(mMonth + 1);
		String day = String.valueOf(mDay);
		if (mMonth < 9) {
			month = "0" + month;
		}
		if (mDay < 10) {
			day = "0" + day;
		}
		tvTime.setText(new StringBuilder().append(mYear).append("-").append(month).append("-").append(day));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.history_add_type_id:
			showTypeWindow();
			break;
		case R.id.string_history_add_type_right_id:
			showTypeWindow();
			break;
		case R.id.history_add_time_id:
			// The date text and its arrow icon both open the date picker, which is passed the
			// current text as "date".
			toAddPage();
			break;
		case R.id.history_add_time_right_id:
			toAddPage();
			break;
		case R.id.history_add_btn_id:
			submit();
			break;
		}
	}
	
	private void toAddPage(){
		Intent requestIntent = new Intent(this,DatePickerPopupWindow.class);
		requestIntent.putExtra("date", tvTime.getText().toString());
		// The picked date returns under result code 503; onActivityResult does not check request
		// codes.
		startActivityForResult(requestIntent, 3);
	}
	
	private void showTypeWindow() {
		Intent typeIntent = new Intent(this, HistoryAddPopupWindow.class);
		startActivityForResult(typeIntent, 2);
	}

	private void submit() {
		String typeStr = tvType.getText().toString();
		// A field still showing its tip string counts as not chosen.
		if (TextUtils.isEmpty(typeStr) || getResources().getString(R.string.string_history_add_type_tip).equals(typeStr)) {
			Toast.makeText(this, "请选择类型", Toast.LENGTH_LONG).show();
			return;
		} 
		
		String timeStr = tvTime.getText().toString();
		if (TextUtils.isEmpty(timeStr) || getResources().getString(R.string.string_history_add_time_tip).equals(timeStr)) {
			Toast.makeText(this, "请选择时间", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (TextUtils.isEmpty(etHistoryAddContent.getText().toString())) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
			return;
		}
		
		String type = null;
		if ("维修".equals(typeStr)) {
			type = "2";
			isRepair = true;
		} else if ("保养".equals(typeStr)){
			type = "1";
			isRepair = false;
		}
		
		String nextMaintenanceMileage = etNextMaintenanceMileage.getText().toString();
		// Repair records may omit the mileage, but maintenance records require it. When mileage is
		// entered, it is sent either way.
		if (isRepair || (!isRepair && !TextUtils.isEmpty(nextMaintenanceMileage))){
			AddHistoryRequestBean bean = new AddHistoryRequestBean();
			bean.setContent(type);
			bean.setAddtime(timeStr);
			bean.setContent(etHistoryAddContent.getText().toString());
			if (!TextUtils.isEmpty(nextMaintenanceMileage)){
				bean.setFirstKilo(nextMaintenanceMileage);
			}
			bean.setType(addType);
			addCmd(bean);
		} else {
			Toast.makeText(this, "请输入保养里程", Toast.LENGTH_LONG).show();
		}
		
	}
	
	private void addCmd(AddHistoryRequestBean bean){
		Command cmd = new Command(Constant.ADD_HISTORY, handler);
		cmd._param = bean;
		cmd._isWaiting = true;
		Controller.getInstance().addCommand(cmd);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are told apart only by result code: 503 carries "dialog_date", and 504 carries
		// "reserve_type". Type 1 shows the maintenance label and type 2 the repair label; any
		// other value leaves the text unchanged.
		if (resultCode == 503) {
    		String date = data.getStringExtra("dialog_date");
    		if (date != null) {
    			tvTime.setText(date);
    		}
    	} else if (resultCode == 504) {
    		int type = data.getIntExtra("reserve_type", -1);
    		addType = String.valueOf(type);
    		if (type == 1) {
    			tvType.setText(R.string.warn_maintainTime);
    		} else if (type == 2) {
    			tvType.setText(R.string.warn_maintance);
    		}
    	}
	}
	/**
	 * 添加历史记录的command处理器
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constant.ADD_HISTORY) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean)cmd._resData;
				// A null response is reported as a data error whatever _isSuccess says.
				if (bean == null) {
					CustomerToast.makeText(CHistoryAddActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						
						CustomerToast.makeText(CHistoryAddActivity.this, "录入成功", Toast.LENGTH_LONG);
						// Result 511 with "isrepair" is what CHistoryActivity.onActivityResult
						// expects for request 11 before it reloads the matching page.
						Intent data = new Intent(CHistoryAddActivity.this, CHistoryActivity.class);
						data.putExtra("isrepair", isRepair);
						setResult(511, data);
						finish();
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(CHistoryAddActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					}
				}
			}
		}
	};
}
