package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Constant;
import com.lanmeno.widget.MoreItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CAboutActivity extends BaseActivity {

	private LinearLayout aboutLin;
	private String[] aboutItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_about);
		init();
	}

	private void init() {
		LinearLayout linCopyright = (LinearLayout) findViewById(R.id.lin_copyright);
		if (Constant.COMPANY != 0) {
			linCopyright.setVisibility(View.GONE);
		}
		TextView title_tv = (TextView) findViewById(R.id.layout_top_title_id);
		title_tv.setText("");
		Button backBtn = (Button) this.findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		aboutLin = (LinearLayout) findViewById(R.id.lin_about_content_id);
		aboutItems = getResources().getStringArray(R.array.array_about);
		for (int i = 0; i < aboutItems.length; i++) {
			MoreItemView moreView = new MoreItemView(this, aboutItems[i], i,
					handler);
			if (i == aboutItems.length - 1) {
				moreView.hiddenBreakLine();
			}
			aboutLin.addView(moreView);
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MoreItemView.MORE_ITEM_OP) {
				// The row index becomes msg.what, so rows 0 to 4 map to the cases below and any
				// other index is ignored.
				handler.sendEmptyMessage(msg.arg1);
			} else {
				switch (msg.what) {
				case 0:// 推荐给腾讯微博好友
					Intent txIntent = new Intent(CAboutActivity.this,
							CSharActivity.class);
					// Both share rows open the same screen; only the from_sina flag differs, false
					// here and true for row 1.
					txIntent.putExtra("from_sina", false);
					txIntent.putExtra("share_content", getResources()
							.getString(R.string.string_share_by_wb));
					startActivity(txIntent);
					break;
				case 1:// 推荐给新浪好友
					Intent sinaIntent = new Intent(CAboutActivity.this,
							CSharActivity.class);
					sinaIntent.putExtra("from_sina", true);
					sinaIntent.putExtra("share_content", getResources()
							.getString(R.string.string_share_by_wb));
					startActivity(sinaIntent);
					break;
				case 2:// 公司简介
					if (Constant.COMPANY == 0) {
						Intent companyIntent = new Intent(CAboutActivity.this,
								CAboutCompanyActivity.class);
						startActivity(companyIntent);
					}
					break;
				case 3:
					Toast.makeText(CAboutActivity.this,
							aboutItems[msg.what], Toast.LENGTH_LONG).show();
					break;
				case 4:// FAQ
					Intent faqIntent = new Intent(CAboutActivity.this,
							CFAQActivity.class);
					startActivity(faqIntent);
					break;
				}
			}
		}
	};
}
