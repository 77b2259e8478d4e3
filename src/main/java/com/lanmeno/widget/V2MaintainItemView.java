/*
 * Builds one row from the layout_more_item layout, showing a maintain item's name. Clicking the
 * row area or the right-hand button posts MAINTAIN, with the item as obj, to the handler given at
 * construction. setBackground and hiddenBreakLine change the look of a single row.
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
import com.lanmeno.net.response.V2MaintainResponseBean;

/**
 * 维管家控件
 * 
 */
public class V2MaintainItemView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private V2MaintainResponseBean.MaintainItem item;
    /**
     * The what value owners match on; public and static but not final.
     */
    public static int MAINTAIN = 100;
    private Handler _handler;
    private ImageView ivBreakline;
    private RelativeLayout relLayout;

    /**
     * Builds nothing, so relLayout and ivBreakline stay null.
     */
    public V2MaintainItemView(Context context) {
        super(context);
    }

    public V2MaintainItemView(Context context, V2MaintainResponseBean.MaintainItem item, Handler handler) {
        super(context);
        this.context = context;
        this.item = item;
        _handler = handler;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_more_item, null);
        TextView itemName = (TextView) convertView.findViewById(R.id.more_item_text_id);
        ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);
        itemName.setText(item.getName());
        relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);
        // The row area and the button share this listener, so both send the same message.
        relLayout.setOnClickListener(this);
        ImageView ivBtn = (ImageView) convertView.findViewById(R.id.right_op_btn_id);
        ivBtn.setOnClickListener(this);
        addView(convertView);
    }

    @Override
    public void onClick(View view) {
        sendMsg();
    }

    private void sendMsg() {
        // A new Message is built for each click, carrying the item itself as obj.
        Message message = new Message();
        message.what = MAINTAIN;
        message.obj = item;
        _handler.sendMessage(message);
    }

    public void setBackground(int resId) {
        relLayout.setBackgroundResource(resId);
    }

    /**
     * INVISIBLE keeps the separator's space, unlike GONE.
     */
    public void hiddenBreakLine() {
        ivBreakline.setVisibility(View.INVISIBLE);
    }
}
