/*
 * Holds four lists that split records by kind and by period: curMaintain and maintain carry
 * maintainBean entries, while curRepair and repair carry repairBean entries. Each list is null
 * until set, and nothing here merges or sorts them, so a full view means reading the current and
 * earlier lists together.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Maintenance and repair history, this month's and earlier records apart.
 */
public class HistoryResponseBean extends BaseResponseBean {
	private ArrayList<maintainBean> curMaintain;
	private ArrayList<maintainBean> maintain;
	private ArrayList<repairBean> curRepair;
	private ArrayList<repairBean> repair;

	public ArrayList<maintainBean> getCurMaintain() {
		return curMaintain;
	}

	public void setCurMaintain(ArrayList<maintainBean> curMaintain) {
		this.curMaintain = curMaintain;
	}

	public ArrayList<maintainBean> getMaintain() {
		return maintain;
	}

	public void setMaintain(ArrayList<maintainBean> maintain) {
		this.maintain = maintain;
	}

	public ArrayList<repairBean> getCurRepair() {
		return curRepair;
	}

	public void setCurRepair(ArrayList<repairBean> curRepair) {
		this.curRepair = curRepair;
	}

	public ArrayList<repairBean> getRepair() {
		return repair;
	}

	public void setRepair(ArrayList<repairBean> repair) {
		this.repair = repair;
	}

	/**
	 * maintainBean and repairBean have the same time and content fields but are separate types, so
	 * a list of one cannot hold the other without copying.
	 */
	public static class maintainBean {
		private String time;
		private String content;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	public static class repairBean {
		private String time;
		private String content;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
