/*
 * Shows the vehicle reminder screen. After the layout is set, it wires two booking buttons and
 * sends a WARN command through the Controller, passing the activity's handler. The handler fills
 * the special-warning rows, the state rows and the reminder texts from the WarnResponseBean, or
 * shows a toast on failure. Each state row is given the same handler, so a MESSAGE_CONSULTE it
 * posts opens WarnPopupWindow. A popup result of 500 then dials the service number held in
 * Constant.loginResponseBean.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.WarnPopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.WarnResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.StateItemView;
import com.lanmeno.widget.WarnItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒
 * 
 */
public class CWarnActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout _linSpecialWarn;
	private LinearLayout _linStateItem;
	private TextView _jiyouTimeView;
	private TextView _maintainMileageView;
	private TextView _maintainTimeView;
	private TextView _warnYearCheckView;
	private TextView _warnInsureTimeView;
	private TextView tvMaintainContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_warn);
		// init looks up views, so it must follow setContentView.
		init();
	}

	private void init() {
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("提醒");

		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));

		_linStateItem = (LinearLayout) findViewById(R.id.state_item_id);
		_jiyouTimeView = (TextView) findViewById(R.id.info_jiyouTime_id);

		_maintainMileageView = (TextView) findViewById(R.id.info_maintainMileage_id);
		_maintainTimeView = (TextView) findViewById(R.id.info_maintainTime_id);

		_warnYearCheckView = (TextView) findViewById(R.id.warn_yearCheck_time_id);
		_warnInsureTimeView = (TextView) findViewById(R.id.warn_insureTime_time_id);
		_linSpecialWarn = (LinearLayout) findViewById(R.id.warn_special_lin_id);

		tvMaintainContent = (TextView) findViewById(R.id.info_maintainContent_id);

		Button repair = (Button) findViewById(R.id.resever_repair_id);
		repair.setOnClickListener(this);
		Button maintance = (Button) findViewById(R.id.resever_maintance_id);
		maintance.setOnClickListener(this);

		// The request goes out only after every view field is assigned, because the reply handler
		// writes into all of them.
		warnCmd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resever_repair_id:
			Intent repair = new Intent(this, CReserveActivity.class);
			// Both buttons open the same booking screen and differ only in the "type" extra they
			// pass.
			repair.putExtra("type", "维修");
			startActivity(repair);
			break;
		case R.id.resever_maintance_id:
			Intent maintance = new Intent(this, CReserveActivity.class);
			maintance.putExtra("type", "保养");
			startActivity(maintance);
			break;
		}
	}

	/**
	 * 提醒命令
	 */
	private void warnCmd() {
		// The Command carries this activity's handler. The reply comes back as a Message whose
		// what is Constant.WARN and whose obj is the same Command, now holding _resData and
		// _isSuccess.
		Command warnCmd = new Command(Constant.WARN, handler);
		Controller.getInstance().addCommand(warnCmd);
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			// A reply that arrives after back was pressed or while the screen is paused is dropped
			// and not requested again.
			if (msg.what == Constant.WARN && !keyBack && !isPouse) {

				Command cmd = (Command) msg.obj;
				WarnResponseBean warnResponseBean = (WarnResponseBean) cmd._resData;

				switch (cmd._isSuccess) {

				case Constant.SUCCESS:
					ArrayList<WarnResponseBean.specialWarn> specialList = warnResponseBean
							.getSpecialWarnList();
					if (specialList != null) {
						for (int i = 0; i < specialList.size(); i++) {
							WarnItemView warnItemView = new WarnItemView(
									CWarnActivity.this, specialList.get(i));
							// Only the last special warning hides its separator line. With three
							// items, indices 0 and 1 keep the line and index 2 hides it.
							if (i == specialList.size() - 1) {
								warnItemView.hiddenBreakline();
							}
							_linSpecialWarn.addView(warnItemView);
						}
					}

					List<String> items = warnResponseBean.getEcuList();
					// The special list is checked for null but this list is not, so a successful
					// reply is expected to carry it.
					for (int i = 0; i < items.size(); i++) {
						StateItemView stateItemView = new StateItemView(
								CWarnActivity.this, items.get(i));
						// Each row gets this handler so that a MESSAGE_CONSULTE it posts reaches
						// the else branch below.
						stateItemView.set_handler(handler);
						_linStateItem.addView(stateItemView);
					}
					_jiyouTimeView.setText(warnResponseBean.getJiyouTime());
					_maintainMileageView.setText(warnResponseBean
							.getMaintainMileage());
					_maintainTimeView.setText(warnResponseBean
							.getMaintainTime());

					tvMaintainContent.setText(warnResponseBean
							.getMaintainContent());

					// The year-check and insurance texts are replaced only when the reply gives a
					// non-empty value; otherwise the layout's own text stays.
					if (!TextUtils.isEmpty(warnResponseBean.getYearCheck())) {
						_warnYearCheckView.setText(warnResponseBean
								.getYearCheck());
					}
					if (!TextUtils.isEmpty(warnResponseBean.getInsureTime())) {
						_warnInsureTimeView.setText(warnResponseBean
								.getInsureTime());
					}
					break;
				case Constant.FAILURE:
					// A failure without a bean shows the generic getDataError string. A failure
					// with a bean shows the bean's own error description.
					if (warnResponseBean == null)
						Toast.makeText(CWarnActivity.this, getResources()
								.getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(CWarnActivity.this,
								warnResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					break;
				}

			} else if (msg.what == StateItemView.MESSAGE_CONSULTE) {

				// This branch does not check keyBack or isPouse, so the popup can open even while
				// the screen is paused.
				Intent intent = new Intent(CWarnActivity.this,
						WarnPopupWindow.class);
				startActivityForResult(intent, 0);
			}
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code. A result of 500 calls the number
		// from Constant.loginResponseBean, which must already be set.
		if (resultCode == 500) {
			Util.PhoneCall(this, Constant.loginResponseBean.getSvrMobile());
		}
	}

}
