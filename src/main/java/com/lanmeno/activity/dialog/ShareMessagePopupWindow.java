/*
 * Lets the user send a text to a typed phone number, with the text field optionally prefilled from
 * the starting intent's "shareContent" extra. onCreate binds both buttons to onClick, which either
 * closes the screen or runs sendMessage. sendMessage checks the phone field first and then the
 * content field, and on the first empty one it shows a toast and stays open. Only when both are
 * filled does it hand them to Util.sendMessage and finish.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.utils.Util;

/**
 * 分享信息
 */
public class ShareMessagePopupWindow extends Activity implements View.OnClickListener {
	private Button btn_ok;
	private Button btn_cancel;
	private EditText etSharePhone;
	private EditText etShareContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_send_message);
		btn_ok=(Button) findViewById(R.id.btn_share_message_dialog_ok_id);
		btn_cancel=(Button) findViewById(R.id.btn_share_message_dialog_cancel_id);
		etSharePhone=(EditText) findViewById(R.id.dialog_share_input_phone_id);
		etShareContent=(EditText) findViewById(R.id.dialog_share_input_content_id);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		// A missing or empty extra leaves the content field as the layout defines it.
		String strContent = getIntent().getStringExtra("shareContent");
		if (!TextUtils.isEmpty(strContent)) {
			etShareContent.setText(strContent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_message_dialog_ok_id:
			sendMessage();
			break;
		case R.id.btn_share_message_dialog_cancel_id:
			finish();
			break;

		default:
			break;
		}
	}

	private void sendMessage() {
        String strPhone = etSharePhone.getText().toString();
        if(TextUtils.isEmpty(strPhone)){
        	Toast.makeText(ShareMessagePopupWindow.this, "请先输入手机号码", Toast.LENGTH_SHORT).show();
        }else{
        	String strContent = etShareContent.getText().toString();
        	if(TextUtils.isEmpty(strContent)){
            	Toast.makeText(ShareMessagePopupWindow.this, "请先输入输入内容", Toast.LENGTH_SHORT).show();
            }else{
            	// Content is passed before phone here, the reverse of the order in which the
            	// fields are read.
            	Util.sendMessage(ShareMessagePopupWindow.this,strContent,strPhone);
            	Toast.makeText(ShareMessagePopupWindow.this, "信息已发送", Toast.LENGTH_SHORT).show();
            	finish();
            }
        }
	}

}
