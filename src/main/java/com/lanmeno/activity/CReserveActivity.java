/*
 * Builds a service reservation from a type, a date, a shop and free text, then sends it as a
 * RESERVE command through the shared Controller. Type, date and shop are chosen in separate
 * activities started for result, and onActivityResult tells their answers apart only by result
 * code: 503 for the date, 504 for the type and 506 for the shop. The shop name and the service
 * phone numbers come from the global Constant.loginResponseBean. A DatePickerDialog path uses
 * mYear, mMonth and mDay as shared state, reached through the handler's SHOW_DATAPICK message.
 */
package com.lanmeno.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.DatePickerPopupWindow;
import com.lanmeno.activity.dialog.ReservePopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.ReserveRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.ShopListResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.Calendar;

public class CReserveActivity extends BaseActivity implements View.OnClickListener {
	private TextView _reserveType, _reserveTime, _reserveShop;
	private EditText _reserveContent;
	/**
	 * SHOW_DATAPICK is a message what value; it is 0, so it must not collide with the RESERVE
	 * constant the same handler receives. DATE_DIALOG_ID names the managed date dialog.
	 */
	private static final int SHOW_DATAPICK = 0;
	private static final int DATE_DIALOG_ID = 1;
	/**
	 * Server code for the reservation type: "1", "2" or "3", set from the type name passed in or
	 * from the picker result; it stays null if neither matches.
	 */
	private String reserveTypeCode;
	/**
	 * Set only when CReserveShopActivity returns a shop (result 506). When the shop name is
	 * prefilled from the login response, this stays null and the request carries a null S4Id.
	 */
	private String shopID;
	private ReserveRequestBean bean;
	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reserve);
		init();
		currentPage = Constant.C_RESERVE;
	}

	private void init() {
		String type = getIntent().getStringExtra("type");
		TextView tv = (TextView) findViewById(R.id.layout_top_title_id);
		tv.setText("预约");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		_reserveType = (TextView) findViewById(R.id.reserve_type_id);
		_reserveTime = (TextView) findViewById(R.id.reserve_time_id);
		_reserveContent = (EditText) findViewById(R.id.reserve_content_id);
		_reserveShop = (TextView) findViewById(R.id.reserve_shop_id);
		if(Constant.loginResponseBean != null)
		_reserveShop.setText(TextUtils.isEmpty(Constant.loginResponseBean.getFsName()) ? "" : Constant.loginResponseBean.getFsName());
		// A caller may preselect the type by its display name in the "type" extra; a name that
		// matches neither string leaves reserveTypeCode null while the label still shows it.
		if(!TextUtils.isEmpty(type)) {
			_reserveType.setText(type);
			// the code of the type, as the type picker sets it in onActivityResult
			if (getString(R.string.warn_maintainTime).equals(type)) {
				reserveTypeCode = "1";
			} else if (getString(R.string.warn_maintance).equals(type)) {
				reserveTypeCode = "2";
			}
		}
		Button reserveBtn = (Button) findViewById(R.id.reserve_btn_id);
		// The picker opens on ACTION_UP only, so one tap opens one picker. Setting TYPE_NULL on
		// every event keeps the soft keyboard away. Returning false lets the view's own touch
		// handling go on.
		_reserveTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					selectReserveTime();
				}
				_reserveTime.setInputType(InputType.TYPE_NULL);
				return false;
			}
		});
		reserveBtn.setOnClickListener(this);
		_reserveType.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					selectReserveType();
				}
				_reserveType.setInputType(InputType.TYPE_NULL);
				return false;
			}
		});
		TextView phoneBtn = (TextView) findViewById(R.id.reserve_by_phone_id);
		phoneBtn.setOnClickListener(this);
		// Runs after the type is set, so the date field always starts at today's date, overwriting
		// any layout text.
		setDateTime();
		_reserveShop.setOnClickListener(this);
		
		ImageView ivType = (ImageView) findViewById(R.id.reserve_type_right_id);
		ivType.setOnClickListener(this);
		ImageView ivTime = (ImageView) findViewById(R.id.reserve_time_right_id);
		ivTime.setOnClickListener(this);
		ImageView ivShop = (ImageView) findViewById(R.id.reserve_shop_right_id);
		ivShop.setOnClickListener(this);
	}

	private void selectReserveTime() {
		Intent requestIntent = new Intent(CReserveActivity.this,
				DatePickerPopupWindow.class);
		// The currently shown date is handed to the picker so it can start from it.
		requestIntent.putExtra("date", _reserveTime.getText().toString());
		// Request code 3 is also used for the shop screen; onActivityResult ignores request codes
		// and relies on distinct result codes instead.
		startActivityForResult(requestIntent, 3);
	}

	private void selectReserveType() {
		Intent requestIntent = new Intent(CReserveActivity.this,
				ReservePopupWindow.class);
		startActivityForResult(requestIntent, 4);
	}

	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reserve_by_phone_id:
			// Without login data the call button does nothing. Otherwise the service mobile number
			// is preferred, and the shop telephone is used when it is empty.
			if(Constant.loginResponseBean == null)
				break;
			if(!TextUtils.isEmpty(Constant.loginResponseBean.getSvrMobile())) {
				Util.PhoneCall(this, Constant.loginResponseBean.getSvrMobile());
			} else {
				Util.PhoneCall(this, Constant.loginResponseBean.getFsTel());
			}
			
			break;
		case R.id.reserve_type_right_id:
			selectReserveType();
			break;
		case R.id.reserve_time_right_id:
			selectReserveTime();
			break;
		case R.id.reserve_shop_id:
			selectReserveShop();
			break;
		case R.id.reserve_shop_right_id:
			selectReserveShop();
			break;
		case R.id.reserve_btn_id:
			// Type, time and shop must each be non-empty and differ from their placeholder string
			// resource. The first failure shows a toast and breaks out without sending. The
			// free-text content is not checked and may be empty.
			if (TextUtils.isEmpty(_reserveType.getText().toString())
					|| getResources().getString(R.string.string_reserve_type)
							.equals(_reserveType.getText().toString())) {
				Toast.makeText(CReserveActivity.this, "请选择预约类型",
						Toast.LENGTH_LONG).show();
				break;
			}
			if (TextUtils.isEmpty(_reserveTime.getText().toString())
					|| getResources().getString(R.string.string_reserve_time)
							.equals(_reserveTime.getText().toString())) {
				Toast.makeText(CReserveActivity.this, "请选择预约时间",
						Toast.LENGTH_LONG).show();
				break;
			}
			if (TextUtils.isEmpty(_reserveShop.getText().toString())
					|| getResources().getString(R.string.string_reserve_shop)
							.equals(_reserveShop.getText().toString())) {
				Toast.makeText(CReserveActivity.this, "请选择预约4S店",
						Toast.LENGTH_LONG).show();
				break;
			}
			// The field bean is replaced on every valid submit; the time is sent as the displayed
			// text, in the yyyy-MM-dd form that updateDateDisplay writes or the text the picker
			// returned.
			bean = new ReserveRequestBean();
			bean.setReserveTime(_reserveTime.getText().toString());
			bean.setContent(_reserveContent.getText().toString());
			bean.setS4Id(shopID);
			bean.setType(reserveTypeCode);
			reserveCmd(bean);
			break;
		default:
			break;
		}

	}
	
	private void selectReserveShop() {
		// The shop can be picked only when the user is logged in and the login response has no
		// shop name. Otherwise a prefilled shop cannot be changed, and without login data the
		// click does nothing.
		if (Constant.loginResponseBean != null
				&& TextUtils.isEmpty(Constant.loginResponseBean
						.getFsName()))
			startActivityForResult(new Intent(CReserveActivity.this, CReserveShopActivity.class), 3);
	}

	private void reserveCmd(ReserveRequestBean bean) {
		Command reserveCmd = new Command(Constant.RESERVE, handler);
		reserveCmd._param = bean;
		reserveCmd._isWaiting = true;
		Controller.getInstance().addCommand(reserveCmd);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// RESERVE results are shown only while the inherited keyBack and isPouse flags are
			// both false; otherwise the result is dropped without any message.
			if (msg.what == Constant.RESERVE && !keyBack && !isPouse) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean commonResponseBean = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					CustomerToast.makeText(CReserveActivity.this, "预约成功", Toast.LENGTH_LONG);
					break;
				case Constant.FAILURE:
					// Only the failure branch checks for a null response, then shows the generic
					// error and returns.
					if (commonResponseBean == null) {
						CustomerToast.makeText(CReserveActivity.this, getResources()
								.getString(R.string.getDataError), Toast.LENGTH_LONG);
						return;
					}
					CustomerToast.makeText(CReserveActivity.this, commonResponseBean.getErrorDesc(), Toast.LENGTH_LONG);
					break;
				default:
					break;
				}
			} else if (msg.what == SHOW_DATAPICK) {
				// Shows the managed dialog; onCreateDialog builds it the first time and
				// onPrepareDialog refreshes it on every later show.
				showDialog(DATE_DIALOG_ID);
			}
		}
	};

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		// Managed dialogs are cached per id, so the stored date has to be pushed into the existing
		// dialog each time it is shown.
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		// Any id other than DATE_DIALOG_ID gets no dialog.
		return null;
	}

	// 设置预约日期
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Storing the chosen date first keeps the fields and the dialog's next starting date
			// in step with the displayed text.
			updateDateDisplay();
		}
	};

	/**
	 * Calendar months count from zero, so one is added, and month and day below 10 get a leading
	 * zero: mMonth 2 and mDay 5 give "-03-05" after the year.
	 */
	private void updateDateDisplay() {
		_reserveTime.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append((mDay < 10) ? "0" + mDay : mDay));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 503) {
			// A date returned by the picker only replaces the text; mYear, mMonth and mDay keep
			// their earlier values.
			String date = data.getStringExtra("dialog_date");
			if (date != null)
				_reserveTime.setText(date);
		} else if (resultCode == 504) {
			// Picker positions map to server codes by adding one: 0 gives "1", 1 gives "2", 2
			// gives "3". A missing extra yields -1, which changes nothing.
			int type = data.getIntExtra("reserve_type", -1);
			if (type == 0) {
				reserveTypeCode = "1";
				_reserveType.setText(R.string.warn_maintainTime);
			} else if (type == 1) {
				reserveTypeCode = "2";
				_reserveType.setText(R.string.warn_maintance);
			} else if (type == 2) {
				reserveTypeCode = "3";
				_reserveType.setText(R.string.string_reserve_scsj);
			}
		} else if(resultCode == 506) {
			if(data != null) {
				Object obj = data.getSerializableExtra("shop_item");
				// The instanceof test also rejects null, so a save without a chosen shop leaves
				// the current shop untouched.
				if(obj != null && obj instanceof ShopListResponseBean.Item) {
					ShopListResponseBean.Item item = (ShopListResponseBean.Item)obj;
					shopID = item.getId();
					_reserveShop.setText(item.getName());
				}
			}
		}
	}

}
