/*
 * Builds one list row that shows an entity name and a toggle button, and sends a set request when
 * the button is tapped. init fills the row from the item, then picks the button icon and the
 * outgoing type code from the item's state. onClick wraps the entity id and that code into a
 * V2SetRequestBean and queues it on the Controller singleton along with this view's handler. The
 * handler later receives the finished Command, and on SUCCESS flips both the icon and the type, so
 * the next tap sends the opposite code.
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
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2SetRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.V2CountListResponseBean;

public class V2SearchItemView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout relLayout;
	private ImageView ivBreakline;
	private Context context;
	/**
	 * Source of the displayed name, the initial state and the entity id sent on each tap; only the
	 * two-argument constructor sets it.
	 */
	private V2CountListResponseBean.CountItem item;
	private ImageView ivBtn;

	/**
	 * Skips init, so item and the child views stay unset; setBackground and hiddenBreakLine must
	 * only be called on rows built with an item.
	 */
	public V2SearchItemView(Context context) {
		super(context);
	}

	public V2SearchItemView(Context context, V2CountListResponseBean.CountItem item) {
		super(context);
		this.context = context;
		this.item = item;
		init();
	}

	private void init() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_more_item, null);
		TextView itemName = (TextView) convertView
				.findViewById(R.id.more_item_text_id);
		ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);
		itemName.setText(item.getEntName());
		relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);
		relLayout.setOnClickListener(this);
		
		ivBtn = (ImageView) convertView.findViewById(R.id.right_op_btn_id);
		
		// State "0" maps to type "1", and any other state, null included, maps to type "2". For
		// example, state "0" shows the add icon and a tap sends "1".
		if ("0".equals(item.getState())) {
			ivBtn.setImageResource(R.drawable.ic_add_shop);
			type = "1";
		}else {
			ivBtn.setImageResource(R.drawable.ic_delete_shop);
			type = "2";
		}
		
		ivBtn.setOnClickListener(this);

		addView(convertView);
	}

	/**
	 * Field initializers run after super(context) and before the constructor body, so the
	 * assignment in init overwrites this "0" and is kept.
	 */
	String type = "0";
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_op_btn_id) {
			V2SetRequestBean bean = new V2SetRequestBean(item.getEntId(),type);
			setCmd(bean);
		}
	}

	public void setBackground(int imageId) {
		relLayout.setBackgroundResource(imageId);
	}

	public void hiddenBreakLine() {
		ivBreakline.setVisibility(View.INVISIBLE);
	}

	private void setCmd(V2SetRequestBean bean) {
		// handleMessage acts only on messages whose what equals V2_SET, the code given here, so
		// the two must stay in step.
		Command couponCmd = new Command(Constant.V2_SET, handler);
		couponCmd._param = bean;
		Controller.getInstance().addCommand(couponCmd);
	}
	
	/**
	 * Receives the Command back from Controller; a null _resData shows a generic error, SUCCESS
	 * counts as success and FAILURE shows the server's error text.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.V2_SET) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				if (bean == null) {
					Toast.makeText(context, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG).show();
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						// type still holds the code that was just sent, so "1" here means the
						// successful request used "1". After the swap to "2", a second tap sends
						// "2".
						if ("1".equals(type)) {
							CustomerToast.makeText(context,"关注成功",Toast.LENGTH_LONG);
							ivBtn.setImageResource(R.drawable.ic_delete_shop);
							type = "2";
						} else {
							CustomerToast.makeText(context,"取消关注成功",Toast.LENGTH_LONG);
							ivBtn.setImageResource(R.drawable.ic_add_shop);
							type = "1";
						}
						break;
					case Constant.FAILURE:
						Toast.makeText(context, bean.getErrorDesc(), Toast.LENGTH_LONG)
								.show();
						break;
					default:
						break;
					}
				}
			}
		};
	};
}
