/*
 * Feeds a PhoneBean list to a pinned-section list view. A bean with a non-empty title becomes a
 * header row of type SECTION, and isItemViewTypePinned marks that type as pinned. Any other bean
 * becomes a contact row showing name and number, with a call button. The button carries its bean
 * as a tag, so the one shared onClick listener can find the number, clean it and dial through
 * Util.PhoneCall.
 */
package com.lanmeno.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.bean.PhoneBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.PinnedSectionListView;

import java.util.ArrayList;

public class PhoneAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	/**
	 * View type codes 0 and 1. getViewTypeCount returns 2, and Android requires every type
	 * returned by getItemViewType to lie between 0 and that count minus one.
	 */
	private static int SECTION = 0;
	private static int NOTSECTION = 1;
	private ArrayList<PhoneBean> mItemList;
	private Context mContext;

	public PhoneAdapter(Context context, ArrayList<PhoneBean> itemList) {
		mContext = context;
		mItemList = itemList;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than throwing.
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneBean bean = mItemList.get(position);

		View view;
		// This title test must match the one in getItemViewType, so the row the list pins is the
		// row drawn as a header.
		if (!TextUtils.isEmpty(bean.getTitle())) {
			// A new view is inflated on every call, and convertView is never reused.
			view = LayoutInflater.from(mContext).inflate(R.layout.layout_phone_itemtitle, null);

			TextView tvView = (TextView) view.findViewById(R.id.phone_title);
			tvView.setText(bean.getTitle());
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.layout_phone_itemcontent, null);

			TextView tvView = (TextView) view.findViewById(R.id.phone_name);
			tvView.setText(bean.getName());

			tvView = (TextView) view.findViewById(R.id.phone_info);
			tvView.setText(bean.getPhone());

			ImageButton callButton = (ImageButton) view.findViewById(R.id.phone_call);
			callButton.setOnClickListener(onClick);
			// The tag is how onClick knows which row's bean was tapped.
			callButton.setTag(bean);
		}

		return view;
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			PhoneBean bean = (PhoneBean) v.getTag();
			// Hyphens are removed first, then everything from the first 转 onward is cut, so
			// 0755-1234转8 becomes 07551234 before dialling.
			String number = bean.getPhone().replace("-", "");
			if(number.contains("转")){
				number = number.substring(0, number.indexOf("转"));
			}			
			Util.PhoneCall(mContext,number);
		}
	};

	@Override
	public int getItemViewType(int position) {
		return TextUtils.isEmpty(mItemList.get(position).getTitle()) ? NOTSECTION : SECTION;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == SECTION;
	}
}
