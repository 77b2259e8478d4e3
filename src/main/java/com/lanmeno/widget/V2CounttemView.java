/*
 * Builds one coupon-shop row from the layout_v2_count_item layout. It shows the shop name, one
 * white tag per comma-separated ident value, the coupon count with a 个 suffix, the type with the
 * address, and the distance in kilometres. The shop image URL is handed to ImageComponet together
 * with ivShop. Clicking the row starts the V2InfoMap activity with the item under the extra
 * "OBJECT".
 */
package com.lanmeno.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.map.amap.V2InfoMap;
import com.lanmeno.net.response.V2CountListResponseBean;

import java.text.DecimalFormat;

/** 优惠券控件
 * 
 * 
 */
public class V2CounttemView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private V2CountListResponseBean.CountItem countItem ;
    private ImageView ivShop;
    private LinearLayout icLL;
    
    /**
     * Kept as a field so onClick can recognise the row view.
     */
    private View convertView;

    public V2CounttemView(Context context, V2CountListResponseBean.CountItem countItem) {
        super(context);
        this.context = context;
        this.countItem = countItem;
        initItem();
    }

    /**
     * Inflates nothing; countItem stays null.
     */
    public V2CounttemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initItem() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.layout_v2_count_item, null);
        ivShop = (ImageView) convertView.findViewById(R.id.v2_iv_count_id);
        TextView itemNameView = (TextView) convertView.findViewById(R.id.v2_tv_shop_name);
        icLL = (LinearLayout) convertView.findViewById(R.id.ic_ll);
        TextView itemCountView = (TextView) convertView.findViewById(R.id.v2_tv_coupon_count);
        TextView itemAddressView = (TextView) convertView.findViewById(R.id.v2_tv_count_address);
        TextView itemDistanceView = (TextView) convertView.findViewById(R.id.v2_tv_distance);
        String name = TextUtils.isEmpty(countItem.getEntName()) ? "" : countItem
                .getEntName();
        itemNameView.setText(name);
        if(!TextUtils.isEmpty(countItem.getIdent())){
            // Each comma-separated piece becomes its own small centred tag, so "A,B" gives two
            // tags. String.split drops trailing empty pieces but keeps inner ones, so "A,,B" gives
            // an empty middle tag.
            String[] kinds = countItem.getIdent().split(",");
            for (int i = 0; i < kinds.length; i++) {
                TextView tv;
                tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.v2_icon_coupon);
                tv.setTextColor(Color.WHITE);
                tv.setText(kinds[i]);
                tv.setTextSize(10);
                tv.setGravity(Gravity.CENTER);
                icLL.addView(tv);
            }
        }
        // The count is hidden when it is empty or exactly "0"; "3" shows as "3个".
        if (TextUtils.isEmpty(countItem.getCount())||"0".equals(countItem.getCount())) {
            itemCountView.setVisibility(View.GONE);
        } else {
            String count = new StringBuilder(countItem.getCount()).append("个").toString();
            itemCountView.setText(count);
        }

        // String.valueOf turns the type into text whatever its type, then adds four spaces and the
        // address or "".
        String address = new StringBuilder(String.valueOf(countItem.getType())).append("    ").append(
                TextUtils.isEmpty(countItem.getAddress()) ? "" : countItem.getAddress()).toString();
        itemAddressView.setText(address);
        // The distance is read as metres; an empty value counts as "0". Dividing by 1000 and
        // formatting with "#0.00" turns "1534" into "1.53KM" and "800" into "0.80KM". A
        // non-numeric value makes parseDouble throw NumberFormatException.
        String metres=TextUtils.isEmpty(countItem.getDistance())?"0":countItem.getDistance();
        DecimalFormat  df   = new DecimalFormat("#0.00"); 
        String distance=new StringBuilder(df.format(Double.parseDouble(metres)/1000)).append("KM").toString();
        itemDistanceView.setText(distance);
        ImageComponet image = new ImageComponet(context, ivShop);
        image.setShopImageUrl(countItem.getImg());
        convertView.setOnClickListener(this);
        addView(convertView);
    }

    @Override
    public void onClick(View view) {
        // Only convertView is registered with this listener.
        if(view==convertView){
            Intent intent=new Intent(context,V2InfoMap.class);
            // putExtra needs countItem to be Serializable or Parcelable for this overload to
            // compile.
            intent.putExtra("OBJECT", countItem);
            context.startActivity(intent);
        }
    }

}
