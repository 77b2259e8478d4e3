/*
 * Builds the main menu screen: a grid of functions plus fixed shortcut rows, each opening another
 * screen when tapped. The SOS row opens an SOS dialog screen, and its result places a phone call
 * and queues a location report whose outcome comes back on myHandler. A popup can show the
 * assistance phone number and can be tapped to call it. A separate path asks before downloading an
 * install package on a background thread, reporting start, progress, completion and errors to the
 * handler, which drives a progress dialog and then launches the installer.
 */
package com.lanmeno.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.CHistoryActivity;
import com.lanmeno.activity.CMoreActivity;
import com.lanmeno.activity.CMy4SShopActivity;
import com.lanmeno.activity.COilActivity;
import com.lanmeno.activity.CReserveActivity;
import com.lanmeno.activity.CWeatherActivity;
import com.lanmeno.activity.CZxcsActivity;
import com.lanmeno.activity.PhoneActivity;
import com.lanmeno.activity.TravelReportActivity;
import com.lanmeno.activity.V2CarTravelActivity;
import com.lanmeno.activity.dialog.SosPopupWindow;
import com.lanmeno.bean.FunctionBean;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.controller.V2FunctionList;
import com.lanmeno.map.amap.CMap;
import com.lanmeno.net.request.AsssitLocRequestBean;
import com.lanmeno.service.LocationService;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.widget.CustomerToast;
import com.lanmeno.widget.WeatherMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class MenuFragment extends Fragment implements View.OnClickListener {
	/**
	 * Log tag taken from the runtime class name.
	 */
	private String TAG = getClass().getSimpleName();
	private LinearLayout lin4S, linQczl, linConfig, linSOS,
			linReserve, linCarUse;
	/**
	 * Icon resources and labels for the grid, filled by initRes on each resume; both are read by
	 * ItemAdapter by the same position.
	 */
	private int[] normalImage;
	private String[] textString;
	private GridView gridView;
	private LayoutInflater inflater;
	private V2FunctionList function;
	/**
	 * Message codes shared by sendMsg and the handler field; DISS_POP closes the phone popup
	 * rather than taking part in a download.
	 */
	private int DOWN_START = 1;
	private int DOWN_POSITION = 2;
	private int DOWN_COMPLETE = 3;
	private int Down_ERROR = 4;
	private int DISS_POP = 5;
	/**
	 * isStop ends the read loop in downFile; breakStop suppresses the completion message, so a
	 * cancelled download never launches the installer. Both are set by the progress dialog's
	 * cancel button.
	 */
	private boolean isStop = false;
	/**
	 * Reset to false by addSosCmd and set to true only when myHandler receives a success reply.
	 */
	public boolean UPASSSITLOC_SUCCESS = false;
	private int fileSize;
	private String FileName;
	/**
	 * Download progress in percent, raised in steps of 10 by downFile and shown by the
	 * DOWN_POSITION case.
	 */
	private int downloadCount;
	private ProgressBar progressBar;
	private PopupWindow pop;
	private boolean breakStop;
	private File file;

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Resources res = getActivity().getResources();
			// Items are matched by comparing the bean's name with localized string resources, so
			// the list order in V2FunctionList can change without breaking this; a name with no
			// match does nothing.
			FunctionBean bean = function.getBean(position);

			if (res.getString(R.string.v2_menu_home).equals(
					bean.getFunctionName())) {
				// Needs a callback registered through hideMenu(HideMenu) before the home item is
				// tapped.
				hideMenu.callBackMenu();
			} else if (res.getString(R.string.v2_menu_wxjl).equals(
					bean.getFunctionName())) {
				getActivity().startActivity(
						new Intent(getActivity(), CHistoryActivity.class));
			} else if (res.getString(R.string.v2_menu_ckbg).equals(
					bean.getFunctionName())) {
				getActivity().startActivity(
						new Intent(getActivity(), TravelReportActivity.class));
			} else if (res.getString(R.string.v2_menu_zxcs).equals(
					bean.getFunctionName())) {
				getActivity().startActivity(
						new Intent(getActivity(), CZxcsActivity.class));
			} else if (res.getString(R.string.v2_menu_aqdw).equals(
					bean.getFunctionName())) {
				startActivity(new Intent(getActivity(), CMap.class));
			} else if (res.getString(R.string.v2_menu_phone).equals(
					bean.getFunctionName())) {

				startActivity(new Intent(getActivity(), PhoneActivity.class));
			}
		}
	};
	/**
	 * Receives the SOS report reply, the weather request and the requests to show the SOS screen
	 * or the phone popup, all on the thread that created the fragment.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.UPASSSITLOC) {
				// The reply carries the same Command that addSosCmd queued, with its outcome in
				// _isSuccess.
				Command cmd = (Command) msg.obj;
				switch (cmd._isSuccess) {
				case Constant.SUCCESS: {
					Toast.makeText(getActivity(), "上报成功", Toast.LENGTH_LONG)
							.show();
					UPASSSITLOC_SUCCESS = true;
				}
					break;
				case Constant.FAILURE: {
					Toast.makeText(getActivity(), "上报失败", Toast.LENGTH_LONG)
							.show();

				}
					break;

				default:
					break;
				}
			} else if (msg.what == Constant.C_WEATHER) {
				startActivity(new Intent(getActivity(), CWeatherActivity.class));
			} else if (msg.what == Constant.SHOW_SOS_DIALOG) {
				// Request code 10 is what onActivityResult checks to handle the SOS screen's
				// answer.
				startActivityForResult(new Intent(getActivity(),
						SosPopupWindow.class), 10);
			} else if (msg.what == Constant.SHOW_SAFE_DIALOG) {

				// Showing only when no popup is up keeps repeated requests from stacking popups.
				if (pop == null || !pop.isShowing()) {
					String phoneNum = Constant.loginResponseBean
							.getFsAssistTel();
					showPopDialog(phoneNum);
				}
			}

		};
	};
	private AsssitLocRequestBean asssitLocRequestBean = null;
	private AlertDialog alertDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_v2_menu_frame_content,
				container, false);
		// init must run before setListener, because the listeners are attached to the views it
		// looks up.
		init(view);
		setListener();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// initRes has to come before fillData: the new adapter's getCount reads normalImage, which
		// initRes fills.
		initRes();
		fillData();
		weatherView.refresh();
		Log.e(TAG, "onResume");
	}

	private void init(View view) {
		lin4S = (LinearLayout) view.findViewById(R.id.v2_menu_4s_id);
		linQczl = (LinearLayout) view.findViewById(R.id.v2_menu_qczl_id);
		linConfig = (LinearLayout) view.findViewById(R.id.v2_menu_sz_id);
		linSOS = (LinearLayout) view.findViewById(R.id.v2_menu_sos_id);
		linReserve = (LinearLayout) view.findViewById(R.id.v2_menu_yy_id);
		linCarUse = (LinearLayout) view.findViewById(R.id.v2_menu_ycjl_id);
		ivSos = (ImageView) view.findViewById(R.id.v2_menu_iv_sos_id);
		gridView = (GridView) view.findViewById(R.id.main_grid_id);
		weatherView = (WeatherMenuView) view.findViewById(R.id.v2_menu_weather_id);
		// The weather view gets myHandler, which opens the weather screen when it receives
		// C_WEATHER.
		weatherView.set_handler(myHandler);
		// A fully transparent selector, so tapped grid cells show no highlight.
		gridView.setSelector(new ColorDrawable(0));
		// Kept for ItemAdapter.getView to inflate grid cells.
		inflater = LayoutInflater.from(getActivity());
	}

	private ImageView ivSos;
	private WeatherMenuView weatherView;

	private void fillData() {
		ItemAdapter itemAdapter = new ItemAdapter();
		gridView.setAdapter(itemAdapter);
		// When the PLUG_IN_SOS flag is true, both the SOS row and its icon are hidden; otherwise
		// both are shown again, since this runs on every resume.
		if (SharedPreferencesUtil.getInstance(getActivity()).readBooleanData(
				SharedPreferencesUtil.PLUG_IN_SOS)) {
			linSOS.setVisibility(View.GONE);
			ivSos.setVisibility(View.GONE);
		} else {
			linSOS.setVisibility(View.VISIBLE);
			ivSos.setVisibility(View.VISIBLE);
		}

	}

	private void setListener() {
		gridView.setOnItemClickListener(onItemClickListener);
		linQczl.setOnClickListener(this);
		linConfig.setOnClickListener(this);
		linSOS.setOnClickListener(this);
		linReserve.setOnClickListener(this);
		linCarUse.setOnClickListener(this);
		lin4S.setOnClickListener(this);

	}

	private void initRes() {
		// A fresh list is built on each resume, so label or icon changes show up when returning to
		// the menu.
		function = new V2FunctionList();
		function.init(getActivity());
		normalImage = function.getFunctionImages();
		textString = function.getFunctionTexts();
	}

	public interface HideMenu {
		void callBackMenu();
	}

	HideMenu hideMenu;

	public void hideMenu(HideMenu hideMenu) {
		this.hideMenu = hideMenu;
	}

	public void addSosCmd(AsssitLocRequestBean bean) {
		// Cleared first so the flag reflects only the report queued here.
		UPASSSITLOC_SUCCESS = false;
		// Passing myHandler lets the controller send its reply to the UPASSSITLOC case above.
		Command cmd = new Command(Constant.UPASSSITLOC, myHandler);
		cmd._param = bean;
		Controller.getInstance().addCommand(cmd);
	}

	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Cell count follows the icon array, so textString must have at least as many entries.
			return normalImage.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {

				// Reuses a recycled cell when the grid supplies one and inflates only when it does
				// not.
				if (convertView == null)
					convertView = inflater.inflate(
							R.layout.layout_main_grid_item, null);

				ImageView imgIcon = (ImageView) convertView
						.findViewById(R.id.main_grid_item_image_id);
				TextView gridText = (TextView) convertView
						.findViewById(R.id.main_grid_item_text_id);
				imgIcon.setImageResource(normalImage[position]);
				gridText.setText(textString[position]);
			} catch (Exception e) {

			}

			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v2_menu_4s_id:
			getActivity().startActivity(
					new Intent(getActivity(), CMy4SShopActivity.class));
			break;
		case R.id.v2_menu_qczl_id:
			getActivity().startActivity(
					new Intent(getActivity(), V2CarTravelActivity.class));
			break;
		case R.id.v2_menu_sz_id:
			getActivity().startActivity(
					new Intent(getActivity(), CMoreActivity.class));
			break;
		case R.id.v2_menu_sos_id:
			// Goes through myHandler so the SOS screen opens from the same code path as other
			// SHOW_SOS_DIALOG requests.
			myHandler.sendEmptyMessage(Constant.SHOW_SOS_DIALOG);
			break;
		case R.id.v2_menu_yy_id:
			getActivity().startActivity(
					new Intent(getActivity(), CReserveActivity.class));
			break;
		case R.id.v2_menu_ycjl_id:
			getActivity().startActivity(
					new Intent(getActivity(), COilActivity.class));
			break;
		}
	}

	private void showPopDialog(String content) {
		BitmapDrawable bodyBitmap = (BitmapDrawable) getResources()
				.getDrawable(R.drawable.a_toast_bg3);
		BitmapDrawable bottomBitmap = (BitmapDrawable) getResources()
				.getDrawable(R.drawable.a_main_buttom_bg);

		View layout = getActivity().getLayoutInflater().inflate(
				R.layout.layout_toast, null);
		// Full display width and as tall as the popup background bitmap.
		pop = new PopupWindow(layout, getActivity().getWindowManager()
				.getDefaultDisplay().getWidth(), bodyBitmap.getBitmap()
				.getHeight());
		// The y offset puts the popup directly above the bottom bar: for example, a 1920 px
		// display, a 120 px bar bitmap and a 200 px body bitmap give 1920 - 120 - 200 = 1600.
		pop.showAtLocation(
				getView(),
				Gravity.NO_GRAVITY,
				0,
				getActivity().getWindowManager().getDefaultDisplay()
						.getHeight()
						- bottomBitmap.getBitmap().getHeight()
						- bodyBitmap.getBitmap().getHeight());
		TextView textView = (TextView) layout.findViewById(R.id.toast_content_id);
		LinearLayout parentLin = (LinearLayout) layout
				.findViewById(R.id.toast_background_id);
		textView.setText("保险公司电话："+content);
		parentLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number is read again at tap time instead of reusing the argument.
				String phoneNum = Constant.loginResponseBean.getFsAssistTel();
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + phoneNum));
				startActivity(phoneIntent);
				pop.dismiss();
			}
		});
		// 10秒钟后自动消失
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// After 10000 ms the DISS_POP message closes the popup if it is still showing.
				handler.sendEmptyMessage(DISS_POP);
			}
		}, 10000);
	}

	/**
	 * Receives messages from sendMsg, which the download thread calls, so the dialog and progress
	 * bar are touched only on the thread that created the fragment.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == DOWN_START) {
				// Creates alertDialog and progressBar; DOWN_START is sent before any
				// DOWN_POSITION, and messages are handled in order, so the bar exists when
				// progress arrives.
				downProgress();
				progressBar.setProgress(0);
				progressBar.invalidate();
			} else if (msg.what == DOWN_POSITION) {

				if (alertDialog != null) {

					progressBar.setProgress(downloadCount);
					progressBar.invalidate();

				}
			} else if (msg.what == DOWN_COMPLETE) {
				Toast.makeText(getActivity(), "下载完成", Toast.LENGTH_LONG).show();
				alertDialog.dismiss();

				Intent intent = new Intent(Intent.ACTION_VIEW);

				// The file set by downFile is handed to the system installer through the
				// package-archive MIME type.
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				getActivity().startActivity(intent);

			} else if (msg.what == Down_ERROR) {
				Toast.makeText(getActivity(), "下载出错", Toast.LENGTH_LONG).show();
				alertDialog.dismiss();
			} else if (msg.what == DISS_POP) {

				if (pop != null && pop.isShowing())
					pop.dismiss();
			}
		};
	};

	/**
	 * Returns true only when the package manager finds the package; NameNotFoundException leaves
	 * packageInfo null, so the result is false.
	 */
	private boolean apkInstalled(String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getActivity().getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}

		if (packageInfo != null) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * The negative button starts the download after closing the dialog; the positive button only
	 * closes it.
	 */
	public void downDialog() {
		alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle("是否下载安装包？")
				.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						})
				.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								downloadFile("https://apk.hiapk.com/m/downloads?id=com.autonavi.minimap&vcode=311");
							}
						}).show();
	}

	private void downloadFile(final String url) {
		// Nothing happens unless external storage is mounted, because the package is written to
		// its root directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Network reads run on a background thread; an IOException from downFile is only
			// printed.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						downFile(
								url,
								Environment.getExternalStorageDirectory()
										.getAbsolutePath(), null);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});
			thread.start();

		}
	}

	/**
	 * Streams the URL into a file under path, sending DOWN_START, then DOWN_POSITION as progress
	 * grows, then DOWN_COMPLETE unless the user cancelled.
	 */
	public void downFile(String url, String path, String fileName)
			throws IOException {

		// 下载函数
		if (fileName != null && fileName != "") {
			FileName = fileName;
		} else
			FileName = url.substring(url.lastIndexOf("/") + 1);// 获取文件名称
		// 获取文件地址
		URL fileUrl = new URL(url);
		// 创建链接
		URLConnection conn = fileUrl.openConnection();
		// 链接指定的资源
		conn.connect();
		// 获取网络输入流
		InputStream is = conn.getInputStream();
		// 获取文件大小
		this.fileSize = conn.getContentLength();
		// A length of -1 (unknown) or 0 aborts before any file is created, because the progress
		// steps are based on it.
		if (this.fileSize <= 0)
			throw new IOException("无法获知文件大小 ");
		if (is == null) {
			sendMsg(Down_ERROR);
			throw new RuntimeException("无法获取文件");
		}
		FileName = "com.uu.uunavi.apk";
		// The saved file always uses this fixed name inside path, and any earlier file with that
		// name is deleted first.
		file = new File(path + "/" + FileName);
		// 判断文件是否存在
		if (file.exists()) {
			// 存在则删除
			file.delete();
		}

		// 创建字节流
		file.createNewFile();
		final FileOutputStream FOS = new FileOutputStream(file);
		byte[] buf = new byte[1024];
		int numread;
		// 当前下载位置
		int downLoadFilePosition = 0;
		// Progress and both stop flags are reset before each run, so an earlier cancel does not
		// stop this one.
		downloadCount = 0;
		isStop = false;
		breakStop = false;
		sendMsg(DOWN_START);
		// Reads 1024-byte chunks until end of stream or until cancel sets isStop.
		while ((numread = is.read(buf)) != -1 && isStop == false) {
			FOS.write(buf, 0, numread);
			downLoadFilePosition = downLoadFilePosition + numread;
			// 10下载记录改变一次
			int itemLength = this.fileSize / 10;
			// Raises downloadCount by 10 once the bytes since the last step pass one tenth: with
			// fileSize 1000 the steps fire after more than 100, 200, and so on bytes, at most one
			// per chunk.
			if (itemLength < downLoadFilePosition
					- (downloadCount / 10) * itemLength) {
				downloadCount += 10;
				sendMsg(DOWN_POSITION);
			}
		}
		FOS.close();
		if (breakStop == false) {
			sendMsg(DOWN_COMPLETE);
		}
		try {
			is.close();
		} catch (Exception ex) {
		}

	}

	/**
	 * Builds the progress dialog and keeps its bar in progressBar; its cancel button sets both
	 * stop flags for the running loop.
	 */
	public void downProgress() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.progress, null);
		alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle("下载进度")
				.setView(view)
				.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								isStop = true;
								breakStop = true;
								dialog.dismiss();
							}
						}).show();
		progressBar = (ProgressBar) view.findViewById(R.id.progress_id);
	}

	/**
	 * Wraps the code in a Message for the handler field, moving updates from the download thread
	 * to the handler's thread.
	 */
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request 10 (the SOS screen) with result code 500; other results are
		// ignored.
		if (resultCode == 500 && requestCode == 10) {
			if (null != data) {
				boolean sendPhone = data.getBooleanExtra(
						"send_phone_position", false);
				boolean sendCar = data.getBooleanExtra("send_car_position",
						false);

				asssitLocRequestBean = new AsssitLocRequestBean();
				// Each choice is sent as "1" for yes and "0" for no.
				asssitLocRequestBean.setIsMobLoc(sendPhone ? "1" : "0");
				asssitLocRequestBean.setIsVehLoc(sendCar ? "1" : "0");

				String phoneNum = Constant.loginResponseBean.getFsAssistTel();

				// With no assistance number, only a notice is shown and no call or report is made.
				if (TextUtils.isEmpty(phoneNum)) {
					CustomerToast.makeText(getActivity(), "服务未启用，请联系4S店", Toast.LENGTH_LONG);
				} else {// 调用打电话功能
					Intent phoneIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + phoneNum));
					startActivity(phoneIntent);

					// Coordinates are added only when LocationService already has a fix; otherwise
					// the report goes out without them.
					if (null != LocationService.location) {
						asssitLocRequestBean.setLongti(String
								.valueOf(LocationService.location.getLongitude()));
						asssitLocRequestBean.setLati(String
								.valueOf(LocationService.location.getLatitude()));
					}
					addSosCmd(asssitLocRequestBean);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Closes any visible popup before the fragment goes away; clearing pop lets myHandler's
		// null check show a new one later.
		if (pop != null && pop.isShowing())
			pop.dismiss();
		pop = null;
		super.onDestroy();
	}
}
