/*
 * Shows a fuel-cost screen: on creation it queues a usage-list request and a mileage request, and
 * the calculate button queues an average-consumption request carrying the entered fill-up amount.
 * Every request is a Command holding the shared handler, which branches on msg.what, casts
 * cmd._resData to the matching response bean and fills the average text, the usage-row container
 * or the mileage text, or shows an error toast. Adding a record opens COilAddActivity with request
 * code 10, and a 510 result from it reloads the usage list.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CalOilResponseBean;
import com.lanmeno.net.response.UseInfoResponseBean;
import com.lanmeno.net.response.UsecarResponseBean;
import com.lanmeno.widget.OilUseItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 油费计算
 */
public class COilActivity extends BaseActivity implements View.OnClickListener{

	
	/**本月加油量*/
	private EditText _oilMonth;
	/**平均油耗*/
	private TextView _oilMonthPer;
	/**里程数*/
	private TextView _oilMonthLege;
	
	/**
	 * Button that opens the add-record screen; the text label beside it does the same.
	 */
	private ImageButton ibAddRecord;
	/**
	 * Container rebuilt from the usage-list response, one OilUseItemView per entry.
	 */
	private LinearLayout linUseInfo;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_oil);
		init();
	}
	
	/**
	 * Must run after setContentView, since every findViewById here reads the inflated layout.
	 */
	private void init(){
		TextView titleView = (TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText(getResources().getString(R.string.v2_menu_ycjz));
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		_oilMonth = (EditText) findViewById(R.id.cur_oil_id);
		_oilMonthPer = (TextView) findViewById(R.id.cur_oil_per_id);
		_oilMonthLege = (TextView) findViewById(R.id.cur_oil_lige_id);
		Button calBtn = (Button) findViewById(R.id.oil_cal_id);
		ibAddRecord = (ImageButton) findViewById(R.id.oil_add_record_id);
		ibAddRecord.setOnClickListener(this);
		calBtn.setOnClickListener(this);
		TextView tvAddRecord = (TextView) findViewById(R.id.oil_add_record_text_id);
		tvAddRecord.setOnClickListener(this);
		linUseInfo = (LinearLayout) findViewById(R.id.ll_use_info_id);
		// Requests go out only after all fields are bound, because the handler writes into those
		// views.
		useCarCmd();
		infoUseCmd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**计算按钮事件**/
		case R.id.oil_cal_id:
			// Only emptiness is checked; the raw text is passed on unparsed as the command
			// parameter.
			if (TextUtils.isEmpty(_oilMonth.getText().toString()))
				Toast.makeText(this, "本月加油量输入不能为空", Toast.LENGTH_LONG).show();
			else oilCmd(_oilMonth.getText().toString());
			break;
		case R.id.oil_add_record_id:
			// Request code 10 is matched together with result 510 in onActivityResult.
			startActivityForResult(new Intent(this,COilAddActivity.class), 10);
			break;
		case R.id.oil_add_record_text_id:
			startActivityForResult(new Intent(this,COilAddActivity.class), 10);
			break;
		default:
			break;
		}
	}
	
	private void infoUseCmd(){
		Command infouseCmd = new Command(Constant.USEINFO, handler);
		Controller.getInstance().addCommand(infouseCmd);
	}
	
	private void oilCmd(String curOil){
		Command oilCmd = new Command(Constant.CALOIL, handler);
		oilCmd._param = curOil;
		Controller.getInstance().addCommand(oilCmd);
	}
	
	private void useCarCmd(){
		Command useCarCmd = new Command(Constant.USECAR,handler);
		// Only the usage-list request sets _isWaiting; the other two leave it untouched.
		useCarCmd._isWaiting = true;
		Controller.getInstance().addCommand(useCarCmd);
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it is bound to that
	 * thread's looper.
	 */
	Handler handler = new Handler() { // 消息处理

		public void handleMessage(Message msg) {

			if (msg.what == Constant.CALOIL) {
				Command cmd = (Command) msg.obj;
				CalOilResponseBean calOilResponseBean = (CalOilResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					_oilMonthPer.setText(calOilResponseBean.getAvgOil());
					break;
				case Constant.FAILURE:
					// A null bean means no parsed response, so a generic error string is shown;
					// otherwise the server's description.
					if (calOilResponseBean == null)
						Toast.makeText(COilActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(COilActivity.this,
								calOilResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					break;
				}
			}
			else if(msg.what == Constant.USECAR){
				Command cmd = (Command) msg.obj;
				UsecarResponseBean usecarResponseBean = (UsecarResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					// Clearing first keeps a reload after adding a record from duplicating the
					// rows.
					linUseInfo.removeAllViews();
					ArrayList<UsecarResponseBean.UseItem> useList = usecarResponseBean.getBeanList();
					if(useList!=null&&useList.size()>0){
						for(int i = 0 ; i< useList.size() ; i++){
							// Each row gets its position in the list and the same handler.
							linUseInfo.addView(new OilUseItemView(COilActivity.this,useList.get(i),i,handler));
						}
					}
					break;
				case Constant.FAILURE:
					if (usecarResponseBean == null)
						Toast.makeText(COilActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(COilActivity.this,
								usecarResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					break;
				}
			}
			else if(msg.what == Constant.USEINFO){
				Command cmd = (Command) msg.obj;
				UseInfoResponseBean useInfoResponseBean = (UseInfoResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					String count ;
					// Null or empty mileage falls back to zero, so "" shows "0KM" and "120" shows
					// "120KM".
					if(TextUtils.isEmpty(useInfoResponseBean.getMileage()))
						count = "0";
					else count = useInfoResponseBean.getMileage();
					_oilMonthLege.setText(count+"KM");
					break;
				case Constant.FAILURE:
					if (useInfoResponseBean == null)
						Toast.makeText(COilActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(COilActivity.this,
								useInfoResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					break;
				}
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both values must match: 10 is this screen's request code and 510 is what COilAddActivity
		// sets after a successful save.
		if(requestCode == 10&&resultCode == 510){
			useCarCmd();
		}
	}

}
