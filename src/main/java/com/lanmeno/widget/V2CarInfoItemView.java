/*
 * Builds one car-brand row from the layout_more_item layout, showing the brand name. Clicking the
 * row area or its right-hand button posts MORE_ITEM_OP, with the brand item as obj, to the handler
 * given at construction. setBackground and hiddenBreakLine let the list owner change the look of
 * single rows.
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
import com.lanmeno.net.response.CarBrandResponseBean;

/**
 * 车辆品牌列表项控件
 * 
 */
public class V2CarInfoItemView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private CarBrandResponseBean.CarBrandItem item;
    /**
     * The what value owners match on; public and static but not final.
     */
    public static int MORE_ITEM_OP=2000;
    private Handler _handler;
    private ImageView ivBreakline;
    private RelativeLayout relLayout;
    /**
     * Builds nothing, so relLayout and ivBreakline stay null and setBackground or hiddenBreakLine
     * would fail.
     */
    public V2CarInfoItemView(Context context) {
        super(context);
    }

    public V2CarInfoItemView(Context context,CarBrandResponseBean.CarBrandItem item,Handler handler) {
        super(context);
        this.context = context;
        this.item=item;
        _handler=handler;
        init();
    }
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_more_item, null);
        TextView itemName = (TextView) convertView.findViewById(R.id.more_item_text_id);
        ivBreakline=(ImageView)convertView.findViewById(R.id.break_line_id);
        itemName.setText(item.getName());
        relLayout=(RelativeLayout)convertView.findViewById(R.id.lin_id);
        // The row area and the button share one listener, so the owner cannot tell which one was
        // tapped.
        relLayout.setOnClickListener(this);
        ImageView ivBtn=(ImageView)convertView.findViewById(R.id.right_op_btn_id);
        ivBtn.setOnClickListener(this);
        addView(convertView);
    }

    @Override
    public void onClick(View view) {
        sendMsg();
    }

    private void sendMsg(){
        // A new Message is built for each click; obj carries the item itself, not a copy.
        Message message=new Message();
        message.what=MORE_ITEM_OP;
        message.obj=item;
        _handler.sendMessage(message);
    }
    
    public void setBackground(int resId){
        relLayout.setBackgroundResource(resId);
    }
    /**
     * INVISIBLE keeps the line's space in the layout, unlike GONE.
     */
    public void hiddenBreakLine(){
        ivBreakline.setVisibility(View.INVISIBLE);
    }
}
