/*
 * Lets the user pick a city and then a shop in that city, and returns the shop to the reservation
 * screen. The city comes from CChoiceProvinceActivity with result 507 and "select_city". The shop
 * list screen receives the shown city name and answers with result 505 and "select_item". Save
 * sends the chosen item back with result 506 under "shop_item" and finishes. A static resource
 * table on CWeatherActivity is loaded on entry and cleared on destroy.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.ShopListResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CReserveShopActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout relShopCity, relShopName, relNearLayout;

	private TextView tvShopName, tvShopCity;
	
	/**
	 * Null until a shop comes back from the list screen; save returns it as is.
	 */
	private ShopListResponseBean.Item item;
	
	private String cityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reserve_shop);
		init();
	}

	private void init() {
		TextView tv = (TextView) findViewById(R.id.layout_top_title_id);
		tv.setText(R.string.string_reserve_shop);
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		relShopCity = (RelativeLayout) findViewById(R.id.rel_reserve_shop_city_id);
		relShopCity.setOnClickListener(this);
		relShopName = (RelativeLayout) findViewById(R.id.rel_reserve_shop_name_id);
		relShopName.setOnClickListener(this);
		relNearLayout = (RelativeLayout) findViewById(R.id.rel_reserve_shop_near_id);
		relNearLayout.setOnClickListener(this);
		
		tvShopCity = (TextView) findViewById(R.id.reserve_shop_city_id);
		tvShopName = (TextView) findViewById(R.id.reserve_shop_name_id);
		
		Button btnOk = (Button) findViewById(R.id.reserve_save_btn_id);
		btnOk.setOnClickListener(this);
		
		// The shared table is loaded only if no other screen has already filled it.
		if(CWeatherActivity.data == null)
			CWeatherActivity.data = Util.openResFiles(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_reserve_shop_city_id:
			Intent cityIntent = new Intent(this, CChoiceProvinceActivity.class);
			startActivityForResult(cityIntent, 7);
			break;
		case R.id.rel_reserve_shop_name_id:
			Intent nameIntent = new Intent(this, CChoiceShooActivity.class);
			// Whatever the city label shows is sent, including its layout default when no city has
			// been picked yet.
			nameIntent.putExtra("city_name", tvShopCity.getText().toString());
			startActivityForResult(nameIntent, 0);
			break;
		case R.id.reserve_save_btn_id:
			Intent intent = new Intent(this, CReserveActivity.class);
			// A null item is put as an extra too; CReserveActivity ignores a null or non-Item
			// value.
			intent.putExtra("shop_item", item);
			setResult(506, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the shared table for every screen, including one that had loaded it before this
		// one opened.
		CWeatherActivity.data = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		// Result codes, not request codes, tell which child answered; a non-Item value leaves the
		// previous shop.
		if (resultCode == 505) { // 店名返回
			if(intentData != null) {
				Object obj = intentData.getSerializableExtra("select_item");
				if(obj != null && obj instanceof ShopListResponseBean.Item) {
					item = (ShopListResponseBean.Item)obj;
					tvShopName.setText(item.getName());
				}
			}
		} else if(resultCode == 507) { //城市返回
			if(intentData != null) {
				cityName = intentData.getStringExtra("select_city");
				// A null city string from the intent clears the label text.
				tvShopCity.setText(cityName);
			}
		}
	}

}
