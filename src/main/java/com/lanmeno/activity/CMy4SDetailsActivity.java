/*
 * Shows one offer passed in as the Serializable extra "details": init casts it to
 * S4ResponseBean.S4Info and copies its publish date, type and content into labelled text views,
 * with the type value drawn in red.
 */
package com.lanmeno.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.S4ResponseBean;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * 4s优惠详情
 */
public class CMy4SDetailsActivity extends BaseActivity {

	private TextView _tvTime;
	private TextView _tvType;
	private TextView _tvTypeValue;
	private TextView _tvContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_s4_details);
		init();
	}
	
	private void init() {
		// No null check follows, so the starting intent must carry a "details" extra of this type.
		S4ResponseBean.S4Info s4Info = (S4ResponseBean.S4Info)this.getIntent().getSerializableExtra("details");
		
		
		TextView titleTextView = (TextView) findViewById(R.id.layout_top_title_id);
		titleTextView.setText("优惠详情");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		
		_tvTime = (TextView)findViewById(R.id.s4_time);
		_tvType = (TextView)findViewById(R.id.s4_type);
		_tvTypeValue = (TextView)findViewById(R.id.s4_type_value);
		_tvContent = (TextView)findViewById(R.id.s4_content);
		
		_tvTypeValue.setTextColor(Color.RED);
		
		_tvTime.setText("发布时间：" + s4Info.getPubDate());
		// The type label and its value sit in separate views so only the value takes the red color
		// set above.
		_tvType.setText("优惠类型：");
		_tvTypeValue.setText(s4Info.getType());
		_tvContent.setText("优惠内容：" + s4Info.getContent());
	}

	
}
