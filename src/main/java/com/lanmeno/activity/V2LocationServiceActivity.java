/*
 * Shows a nearby-services screen for the vehicle. Six fixed service categories fill the grid at
 * once. A location-guide command then goes to the Controller, and its reply, delivered through
 * handler, sets the tire-pressure and fuel summaries and appends any extra categories from the
 * server. Tapping a grid cell, the tire area or the fuel area picks or builds a GuideItem and
 * opens V2AroundMap with it under the "OBJECT" extra. guideList is shared by the adapter, the
 * click handlers and fillData, and server items are only appended, so positions 0–5 always hold
 * the local entries.
 */
package com.lanmeno.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.map.amap.V2AroundMap;
import com.lanmeno.net.response.V2LocationGuideResponseBean;
import com.lanmeno.net.response.V2LocationGuideResponseBean.GuideItem;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;

import java.util.ArrayList;

/**
 * 周边位置服务界面
 */
public class V2LocationServiceActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private Button btnBack;

	private TextView tvLocationServiceTY, tvLocationServiceOil; // 胎压提示文字、油量提示文字
	private ImageView ivLocationTip,ivLocationServiceTY,ivLocationServiceOil; // 提示文字图片

	private LinearLayout linLocationServiceTY ,linLocationServiceOil; // 胎压提示区域、油量提示区域
	
	private GridView otherGridview; // 其他服务网格
	/**
	 * Backing list for the grid. Entries 0–5 come from initData in a fixed order that onClick and
	 * ItemAdapter rely on; any later entries are server items.
	 */
	private ArrayList<GuideItem> guideList; // 引导列表
	private ItemAdapter itemAdapter; // 适配器
	private LayoutInflater inflater; // 用于将xml转换为view
	/**
	 * Short captions for grid positions 0–5, parallel by index to the first six guideList names.
	 */
	private ArrayList<String> showNames;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_location);
		// init must run before the command is queued, because fillData writes to the views and
		// calls itemAdapter, both of which init creates.
		init();
		setListener();
		locationGuideCmd();
	}

	private void init() {
		this.titleView = (TextView) findViewById(R.id.layout_top_title_id);
		this.titleView.setText(R.string.v2_location);
		this.btnBack = (Button) findViewById(R.id.back_id);

		tvLocationServiceTY = (TextView) findViewById(R.id.tv_location_service_ty);
		tvLocationServiceOil = (TextView) findViewById(R.id.tv_location_service_oil);
		
		linLocationServiceTY = (LinearLayout) findViewById(R.id.lin_location_ty);
		linLocationServiceOil = (LinearLayout) findViewById(R.id.lin_location_oil);
		
		ivLocationServiceTY = (ImageView) findViewById(R.id.iv_location_service_ty);
		ivLocationServiceOil = (ImageView) findViewById(R.id.iv_location_service_oil);
		
		otherGridview = (GridView) findViewById(R.id.location_grid_id);
		// A ColorDrawable with color 0 is fully transparent, so pressed grid cells show no
		// highlight.
		otherGridview.setSelector(new ColorDrawable(0));
		ivLocationTip = (ImageView) findViewById(R.id.v2_iv_location_tip);
		
		inflater = LayoutInflater.from(this);

		// 初始化引导栏显示内容数据
		initData();
		setAdapter();
	}

	private void setListener() {
		this.btnBack.setOnClickListener(this);
		linLocationServiceTY.setOnClickListener(this);
		linLocationServiceOil.setOnClickListener(this);
		ivLocationTip.setOnClickListener(this);
	}

	/**
	 * types and names are parallel by index. For example, index 1 pairs 531 with 住宿服务, and index 0
	 * pairs type "0" with the parking-position cell.
	 */
	private void initData() {
		/*
		 * 531-住宿服务 532-停车场 533-汽车维修 534-加油站 535-购物服务 548-电讯营业厅
		 */
		String[] types = new String[] { "0", "531", "548", "532", "535", "533" };
		String[] names = new String[] { "停车位置", "住宿服务", "电讯营业厅", "停车场",
				"购物服务", "汽车维修" };

		guideList = new ArrayList<GuideItem>();

		// The loop bound is names.length, so types must have at least as many entries.
		for (int i = 0; i < names.length; i++) {
			GuideItem item = new GuideItem();
			item.setName(names[i]);
			item.setType(types[i]);
			guideList.add(item);
		}
		// ======添加显示文字
		showNames = new ArrayList<String>();
		String[] temps = new String[] { "停车位置", "住宿", "营业厅", "周边停车",
				"购物", "维保厂" };
		for (int j = 0; j < temps.length; j++) {
			showNames.add(temps[j]);
		}

	}

	private void setAdapter() {
		itemAdapter = new ItemAdapter();
		otherGridview.setAdapter(itemAdapter);
		otherGridview.setOnItemClickListener(listener);
	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter count equals guideList.size(), so the clicked position indexes straight
			// into guideList.
			toMap(guideList.get(position));

		}
	};

	// 界面初始化命令
	private void locationGuideCmd() {

		// The base activity's _waitingHandler is registered with the Controller before the command
		// is queued. The reply then arrives on this.handler with what set to V2_LOCATION_GUIDE.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command locationGuideInfoCmd = new Command(Constant.V2_LOCATION_GUIDE,
				this.handler);
		Controller.getInstance().addCommand(locationGuideInfoCmd);

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constant.V2_LOCATION_GUIDE) {
				Command cmd = (Command) msg.obj;
				V2LocationGuideResponseBean bean = (V2LocationGuideResponseBean) cmd._resData;
				switch (cmd._isSuccess) {
				// SUCCESS and FAILURE both render whatever bean is attached. fillData returns on
				// null, so a failure without data leaves the default texts in place.
				case Constant.SUCCESS:
					fillData(bean);
					break;

				case Constant.FAILURE:

					fillData(bean);
					break;
				default:
					break;
				}
			}
		};
	};

	/**
	 * 加载数据
	 * 
	 * @param bean
	 */
	private void fillData(V2LocationGuideResponseBean bean) {
		if (bean == null)
			return;

		// 胎压和油耗显示
		String stringTY = "", stringOIL = "";
		// 1.判断胎压是否为空
		if (TextUtils.isEmpty(bean.getLowTire())) {
			stringTY = "附近维修机构引导";
		} else if ("0".equals(bean.getLowTire())) {
			stringTY = "胎压正常";
		} else {
			stringTY = "胎压异常，检修引导";
		}

		// 2.判断油耗是否为空
		if (TextUtils.isEmpty(bean.getLowOil())) {
			stringOIL = "加油站搜索";
		} else {
			stringOIL = "油量剩余："+(bean.getLowOil())+"，"+"加油引导";
		}

		// 判断控件显示图标
		if (TextUtils.isEmpty(bean.getLowTire())
				|| "0".equals(bean.getLowTire())) {
			ivLocationServiceTY.setImageResource(R.drawable.v2_location_ty);
		} else {
			ivLocationServiceTY.setImageResource(R.drawable.v2_location_normal);
		}
		tvLocationServiceTY.setText(stringTY);

		if (TextUtils.isEmpty(bean.getLowOil())) {// 默认无油量
			ivLocationServiceOil.setImageResource(R.drawable.v2_location_warn);
		} else {
			// Everything except digits and dots is stripped before parsing. For example, "8.5L"
			// becomes "8.5", which is under 10 and selects v2_location_oil, while "25%" becomes
			// "25" and selects v2_location_warn.
			String oil = bean.getLowOil().replaceAll("[^0-9.]", "");
			if (Util.stringToFloat(oil) < 10) {
				ivLocationServiceOil.setImageResource(R.drawable.v2_location_oil);
			} else {
				ivLocationServiceOil
						.setImageResource(R.drawable.v2_location_warn);
			}
		}
		tvLocationServiceOil.setText(stringOIL);
		
		ArrayList<GuideItem> itemList = bean.getGuideList();
		// Server items are added after the six local entries rather than replacing them, and the
		// grid is refreshed only when at least one was added.
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				guideList.add(itemList.get(i));
			}
			itemAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.lin_location_ty:
			// Index 5 is the 汽车维修 entry (type 533) from initData, so the tire area opens a
			// repair-shop search.
			toMap(guideList.get(5));
			break;
		case R.id.lin_location_oil:
			addOil();
			break;
		case R.id.v2_iv_location_tip:
			CustomerToast.makeText(V2LocationServiceActivity.this, getResources().getString(R.string.v2_location_tip), Toast.LENGTH_LONG);
			break;
		}
	}

	private void addOil() {
		// The fuel search uses type 534, the gas-station code from initData's comment list, which
		// has no grid cell of its own.
		GuideItem item = new GuideItem();
		item.setName("加油站");
		item.setType("534");
		toMap(item);

	}

	private void toMap(GuideItem item) {
		Intent intent = new Intent(this, V2AroundMap.class);
		intent.putExtra("OBJECT", item);
		this.startActivity(intent);

	}

	// =============================================================
	// 引导gridView适配器-增加显示文字
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return guideList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the GuideItem; callers read guideList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				// Reuses a recycled cell when one is given and inflates a new one only otherwise.
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.layout_main_grid_item, null);
				}
				ImageView imgIcon = (ImageView) convertView
						.findViewById(R.id.main_grid_item_image_id);
				TextView gridText = (TextView) convertView
						.findViewById(R.id.main_grid_item_text_id);

				// Icons are chosen by exact name match against the names from initData. Server
				// items with any other name get ic_location_default.
				if ("停车位置".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_car);
				} else if ("住宿服务".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_hotel);
				} else if ("电讯营业厅".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_yyt);
				} else if ("停车场".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_park);
				} else if ("购物服务".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_shoping);
				} else if ("汽车维修".equals(guideList.get(position).getName())) {
					imgIcon.setImageResource(R.drawable.v2_location_maintain);
				} else {
					imgIcon.setImageResource(R.drawable.ic_location_default);
				}

				// ====================设置显示 文字
				if (position < 6) {
					gridText.setText(showNames.get(position));
				} else {
					gridText.setText(guideList.get(position).getName());
				}
				gridText.setTextColor(getResources().getColor(R.color.black));

			} catch (Exception e) {
			}
			return convertView;
		}

	}
	// =============================================================

}
