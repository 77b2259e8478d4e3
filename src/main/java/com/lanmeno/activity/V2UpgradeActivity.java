/*
 * Shows two buttons, and only the matching button is handled: it finishes the activity with
 * RESULT_OK so that a caller that started it for a result receives that code.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalreren.R;

/**
 * 该Activity没有功能实现，  只是加了一个导航，    界面显示
 */
public class V2UpgradeActivity extends BaseActivity implements View.OnClickListener {

	private Button btnMatching;
	private Button btnContactCustomerService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_upgrade);

		init();

		setListener();

	}

	/**
	 * 初始化组建
	 */
	private void init() {
		btnMatching = (Button) findViewById(R.id.v2_matching);
		btnContactCustomerService = (Button) findViewById(R.id.v2_contact_customer_service);

	}

	/**
	 * 给组建设置监听事件
	 */
	private void setListener() {
		btnMatching.setOnClickListener(this);
		btnContactCustomerService.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v2_matching:
			// The result is set before finish so the caller receives it.
			setResult(RESULT_OK);
			finish();
			break;
		}

	}

}
