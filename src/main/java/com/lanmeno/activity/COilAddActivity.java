/*
 * Collects one fill-up record (date, amount, unit price, memo) and submits it as an
 * ADD_USECAR_RECORD command. The date defaults to today and can be replaced through
 * DatePickerPopupWindow, which returns result 503 with a "dialog_date" extra. Saving checks date,
 * amount and price in that order, computes the total, and on success sets result 510 and finishes
 * so the calling screen reloads its list.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.bean.AddOilRecordBean;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.Calendar;

/**
 * 添加加油记录
 */
public class COilAddActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * mMonth holds Calendar's zero-based month, so display adds one.
	 */
	private int mYear, mMonth, mDay;
	
	private EditText etOilHow;
	private EditText etOilPrice;
	private EditText etOilMemo;
	
	private Button btnOk;
	private TextView tvDateView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_oil_add);
		init();
	}
	
	private void init(){
		TextView titleView = (TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText("录入油耗记录");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		tvDateView = (TextView) findViewById(R.id.oil_date_id);
		etOilHow = (EditText) findViewById(R.id.oil_how_id);
		etOilPrice = (EditText) findViewById(R.id.oil_price_id);
		etOilMemo = (EditText) findViewById(R.id.oil_memo_id);
		btnOk = (Button) findViewById(R.id.oil_btn_add_id);
		btnOk.setOnClickListener(this);
		tvDateView.setOnClickListener(this);
		setDateTime();
	}
	
	/**
	 * 取得当前日期,更新日期显示
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}
	
	/**
	 * 更新日期的显示
	 */
	private void updateDateDisplay() {
		// Pads month and day to two digits; month index 2 and day 5 give "-03-05".
		tvDateView.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? ("0" + (mMonth + 1))
						: (mMonth + 1))
				.append("-")
				.append((mDay < 10) ? ("0" + mDay) : (mDay)));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oil_date_id:
			Intent requestIntent = new Intent(COilAddActivity.this, DatePickerPopupWindow.class);
			// The current text goes to the picker as "date", presumably as its starting value.
			requestIntent.putExtra("date", tvDateView.getText().toString());
			startActivityForResult(requestIntent, 3);
			break;
		/**保存的数据*/
		case R.id.oil_btn_add_id:
			addClick();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断保存数据
	 */
	private void addClick(){
		String dateStr = tvDateView.getText().toString();
		// The date is prefilled by setDateTime, so this branch only matters if the text was
		// cleared.
		if(TextUtils.isEmpty(dateStr))
			Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
		else {
			String howStr = etOilHow.getText().toString();
			if(TextUtils.isEmpty(howStr))
				Toast.makeText(this, "请输入加油量", Toast.LENGTH_SHORT).show();
			else{
				String priceStr = etOilPrice.getText().toString();
				if(TextUtils.isEmpty(priceStr))
					Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
				else{
					String memoStr = etOilMemo.getText().toString();
					AddOilRecordBean bean = new AddOilRecordBean();
					bean.setOilDate(dateStr);
					bean.setOilHow(howStr);
					bean.setOilPrice(priceStr);
					// Strips the "升" unit from both fields before parsing; price "7.5" and amount
					// "30升" give 7.5 × 30 = 225.0, stored as "225.0".
					double total =  Util.stringToDouble(priceStr.replace("升", ""))*Util.stringToDouble(howStr.replace("升", ""));
					bean.setOilTotal(String.valueOf(total));
					bean.setOilMemo(memoStr);
					addOilRecord(bean);
				}
			}
		}
	}
	
	/**
	 * 添加油耗记录指令
	 * @param bean
	 */
	private void addOilRecord(AddOilRecordBean bean){
		Command oilCmd = new Command(Constant.ADD_USECAR_RECORD, handler);
		oilCmd._param = bean;
		Controller.getInstance().addCommand(oilCmd);
	}
	
	Handler handler = new Handler() { // 消息处理
		public void handleMessage(Message msg) {
			/**录入字段*/
			if (msg.what == Constant.ADD_USECAR_RECORD) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				// A missing bean is reported before the status is looked at, so the failure branch
				// can read getErrorDesc.
				if(bean == null){
					CustomerToast.makeText(COilAddActivity.this,getResources().getString(R.string.getDataError), Toast.LENGTH_LONG);
				}
				else{
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						CustomerToast.makeText(COilAddActivity.this,"添加成功", Toast.LENGTH_LONG);
						// 510 is the result COilActivity waits for before reloading its usage
						// list.
						setResult(510);
						finish();
						break;
					case Constant.FAILURE:
						CustomerToast.makeText(COilAddActivity.this,bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					}
				}
			}
		}

	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any child returning 503 is treated as a date pick; a
		// null extra leaves the shown date unchanged.
		if (resultCode == 503) {// 日期
			String selectedDate = data.getStringExtra("dialog_date");
			if (selectedDate != null) {
				tvDateView.setText(selectedDate);
			}
		}
	}
}
