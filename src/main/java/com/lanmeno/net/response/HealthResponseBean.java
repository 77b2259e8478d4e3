/*
 * Holds a health-check reply: checkTime and online are top-level text, and beanList holds one
 * HealthBean per entry. All values stay strings, online included, so the caller compares or parses
 * any flag or code itself. A missing list is null, not empty.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Car health check: check time, online state and one entry per ECU.
 */
public class HealthResponseBean extends BaseResponseBean {
	private String checkTime;
	private String online;
	private ArrayList<HealthBean> beanList;

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public ArrayList<HealthBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(ArrayList<HealthBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * Declared static, so each entry can be built and kept apart from the reply that holds it; its
	 * five fields are independent strings.
	 */
	public static class HealthBean {
		private String name;
		private String status;
		private String key;
		private String hexCode;
		private String ecuId;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getHexCode() {
			return hexCode;
		}

		public void setHexCode(String hexCode) {
			this.hexCode = hexCode;
		}

		public String getEcuId() {
			return ecuId;
		}

		public void setEcuId(String ecuId) {
			this.ecuId = ecuId;
		}
	}
}
