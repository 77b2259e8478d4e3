/*
 * Builds one alarm row whose icon, text colour and label come from an AlarmItem, and routes taps
 * to the caller's handler. Tapping the row sends ALARM_ITEM with the item. When the item is
 * alarming and the view was built with isCurrent true, tapping the icon opens a confirmation
 * dialog, and only its confirm click sends V2WarnActivity.CLEAR with the item. getName turns the
 * numeric type into a fixed label.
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
import com.lanmeno.activity.V2WarnActivity;
import com.lanmeno.activity.dialog.CommonDialog;
import com.lanmeno.net.response.V2AlarmResponseBean;

public class V2WarnItemView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout relLayout;
	private ImageView ivBreakline;
	private Context context;
	private int id;
	private V2AlarmResponseBean.AlarmItem item;
	public static int ALARM_ITEM = 103;

	private boolean isCurrent; // true,为当前页面的展现

	private Handler _handler;
	private boolean sendId;

	public V2WarnItemView(Context context) {
		super(context);
	}

	/**
	 * Leaves isCurrent false, so the icon never gets a listener and alarms shown this way cannot
	 * be cleared from the row.
	 */
	public V2WarnItemView(Context context, V2AlarmResponseBean.AlarmItem item,
			Handler handler) {
		super(context);
		this.context = context;
		this.item = item;
		_handler = handler;
		init();
	}

	public V2WarnItemView(Context context, V2AlarmResponseBean.AlarmItem item,
			boolean isCurrent, Handler handler) {
		super(context);
		this.context = context;
		this.item = item;
		_handler = handler;
		this.isCurrent = isCurrent;
		init();
	}

	private void init() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_v2_warn_item, null);
		TextView itemName = (TextView) convertView
				.findViewById(R.id.v2_warn_name_id);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.v2_iv_warn_id);
		if (item.isAlarm()) {
			imageView.setImageResource(R.drawable.v2_warn_on);
			itemName.setTextColor(getResources().getColor(R.color.v2_warn_item));
			if (isCurrent) {
				imageView.setOnClickListener(this);
			}
		} else {
			imageView.setImageResource(R.drawable.v2_warn_close);
		}
		ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);
		// Integer.parseInt throws NumberFormatException if the type is null or not a plain
		// integer, which aborts construction of the row.
		itemName.setText(getName(Integer.parseInt(item.getType())));
		relLayout = (RelativeLayout) convertView
				.findViewById(R.id.v2_warn_item_content_id);
		relLayout.setOnClickListener(this);
		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_op_btn_id) {
			sendMsg();
		} else if (v.getId() == R.id.v2_iv_warn_id) {
			// The icon tap itself sends nothing. The message goes out only from the listener given
			// to the dialog, after it has dismissed the dialog.
			final CommonDialog dialog = new CommonDialog(context,
					R.style.MyDialog);
			dialog.setOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Message message = new Message();
					message.what = V2WarnActivity.CLEAR;
					message.obj = item;
					_handler.sendMessage(message);
				}
			});
			dialog.setMessage("确认车辆安全，解除报警");
			dialog.show();
		} else if (sendId) {
			_handler.sendEmptyMessage(id);
		} else {
			sendMsg();
		}
	}

	private void sendMsg() {
		Message message = new Message();
		message.what = ALARM_ITEM;
		message.obj = item;
		_handler.sendMessage(message);
	}

	public int getID() {
		return id;
	}

	public void setBackground(int imageId) {
		relLayout.setBackgroundResource(imageId);
	}

	public void hiddenBreakLine() {
		ivBreakline.setVisibility(View.INVISIBLE);
	}

	/**
	 * Codes 1 to 12, 14 and 15 have labels. 13 and any other code match no case and return the
	 * empty string, so type "13" shows a blank name.
	 */
	private String getName(int type) {
		String returnStr = "";
		switch (type) {
		case 1:
			returnStr = "车辆防盗报警";
			break;
		case 2:
			returnStr = "电瓶电压低报警";
			break;
		case 3:
			returnStr = "车辆碰撞报警";
			break;
		case 4:
			returnStr = "胎压异常报警";
			break;
		case 5:
			returnStr = "主机防拆报警";
			break;
		case 6:
			returnStr = "冷却液温度报警";
			break;
		case 7:
			returnStr = "长期低速行驶报警";
			break;
		case 8:
			returnStr = "大灯未关";
			break;
		case 9:
			returnStr = "车窗未关报警";
			break;
		case 10:
			returnStr = "车门未锁报警";
			break;
		case 11:
			returnStr = "低油量报警";
			break;
		case 12:
			returnStr = "重大故障报警";
			break;
		case 14:
			returnStr = "疲劳驾驶报警";
			break;
		case 15:
			returnStr = "拖车报警";
			break;
		}
		return returnStr;
	}
}
