/*
 * Builds one traffic-violation row from the t_wzinfo_item layout, showing date, fine amount,
 * content and address, each after its Chinese label. Any empty or null field shows its label
 * alone.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.WzInfoResponseBean;

/**
 * 违章信息控件
 * 
 */
public class TWzInfoItemView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Only set by the two-argument constructor; the AttributeSet constructor leaves it null and
     * builds no content.
     */
    private WzInfoResponseBean.wz _wz;

    public TWzInfoItemView(Context context, WzInfoResponseBean.wz wz) {
        super(context);
        this.context = context;
        _wz = wz;
        initWzinfoItem();
    }

    /**
     * Inflates nothing; the row stays empty because initWzinfoItem is not called.
     */
    public TWzInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initWzinfoItem() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.t_wzinfo_item, null);
        TextView itemDateView = (TextView) convertView.findViewById(R.id.wz_item_date);
        TextView itemBillView = (TextView) convertView.findViewById(R.id.wz_item_bill);
        TextView itemContentView = (TextView) convertView.findViewById(R.id.wz_item_content);
        TextView itemAddressView = (TextView) convertView.findViewById(R.id.wz_item_address);
        // Each line is a label plus the value or "", so a null time gives "日期：".
        String date = new StringBuilder("日期：").append(
                TextUtils.isEmpty(_wz.getTime()) ? "" : _wz.getTime()).toString();
        itemDateView.setText(date);
        String bill = new StringBuilder("金额：").append(
                TextUtils.isEmpty(_wz.getMoney()) ? "" : _wz.getMoney()).toString();
        itemBillView.setText(bill);
        String content = new StringBuilder("内容：").append(
                TextUtils.isEmpty(_wz.getEvent()) ? "" : _wz.getEvent()).toString();
        itemContentView.setText(content);
        String address = new StringBuilder("地址：").append(
                TextUtils.isEmpty(_wz.getAddress()) ? "" : _wz.getAddress()).toString();
        itemAddressView.setText(address);
        addView(convertView);
    }

    /**
     * Nothing is registered with this listener, so it has no effect.
     */
    @Override
    public void onClick(View view) {

    }

}
