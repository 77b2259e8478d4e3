/*
 * Holds a button command's result handler and an id, which stays -1 when the one-argument
 * constructor is used.
 */
package com.lanmeno.controller;

import android.os.Handler;

/**
 * 按钮消息的发送接口
 */
public class UICommand
{
	/**
	 * 回调的handler,获取此次命令的处理结果的方式
	 */
	public Handler _handler = null;
	
	/**
	 * UI界面命令的ID号
	 */
	public int _id=-1;
	
	public UICommand(Handler handler){
		_handler=handler; 
	}
	
	public UICommand(Handler handler,int id){
		_handler=handler;
		_id=id;
	}
}
