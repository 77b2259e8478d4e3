/*
 * Shows a shop list with an optional image banner above it. onCreate sets up the views and an
 * AdPagerController, then queues a COUNTLIST command through the Controller, sending the location
 * when one is known. Each response posted to handler first clears the rows and hides the pager,
 * then fillData rebuilds both. The comma-separated headImg string becomes one pager page and one
 * indicator dot per URL, and each count item becomes a V2CounttemView row. The add button opens
 * V2SearchlistActivity with request code 101; returning from it sends a fresh request, which
 * replaces the list instead of adding to it.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2PointRequestBean;
import com.lanmeno.net.response.V2CountListResponseBean;
import com.lanmeno.service.LocationService;
import com.lanmeno.widget.AdPagerController;
import com.lanmeno.widget.ImageComponet;
import com.lanmeno.widget.V2CounttemView;

import java.util.ArrayList;

/**
 * Shop list Activity
 */
public class V2ShoplistActivity extends BaseActivity implements View.OnClickListener {
	/** Current activity TITLE_VIEW */
	private TextView titleView;
	/** BackButton */
	private Button btnBack;
	/** 切换到添加优惠券Activity 用于查询并添加优惠券 */
	private ImageButton ibAdd;
	/** 广告控件 */
	private ViewPager viewPager;
	/** 用户装载组建广告的list */
	private ArrayList<View> listViews;
	/** 页数指示器 */
	private LinearLayout linCurrentTip;
	/** 索引小点 */
	private ImageView[] imageViews;
	/**
	 * Container for the shop rows; handler empties it on every COUNTLIST response.
	 */
	private LinearLayout linContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_shops_list);

		init();
		setListener();

		V2PointRequestBean bean = new V2PointRequestBean();

		couponCmd(bean);

	}

	/**
	 * 初始化组建
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText(R.string.v2_shops);

		btnBack = (Button) findViewById(R.id.back_id);
		ibAdd = (ImageButton) findViewById(R.id.ib_v2_add_shop);

		viewPager = (ViewPager) findViewById(R.id.adPager);
		linCurrentTip = (LinearLayout) findViewById(R.id.current_ad_view_id);
		// The AdPagerController is not kept in a field; it is handed the pager and the indicator
		// row directly.
		new AdPagerController(viewPager, this, linCurrentTip);

		 linContent = (LinearLayout) findViewById(R.id.lin_content_info);

	}

	/**
	 * 给组建设置监听事件
	 */
	private void setListener() {
		btnBack.setOnClickListener(this);
		ibAdd.setOnClickListener(this);
	}

	/**
	 * 发送查询优惠劵请求
	 * 
	 * @param bean
	 */
	private void couponCmd(final V2PointRequestBean bean) {

		// Coordinates are only filled in when LocationService has a fix.
		if (null != LocationService.location) {
			bean.setLat(String.valueOf(LocationService.location.getLatitude()));
			bean.setLon(String.valueOf(LocationService.location.getLongitude()));
		}

		// Registers this activity and its _waitingHandler with the Controller before queueing; the
		// result arrives on handler under what == COUNTLIST.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command couponCmd = new Command(Constant.COUNTLIST, handler);

		couponCmd._param = bean;

		Controller.getInstance().addCommand(couponCmd);

	}
	
	
	Handler handler = new Handler() {
		
		
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.what == Constant.COUNTLIST) {
				// Clearing first means a repeated request, such as the one after returning from
				// V2SearchlistActivity, replaces the rows instead of duplicating them; the pager
				// stays hidden unless the new response carries images.
				linContent.removeAllViews();
				viewPager.setVisibility(View.GONE);
				Command cmd = (Command) msg.obj;
				V2CountListResponseBean bean = (V2CountListResponseBean) cmd._resData;
				if(bean == null){
					Toast.makeText(V2ShoplistActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				}else{
					// _isSuccess values other than SUCCESS or FAILURE leave the list empty and the
					// pager hidden.
					switch (cmd._isSuccess) {
					case Constant.SUCCESS://成功
						fillData(bean);
						break;
					case Constant.FAILURE://失败
						Toast.makeText(V2ShoplistActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG).show();
						break;
					}
					
				}
			}
		}
	} ;
	
	
	private void fillData(V2CountListResponseBean bean) {
		
		ArrayList<V2CountListResponseBean.CountItem> countList = bean.getCountList();
		String headImg = bean.getHeadImg();
		
		// For example, headImg "a.png,b.png" splits into two URLs, giving two pages and two dots;
		// a null or empty value keeps the pager hidden.
		if(!TextUtils.isEmpty(headImg)){
			String[] headImgs = headImg.split(",");
			reInitPager(headImgs);
			viewPager.setVisibility(View.VISIBLE);
		}
		
		if (null != countList && 0 != countList.size()) {
			
			for (int i = 0; i < countList.size(); i++) {
				linContent.addView(new V2CounttemView(this, countList.get(i)));
			}
		}
	}

	

	/**
	 * 重新加载广告条
	 * 
	 * @param urls
	 */
	public void reInitPager(String[] urls) {
		// The pager height is resized before any page is built.
		initPageViewAttr();
		listViews = new ArrayList<View>();
		for (int i = 0; i < urls.length; i++) {
			ImageView imageView = new ImageView(this);

			// Each page starts with the bundled ad_logo bitmap, and ImageComponet is given that
			// page's URL.
			Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ad_logo);
			Log.e("Imageview", bm.toString());
			imageView.setImageBitmap(bm);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageComponet ic = new ImageComponet(this, imageView);
			ic.setImageUrl(urls[i]);

			listViews.add(imageView);
		}
		// The dot count equals urls.length, so page i and dot i line up for changeBackground.
		initTipRes(urls.length);
		viewPager.setAdapter(new MyPagerAdapter(listViews));
		viewPager.setCurrentItem(0);
		// From here on, page changes update currentPage and move the highlighted dot.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化广告属性
	 */
	private void initPageViewAttr() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Drawable adlogo = getResources().getDrawable(R.drawable.ad_logo);
		Bitmap bm = ((BitmapDrawable) adlogo).getBitmap();
		int tempWidth = bm.getWidth();
		int tempHeight = bm.getHeight();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager
				.getLayoutParams();
		// Scales the banner height to the screen width while keeping ad_logo's aspect ratio; the
		// double cast avoids integer division. For a 640x200 logo on a 1080-pixel-wide screen: 200
		// * (1080 / 640.0) = 337.5, stored as 337.
		params.height = (int) (tempHeight * ((double) dm.widthPixels / tempWidth));
		viewPager.setLayoutParams(params);
	}

	/**
	 * 加载索引小红点
	 * 
	 * @param length
	 */
	private void initTipRes(int length) {
		// Old dots are removed so the dot count always matches the current page count.
		linCurrentTip.removeAllViews();
		imageViews = new ImageView[length];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView view = new ImageView(this);
			view.setImageResource(R.drawable.a_page1);
			linCurrentTip.addView(view);
			imageViews[i] = view;
		}

		// Page 0 starts highlighted, matching setCurrentItem(0) in reInitPager.
		changeBackground(0);
	}

	/**
	 * 设置高亮小点
	 * 
	 * @param index
	 */
	private void changeBackground(int index) {
		// Only the dot at index gets a_page1 and every other dot gets a_page2; an index outside
		// the array leaves all dots as a_page2.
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
		case R.id.ib_v2_add_shop:// 切换到添加优惠券Activity
			Intent intent = new Intent(this, V2SearchlistActivity.class);
			// Request code 101 is the value onActivityResult checks for.
			startActivityForResult(intent, 101);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode and data are not examined, so any return from request 101, including a back
		// press, reloads the list.
		if (requestCode == 101) {
			V2PointRequestBean bean = new V2PointRequestBean();
			couponCmd(bean);
		}
	}

	/**
	 * Keeps currentPage and the dot highlight in step with the visible page; the scroll callbacks
	 * are left empty.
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
