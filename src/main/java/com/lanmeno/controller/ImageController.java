/*
 * Fetches images on three polling worker threads: addCommand queues ImgCommand objects, and
 * workers take them oldest first. Each worker loads the bitmap through RequestManager with the
 * registered BaseActivity as context and posts the ImgCommand back to its own handler with
 * _isSuccess set to SUCCESS or FAILURE. Stopping the workers and dropping the singleton are
 * separate calls, destroyAllThread and destoryThisClass.
 */
package com.lanmeno.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.lanmeno.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片的管理者
 */
public class ImageController
{
	// ///////////////////////////////////////////////////////////////////////

	private static ImageController controller = null;
	// 负责调度,执行图片命令的类ImgCommand,此变量是存放所有的命令的链表
	private final List<Object> _commandList = new ArrayList<Object>();
	// 默认开启几个线程
	private final int _threadNum = 3;
	// 接口控制流程的命令线程组
	private final ControlThread[] _threads = new ControlThread[_threadNum];

	// 连接网络的BaseActivity
	public BaseActivity _baseActivity = null;

	// ///////////////////////////////////////////////////////////////////////

	private ImageController() {
		// Workers start when the first getInstance call builds the instance.
		init();
	}

	public static ImageController getInstance() {
		if (controller == null) {
			controller = new ImageController();
		}
		return controller;
	}

	public void set_activityHandler(BaseActivity baseActivity) {
		_baseActivity = null;
		_baseActivity = baseActivity;
	}

	/**
	 * Only clears the static reference; the running workers keep polling this instance's queue
	 * until destroyAllThread is called.
	 */
	public void destoryThisClass() {
		if (controller != null) {
			controller = null;
		}
	}

	/**
	 * 添加命令号,以便后台线程执行网络连接
	 */
	public synchronized void addCommand(Object cmd) {
		_commandList.add(cmd);
	}

	/**
	 * 线程内部取指令
	 */
	private synchronized Object getCommand() {
		Object command = null;

		if (_commandList.size() > 0) {
			// Strictly first in, first out: the head is taken and removed under the lock, so no
			// two workers get the same command.
			command = _commandList.get(0);
			_commandList.remove(command);
		}
		return command;
	}

	/**
	 * 初始化数据处理类中的处理业务的线程
	 */
	private void init() {
		for (int i = 0; i < _threadNum; i++) {
			_threads[i] = new ControlThread() {
				public void run() {
					while (_isRun) {
						// 获取命令控制类中的命令
						Object command = getCommand();
						// 具体处理命令
						if (command != null) {
							executeCmd(command);
							try {
								Thread.sleep(100);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						} else {
							// 如果没有命令，线程暂停0.5秒
							try {
								_isSleep = true;
								Thread.sleep(500);
								_isSleep = false;
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			};
			_threads[i].start();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////

	/**
	 * 主流程线程的核心执行指令分发方法
	 * 
	 * @param cmd
	 */
	private void executeCmd(Object cmd) {
		// Anything other than an ImgCommand is taken from the queue and discarded.
		if (cmd instanceof ImgCommand) {
			// 处理图片命令的管理者
			ImgCommand tmpCmd = (ImgCommand) cmd;
			try {
				// 获取图片
				Bitmap resBmp = RequestManager.getResource(_baseActivity,tmpCmd._url);
				Message msg = Message.obtain();
				// A null bitmap, as from an empty URL, is reported as FAILURE in the normal
				// message rather than through imgResponseFailure.
				if (resBmp != null) {
					tmpCmd._bmp = null;
					tmpCmd._bmp = resBmp;
					tmpCmd._isSuccess = Constant.SUCCESS;
				} else {
					// 判断本次图片获取是否成功
					tmpCmd._isSuccess = Constant.FAILURE;
				}
				// msg.what is not set, so handlers identify the request from the ImgCommand in
				// msg.obj.
				msg.obj = tmpCmd;
				// 回调
				tmpCmd._handler.sendMessage(msg);
			} catch (IOException e) {
				// 返回失败
				imgResponseFailure(tmpCmd);
				e.printStackTrace();
			} catch (Exception e) {
				// 返回失败
				imgResponseFailure(tmpCmd);
				e.printStackTrace();
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////

	// 销毁所有的线程
	public void destroyAllThread() {
		// The singleton is kept, so getInstance keeps returning this stopped instance until
		// destoryThisClass is called.
		for (int i = 0; i < _threadNum; i++) {
			_threads[i]._isRun = false;
		}
	}

	// ///////////////////////////////////////////////////////////////////

	private void imgResponseFailure(ImgCommand cmd) {
		Message msg = Message.obtain();
		msg.obj = cmd;
		cmd._isSuccess = Constant.FAILURE;
		cmd._handler.sendMessage(msg);
	}
}
