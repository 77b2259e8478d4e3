/*
 * Shows a fixed list of phone numbers grouped under headings in a PinnedSectionListView. init sets
 * the title and the back button, then hands the list built by initData to a PhoneAdapter. Nothing
 * is loaded from storage or the network, so changing the list means editing initData.
 */
package com.lanmeno.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.adapter.PhoneAdapter;
import com.lanmeno.bean.PhoneBean;
import com.lanmeno.widget.PinnedSectionListView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

/**
 * 常用电话页面
 */
public class PhoneActivity extends BaseActivity {

	private PinnedSectionListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_phone);
		init();
	}

	private void init() {
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("常用电话");

		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		// The list view comes from layout_phone, so setContentView in onCreate must run before
		// init.
		mListView = (PinnedSectionListView) findViewById(R.id.phone_list);

		// initData builds a new list on each call, so each activity instance gets its own copy.
		mListView.setAdapter(new PhoneAdapter(this, initData()));
	}

	/**
	 * 初始化列表数据
	 */
	private ArrayList<PhoneBean> initData() {
		// Order matters here: a PhoneBean made with only a name is a heading, as the comment on
		// the first entry marks, and every two-argument entry after it belongs to that heading
		// until the next one. There are four headings.
		ArrayList<PhoneBean> list = new ArrayList<PhoneBean>();

		list.add(new PhoneBean("常用电话"));// 类标题
		list.add(new PhoneBean("交通事故救援", "122"));
		list.add(new PhoneBean("急救", "120"));
		// Second heading; the entries below it, up to the next heading, form its group.
		list.add(new PhoneBean("道路救援"));
		list.add(new PhoneBean("大陆汽车救援", "400-818-1010"));
		list.add(new PhoneBean("平安车险免费救援", "95511转5转2"));
		list.add(new PhoneBean("人保车险免费救援", "95518转9"));
		list.add(new PhoneBean("太平洋车险免费救援", "95500转3转3"));
		list.add(new PhoneBean("中石化免费救援", "95195988转7"));
		list.add(new PhoneBean("中联车盟道路救援", "400-810-8208"));
		// Numbers are stored as strings, so hyphens and 转 text stay exactly as typed.
		list.add(new PhoneBean("保险公司电话"));
		list.add(new PhoneBean("平安汽车保险", "95512"));
		list.add(new PhoneBean("中国人保汽车保险", "95518"));
		list.add(new PhoneBean("太平洋汽车保险", "95500"));
		list.add(new PhoneBean("中华联合汽车保险", "95585"));
		list.add(new PhoneBean("大地汽车保险", "95590"));
		list.add(new PhoneBean("天安汽车保险", "95502"));
		list.add(new PhoneBean("永安汽车保险", "95502"));
		list.add(new PhoneBean("阳光汽车保险", "95510"));
		list.add(new PhoneBean("安邦汽车保险", "95569"));
		list.add(new PhoneBean("太平洋汽车保险", "96689"));
		list.add(new PhoneBean("都邦汽车保险", "95586"));
		list.add(new PhoneBean("永城汽车保险", "95552"));
		list.add(new PhoneBean("华泰汽车保险", "4006095509"));
		list.add(new PhoneBean("渤海汽车保险", "4006116666"));
		list.add(new PhoneBean("大众汽车保险", "95507"));
		list.add(new PhoneBean("天平汽车保险", "95550"));
		list.add(new PhoneBean("民安汽车保险", "95506"));
		list.add(new PhoneBean("华安汽车保险", "95556"));
		list.add(new PhoneBean("安诚汽车保险", "400500000"));
		list.add(new PhoneBean("中国人寿财险", "95519"));
		list.add(new PhoneBean("英大汽车保险", "4008195598"));
		list.add(new PhoneBean("富德汽车保险", "4006695535"));
		// Last heading: its group runs to the end of the list, with one entry per region.
		list.add(new PhoneBean("高速公路救援电话"));
		list.add(new PhoneBean("北京", "01096166"));
		list.add(new PhoneBean("上海", "02112122"));
		list.add(new PhoneBean("天津", "02226999902"));
		list.add(new PhoneBean("重庆", "02312122"));
		list.add(new PhoneBean("安徽", "05512122"));
		list.add(new PhoneBean("福建", "05912122"));
		list.add(new PhoneBean("甘肃", "093196969"));
		list.add(new PhoneBean("广东", "02096998"));
		list.add(new PhoneBean("贵州", "085196122"));
		list.add(new PhoneBean("海南", "089868835027"));
		list.add(new PhoneBean("河北", "031196122"));
		list.add(new PhoneBean("河南", "037112122"));
		list.add(new PhoneBean("云南", "087196122"));
		list.add(new PhoneBean("浙江", "057112122"));
		list.add(new PhoneBean("广西", "077196110"));
		list.add(new PhoneBean("黑龙江", "045112122"));
		list.add(new PhoneBean("湖北", "02712122"));
		list.add(new PhoneBean("湖南", "073112122"));
		list.add(new PhoneBean("吉林", "043112122"));
		list.add(new PhoneBean("江西", "079196122"));
		list.add(new PhoneBean("江苏", "02596777"));
		list.add(new PhoneBean("辽宁", "02496199"));
		list.add(new PhoneBean("内蒙古", "047112122"));
		list.add(new PhoneBean("青海", "097112122"));
		list.add(new PhoneBean("四川", "02812122"));
		list.add(new PhoneBean("山东", "053112122"));
		list.add(new PhoneBean("山西", "035112122"));
		list.add(new PhoneBean("陕西", "02912122"));
		list.add(new PhoneBean("新疆", "09915280222"));
		list.add(new PhoneBean("西藏", "089196230"));

		// The list is returned in insertion order; the grouping depends only on each heading
		// coming before its entries.
		return list;
	}
}
