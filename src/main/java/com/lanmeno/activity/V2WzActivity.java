/*
 * Shows a vehicle's violation totals and list, and switches between current and history records.
 * onCreate binds views and listeners, then sends a Constant.WZINFO command through the Controller
 * singleton with parameter "0". The handler takes the Command it receives and stores its response
 * bean in the shared bean field. It then either fills the counters and appends one item view per
 * list entry, or shows an error toast. The title and arrow toggle a switch panel; tapping that
 * panel flips isCurrent, clears the rows and sends the request again with "1" or "0". Share builds
 * its text from the loss total and attaches a saved screenshot when that total is positive.
 */
package com.lanmeno.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.dialog.SharePopupWindow;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.V2WzInfoResponseBean;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.V2WzInfoItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class V2WzActivity extends BaseActivity implements View.OnClickListener{
	private Button btnBack;
	private TextView titleView;
	private ImageView ivArrow;
	private TextView tvWzCount;
	private TextView tvScoreCount;
	private TextView tvFineCount;
	private LinearLayout linWzContent;
	private ImageButton ibShare;
	private RelativeLayout relExchange;
	private ImageView ivExchange;
	private TextView tvExchange;
	private V2WzInfoResponseBean bean;
	
	/**
	 * Request types sent as the command parameter; exchange() picks one from isCurrent.
	 */
	private static int WZCMD=0;
	private static int WZHISTORYCMD=1;
	
	/**
	 * Starts true to match the first request sent from onCreate; only exchange() changes it.
	 */
	private boolean isCurrent=true;//用于标识显示当前违章还是历史违章
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_wz);
		init();
		setListener();
		wzInfoCmd(WZCMD);//发送获取违章信息请求
	}
	private void init() {
		titleView=(TextView) findViewById(R.id.layout_top_title_id);
		titleView.setText(R.string.v2_wz_title);
		btnBack=(Button) findViewById(R.id.back_id);
		ivArrow=(ImageView) findViewById(R.id.layout_top_arrow_id);
		tvWzCount=(TextView) findViewById(R.id.v2_tv_wz_count);
		tvScoreCount=(TextView) findViewById(R.id.v2_tv_wz_score);
		tvFineCount=(TextView) findViewById(R.id.v2_tv_wz_fine);
		linWzContent=(LinearLayout) findViewById(R.id.lin_wz_content);
		ibShare=(ImageButton) findViewById(R.id.ib_v2_share);
		relExchange=(RelativeLayout) findViewById(R.id.lin_exchange);
		ivExchange=(ImageView) findViewById(R.id.v2_iv_exchange);
		tvExchange=(TextView) findViewById(R.id.v2_tv_exchange);
		
		ivExchange.setImageResource(R.drawable.v2_main_history);
		// An alpha of 200 out of 255 leaves the panel background partly see-through over the list.
		relExchange.getBackground().setAlpha(200);
	}
	private void setListener() {
		btnBack.setOnClickListener(this);
		ivArrow.setOnClickListener(this);
		titleView.setOnClickListener(this);
		ibShare.setOnClickListener(this);
		relExchange.setOnClickListener(this);
	}
	/**
	 * Labels the switch panel with the other view: while current records show it offers history,
	 * and the reverse. It runs just before the panel becomes visible.
	 */
	private void initData(){
		if (isCurrent) {
			tvExchange.setText(R.string.v2_wz_history);
		}else{
			tvExchange.setText(R.string.v2_wz_title);
		}
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only WZINFO replies are handled. The bean field is overwritten even when null or
			// failed, so share() reads whatever reply came last.
			if (msg.what == Constant.WZINFO) {
				Command cmd = (Command) msg.obj;
				bean = (V2WzInfoResponseBean) cmd._resData;
				if (bean == null) {
					Toast.makeText(V2WzActivity.this, getResources().getString(R.string.getDataError), Toast.LENGTH_LONG)
							.show();
				} else {
					// With a bean present, success fills the views and failure shows the server's
					// error description; other status values are ignored.
					switch (cmd._isSuccess) {
					case Constant.SUCCESS:
						fillData(bean);
						break;
					case Constant.FAILURE:
						Toast.makeText(V2WzActivity.this, bean.getErrorDesc(), Toast.LENGTH_LONG).show();
						break;

					default:
						break;

					}
				}
			}
		}
	};
	//请求违章信息
	private void wzInfoCmd(int type) {
		// Registers the inherited _waitingHandler with the controller before the command is
		// queued; the reply is expected on handler with what equal to Constant.WZINFO.
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		Command wzInfoCmd = new Command(Constant.WZINFO, handler);
		wzInfoCmd._param=String.valueOf(type);
		Controller.getInstance().addCommand(wzInfoCmd);
		// Counters are zeroed right after queuing, so totals from the other view do not stay on
		// screen while the reply is pending.
		resetData();
	}
	private void resetData() {
		tvWzCount.setText("0次");
		tvScoreCount.setText("扣0分");
		tvFineCount.setText("损失0元");
	}
	@SuppressLint("InflateParams")
	private void fillData(V2WzInfoResponseBean bean) {
		// Appends one V2WzInfoItemView per entry in list order without removing existing rows;
		// exchange() clears them before a new request. A null or empty list sets the counters but
		// adds no rows.
		if (bean!=null) {
			tvWzCount.setText(bean.getWzCount()+"次");
			tvScoreCount.setText(bean.getDegreeCount()+"分");
			tvFineCount.setText(bean.getMoneyCount()+"元");
			ArrayList<V2WzInfoResponseBean.wz> wzList = bean.getWzList();
			if (wzList !=null && wzList.size()!=0) {
				for (int i = 0; i < wzList.size(); i++) {
					linWzContent.addView(new V2WzInfoItemView(this, wzList.get(i)));
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			onBackPressed();
			break;
		case R.id.layout_top_title_id:
			showExchange();
			break;
		case R.id.lin_exchange:
			exchange();
			break;
		case R.id.layout_top_arrow_id:
			showExchange();
			break;
		case R.id.ib_v2_share:
			share();
			break;
		default:
			break;
		}
	}
	private void share() {
		Intent intent = new Intent(this, SharePopupWindow.class);
		String value;
		// The screenshot is attached only when the money total parses above zero. For example,
		// "150" attaches the image and puts 150 in the text, while "0" or a null total uses the
		// no-violation text.
		if (bean!=null && bean.getMoneyCount()!=null && Integer.parseInt(bean.getMoneyCount())>0) {
			intent.putExtra("IMAGE_DATA", getandSaveCurrentImage());
			value="损失了"+bean.getMoneyCount()+"块，要注意行驶规范行车了,";
		}else{
			value="安全、规范驾驶，才能像我一样无违章";
		}
		// Both branches get the same download invitation appended.
		value+="快来一起加入C-MATE吧，安卓手机登录安卓91市场搜索“哎驾或者爱驾”，苹果手机登录APPStore搜索“哎驾或者爱驾”下载应用体验！";
		intent.putExtra("share_content", value);
		startActivity(intent);
	}
	
	 /** 
     * 获取和保存当前屏幕的截图 
     */  
    private String getandSaveCurrentImage() {  
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
    	Bitmap Bmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );  
        View decorview = this.getWindow().getDecorView(); 
        // With the drawing cache enabled, getDrawingCache returns a bitmap of everything the
        // window currently draws, including the totals.
        decorview.setDrawingCacheEnabled(true);  
        Bmp = decorview.getDrawingCache();
        String SavePath = Util.getSDCardPath() + "/cmate/ScreenImages";  
        FileOutputStream fos; 
        try {  
            File path = new File(SavePath);  
            // Always the same file name, so each share overwrites the previous screenshot.
            String imagePath=SavePath + "/Screen_1.png";
            File file = new File(imagePath);  
            if(!path.exists()) {
            	path.mkdirs();  
            }  
            if(!file.exists()) {
            	file.createNewFile();
            }
            fos = new FileOutputStream(file);  
            if(fos != null) {
            	// PNG is lossless, so the quality argument 90 does not change the output.
            	Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);  
            	fos.flush(); 
            	fos.close(); 
            	return imagePath;
            }
        }catch(Exception e) {  
            e.printStackTrace();  
        }  
		// Reached when any file step throws; share() then puts null under IMAGE_DATA.
		return null;  
    }  
	private void showExchange() {
		// The label is refreshed only when opening, so it reflects isCurrent at that moment.
		if(relExchange.isShown()){
			relExchange.setVisibility(View.GONE);
		}else{
			initData();
			relExchange.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Flips between current and history. It updates the title, requests the other type, hides the
	 * panel and removes existing rows so the reply's rows do not stack under the old ones.
	 */
	private void exchange() {
		if (isCurrent) {
			isCurrent=false;
			titleView.setText(R.string.v2_wz_history);
			wzInfoCmd(WZHISTORYCMD);
		}else{
			isCurrent=true;
			titleView.setText(R.string.v2_wz_title);
			wzInfoCmd(WZCMD);
		}
		relExchange.setVisibility(View.GONE);
		linWzContent.removeAllViews();
	}
}
