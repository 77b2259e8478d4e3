/*
 * onCreate turns the optional date extra into a Calendar that starts at today and initialises the
 * DatePicker from it. The OK button formats the picker's current date, returns it to the caller
 * and finishes. Clicks on any other view do nothing, and the window stays open.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.zalreren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择弹出框: the extra "date" (yyyy-MM-dd), when given, is preselected, otherwise today. OK
 * returns 503 with "dialog_date" as yyyy-MM-dd.
 */
public class DatePickerPopupWindow extends Activity implements View.OnClickListener {
	private DatePicker datePicker;
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_date_picker);
		datePicker = (DatePicker) findViewById(R.id.dialog_date_picker_id);
		btnOk = (Button) findViewById(R.id.btn_date_ok_id);
		btnOk.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		String date = getIntent().getStringExtra("date");
		if (!TextUtils.isEmpty(date)) {
			try {
				// SimpleDateFormat is lenient by default and parses only a leading match, so an
				// out-of-range month rolls over into the next year and trailing text after the
				// date is ignored.
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim()));
			} catch (ParseException e) {
				// Not a date (e.g. a hint text): today stays selected.
			}
		}
		// Calendar.MONTH is zero-based, as DatePicker expects; no change listener is set, because
		// the date is only read when OK is pressed.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_date_ok_id:
			// The picker's month is zero-based, hence +1. Example: month 0, day 5 becomes
			// "-01-05", and the year is padded to four digits.
			String date = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth());
			Intent resultIntent = new Intent();
			resultIntent.putExtra("dialog_date", date);
			setResult(503, resultIntent);
			finish();
			break;
		}
	}
}
