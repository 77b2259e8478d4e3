package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Traffic violations with their totals (maintain?method=wzInfo).
 */
public class V2WzInfoResponseBean extends BaseResponseBean {
	private String wzCount;
	private String moneyCount;
	private String degreeCount;
	private ArrayList<wz> wzList;

	public String getWzCount() {
		return wzCount;
	}

	public void setWzCount(String wzCount) {
		this.wzCount = wzCount;
	}

	public String getMoneyCount() {
		return moneyCount;
	}

	public void setMoneyCount(String moneyCount) {
		this.moneyCount = moneyCount;
	}

	public String getDegreeCount() {
		return degreeCount;
	}

	public void setDegreeCount(String degreeCount) {
		this.degreeCount = degreeCount;
	}

	public ArrayList<wz> getWzList() {
		return wzList;
	}

	public void setWzList(ArrayList<wz> wzList) {
		this.wzList = wzList;
	}

	public static class wz {
		private String time;
		private String money;
		private String address;
		private String event;
		private String city;
		private String degree;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getEvent() {
			return event;
		}

		public void setEvent(String event) {
			this.event = event;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getDegree() {
			return degree;
		}

		public void setDegree(String degree) {
			this.degree = degree;
		}
	}
}
