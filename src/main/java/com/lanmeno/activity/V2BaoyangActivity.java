/*
 * Shows the list of maintenance items. Creating the activity sends a V2_BAOYANLIST Command through
 * the Controller with the waiting handler registered. On success each returned item becomes a
 * BYItemView row in a LinearLayout. On failure a toast shows the server's error text, or a generic
 * message when there is no response bean.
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
import com.lanmeno.net.response.BaoyanListResponseBean;
import com.lanmeno.widget.BYItemView;

import java.util.ArrayList;

public class V2BaoyangActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTitle;
	private Button btnBack;
	
	private LinearLayout baoyangContentLL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_baoyang);
		
		init();
		setListener();
	}

	private void init() {
		tvTitle = (TextView) super.findViewById(R.id.layout_top_title_id);
		tvTitle.setText("保养内容");
		
		btnBack = (Button) super.findViewById(R.id.back_id);
		
		baoyangContentLL = (LinearLayout)findViewById(R.id.lin_baoyang_content);

		// The request goes out during init, before the back button gets its listener.
		byCommand();
	}
	
	/**
	 * Rows are appended without clearing, so each call adds to any rows already there; a null or
	 * empty list adds nothing. With three items, the first row gets v2_warn_item and the other two
	 * get v2_warn_item1.
	 */
	private void initData(ArrayList<BaoyanListResponseBean.ItemObject> itemObject){
		if(itemObject == null || itemObject.size() == 0){
			return;
		}
		
		for(int i = 0; i < itemObject.size(); i++){
			BaoyanListResponseBean.ItemObject item = itemObject.get(i);
			if(i == 0){
				baoyangContentLL.addView(new BYItemView(this, item, getResources().getColor(R.color.v2_warn_item)));
			}else{
				baoyangContentLL.addView(new BYItemView(this, item, getResources().getColor(R.color.v2_warn_item1)));
			}
		}
	}

	private void setListener() {
		btnBack.setOnClickListener(this);
	}

	private void byCommand() {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command byCmd = new Command(Constant.V2_BAOYANLIST, this.handler);
		Controller.getInstance().addCommand(byCmd);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_BAOYANLIST) {
				Command cmd = (Command) msg.obj;
				BaoyanListResponseBean responseBean = (BaoyanListResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					initData(responseBean.getItemObjectList());
					break;
				case Constant.FAILURE:
					// With no response bean there is no error text, so the generic string resource
					// is shown.
					if (responseBean == null) {
						Toast.makeText(
								V2BaoyangActivity.this,
								V2BaoyangActivity.this.getResources().getString(
										R.string.getDataError), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(V2BaoyangActivity.this,
								responseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Only delegates to the default behaviour; the back button reaches it through onClick.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
