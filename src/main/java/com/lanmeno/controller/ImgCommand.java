/*
 * Carries one image request: its URL and result handler going in, and the loaded bitmap and
 * success code coming back.
 */
package com.lanmeno.controller;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * 用于图片操作的命令号
 */
public class ImgCommand
{
	/*回调返回的状态码    100表示本次操作成功  101表示失败*/
	public int _isSuccess = 0;
	
	/*下载图片的URL*/
	public String _url = null;
	
	/*下载图片的取来的Bitmap*/
	public Bitmap _bmp = null;
	
	/*回调的handler,获取此次命令的处理结果的方式*/
	public Handler _handler = null;
	
	public ImgCommand(String url,Handler handler){
		_url=url;
		_handler=handler;
	}
}
