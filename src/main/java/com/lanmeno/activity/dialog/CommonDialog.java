/*
 * A yes/no dialog whose listeners and message may be set before or after it is shown. The setters
 * store values in fields and apply them to views only once those views exist. onCreate then
 * applies the stored values after finding the views, so the order of setter calls and show() does
 * not matter.
 */
package com.lanmeno.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;

public class CommonDialog extends Dialog{
	Context context;
	private Button cancelBtn;
	private Button confirmBtn;
	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;
	private String message;
	private TextView messageView;
	public CommonDialog(Context context) {
		super(context);
		this.context=context;
	}

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_dialog_to_exit);
		cancelBtn=(Button) findViewById(R.id.btn_left_id);
		// The left button is the cancel action and the right button the confirm action in both
		// setter forms.
		cancelBtn.setText("否");
		confirmBtn=(Button) findViewById(R.id.btn_right_id);
		confirmBtn.setText("是");
		messageView=(TextView) findViewById(R.id.message);
		// Applies listeners that were stored before the buttons existed.
		setOnclickListener(cancelListener, confirmListener);
		if (message !=null) {
			messageView.setText(message);
		}
	}
	public void setOnclickListener(View.OnClickListener cancelListener,View.OnClickListener confirmListener){
		this.cancelListener=cancelListener;
		this.confirmListener=confirmListener;
		if (cancelBtn !=null) {
			cancelBtn.setOnClickListener(cancelListener);
		}
		if (confirmBtn !=null) {
			confirmBtn.setOnClickListener(confirmListener);
		}
	}
	/**
	 * Single-listener form: cancel just dismisses the dialog and confirm runs the given listener.
	 */
	public void setOnclickListener(View.OnClickListener confirmListener){
		this.cancelListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		this.confirmListener=confirmListener;
		if (cancelBtn !=null) {
			cancelBtn.setOnClickListener(cancelListener);
		}
		if (confirmBtn !=null) {
			confirmBtn.setOnClickListener(confirmListener);
		}
	}
	public void setMessage(String message){
		this.message=message;
		if (messageView !=null) {
			messageView.setText(message);
		}
	}
	
}
