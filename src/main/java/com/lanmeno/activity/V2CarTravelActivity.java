/*
 * Shows a swipeable gallery of car travel images. Creating the activity sends a V2_CARTRAVELIMG
 * Command through the Controller. On success the comma-separated image string is split into URLs
 * and one PhotoView page is built per URL. A row of indicator dots, one per page, is built
 * alongside the pages. MyOnPageChangeListener highlights the dot that matches the page shown.
 */
package com.lanmeno.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CarTravelResponseBean;
import com.lanmeno.photoview.HackyViewPager;
import com.lanmeno.photoview.PhotoView;
import com.lanmeno.widget.ImageComponet;

import java.util.ArrayList;

/**
 * V2车旅图片展览
 * 
 */
public class V2CarTravelActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private Button btnBack;

	private HackyViewPager viewpager;
	/**
	 * One PhotoView per URL, in the order the URLs arrive; handed to MyPagerAdapter.
	 */
	private ArrayList<View> listViews;// 图片组
	/**
	 * Indicator dots, same length and order as listViews, so a page index maps directly to its
	 * dot.
	 */
	private ImageView[] imageViews; // 页码指示图标
	/**
	 * Container that the indicator dots are added to.
	 */
	private LinearLayout linCurrentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_car_travel);

		init();
		setListener();
		carTravelCmd();
	}

	private void init() {
		titleView = (TextView) super.findViewById(R.id.layout_top_title_id);
		titleView.setText(R.string.v2_menu_qczl);

		btnBack = (Button) super.findViewById(R.id.back_id);

		viewpager = (HackyViewPager) super.findViewById(R.id.viewpager);
		linCurrentView = (LinearLayout) super.findViewById(R.id.current_img_id);
	}

	private void setListener() {
		btnBack.setOnClickListener(this);
	}

	private void carTravelCmd() {
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command carTravelCmd = new Command(Constant.V2_CARTRAVELIMG,this.handler);
		Controller.getInstance().addCommand(carTravelCmd);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_CARTRAVELIMG) {
				Command cmd = (Command) msg.obj;
				CarTravelResponseBean bean = (CarTravelResponseBean) cmd._resData;
				if (bean == null) {
					Toast.makeText(
							V2CarTravelActivity.this,
							V2CarTravelActivity.this.getResources().getString(
									R.string.getDataError), Toast.LENGTH_LONG).show();
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						fillData(bean);
						break;
					case Constant.FAILURE:
						Toast.makeText(V2CarTravelActivity.this,
								bean.getErrorDesc(), Toast.LENGTH_LONG).show();
						break;
					default:
						break;
					}
				}
			}
		}
	};

	private void fillData(CarTravelResponseBean bean) {
		// A missing or empty image string leaves the pager empty.
		if (bean != null && !TextUtils.isEmpty(bean.getImg())) {
			// For example "a.jpg,b.jpg" yields two pages and two dots.
			String[] imgs = bean.getImg().split(",");
			reInitPager(imgs);
		}
	}

	/**
	 * Dots are appended without removing earlier ones, so filling twice would leave extra dots in
	 * the row; the array keeps only the new ones.
	 */
	private void initTipRes(int length) {
		imageViews = new ImageView[length];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView view = new ImageView(this);
			view.setImageResource(R.drawable.a_page1);
			linCurrentView.addView(view);
			imageViews[i] = view;
		}

		changeBackground(0);
	}

	/**
	 * a_page1 marks the selected dot and a_page2 all others; with three dots and index 1, dots 0
	 * and 2 get a_page2.
	 */
	private void changeBackground(int index) {
		for (int i = 0; i < imageViews.length; i++) {
			if (index == i) {
				imageViews[i].setImageResource(R.drawable.a_page1);
			} else {
				imageViews[i].setImageResource(R.drawable.a_page2);
			}
		}
	}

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

	private void reInitPager(String[] urlList) {
		listViews = new ArrayList<View>();
		for (int i = 0; i < urlList.length; i++) {
			PhotoView imageView = new PhotoView(this);
			// Every page starts out showing its own decoded copy of ad_logo; the ImageComponet
			// receives that view with its URL.
			Bitmap img = BitmapFactory.decodeResource(getResources(),
					R.drawable.ad_logo);
			imageView.setImageBitmap(img);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ImageComponet component = new ImageComponet(this, imageView);
			component.setReportUrl(urlList[i]);
			listViews.add(imageView);
		}

		// The dots are built before the adapter and listener are set, so the listener always finds
		// an array sized to the page count.
		initTipRes(urlList.length);
		viewpager.setAdapter(new MyPagerAdapter(listViews));
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Only page selection matters here: it records the position and moves the highlighted dot;
	 * scroll events are ignored.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			changeBackground(position);

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}
}
