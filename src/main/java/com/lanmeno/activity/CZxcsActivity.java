/*
 * Shows a two-page ViewPager: page 0 lists option items fetched from the server as ZxcsItemView
 * rows, with an edit mode for deleting them, and page 1 is a WebView over a bundled HTML asset.
 * Requests go out as Command objects queued on the Controller singleton, each carrying this
 * activity's handler. The handler takes Constant.QUERY and Constant.DELETE replies plus SELECTED
 * and SELECTED_CANCEL messages whose obj is an ID string. onCreate must build the views before
 * queryCmd runs, because the handler writes into _linzxjlContent.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.AddZxjlPopupWindow;
import com.lanmeno.adapter.MyPagerAdapter;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.OptionRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.QueryResponseBean;
import com.lanmeno.widget.WebClient;
import com.lanmeno.widget.ZxcsItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CZxcsActivity extends BaseActivity implements View.OnClickListener {

	String TAG = "CZxcsActivity";

	private ViewPager mPager;

	private List<View> listViews; // Tab页面列表

	private WebView webView;

	private TextView rightBtn;

	private LinearLayout _linzxjlContent;

	private TextView zxjlTextView, userCarTextView;

	/**
	 * Edit mode flag flipped by the right button; every item row's delete button follows it.
	 */
	private boolean isShowDeleteBtn = false;
	
	private Button _deleteBtn;

	// 删除对象ID存储
	private String deleteObjID;

	private RelativeLayout linAddRecord;

	/**
	 * Message codes read by the handler: SELECTED deletes the ID in msg.obj at once, and
	 * SELECTED_CANCEL removes that ID from optionIDs.
	 */
	public static int SELECTED = 500;
	public static int SELECTED_CANCEL = 501;
	
	/**
	 * IDs for the bulk delete button; the delete click expects each ID to be followed by a comma.
	 */
	private String optionIDs = "";

	/**
	 * Tab labels indexed like the pager pages (0 the list, 1 the web page), so changeBackground
	 * can highlight the current one.
	 */
	private TextView[] textViews = new TextView[2];

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			// Replies are ignored once either of the inherited flags keyBack or isPouse is true.
			if (msg.what == Constant.QUERY && !keyBack && !isPouse) {
				// The list is cleared before the switch, so a failed query also leaves it empty.
				_linzxjlContent.removeAllViews();
				Command cmd = (Command) msg.obj;
				QueryResponseBean queryResponseBean = (QueryResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					List<QueryResponseBean.OptionBean> optionList = queryResponseBean
							.getOptionList();

					// One ZxcsItemView per option, in server order; each row is given this handler
					// to post its messages to.
					for (int i = 0; i < optionList.size(); i++) {
						ZxcsItemView view = new ZxcsItemView(CZxcsActivity.this,
								optionList.get(i));
						view.set_handler(handler);
						_linzxjlContent.addView(view);
						Log.i(TAG, i + "");
					}
					break;
				case Constant.FAILURE:
					// A null response body gets the generic getDataError text; otherwise the
					// server's error description is shown.
					if (queryResponseBean == null) {
						Toast.makeText(CZxcsActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CZxcsActivity.this,
								queryResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					}

					break;

				}
			}else if (msg.what == SELECTED) {
				// Kept in the field so the DELETE success branch knows which row to remove.
				deleteObjID = (String) msg.obj;
				deleteCmd(deleteObjID);
				
			}else if(msg.what == SELECTED_CANCEL){
				// Drops the ID text from the pending bulk-delete string.
				optionIDs = optionIDs.replace((String) msg.obj, "");
				
			}else if (msg.what == Constant.DELETE && !keyBack && !isPouse) {
				
				Command cmd = (Command) msg.obj;
				CommonResponseBean commonResponseBean = (CommonResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS:
					
					//如果返回结果是成功的话，就在当前列表中删除对应的项
					int count = _linzxjlContent.getChildCount();
					// Removes each ZxcsItemView whose getID equals deleteObjID, so the list
					// changes only after the server reports success.
					for (int i = 0; i < count ; i++) {
						View obj = _linzxjlContent.getChildAt(i);
						if(obj instanceof ZxcsItemView){
							ZxcsItemView view = (ZxcsItemView) obj;
							if(view.getID().equals(deleteObjID)){
								_linzxjlContent.removeView(view);
							}
						}
					}

					break;
				case Constant.FAILURE:
					if (commonResponseBean == null) {
						Toast.makeText(CZxcsActivity.this,
								getResources().getString(R.string.getDataError),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CZxcsActivity.this,
								commonResponseBean.getErrorDesc(),
								Toast.LENGTH_LONG).show();
					}

					break;

				}
			}

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_zxcs);
		initTextView();
		initViewPager();
		initUsecar();
		queryCmd();
	}

	private void initTextView() {
		zxjlTextView = (TextView) findViewById(R.id.zxcs_zxjl_id);
		userCarTextView = (TextView) findViewById(R.id.zxcs_usercar_record_id);
		
		// Tapping a tab label turns the pager to page 0 or 1.
		zxjlTextView.setOnClickListener(new MyOnClickListener(0));
		userCarTextView.setOnClickListener(new MyOnClickListener(1));
		
		textViews[0] = zxjlTextView;
		textViews[1] = userCarTextView;
		
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		rightBtn = (TextView) findViewById(R.id.zxcs_right_btn_id);
		rightBtn.setOnClickListener(this);

		linAddRecord = (RelativeLayout) findViewById(R.id.add_zxjl_lin_id);
		linAddRecord.setOnClickListener(this);

	}

	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();

		View zxjlView = mInflater.inflate(R.layout.layout_zxcs_zxjl, null);
		_linzxjlContent = (LinearLayout) zxjlView
				.findViewById(R.id.lin_problem_content);
		_deleteBtn = (Button) zxjlView.findViewById(R.id.zxcs_delete_item_id);
		_deleteBtn.setOnClickListener(this);
		
		listViews.add(zxjlView);

		View zxcsUsecarView = mInflater
				.inflate(R.layout.layout_zxcs_usecar, null);
		webView = (WebView) zxcsUsecarView.findViewById(R.id.webview);
		listViews.add(zxcsUsecarView);

		// The order in listViews sets the page indexes: 0 is the list page and 1 the web page,
		// matching textViews.
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The listener is attached after setCurrentItem(0), so tab 0 is highlighted here by hand.
		changeBackground(0);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			changeBackground(position);
			// Editing and adding apply only to the list page, so both controls are hidden on the
			// web page.
			if (position == 1) {
				rightBtn.setVisibility(View.GONE);
				linAddRecord.setVisibility(View.GONE);
			} else {
				rightBtn.setVisibility(View.VISIBLE);
				linAddRecord.setVisibility(View.VISIBLE);
			}
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.zxcs_right_btn_id:
			// Toggles edit mode and relabels the button (编辑 when off, 完成 when on), then pushes the
			// new state to every item row; children that are not item rows are skipped.
			if (isShowDeleteBtn) {
				isShowDeleteBtn = false;
				rightBtn.setText("编辑");
			} else {
				isShowDeleteBtn = true;
				rightBtn.setText("完成");
			}
			int childCount = _linzxjlContent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View _linObject = _linzxjlContent.getChildAt(i);
				if (_linObject instanceof ZxcsItemView) {
					ZxcsItemView _linView = (ZxcsItemView) _linObject;
					_linView.setDeleteBtnVisible(isShowDeleteBtn);
				}
			}

			break;
		case R.id.add_zxjl_lin_id:
			// The popup is started for a result with request code 0; onActivityResult reloads the
			// list when it returns 500.
			Intent addZxjl = new Intent(this, AddZxjlPopupWindow.class);
			startActivityForResult(addZxjl, 0);
			break;
		case R.id.zxcs_delete_item_id:
			// An empty selection only shows a toast. Otherwise the last comma and anything after
			// it are cut, e.g. "12,15," becomes "12,15", and that string goes out as one DELETE
			// command.
			if(TextUtils.isEmpty(optionIDs)){
				Toast.makeText(this, "您还未选择要删除的条目", Toast.LENGTH_LONG).show();
			} else {
				deleteCmd(optionIDs.substring(0, optionIDs.lastIndexOf(",")));
			}
			
			break;

		}
	}

	private void initUsecar() {

		WebSettings webSettings = webView.getSettings();
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setBuiltInZoomControls(true);

		// JavaScript is enabled and page loading goes through WebClient; the page is read from the
		// app's assets folder.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.setWebViewClient(new WebClient());

		webView.loadUrl("file:///android_asset/a.html");

		
	}

	private void queryCmd() {
		// The handler picks up the reply by matching msg.what against Constant.QUERY.
		Command queryCmd = new Command(Constant.QUERY, handler);
		Controller.getInstance().addCommand(queryCmd);
	}

	private void opinionCmd(OptionRequestBean bean) {
		Command opinionCmd = new Command(Constant.OPTION, handler);
		opinionCmd._param = bean;
		Controller.getInstance().addCommand(opinionCmd);
	}

	/**
	 * The parameter shadows the field: it may be one ID from a SELECTED message or the
	 * comma-joined list from the delete button.
	 */
	private void deleteCmd(String optionIDs) {
		Command deleteCmd = new Command(Constant.DELETE, handler);
		deleteCmd._param = optionIDs;
		Controller.getInstance().addCommand(deleteCmd);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is intercepted; when the WebView has history it steps back
		// a page instead of leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void changeBackground(int index) {
		int length = textViews.length;
		for (int i = 0; i < length; i++) {
			if (index == i) {
				textViews[i].setBackgroundResource(R.drawable.s4_bgyes);
				textViews[i].setTextColor(Color.WHITE);
			} else {
				textViews[i].setBackgroundResource(R.drawable.s4_bgno);
				textViews[i].setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// On result 500 the list is cleared, edit mode is reset to off along with its label, and
		// the data is queried again; any other result changes nothing.
		if (resultCode == 500) {
			_linzxjlContent.removeAllViews();
			isShowDeleteBtn = false;
			rightBtn.setText("编辑");
			queryCmd();
		}
	}
}
