/*
 * Thread subclass holding two public flags: _isSleep, which starts false, and _isRun, which starts
 * true.
 */
package com.lanmeno.controller;

public class ControlThread extends Thread {
	public boolean _isSleep = false;
	public boolean _isRun = true;

}
