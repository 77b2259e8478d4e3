/*
 * Drives an ad banner ViewPager. It sizes the pager to the ad_logo bitmap's aspect ratio at full
 * screen width, fills it with image pages and keeps indicator dots in linTip in step with the
 * selected page. The constructor shows one placeholder page. reInitPager replaces the pages with
 * one per URL, and each shows the placeholder until ImageComponet loads its URL. Page selection
 * updates currentPage and the dots. AutoExchangeAd, when run, advances the page through the
 * Handler rather than touching the pager from its own thread.
 */
package com.lanmeno.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalreren.R;
import com.lanmeno.adapter.MyPagerAdapter;

import java.util.ArrayList;

public class AdPagerController {

	private ViewPager viewPager;
	private ArrayList<View> listViews;
	private Context context;
	private ImageView[] imageViews;
	private int currentPage;
	private LinearLayout linTip;

	public AdPagerController(ViewPager viewPager, Context context, LinearLayout linTip) {
		this.viewPager = viewPager;
		this.context = context;
		this.linTip = linTip;
		// context must be an Activity, because initPageViewAttr casts it to read display metrics,
		// and the pager's layout params must be FrameLayout params.
		initPager();
	}

	public void initPager() {
		initPageViewAttr();
		listViews = new ArrayList<View>();
		ImageView imageView = new ImageView(context); 
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The single placeholder page gets no indicator dots.
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_logo); 
		imageView.setImageBitmap(bm);   
		listViews.add(imageView);
		viewPager.setAdapter(new MyPagerAdapter(listViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public void reInitPager(ArrayList<String> urlList)
	{
		initPageViewAttr();
		listViews = new ArrayList<View>();
		for (int i = 0; i < urlList.size(); i++)
		{
			ImageView imageView = new ImageView(context);
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_logo); 
			Log.e("Imageview", bm.toString());
			imageView.setImageBitmap(bm);   
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The view starts with the placeholder bitmap, and ImageComponet is given the view and
			// its URL.
			ImageComponet imgcomponet = new ImageComponet(context,imageView);
			imgcomponet.setImageUrl(urlList.get(i));
			listViews.add(imageView);
		}
		// Creates one dot per URL and highlights the first, matching setCurrentItem(0) below.
		initTipRes(urlList.size());
		viewPager.setAdapter(new MyPagerAdapter(listViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void initTipRes(int length)
	{
		imageViews = new ImageView[length];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView view = new ImageView(context);
			view.setImageResource(R.drawable.a_page1);
			linTip.addView(view);
			imageViews[i] = view;
		}
		changeBackground(0);
	}

	/**
	 * The dot at index gets a_page1, and every other dot gets a_page2.
	 */
	private void changeBackground(int index)
	{
		for (int i = 0; i < imageViews.length; i++) {
			if (index == i) {
				imageViews[i].setImageResource(R.drawable.a_page1);
			} else {
				imageViews[i].setImageResource(R.drawable.a_page2);
			}
		}
	}

	private void initPageViewAttr() {
		//动态适配屏幕大小
		DisplayMetrics dm = new DisplayMetrics();   
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);  
		Drawable adlogo = context.getResources().getDrawable(R.drawable.ad_logo);
		Bitmap bm = ((BitmapDrawable)adlogo).getBitmap();  
		int tempWidth = bm.getWidth();//获取位图的宽  
		int tempHeight = bm.getHeight();//获取位图的高
		// For example, a 720 px wide screen and a 360x120 logo give a proportion of 2.0 and a
		// pager height of 240, so the logo keeps its aspect ratio at full width.
		double proportion = (double)dm.widthPixels/tempWidth;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)viewPager.getLayoutParams();
		params.height = (int)(tempHeight*proportion);
		viewPager.setLayoutParams(params);
	}

	/**
	 * Applies msg.arg1 as the current page on the thread that created the controller.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(msg.arg1);
		};
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) { }
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
		@Override
		public void onPageSelected(int position) {
			currentPage = position;		
			changeBackground(position);
		}
	}

	class AutoExchangeAd extends Thread {

		@Override
		public void run()
		{
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 0;
			// Increments currentPage and then wraps it modulo 6; for example, from 5 it stores 6
			// and sends page 0.
			msg.arg1 = ++currentPage%6;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Recycles the bitmap of each page image that still has a drawable; a recycled bitmap cannot
	 * be drawn again, so call this only once the pages are no longer shown.
	 */
	public void recycle(){
		for(int i=0;i<listViews.size();i++){
			View v = listViews.get(i);
			Drawable d = ((ImageView)v).getDrawable();
			if (d != null) {
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}
}
