/*
 * Runs network requests on three background worker threads that poll one shared queue, where each
 * Command's _cmdKey picks the Operation call to make. Callers queue work through addCommand, which
 * checks connectivity and may post STARTWAITING to the screen handler, or through
 * addBackgroundCommand, which skips both. Workers run executeCmd, which retries on socket and I/O
 * errors, then posts the Operation result or a failure message to the command's own handler and
 * posts STOPWAITING to the screen handler. Commands shown with a waiting dialog are also kept in a
 * list, so cancelCmd can flag them and the workers turn them into failure callbacks.
 */
package com.lanmeno.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanmeno.activity.BaseActivity;
import com.lanmeno.utils.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 业务模型管理中心<br>
 * 管理各个线程的运作,负责发协议,接收服务器返回的协议<br>
 */
public class Controller
{
	// ///////////////////////////////////////////////////////////////////////

	private static Controller controller = null;
	// 负责调度,执行网络命令的类Command,此变量是存放所有的命令的链表
	private final List<Object> _commandList = new ArrayList<Object>();
	// 默认开启几个线程
	private final int _threadNum = 3;
	// 接口控制流程的命令线程组
	private final ControlThread[] _threads = new ControlThread[_threadNum];

	// 回调处理 控制界面显示与消失
	private Handler _activityHandler = null;

	// 连接网络的BaseActivity
	public BaseActivity _baseActivity = null;
	// 连接网络的Activity
	public Activity _activity = null;

	// --------------------------------------------------------------------------------

	/**
	 * 保存要被中断的命令<br>
	 * 如果用户取消了业务操作,就调用cancelCmd取消所有正在等待的业务
	 */
	private final ArrayList<Command> _waitingCmds = new ArrayList<Command>();
	// --------------------------------------------------------------------------------

	// 控制获取图片命令
	private boolean _isNotRequestImage = false;

	// /////////////////////////////////////////////////////////////////////

	private Controller() {
		// Starting the workers here means they begin polling as soon as the first getInstance call
		// builds the singleton.
		init();
	}

	// 采用单例模式，保证此类只被初始化一次
	public static Controller getInstance() {
		// After destroyAllThread clears the static reference, the next call builds a new
		// controller with fresh threads.
		if (controller == null)
			controller = new Controller();
		return controller;
	}

	// 设置获取网络业务的Activity
	public void set_activityHandler(Handler activityHandler,
			BaseActivity baseActivity) {
		// Replaces whatever screen was registered before; later STARTWAITING and STOPWAITING
		// messages go to this handler.
		_activityHandler = activityHandler;
		_baseActivity = baseActivity;
		// The same object fills both fields; _activity is the context for the connectivity and
		// GPRS checks and for every Operation call.
		_activity = _baseActivity;
	}

	// //////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////
	/**
	 * 添加命令号，以便后台线程执行网络连接，此处是连同请求信息一起放入链表
	 * 
	 */
	public synchronized void addCommand(Object cmd) {
		if (cmd instanceof Command) {
			Command tmpCmd = (Command) cmd;

			// 判断是否有网络
			if (_activity != null) {
				// With an activity set and no network, a long toast is shown and the command
				// returns without being queued, so its handler gets no callback from this class.
				if (!Util.CheckNetwork(_activity)) {
					Toast.makeText(_activity, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
					return;
				}
			}

			// 开启显示线程
			if (_activityHandler != null && tmpCmd._isWaiting) {
				// Only commands that ask for a waiting dialog are tracked, which is what lets
				// cancelCmd reach them later; the message carries the command's resource id in
				// arg1 and its text in obj.
				_waitingCmds.add(tmpCmd);
				Message msg = Message.obtain();
				msg.what = Constant.STARTWAITING;
				msg.arg1 = tmpCmd._waitingResId;
				msg.obj = tmpCmd._waitingMsg;
				_activityHandler.sendMessage(msg);
			}
		}
		// Objects that are not Commands skip both checks and are queued as they are.
		_commandList.add(cmd);
	}

	/**
	 * 后台执行
	 * 
	 * @param cmd
	 */
	public synchronized void addBackgroundCommand(Object cmd) {
		// Queues without the connectivity check or waiting dialog, though a worker still posts
		// STOPWAITING when the command ends if a screen handler is set.
		_commandList.add(cmd);
	}

	// /////////////////////////////////////////////////////////////////

	private synchronized Object getCommand() {
		Object command = null;

		// Every worker calls this under the controller's lock, so two threads never take the same
		// entry.
		if (_commandList.size() > 0) {
			// 控制是否执行获取图片命令
			if (!_isNotRequestImage) {
				// In the default mode the first Command in queue order is taken, and other object
				// types are passed over and left in the queue.
				for (int i = 0; i < _commandList.size(); i++) {
					command = _commandList.get(i);
					// 判断命令号是否为Command的实例
					if (command instanceof Command) {
						// 删除此命令
						_commandList.remove(command);
						return command;
					}
				}
			} else {
				// 直接从可执行命令中取第一个
				command = _commandList.get(0);
				// When _isNotRequestImage is true the head is taken whatever its type, and
				// executeCmd discards anything that is not a Command.
				_commandList.remove(command);
			}
		}
		// Null means the queue was empty, and the worker then idles.
		return command;
	}

	/**
	 * 初始化数据处理类中的处理业务的线程
	 */
	private void init() {
		for (int i = 0; i < _threadNum; i++) {
			// Each worker loops until destroyAllThread clears its _isRun flag; the flag is read
			// only between commands and sleeps, so a worker finishes its current request first.
			_threads[i] = new ControlThread() {
				public void run() {
					while (_isRun) {
						// 获取命令控制类中的命令
						Object command = getCommand();
						// 具体处理命令
						if (command != null) {
							// A 100 ms pause follows every command, so one worker handles at most
							// about ten commands per second.
							executeCmd(command);
							try {
								Thread.sleep(100);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						} else {
							// 如果没有命令，线程暂停0.5秒
							try {
								// _isSleep is true only during the 500 ms idle wait after finding
								// the queue empty.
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

	private void executeCmd(Object cmd) {
		if (cmd instanceof Command) {
			try {
				Command tmpCmd = (Command) cmd;

				// 判断是否屏蔽了此命令
				if (isCancelCmd(tmpCmd)) {
					// A command flagged by cancelCmd before it runs gets a failure callback from
					// isCancelCmd and is never sent.
					return;
				}

				// 返回的消息
				Message msg = null;

				// executeComCmd bumps _ReconnectNum before each try, so the retry limits below
				// count every attempt made, including the one that just failed.
				try {
					// 执行通用的命令
					msg = executeComCmd(tmpCmd);
				} catch (SocketException e) {
					// 在GPRS下重复请求5次
					if (!Util.isGPRS(_activity)) {
						// Off GPRS a socket error is not retried and is reported with state code
						// 10003.
						hideDialog();
						commonResponseFailure(tmpCmd, "10003");
						return;
					}
					// On GPRS the command is re-run on this same thread; counting from 0, failures
					// on tries 1 to 4 each lead to another try and a fifth failure reports 10004.
					if (tmpCmd._ReconnectNum < 5) {
						// The nested call re-checks cancellation first, so cancelCmd stops further
						// retries.
						executeCmd(tmpCmd);
					} else {
						hideDialog();
						commonResponseFailure(tmpCmd, "10004");
						e.printStackTrace();
					}
					return;
				} catch (SocketTimeoutException e) {
					// 网络波动时重试一次
					if (tmpCmd._ReconnectNum < 2) {
						// Timeouts are retried whatever the network type; counting from 0, a first
						// timeout leads to one more try and a second reports state code -1.
						executeCmd(tmpCmd);
					} else {
						hideDialog();
						commonResponseFailure(tmpCmd, null);
						e.printStackTrace();
					}

					return;
				} catch (FileNotFoundException fileNot) {
					// 错误的url异常
				} catch (IOException e) {
					// 在GPRS下重复请求3次
					if (!Util.isGPRS(_activity)) {
						// Other I/O errors, including ClientProtocolException which extends
						// IOException, follow the same off-GPRS rule; on GPRS, counting from 0,
						// three tries are made before state code -1 is reported.
						hideDialog();
						commonResponseFailure(tmpCmd, "10003");
						return;
					}
					if (tmpCmd._ReconnectNum < 3) {
						executeCmd(tmpCmd);
					} else {
						hideDialog();
						commonResponseFailure(tmpCmd, null);
						e.printStackTrace();
					}
					return;
				}

				// After a FileNotFoundException msg is still null and falls through to the failure
				// path; a result for a command cancelled during the request is sent by isCancelCmd
				// instead, and STOPWAITING is then not posted.
				if (isCancelCmd(msg)) {
					return;
				}
				// 回调通知用户获取数据结果
				if (tmpCmd._handler != null) {
					if (msg!=null) {
						tmpCmd._handler.sendMessage(msg);
					}else {
						// A null result, which includes an unmatched _cmdKey, is reported as a
						// failure, with the command in msg.obj and its key in msg.what.
						commonResponseFailure(tmpCmd, null);
					}
					
				}
				// 关闭显示线程
				hideDialog();
			} catch (Exception e) {
				// 数据处理出错
				hideDialog();
				// Any other exception thrown while running or reporting the command hides the
				// dialog and posts a -1 failure.
				commonResponseFailure((Command) cmd, null);
				e.printStackTrace();
			}
		}
	}

	// /////////////////////////////////////////////////////////////////////

	/**
	 * 判断是否是被中断的命令
	 * 
	 * @param cmd
	 * @return
	 */
	private synchronized boolean isCancelCmd(Command cmd) {
		// Matches by _id rather than identity, so a cancelled waiting entry with the same id
		// blocks this command; commonResponseFailure then posts the failure and drops all waiting
		// entries with that id.
		for (int i = 0; i < _waitingCmds.size(); i++) {
			Command tmpCmd = _waitingCmds.get(i);
			try {
				if (tmpCmd._id == cmd._id && tmpCmd._isCancel) {
					commonResponseFailure(cmd, null);
					_waitingCmds.remove(cmd);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception ends the scan, and the command is then treated as not cancelled.
				break;
			}
		}
		return false;
	}

	/**
	 * 判断是否是被中断的命令
	 * 
	 * @param msg
	 * @return
	 */
	private synchronized boolean isCancelCmd(Message msg) {
		// A null msg is never treated as cancelled; otherwise msg.obj is cast to Command, so each
		// result message has to carry one.
		if (msg != null) {
			Command cmd = (Command) msg.obj;
			Iterator<Command> iterator = _waitingCmds.iterator();
			while (iterator.hasNext()) {
				try {
					Command tmpCmd = iterator.next();
					if (tmpCmd._id == cmd._id) {
						// A cancelled command still gets its result message, but with _isSuccess
						// set to FAILURE.
						if (tmpCmd._isCancel) {
							cmd._isSuccess = Constant.FAILURE;
							cmd._handler.sendMessage(msg);
							iterator.remove();
							return true;
						} else {
							// A finished command that was not cancelled leaves the waiting list
							// here, so later cancelCmd calls no longer touch it.
							iterator.remove();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	// ///////////////////////////////////////////////////////////////////

	private void hideDialog() {
		// Posted after every finished or failed command, background ones included, whenever a
		// screen handler is set.
		if (_activityHandler != null) {
			Message msg = Message.obtain();
			msg.what = Constant.STOPWAITING;
			_activityHandler.sendMessage(msg);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////

	/**
	 * 协议操作是返回的错误时的回调
	 * 
	 * @param cmd
	 * @param error
	 */
	private synchronized void commonResponseFailure(Command cmd, String error) {
		// 删除等待线程组中的此命令号
		Iterator<Command> iterator = _waitingCmds.iterator();
		// Removes every waiting entry sharing the command's _id, cancelled or not; only cancelled
		// entries also get their retry counter reset to 0.
		while (iterator.hasNext()) {
			try {
				Command tmpCmd = iterator.next();
				if (tmpCmd._id == cmd._id) {
					if (tmpCmd._isCancel) {
						tmpCmd._ReconnectNum = 0;
						iterator.remove();
					} else {
						iterator.remove();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Message msg = Message.obtain();
		// A null error becomes state code -1, so each failure message carries a state code.
		if (error == null) {
			cmd._stateCode = "-1";
		} else {
			cmd._stateCode = error;
		}
		cmd._isSuccess = Constant.FAILURE;
		msg.obj = cmd;
		msg.what = cmd._cmdKey;
		// 回调功能处理类
		if (cmd._handler != null) {
			// With no handler the failure is silent, though the waiting list has already been
			// cleaned up.
			cmd._handler.sendMessage(msg);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////

	/**
	 * 分发来自业务流程和UI业务层的命令
	 * 
	 * @param cmd
	 */
	private Message executeComCmd(Command cmd) throws SocketTimeoutException,
			SocketException, ClientProtocolException, IOException {
		// A success never resets this counter here; only commonResponseFailure resets it, and only
		// on cancelled waiting entries.
		cmd._ReconnectNum++;
		// Constants are tested in order and the first match wins; each branch passes the
		// registered activity as context.
		return cmd._cmdKey == Constant.LOGIN ? Operation.getInstance().extcuteLogin(_activity, cmd)
				: cmd._cmdKey == Constant.POLLING ? Operation.getInstance().extcutePolling(_activity, cmd)
				: cmd._cmdKey == Constant.MODIFYPASSWORD ? Operation.getInstance().extcuteModifyPassword(_activity, cmd)
				: cmd._cmdKey == Constant.MODIFYPASSWORD ? Operation.getInstance().extcuteModifyPassword(_activity, cmd)
				: cmd._cmdKey == Constant.WEATHER ? Operation.getInstance().extcuteGetWeather(_activity, cmd)
				: cmd._cmdKey == Constant.REALINFO ? Operation.getInstance().extcuteGetRealInfo(_activity, cmd)
				: cmd._cmdKey == Constant.HEALTH ? Operation.getInstance().extcuteGetHealth(_activity, cmd)
				: cmd._cmdKey == Constant.USEINFO ? Operation.getInstance().extcuteGetUseInfo(_activity, cmd)
				: cmd._cmdKey == Constant.STATUSINFO ? Operation.getInstance().extcuteGetStatusInfo(_activity, cmd)
				: cmd._cmdKey == Constant.MAINTAININFO ? Operation.getInstance().extcuteGetMaintainInfo(_activity, cmd)
				: cmd._cmdKey == Constant.HISTORY ? Operation.getInstance().extcuteGetHistory(_activity, cmd)
				: cmd._cmdKey == Constant.CALOIL ? Operation.getInstance().extcuteGetCurOil(_activity, cmd)
				: cmd._cmdKey == Constant.RANK ? Operation.getInstance().extcuteGetRank(_activity, cmd)
				: cmd._cmdKey == Constant.SPEEDACTION ? Operation.getInstance().extcuteGetSpeedAction(_activity, cmd)
				: cmd._cmdKey == Constant.EXPERI ? Operation.getInstance().extcuteGetExperi(_activity, cmd)
				: cmd._cmdKey == Constant.WARN ? Operation.getInstance().extcuteGetWarn(_activity, cmd)
				: cmd._cmdKey == Constant.RESERVE ? Operation.getInstance().extcuteReserve(_activity, cmd)
				: cmd._cmdKey == Constant.QUERY ? Operation.getInstance().extcuteGetQuery(_activity, cmd)
				: cmd._cmdKey == Constant.DELETE ? Operation.getInstance().extcuteDelete(_activity, cmd)
				: cmd._cmdKey == Constant.OPTION ? Operation.getInstance().extcuteGetOpinion(_activity, cmd)
				: cmd._cmdKey == Constant.S4 ? Operation.getInstance().extcuteGet4s(_activity, cmd)
				: cmd._cmdKey == Constant.SAFE ? Operation.getInstance().extcuteGetSafe(_activity, cmd)
				: cmd._cmdKey == Constant.GETSAFEVALCODE ? Operation.getInstance().extcuteGetSafeValCode(_activity, cmd)
				: cmd._cmdKey == Constant.GETTRACKVALCODE ? Operation.getInstance().extcuteGetTrackValCode(_activity, cmd)
				: cmd._cmdKey == Constant.TRACKINFO ? Operation.getInstance().extcuteGettrackInfo(_activity, cmd)
				: cmd._cmdKey == Constant.LOCINFO ? Operation.getInstance().extcuteGetlocInfo(_activity, cmd)
				: cmd._cmdKey == Constant.WZINFO ? Operation.getInstance().extcuteGetWzInfo(_activity, cmd)
				: cmd._cmdKey == Constant.UPASSSITLOC ? Operation.getInstance().extcuteGetupAsssitLoc(_activity, cmd)
				: cmd._cmdKey == Constant.UPASSSITLINK ? Operation.getInstance().extcuteGetupAsssitLink(_activity, cmd)
				: cmd._cmdKey == Constant.WZ_OTHER ? Operation.getInstance().extcuteGetWZ(_activity, cmd)
				: cmd._cmdKey == Constant.WZ_UPLOAD ? Operation.getInstance().extcuteUploadWZ(_activity, cmd)
				: cmd._cmdKey == Constant.GET_TRACKDATE ? Operation.getInstance().extcuteGettrackDateInfo(_activity, cmd)
				: cmd._cmdKey == Constant.ADVERTISING ? Operation.getInstance().extcuteGetAdURL(_activity, cmd)
				: cmd._cmdKey == Constant.REGISTER ? Operation.getInstance().extcuteGetRegister(_activity, cmd)
				: cmd._cmdKey == Constant.TOVIP ? Operation.getInstance().extcuteGetToVip(_activity, cmd)
				: cmd._cmdKey == Constant.FIND_PASSWORD ? Operation.getInstance().extcuteGetPassword(_activity, cmd)
				: cmd._cmdKey == Constant.MEMBERINFO ? Operation.getInstance().extcuteGetMemberInfo(_activity, cmd)
				: cmd._cmdKey == Constant.MODIFY_MEMBERINFO ? Operation.getInstance().extcuteModifyMemberInfo(_activity, cmd)
				: cmd._cmdKey == Constant.SHOP_LIST ? Operation.getInstance().extcuteGetEntInfo(_activity, cmd)
				: cmd._cmdKey == Constant.ADD_HISTORY ? Operation.getInstance().extcuteAddHistory(_activity, cmd)
				: cmd._cmdKey == Constant.SHARE ? Operation.getInstance().extcuteShate(_activity, cmd)
				: cmd._cmdKey == Constant.USECAR ? Operation.getInstance().extcuteGetUseCar(_activity, cmd)
				: cmd._cmdKey == Constant.ADD_USECAR_RECORD ? Operation.getInstance().extcuteAddUseCar(_activity, cmd)
				: cmd._cmdKey == Constant.GET_VALCODE_BY_PHONE ? Operation.getInstance().extcuteGetValCodeByPhone(_activity, cmd)
				: cmd._cmdKey == Constant.SERVICEINFO ? Operation.getInstance().extcuteGetServiceInfo(_activity, cmd)
				: cmd._cmdKey == Constant.VERSION_CHECK ? Operation.getInstance().extcuteGetVersionInfo(_activity, cmd)
				: cmd._cmdKey == Constant.GET_TRACK_TIME ? Operation.getInstance().extcuteGettrackTime(_activity, cmd)
				: cmd._cmdKey == Constant.CARBRAND ? Operation.getInstance().extcuteGetCarBrand(_activity, cmd)
				: cmd._cmdKey == Constant.V2REGISTER ? Operation.getInstance().extcuteGetV2Register(_activity, cmd)
				: cmd._cmdKey == Constant.V2EXPERIENCE ? Operation.getInstance().extcuteGetexperience(_activity, cmd)
				: cmd._cmdKey == Constant.MAINTAINLIST ? Operation.getInstance().extcuteGetMaintainList(_activity, cmd)
				: cmd._cmdKey == Constant.SERVELIST ? Operation.getInstance().extcuteGetServeList(_activity, cmd)
				: cmd._cmdKey == Constant.V2_ALARM ? Operation.getInstance().extcuteGetAlarm(_activity, cmd)
				: cmd._cmdKey == Constant.V2_DRIVEN ? Operation.getInstance().extcuteGetDriven(_activity, cmd)
				: cmd._cmdKey == Constant.COUNTLIST ? Operation.getInstance().extcuteGetCountlist(_activity, cmd)
				: cmd._cmdKey == Constant.V2_SEARCHLIST ? Operation.getInstance().extcuteGetSearchlist(_activity, cmd)
				: cmd._cmdKey == Constant.V2_SET ? Operation.getInstance().extcuteGetSet(_activity, cmd)
				: cmd._cmdKey == Constant.V2_MAINTAINLIST ? Operation.getInstance().extcuteGetV2MaintainList(_activity, cmd)
				: cmd._cmdKey == Constant.V2_MAINTAINSET ? Operation.getInstance().extcuteGetV2MaintainSet(_activity, cmd)
				: cmd._cmdKey == Constant.V2_EXPIRELIST ? Operation.getInstance().extcuteGetExpireList(_activity, cmd)
				: cmd._cmdKey == Constant.V2_LOCATION_GUIDE ? Operation.getInstance().extcuteGetLocatioGuide(_activity, cmd)
				: cmd._cmdKey == Constant.V2_ECUINFO ? Operation.getInstance().extcuteGetEcuInfo(_activity, cmd)
				: cmd._cmdKey == Constant.V2_TOUPGRADE ? Operation.getInstance().extcuteGetToUpgrade(_activity, cmd)
				: cmd._cmdKey == Constant.V2_CARTRAVELIMG ? Operation.getInstance().extcuteGetCarTravelImg(_activity, cmd)
				: cmd._cmdKey == Constant.V2_MAIN ? Operation.getInstance().extcuteGetV2Main(_activity, cmd)
				: cmd._cmdKey == Constant.V2_REPORT ? Operation.getInstance().extcuteGetReport(_activity, cmd)
				: cmd._cmdKey == Constant.V2_MSGLIST ? Operation.getInstance().extcuteGetV2msglist(_activity, cmd)
				: cmd._cmdKey == Constant.V2_BAOYANLIST ? Operation.getInstance().extcuteGetBaoyanList(_activity, cmd)
				: cmd._cmdKey == Constant.V2_READFAULT ? Operation.getInstance().extcuteGetReadFault(_activity, cmd)
				: cmd._cmdKey == Constant.CLEAR_ALARM ? Operation.getInstance().extcuteGetClearAlarm(_activity, cmd)
				: cmd._cmdKey == Constant.V2_LOC ? Operation.getInstance().extcuteGetUploadLocation(_activity, cmd)
				: cmd._cmdKey == Constant.TRACKDATE ? Operation.getInstance().extcuteGetTrackDate(_activity, cmd)
				: cmd._cmdKey == Constant.TRACKTIME ? Operation.getInstance().extcuteGetTrackTime(_activity, cmd)
				: cmd._cmdKey == Constant.TRACKS ? Operation.getInstance().extcuteGetTracks(_activity, cmd)
				: null;
	}

	// ////////////////////////////////////////////////////////////////

	// 销毁所有的线程
	public void destroyAllThread() {
		// Only flags the workers; they stop after their current command or sleep, and commands
		// still queued are never run.
		for (int i = 0; i < _threadNum; i++) {
			_threads[i]._isRun = false;
		}
		// Clearing the singleton lets getInstance build a new controller with new threads.
		controller = null;
	}

	//退出页面销毁此Activity时采取的中断措施
	public synchronized void cancelCmd() {
		// Only flags waiting commands; a worker removes each one later, posting a failure before
		// running it or sending its result marked FAILURE after it.
		int size = _waitingCmds.size();
		if (size > 0) {
			Iterator<Command> iterator = _waitingCmds.iterator();
			while (iterator.hasNext()) {
				try {
					Command tmpCmd = iterator.next();
					tmpCmd._isCancel = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Switches getCommand between taking only Commands and taking the queue head of any type,
	 * under the same lock that getCommand holds.
	 */
	synchronized public void set_isNotRequestImage(boolean is_isNotRequestImage) {
		_isNotRequestImage = is_isNotRequestImage;
	}
}
