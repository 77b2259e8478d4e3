/*
 * Builds one fault-code row for a vehicle system, showing its name, code, description, handling
 * text and an icon, plus a clear button. Tapping clear sends a V2_MAINTAINSET Command carrying the
 * item's ECU id through the Controller singleton. The inner handler receives the result and, on
 * success, tells the caller's handler with CLEAR_SUCCESS. The caller therefore hears about a clear
 * only after it succeeds, never on the tap itself.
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
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.V2ErrorListResponseBean;

public class V2SystemErrorView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout relLayout;
	private ImageView ivBreakline;
	private Context context;
	private V2ErrorListResponseBean.V2ErrorItem item;
	private int id;
	/**
	 * Owner's handler. It must be non-null, since the success branch calls it without a check.
	 */
	private Handler mhandler;

	public V2SystemErrorView(Context context) {
		super(context);
	}

	public V2SystemErrorView(Context context,
			V2ErrorListResponseBean.V2ErrorItem item, Handler handler) {
		super(context);
		this.context = context;
		this.item = item;
		mhandler = handler;
		init();
	}

	private void init() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_v2_ecu_item, null);
		relLayout = (RelativeLayout) convertView.findViewById(R.id.lin_id);

		TextView itemName = (TextView) convertView
				.findViewById(R.id.v2_tv_ecu_name);
		TextView itemCode = (TextView) convertView
				.findViewById(R.id.v2_tv_ecu_code);
		LinearLayout imageClear = (LinearLayout) convertView
				.findViewById(R.id.v2_ib_ecu_clear);
		TextView itemDesc = (TextView) convertView
				.findViewById(R.id.v2_tv_ecu_error_desc);
		TextView itemProcess = (TextView) convertView
				.findViewById(R.id.v2_tv_ecu_error_process);
		ImageView ivlogo = (ImageView) convertView.findViewById(R.id.v2_iv_ecu_id);
		ivlogo.setVisibility(View.VISIBLE);
		// The icon is chosen by exact string equality on the system name. Any name outside these
		// eleven, or a null name, hides the icon with GONE, so it takes no space in the row.
		if ("刹车系统".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_sc);
		} else if ("四轮驱动".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_slqd);
		} else if ("离合器系统".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_q);
		} else if ("发动机系统".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_fdj);
		} else if ("悬挂电子系统".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_xgdz);
		} else if ("自调平悬挂".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_ztpxg);
		} else if ("安全气囊".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_aqqn);
		} else if ("转向系统".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_zx);
		} else if ("自动变速箱".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_zdbsx);
		} else if ("胎压检测".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_tyjc);
		} else if ("转向助力".equals(item.getName())) {
			ivlogo.setImageResource(R.drawable.ic_system_zxzl);
		} else {
			ivlogo.setVisibility(View.GONE);
		}

		itemName.setText(item.getName());
		// The code is appended to a fixed label; a null code would appear as the text null through
		// string concatenation.
		itemCode.setText("故障代码：" + item.getCode());
		itemDesc.setText(item.getDescs());
		itemProcess.setText(item.getProcess());
		// Only the clear button listens for clicks. The row itself gets no listener here, so
		// tapping elsewhere on the row does nothing.
		imageClear.setVisibility(View.VISIBLE);
		imageClear.setOnClickListener(this);
		ivBreakline = (ImageView) convertView.findViewById(R.id.break_line_id);

		addView(convertView);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.v2_ib_ecu_clear) {
			clearCmd();
		}
	}

	private void clearCmd() {
		Command clearCmd = new Command(Constant.V2_MAINTAINSET, handler);
		// The parameter is the raw value from getEcuId rather than a request bean, so whatever
		// handles V2_MAINTAINSET commands must accept that type.
		clearCmd._param = item.getEcuId();
		Controller.getInstance().addCommand(clearCmd);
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
	 * On SUCCESS only, CLEAR_SUCCESS goes to the caller's handler; a null body or FAILURE shows
	 * a message and the caller hears nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.V2_MAINTAINSET) {
				Command cmd = (Command) msg.obj;
				CommonResponseBean bean = (CommonResponseBean) cmd._resData;
				if (bean == null) {
					CustomerToast.makeText(context,
							getResources().getString(R.string.getDataError),
							Toast.LENGTH_LONG);
				} else {
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						CustomerToast.makeText(context, "清码操作成功",
								Toast.LENGTH_LONG);
						// An empty message carries no item, so the caller learns that a clear
						// succeeded but not which row. Each successful command, including ones
						// from repeated taps, sends another notice.
						mhandler.sendEmptyMessage(Constant.CLEAR_SUCCESS);

						break;
					case Constant.FAILURE:
						CustomerToast.makeText(context,
								bean.getErrorDesc(), Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			}
		};
	};
}
