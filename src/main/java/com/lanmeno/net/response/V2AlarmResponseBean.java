/*
 * Holds alarm types as a list of AlarmItem entries, each a type string with a raised flag.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Alarm types, each marked as raised or normal (alarm?method=list).
 */
public class V2AlarmResponseBean extends BaseResponseBean {
	private ArrayList<AlarmItem> alarmList;

	public ArrayList<AlarmItem> getAlarmList() {
		return alarmList;
	}

	public void setAlarmList(ArrayList<AlarmItem> alarmList) {
		this.alarmList = alarmList;
	}

	public static class AlarmItem {
		/**
		 * A primitive boolean, so an item reads as not raised until setAlarm(true) is called; it
		 * has no unknown state.
		 */
		private boolean alarm;
		private String type;

		public boolean isAlarm() {
			return alarm;
		}

		public void setAlarm(boolean alarm) {
			this.alarm = alarm;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
