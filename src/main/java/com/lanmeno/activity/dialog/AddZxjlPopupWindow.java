/*
 * Collects consultation text and submits it as an OPTION command through the Controller singleton.
 * The submit button rejects empty input with a toast; otherwise the text goes into an
 * OptionRequestBean sent as the command parameter. When the reply arrives, the handler shows a
 * success or error toast. Then, whatever the status, it sets result code 500 and finishes.
 */
package com.lanmeno.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.OptionRequestBean;
import com.lanmeno.net.response.CommonResponseBean;

public class AddZxjlPopupWindow extends Activity implements View.OnClickListener{
	private Button btn_submit;
	private EditText etAddInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_add_zxjl);
		etAddInfo=(EditText) findViewById(R.id.et_add_zxjl_id);
		btn_submit=(Button) findViewById(R.id.btn_add_zxjl_id);
		btn_submit.setOnClickListener(this);
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.OPTION) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean commonResponseBean = (CommonResponseBean) cmd._resData;
				// On failure a null response falls back to the generic error string; the success
				// branch does not read the response bean.
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					Toast.makeText(AddZxjlPopupWindow.this, "您咨询的内容提交成功", Toast.LENGTH_LONG).show();
					break;
				case Constant.FAILURE:
					if (commonResponseBean == null) {
						Toast.makeText(AddZxjlPopupWindow.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(AddZxjlPopupWindow.this, commonResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
				
				}
				// Runs for every OPTION reply, so the caller receives 500 after both success and
				// failure.
				setResult(500);
				finish();
			}

		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_zxjl_id:
			// Only an empty string is rejected; whitespace-only text passes and is sent.
			if (TextUtils.isEmpty(etAddInfo.getText().toString())) {
				Toast.makeText(this, "咨询内容不能为空", Toast.LENGTH_LONG).show();
			} else {
				OptionRequestBean bean = new OptionRequestBean();
				bean.setContent(etAddInfo.getText().toString());
				opinionCmd(bean);
			}
			break;
		}
	}
	private void opinionCmd(OptionRequestBean bean) {
		Command opinionCmd = new Command(Constant.OPTION, handler);
		opinionCmd._param = bean;
		Controller.getInstance().addCommand(opinionCmd);
	}
}
