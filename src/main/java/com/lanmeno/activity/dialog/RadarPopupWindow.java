/*
 * Screen that spins a radar image while a vehicle-check request runs, then opens the result
 * screen. onCreate starts the rotation and posts the REALINFO command one second later. The
 * handler receives the result; unless the cancel button has set setCancel, it starts
 * CRealinfoActivity with the response and finishes. On failure it only shows the server's error
 * text and leaves the radar spinning.
 */
package com.lanmeno.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.activity.CRealinfoActivity;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.RealInfoResponseBean;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class RadarPopupWindow extends BaseActivity implements OnClickListener{
	private RotateAnimation rAnimation;
	/**
	 * The request is not withdrawn on cancel, so the handler checks this flag before opening the
	 * result screen.
	 */
	private boolean setCancel;//设置是否取消，取消后不跳转
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_radar);
		
		init();
		// Sends the request after a 1000 ms delay, on a Handler bound to the looper of the thread
		// running onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				realInfoCmd();
			}
	    },1000);
		
	}

	private void init() {
		TextView titleView = (TextView)findViewById(R.id.layout_top_title_id);
		titleView.setText("车辆体检");
		Button backBtn = (Button)findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));
		ImageView radarView = (ImageView)findViewById(R.id.radar_img_id);
		ImageButton radarCancelView = (ImageButton)findViewById(R.id.radar_cancel_id);
		radarCancelView.setOnClickListener(this);
		
		// 36000 degrees over 100000 ms is 100 turns at one turn per second with a linear
		// interpolator, pivoting on the image centre; fill-after holds the final angle.
		rAnimation = new RotateAnimation(0,36000,
				Animation.RELATIVE_TO_SELF,0.5f,
				Animation.RELATIVE_TO_SELF,0.5f);
		rAnimation.setDuration(100000);
		rAnimation.setFillAfter(true);
		LinearInterpolator lin = new LinearInterpolator();
		rAnimation.setInterpolator(lin);
		radarView.setAnimation(rAnimation);
		rAnimation.startNow();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the rotation when the activity is torn down.
		rAnimation.cancel();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.radar_cancel_id:
			rAnimation.cancel();
			setCancel = true;
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 体检结果回调
	 */

	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == Constant.REALINFO){
				Command realCommand = (Command)msg.obj;
				RealInfoResponseBean  realInfoResponseBean = (RealInfoResponseBean)realCommand._resData;
				switch(realCommand._isSuccess){
				case Constant.FAILURE:
					// A failure with no description shows nothing.
					if(null != realInfoResponseBean && !TextUtils.isEmpty(realInfoResponseBean.getErrorDesc())){
						Toast.makeText(RadarPopupWindow.this, realInfoResponseBean.getErrorDesc(), Toast.LENGTH_LONG).show();
					}
					break;
				case Constant.SUCCESS:
					if(!setCancel){ 
						Intent  intent = new Intent(RadarPopupWindow.this, CRealinfoActivity.class);
						// The response bean is passed as an intent extra, so it must be a type
						// putExtra accepts.
						intent.putExtra("realinfo", realInfoResponseBean);
						startActivity(intent);
						finish();
					}
					break;
				default:
					break;
				}
			}
		}
	};
	
	private void realInfoCmd() {
		Command realinfoCmd = new Command(Constant.REALINFO,handler);
		// The command type also serves as its parameter.
		realinfoCmd._param = Constant.REALINFO;
		realinfoCmd._isWaiting = false;
		Controller.getInstance().addCommand(realinfoCmd);
	}

}
