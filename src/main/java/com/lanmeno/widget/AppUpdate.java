/*
 * Checks for a newer app version and, if one exists, downloads and installs it. The constructor
 * queues a VERSION_CHECK command on the shared Controller, or shows a toast when offline. The
 * reply arrives in msgHandler, which offers an update dialog when the response carries a version
 * string. Accepting starts a background thread that streams the APK to external storage and posts
 * DOWN_START, DOWN_POSITION, DOWN_COMPLETE or Down_ERROR back to msgHandler. The handler drives a
 * progress dialog and finally launches the package installer, but only for a file whose package
 * name and certificates match the installed app.
 */
package com.lanmeno.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.VersionResponseBean;
import com.lanmeno.utils.SystemUtils;
import com.lanmeno.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdate {
	private Context context;
	private File file;
	/**
	 * These codes share msgHandler with Constant.VERSION_CHECK and must differ from it, or that
	 * branch would catch them first.
	 */
	private int DOWN_START = 1;
	private int DOWN_POSITION = 2;
	private int DOWN_COMPLETE = 3;
	private int Down_ERROR = 4;
	private int fileSize;
	/**
	 * Progress in percent, advanced in steps of 10 and shown on the progress bar.
	 */
	private int downloadCount;
	private ProgressBar progressBar;
	/**
	 * The dialog's cancel button sets this on the UI thread; the download loop reads it, stops
	 * early and skips installation.
	 */
	private boolean isStop = false;
	private String FileName;
	private AlertDialog alertDialog;
	/**
	 * When false, a "no new version" result produces no toast.
	 */
	private boolean mIsShowTip;

	public AppUpdate(Context context,boolean isShowTip) {
		this.context = context;
		this.mIsShowTip = isShowTip;
		addCmd();
	}

	private void addCmd() {
		if (Util.CheckNetwork(context)) {
			Command command = new Command(Constant.VERSION_CHECK, msgHandler);
			command._param = SystemUtils.getSystemVersonName(context);
			command._isWaiting = true;
			Controller.getInstance().addCommand(command);
		} else {
			Toast.makeText(context, "网络未连接，请检查网络", Toast.LENGTH_LONG).show();
		}
	}

	private Handler msgHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Constant.VERSION_CHECK) {
				Command cmd = (Command) msg.obj;
				if (cmd._isSuccess == Constant.SUCCESS) {//取版本号成功
					if (cmd._resData != null) {
						VersionResponseBean vrb = (VersionResponseBean) cmd._resData;
						String update = vrb.getVer();
						// An empty version string means there is no update.
						if (TextUtils.isEmpty(update)) {//无新版本
							if (mIsShowTip) {
								Toast.makeText(context, "没有新版本", Toast.LENGTH_LONG).show();
							}
						} else {//下载新版本
							updateDialog(vrb.getAppUrl());
						}
					} else { //无法获取回传的应答内容
						CustomerToast.makeText(context, "获取版本信息失败:服务器返回应答数据为空", Toast.LENGTH_LONG);
					}
				} else {
					CustomerToast.makeText(context, "取版本信息失败:" + cmd._resData, Toast.LENGTH_LONG);
				}
			} else if (msg.what == DOWN_START) {
				// Creates alertDialog and progressBar; later DOWN_POSITION and DOWN_COMPLETE
				// messages depend on this having run, and the handler processes messages in the
				// order they were sent.
				downProgress();
				progressBar.setProgress(0);
				progressBar.invalidate();
			} else if (msg.what == DOWN_POSITION) {
				if (alertDialog != null) {
					progressBar.setProgress(downloadCount);
					progressBar.invalidate();
				}
			} else if (msg.what == DOWN_COMPLETE) {
				Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();
				alertDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);
			} else if (msg.what == Down_ERROR) {
				Toast.makeText(context, "下载出错", Toast.LENGTH_LONG).show();
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		};
	};

	/**
	 * 下载文件 ,并写入SD卡中
	 * @param urlStr
	 * @param path
	 * @param fileName
	 * @throws IOException
	 */
	public void downFile(String urlStr, String path, String fileName) throws IOException{

		//1.得到文件名
		if (fileName == null || fileName == "") {
			FileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
		} else {
			FileName = fileName;
		}
		if (urlStr.startsWith("http://") == false && urlStr.startsWith("https://") == false){
			urlStr = "http://" + urlStr;
		}
		//2.判断连接
		URL url = new URL(urlStr);
		URLConnection connection = url.openConnection();
		connection.connect();
		InputStream is = connection.getInputStream();
		fileSize = connection.getContentLength();

		// The server must report a Content-Length, because the progress steps are computed from
		// it.
		if (fileSize <= 0){
			throw new IOException("无法获知文件大小 ");
		}
		if (is == null){
			sendMsg(Down_ERROR);
			throw new RuntimeException("无法获取文件");
		}
		// A timestamped name such as cmate plus the current millis plus .apk gives each download
		// its own file.
		FileName = "cmate" + System.currentTimeMillis() + ".apk";
		file = new File(path + "/" + FileName);
		//路径、删除、新建文件
		if(file.exists()) {
			file.delete();
		}
		file.createNewFile();
		//3.按照字节流向文件里写值
		FileOutputStream FOS = new FileOutputStream(file);
		byte buf[] = new byte[1024];

		//循环读取  
		int downLoadFilePosition = 0;
		sendMsg(DOWN_START);
		while (true) {
			int numread = is.read(buf);
			if (numread == -1 || isStop) {
				break;
			}
			FOS.write(buf, 0, numread);
			downLoadFilePosition += numread;
			//更新进度条
			if (fileSize/10 < (downLoadFilePosition - (downloadCount/10)*(fileSize/10))) {
				downloadCount += 10;
				sendMsg(DOWN_POSITION);
			}
		}
		//4.关闭流
		FOS.close();
		if (!isStop) {
			// A cancelled download keeps the partial file and posts no message.
			if (hasInstalledSignatures(file)) {
				sendMsg(DOWN_COMPLETE);
			} else {
				file.delete();
				sendMsg(Down_ERROR);
			}
		}
		try {
			is.close();
		} catch (Exception ex) { }
	}

	public void downProgress() { // 下载进度条
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.progress, null);
		alertDialog = new AlertDialog.Builder(context).setTitle("下载进度").setView(v).setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				isStop = true;
			}
		}).show();
		progressBar = (ProgressBar) v.findViewById(R.id.progress_id);  
	}

	/**
	 * Returns true only if the archive parses, has signatures, carries this app's package name and
	 * has the same certificate set as the installed app; comparing sets ignores signature order.
	 */
	private boolean hasInstalledSignatures(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Posting through msgHandler keeps all UI work on the handler's thread, even when this is
	 * called from the download thread.
	 */
	private void sendMsg(int id) {
		Message msg = new Message();
		msg.what = id;
		msgHandler.sendMessage(msg);
	}

	public void updateDialog(final String downUrl) {  
		new AlertDialog.Builder(context).setTitle("温馨提示")  
		.setMessage("新版发布，敬请更新")  
		.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int whichButton) {
				downloadFile(downUrl);
			}  
		})
		.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int whichButton) {  
				dialog.dismiss(); 
			}  
		})
		.show();  
	}

	/**
	 * 下载url所指向的文件
	 * @param url
	 */
	private void downloadFile(final String url) {
		// When external storage is not mounted, the click does nothing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					try {
						downFile(url, Environment
							.getExternalStorageDirectory().getAbsolutePath(),null);
					} catch (IOException e) {
						e.printStackTrace();
						// IOExceptions, including a missing content length, become a Down_ERROR
						// message.
						sendMsg(Down_ERROR);
					}
				}
			});
			thread.start();
		}
	}
}
