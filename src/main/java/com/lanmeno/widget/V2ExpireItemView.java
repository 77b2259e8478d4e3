/*
 * Builds one row from the layout_v2_expire_item layout, showing an item's mileage and content text
 * as given. hiddenBreakLine hides the separator while keeping its space.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.net.response.V2ExpireListResponseBean;

/**
 * 车辆距离下次保养时间及里程显示控件
 * 
 */
public class V2ExpireItemView extends LinearLayout {
    private Context context;
    private V2ExpireListResponseBean.ExpireItem item;
    private ImageView ivBreakline;

    /**
     * Inflates nothing, so ivBreakline stays null and hiddenBreakLine would fail.
     */
    public V2ExpireItemView(Context context) {
        super(context);
    }

    public V2ExpireItemView(Context context, V2ExpireListResponseBean.ExpireItem item) {
        super(context);
        this.context = context;
        this.item = item;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_v2_expire_item, null);
        TextView itemName = (TextView) convertView.findViewById(R.id.v2_tv_item_mileage);
        TextView itemContent = (TextView) convertView.findViewById(R.id.v2_tv_item_content);
        ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);
        // Both values are set unformatted and unchecked, so a null shows as empty text.
        itemName.setText(item.getMileage());
        itemContent.setText(item.getContent());
        addView(convertView);
    }

    public void hiddenBreakLine() {
        ivBreakline.setVisibility(View.INVISIBLE);
    }
}
