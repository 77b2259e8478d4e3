/*
 * Generic holder for traffic violations: W is the entry type, bound to WzInfoResponseBean.wz, so
 * wzList holds plain wz entries or a subclass with more fields. Each entry keeps time, money,
 * address, event and city as strings.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Traffic violations, first-version format; V2WzInfoResponseBean, the maintain?method=wzInfo reply,
 * is one with totals, so the first-version screen reads that reply too.
 */
public class WzInfoResponseBean<W extends WzInfoResponseBean.wz> extends BaseResponseBean {
	/**
	 * Typed by W, so V2WzInfoResponseBean's getWzList returns its own wz subclass without casts.
	 */
	private ArrayList<W> wzList;

	public ArrayList<W> getWzList() {
		return wzList;
	}

	public void setWzList(ArrayList<W> wzList) {
		this.wzList = wzList;
	}

	/**
	 * Base violation entry; V2WzInfoResponseBean.wz extends it and inherits every field here.
	 */
	public static class wz {
		private String time;
		private String money;
		private String address;
		private String event;
		private String city;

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
	}
}
