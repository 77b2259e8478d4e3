/*
 * Builds one row from the layout_more_item layout, labelled with a plain string. Clicking the row
 * area posts a message with what 0 and the label string as obj to the handler given at
 * construction. hiddenArrow removes the right-hand arrow.
 */
package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalreren.R;

/**
 * 其他功能使用的列表控件
 * 
 */
public class V2OtherItemView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private String item;

    private ImageView ivArrow;

    private Handler _handler;

    private RelativeLayout relLayout;

    /**
     * Builds nothing, so relLayout and ivArrow stay null.
     */
    public V2OtherItemView(Context context) {
        super(context);
    }

    public V2OtherItemView(Context context, String item, Handler handler) {
        super(context);
        this.context = context;
        this.item = item;
        _handler = handler;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_more_item, null);
        TextView itemName = (TextView) convertView.findViewById(R.id.more_item_text_id);
        itemName.setText(item);
        relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);
        relLayout.setOnClickListener(this);
        // The arrow is looked up but not registered, so only the row area reacts to clicks.
        ivArrow = (ImageView) convertView.findViewById(R.id.right_op_btn_id);
        addView(convertView);
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        // what is always 0 here, so owners tell these rows apart by the label string in obj.
        message.what = 0;
        message.obj = item;
        _handler.sendMessage(message);
    }

    public void setBackground(int resId) {
        relLayout.setBackgroundResource(resId);
    }

    public void hiddenArrow() {
        // GONE removes the arrow's space too, so the row's layout can shift.
        ivArrow.setVisibility(View.GONE);
    }
}
