/*
 * Adds to BaseResponseBean a list of TimeNode entries, each pairing an onlineId with a time
 * string. The list is read and replaced only as a whole, through getTimeList and setTimeList.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TTimeResponseBean extends BaseResponseBean implements Serializable {
	public static class TimeNode implements Serializable {
		public String getOnlineId() {
			return onlineId;
		}

		public void setOnlineId(String onlineId) {
			this.onlineId = onlineId;
		}

		public String getTimeStr() {
			return timeStr;
		}

		public void setTimeStr(String timeStr) {
			this.timeStr = timeStr;
		}

		private String onlineId;
		private String timeStr;

		/**
		 * This is the only constructor and it needs both values, so a bare new TimeNode() does not
		 * compile.
		 */
		public TimeNode(String onlineId, String timeStr) {
			this.onlineId = onlineId;
			this.timeStr = timeStr;
		}
	}

	/**
	 * Returns the list itself, not a copy, so adding or removing entries through it changes this
	 * bean. The result is null until setTimeList is called.
	 */
	public ArrayList<TimeNode> getTimeList() {
		return timeList;
	}

	public void setTimeList(ArrayList<TimeNode> timeList) {
		this.timeList = timeList;
	}

	private ArrayList<TimeNode> timeList;
}
