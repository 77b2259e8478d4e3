/*
 * Company profile screen. It sets an empty title, wires the back button and fills an XRTextView
 * with four fixed paragraphs. Each paragraph except the last ends in a newline, so the view gets
 * them as separate lines of one string.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.widget.XRTextView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * 公司简介
 * 
 */
public class CAboutCompanyActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_about_company);
		init();
	}

	private void init() {
		TextView title_tv = (TextView) findViewById(R.id.layout_top_title_id);
		title_tv.setText("");
		Button backBtn = (Button) this.findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		XRTextView xrtextview = (XRTextView) findViewById(R.id.mytextview_tv);
		String content;
		// The text is fixed in code rather than taken from resources, so it stays the same for
		// every locale.
		content = "Nexora是国内领先的汽车远程服务系统提供商。\n";
		content += "大道至简，Nexora 将车联网最核心的应用服务带入中国市场。\n";
		content += "其核心技术源于德国，通过汽车自动故障诊断、局域控制网络、远程无线通讯、GIS及数据库管理等技术实现对车辆故障进行远程诊断和管理，帮车主及时了解车辆核心部件的实时状况，从而达到防范未然或实施紧急救援的目的，让车主更安心地使用车辆。\n";
		content += "Nexora 汇聚了Telematics、汽车远程诊断、GIS系统、、通讯及数据库管理等领域的众多行业精英，遵循专业、领先、创新、人性化等开发理念，已研发出覆盖奥迪、大众、丰田、本田、日产、通用、现代等德、美、日、韩等众多汽车品牌的汽车CT系统。";
		xrtextview.setText(content);
	}
}
