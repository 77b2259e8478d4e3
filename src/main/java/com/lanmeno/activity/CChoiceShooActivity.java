/*
 * Requests the shop list for a city through the Controller and shows each shop as a row; tapping a
 * row records and highlights it, and OK returns it to the caller. One handler receives both the
 * SHOP_LIST reply, whose Command carries the response bean, and the row selections, which carry
 * the tapped Item in obj. The city comes from the city_name extra and falls back to a fixed name
 * when that is empty or missing.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.ShopListResponseBean;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.MoreItemView;
import com.lanmeno.widget.ShopItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

import java.util.ArrayList;

public class CChoiceShooActivity extends BaseActivity implements
		View.OnClickListener {

	String TAG = "CHistoryTrackActivity";

	private LinearLayout _linTrackContent;

	private ArrayList<ShopListResponseBean.Item> itemList;

	private ShopListResponseBean.Item selectItem;

	private String[] nameList;

	/**
	 * Messages whose what is SHOP_LIST are list replies; all others are treated as row selections.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.SHOP_LIST) {
				Command cmd = (Command) msg.obj;
				ShopListResponseBean bean = (ShopListResponseBean) cmd._resData;
				if (bean != null) {
					// SUCCESS builds the rows, FAILURE shows the server's error text, any other
					// code does nothing; a null bean shows the generic data error instead.
					switch (cmd._isSuccess) {
					case Constant.SUCCESS: // 读取数据成功
						itemList = bean.getItemList();
						// A null or empty list adds no rows; both branches leave the switch.
						if (itemList != null && itemList.size() > 0) {
							for (int i = 0; i < itemList.size(); i++) {
								_linTrackContent.addView(new ShopItemView(
										CChoiceShooActivity.this, itemList
												.get(i), handler));
							}
							break;
						} else {
							break;
						}
					case Constant.FAILURE:
						CustomerToast.makeText(
								CChoiceShooActivity.this,
								bean.getErrorDesc(),
								Toast.LENGTH_LONG);

						break;
					default:

						break;
					}
				} else {
					CustomerToast.makeText(
							CChoiceShooActivity.this,
							getResources().getString(
									R.string.getDataError),
							Toast.LENGTH_LONG);
				}

			} else {
				// Rows were added in itemList order, so child i is compared through
				// itemList.get(i) by id; the matching row gets the deep blue background and the
				// rest the normal one.
				selectItem = (ShopListResponseBean.Item) msg.obj;
				final int count = _linTrackContent.getChildCount(); // 取得列表下的元素个数
				for (int i = 0; i < count; i++) {
					final View obj = _linTrackContent.getChildAt(i);
					if (obj instanceof ShopItemView) {
						ShopItemView view = (ShopItemView) obj;
						if (itemList.get(i).getId().equals(selectItem.getId())) {
							view.setBackground(R.color.color_bule_deep);
						} else {
							view.setBackground(R.drawable.s4_item_bg);
						}
					}
				}
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history_track);
		initTextView();
		addCmd();

	}
 
	/**
	 * The reply comes back to this handler as a SHOP_LIST message once the Controller runs the
	 * command.
	 */
	private void addCmd() {
		String cityName = this.getIntent().getStringExtra("city_name");
		if (TextUtils.isEmpty(cityName)) {
			cityName = "深圳";
		}
		Command cmd = new Command(Constant.SHOP_LIST, this.handler);
		cmd._param = cityName;
		Controller.getInstance().addCommand(cmd);
	}

	private void initTextView() {
		TextView tv_title = (TextView) findViewById(R.id.layout_top_title_id);
		tv_title.setText("4S店选择");
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		_linTrackContent = (LinearLayout) findViewById(R.id.history_track_content_id);
		Button btnOk = (Button) findViewById(R.id.select_date_ok_id);
		btnOk.setOnClickListener(this);
		// Rows are built here only when nameList already holds names; each gets its index as id
		// and the last hides its separator.
		if (nameList != null && nameList.length > 0) {
			for (int i = 0; i < nameList.length; i++) {
				MoreItemView moreView = new MoreItemView(this, nameList[i], i,
						handler);
				if (i == nameList.length - 1) {
					moreView.hiddenBreakLine();
				}
				_linTrackContent.addView(moreView);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_date_ok_id:
			Intent resultIntent = new Intent(this, CReserveShopActivity.class);
			// selectItem stays null until a row is tapped, so OK before any selection returns null
			// under select_item with result 505.
			resultIntent.putExtra("select_item", selectItem);
			this.setResult(505, resultIntent);
			finish();
			break;

		default:
			break;
		}

	}

}
