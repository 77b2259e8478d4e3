/*
 * Builds the settings menu as a column of MoreItemView rows from the array_more resource and
 * routes each row's action through handler, keyed by row index in msg.what. Some actions open
 * other screens directly, while others open popup activities for a result that onActivityResult
 * turns into preference writes or Controller commands. Device matching and upgrade commands report
 * back through ecuHandler, which shows a toast and refreshes the static MainFragment instance on
 * success. Preference changes are followed by initItems so the row labels show the new state.
 */
package com.lanmeno.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.CommonDialog;
import com.lanmeno.activity.dialog.MessageSwitchPopupWindow;
import com.lanmeno.activity.dialog.TrackValPopupWindow;
import com.lanmeno.activity.dialog.V2UpgradeWindow;
import com.lanmeno.activity.fragment.MainFragment;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.widget.AppUpdate;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.MoreItemView;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

public class CMoreActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout moreLin;
	private String moreItems[]; 
	private SharedPreferencesUtil preferencesUtils;
	
	/**
	 * Flipped on each map plug-in install or uninstall, so an even number of changes leaves it
	 * false.
	 */
	private boolean lbsChanged = false;
	private boolean safeChanged = false;
	/**
	 * Flipped when the rescue plug-in install result arrives in onActivityResult.
	 */
	private boolean sosChanged = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more);
		init();
	}

	private void init() {
		TextView titleTextView = (TextView) findViewById(R.id.layout_top_title_id);
		titleTextView.setText("更多");

		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		moreLin = (LinearLayout) findViewById(R.id.lin_more_content_id);
		preferencesUtils = SharedPreferencesUtil.getInstance(CMoreActivity.this);
		initItems();
	}

	/**
	 * Rebuilds every row from scratch; removeAllViews comes first so repeated calls after a
	 * preference change don't stack duplicate rows.
	 */
	private void initItems() {
		moreLin.removeAllViews();
		moreItems = getResources().getStringArray(R.array.array_more);
		MoreItemView moreview;
		for (int i = 0; i < moreItems.length; i++) {
			// Row 1 ignores the array text: when PLUG_IN_MAP is true the plug-in counts as not
			// installed, so the row offers installation, and otherwise it offers removal.
			if(i==1){
				String tempStr = "卸载定位插件";
				if(preferencesUtils.readBooleanData(SharedPreferencesUtil.PLUG_IN_MAP)){
					tempStr = "安装定位插件";
				}
				moreview = new MoreItemView(this, tempStr, i, handler, true);
			}else{
				moreview = new MoreItemView(this, moreItems[i], i, handler, true);
			}
			// Only the final row hides its divider; with 12 entries, for example, that is index
			// 11.
			if (i == moreItems.length - 1) {
				moreview.hiddenBreakLine();
			}
			moreLin.addView(moreview);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			
			switch (msg.what) {
			case 0:
				startActivity(new Intent(CMoreActivity.this, CUpgradeVipAccountActivity.class));
				break;
			case 1: // 插件管理
				// A true flag means not installed, so a confirmation popup opens with request code
				// 10 and is finished in onActivityResult; removal needs no confirmation, and the
				// flag is set right away.
				if(preferencesUtils.readBooleanData(SharedPreferencesUtil.PLUG_IN_MAP)){//安装地图插件
					Intent intent = new Intent(CMoreActivity.this, TrackValPopupWindow.class);
					startActivityForResult(intent, 10);
				}else{//卸载地图插件
					preferencesUtils.writeData(SharedPreferencesUtil.PLUG_IN_MAP, true);
					Toast.makeText(CMoreActivity.this, "定位插件卸载成功", Toast.LENGTH_SHORT).show();
					lbsChanged = !lbsChanged;
					initItems();
				}
				
				break;
			case 2: // 软件升级
				new AppUpdate(CMoreActivity.this, true);
				break;

			case 3: // vip服务信息
				startActivity(new Intent(CMoreActivity.this, CVipInfoActivity.class));
				break;

			case 4: // 给车机评分
				score();
				break;

			case 5: // 密码修改
				startActivity(new Intent(CMoreActivity.this, CModifyPasswordActivity.class));
				break;
			case 6: // 救援插件（Sos）
				startActivity(new Intent(CMoreActivity.this, CSosConfigActivity.class));
				break;

			case 7:
				// Request code 1 lets onActivityResult start upgrade() only when this popup
				// returns RESULT_OK.
				startActivityForResult(new Intent(CMoreActivity.this, V2UpgradeWindow.class), 1);
				break;

			case 8: //匹配
				toMatch();
				break;
			case 9: // 关于
				startActivity(new Intent(CMoreActivity.this, CAboutActivity.class));
				break;
			case 10: //退出
				// The exchange extra is set on the login screen's intent; this activity is not
				// finished here.
				Intent intent = new Intent(CMoreActivity.this, V2LoginActivity.class);
				intent.putExtra("exchange", true);
				CMoreActivity.this.startActivity(intent);
				break;
			case 11: // 短信验证
				startActivityForResult(new Intent(CMoreActivity.this, MessageSwitchPopupWindow.class), 11);
				break;
			}
		}
	};

	private void toMatch(){
		// Nothing is sent until the dialog's listener fires; it dismisses the dialog first, then
		// queues V2_ECUINFO with _isWaiting set, and the reply is handled in ecuHandler.
		final CommonDialog dialog = new CommonDialog(CMoreActivity.this, R.style.MyDialog);
		dialog.setOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Command cmd = new Command(Constant.V2_ECUINFO, ecuHandler);
				cmd._isWaiting = true;
				Controller.getInstance().addCommand(cmd);
			}
		});
		dialog.setMessage("确认是否匹配");
		dialog.show();
	}
	
	private void score()
	{
		// Builds a market: URI from this app's own package name; the catch covers devices where no
		// installed app handles that scheme.
		Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "未找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_getval_id:
				Toast.makeText(this, "获取验证码", Toast.LENGTH_LONG).show();
				break;
			case R.id.agress_xy_text_id:
				Toast.makeText(this, "同意协议", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 短信验证 开启 或 关闭 */
		if (resultCode == 512) {
			if (preferencesUtils.readBooleanData(SharedPreferencesUtil.MESSAGE_VALIDATE_STATE)) {
				preferencesUtils.writeData(SharedPreferencesUtil.MESSAGE_VALIDATE_STATE, false);
				Toast.makeText(CMoreActivity.this, "短信验证关闭成功", Toast.LENGTH_SHORT).show();
			} else {
				preferencesUtils.writeData(SharedPreferencesUtil.MESSAGE_VALIDATE_STATE, true);
				Toast.makeText(CMoreActivity.this, "短信验证开启成功", Toast.LENGTH_SHORT).show();
			}
			initItems();
		}else if(requestCode == 1 && resultCode == RESULT_OK){
			upgrade();
		}else if(requestCode == 2 && resultCode == RESULT_OK){
			CustomerToast.makeText(CMoreActivity.this, "升级完成", Toast.LENGTH_LONG);
		}else if(requestCode == 3 && resultCode == RESULT_OK){
			Command cmd = new Command(Constant.V2_ECUINFO, handler);
			Controller.getInstance().addCommand(cmd);
		}else if(requestCode == 9 && resultCode == 509){//安装救援插件
			preferencesUtils.writeData(SharedPreferencesUtil.PLUG_IN_SOS, false);
			Toast.makeText(CMoreActivity.this, "救援插件安装成功", Toast.LENGTH_SHORT).show();
			sosChanged = !sosChanged;
			initItems();
		}else if(requestCode == 10 && resultCode == 509){//安装地图插件
			preferencesUtils.writeData(SharedPreferencesUtil.PLUG_IN_MAP, false);
			Toast.makeText(CMoreActivity.this, "定位插件安装成功", Toast.LENGTH_SHORT).show();
			lbsChanged = !lbsChanged;
			initItems();
		}
	}
	
	public void upgrade(){
		Command cmd = new Command(Constant.V2_TOUPGRADE, ecuHandler);
		Controller.getInstance().addCommand(cmd);
	}
	
	/**
	 * Handles the replies to toMatch and upgrade; both success branches read responseBean and then
	 * update MainFragment.mfStatic, while failures show a toast only when a body is present.
	 */
	Handler ecuHandler = new Handler(){
		@Override
		public void handleMessage(final Message msg){
			if(msg.what == Constant.V2_ECUINFO){
				Command cmd = (Command)msg.obj;
				CommonResponseBean responseBean = (CommonResponseBean) cmd._resData;
				
				switch(cmd._isSuccess){
					case Constant.SUCCESS:
						CustomerToast.makeText(CMoreActivity.this, responseBean.getErrorDesc(),
								Toast.LENGTH_LONG);
						MainFragment.mfStatic.showView();
						MainFragment.mfStatic.setMessage();
						break;
					case Constant.FAILURE:
						// A matching failure stays silent when the body is null or carries an
						// empty error code; for example, an empty code with a description still
						// shows nothing.
						if (responseBean != null && !TextUtils.isEmpty(responseBean.getErrorCode())) {
							CustomerToast.makeText(CMoreActivity.this, responseBean.getErrorDesc(),
									Toast.LENGTH_LONG);
						}
						break;
				}
			}else if(msg.what == Constant.V2_TOUPGRADE){
			    Command cmd = (Command)msg.obj;
			    CommonResponseBean responseBean = (CommonResponseBean) cmd._resData;  
			    switch(cmd._isSuccess){
		          case Constant.SUCCESS:
		            CustomerToast.makeText(CMoreActivity.this, responseBean.getErrorDesc(),
		                Toast.LENGTH_LONG);
		            MainFragment.mfStatic.showView();
		            break;
		          case Constant.FAILURE:
		            if (responseBean != null) {
		              CustomerToast.makeText(CMoreActivity.this, responseBean.getErrorDesc(),
		                  Toast.LENGTH_LONG);
		            }
		            break;
			    }
			}
		}
	};
	
}
