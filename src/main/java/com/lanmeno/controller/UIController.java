/*
 * A lazily created singleton whose constructor starts one background thread. Every 300 ms the
 * thread sends an empty message with each registered command's _id to that command's handler.
 * Commands are only ever added, never removed.
 */
package com.lanmeno.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面循环命令: one thread keeps sending each loop command's _id to its handler, which drives the
 * waiting dialog's animation.
 */
public class UIController {
	private static UIController uiController = null;
	private final List<UICommand> _loopCommands = new ArrayList<UICommand>();

	private UIController() {
		ControlThread thread = new ControlThread() {
			public void run() {
				while (_isRun) {
					// The list's lock is held while iterating, so an addLoopCommand call from
					// another thread cannot change the list in the middle of a pass.
					synchronized (_loopCommands) {
						for (UICommand cmd : _loopCommands) {
							cmd._handler.sendEmptyMessage(cmd._id);
						}
					}
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						// An interrupt ends the loop for good.
						return;
					}
				}
			}
		};
		// Daemon, so this loop never keeps the process alive on its own.
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized UIController getInstance() {
		if (uiController == null) {
			uiController = new UIController();
		}
		return uiController;
	}

	public void addLoopCommand(UICommand cmd) {
		synchronized (_loopCommands) {
			_loopCommands.add(cmd);
		}
	}
}
