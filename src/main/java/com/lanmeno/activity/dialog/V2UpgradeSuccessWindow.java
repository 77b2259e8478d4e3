/*
 * Shows an upgrade-result message from the "message" extra and reacts to a tap anywhere on the
 * layout's root. A message equal to one fixed literal starts RadarPopupWindow through carCheck.
 * Any other message returns RESULT_OK with MainFragment.TO_ECU set. Either way the window then
 * finishes.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.fragment.MainFragment;
import com.lanmeno.controller.Constant;
import com.lanmeno.widget.CustomerToast;

public class V2UpgradeSuccessWindow extends Activity implements View.OnClickListener {
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_upgrade_success);
		init();
	}
	
	private void init() {
		LinearLayout lin=(LinearLayout) findViewById(R.id.dialog_upgrade_success);
		lin.setOnClickListener(this);
		TextView tvMessage=(TextView) findViewById(R.id.message_id);
		message=getIntent().getStringExtra("message");
		if (!TextUtils.isEmpty(message)) {
			tvMessage.setText(message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_upgrade_success:
			// The comparison uses the stored extra, not the view's text, so an empty or missing
			// extra always takes the else branch.
			if ("匹配完成，点击车辆体检".equals(message)) {
				carCheck();
			}else {
				Intent toMainintent = new Intent();
				toMainintent.putExtra(MainFragment.TO_ECU, true);
				setResult(RESULT_OK, toMainintent);
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	private void carCheck() {
		// Constant.IS_VIP is set from the login response's "1" flag in both branches; only non-VIP
		// users also get a toast.
		if ("1".equals(Constant.loginResponseBean.getIsVip())) {
			startActivity(new Intent(this, RadarPopupWindow.class));
			Constant.IS_VIP = true;
		}else {
			Constant.IS_VIP = false;
			startActivity(new Intent(this, RadarPopupWindow.class));
			CustomerToast.makeText(this, "车况数据无法读取，未安装DEMO汽车CT，需使用请联系DEMO客服：0000-00000000", Toast.LENGTH_LONG);
		}
	}

}
