/*
 * Bundles one request's key, Handler, parameters and result state into a mutable object whose
 * fields are all public and are read or written directly.
 */
package com.lanmeno.controller;

import android.os.Handler;

public class Command {
	public int _cmdKey = 0;
	public int _isSuccess = 0;
	public Object _param = null;
	public Object _resData = null;
	public String _stateCode = null;
	public Handler _handler = null;
	public boolean _isWaiting = true;
	public boolean _isCancel = false;// 是否取消网络请求
	public int _waitingResId = -1; // 等待信息的id
	public String _waitingMsg = null;
	public int _ReconnectNum = 0;
	public boolean _isFlashCache = false; // 是否刷新界面
	public long _id;

	public Command(int cmdKey, Handler handler) {
		_cmdKey = cmdKey;
		_handler = handler;
		// Two commands created in the same millisecond get the same _id.
		_id = System.currentTimeMillis();
	}

}
