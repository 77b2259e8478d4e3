/*
 * Holds refuelling records as a list of UseItem entries, one per refuel, with every value kept as
 * a string.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Refuelling records (oil?method=usecarRecord).
 */
public class UsecarResponseBean extends BaseResponseBean {
	/**
	 * Null until setBeanList runs; the getter returns the stored list itself.
	 */
	private ArrayList<UseItem> beanList;

	public ArrayList<UseItem> getBeanList() {
		return beanList;
	}

	public void setBeanList(ArrayList<UseItem> beanList) {
		this.beanList = beanList;
	}

	/**
	 * addOil, price and totalCost are separate strings and nothing here checks that totalCost
	 * matches addOil times price, so totals over records need each value parsed, with empty or
	 * null text handled.
	 */
	public static class UseItem {
		private String date;
		private String addOil;
		private String price;
		private String totalCost;
		private String memo;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getAddOil() {
			return addOil;
		}

		public void setAddOil(String addOil) {
			this.addOil = addOil;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getTotalCost() {
			return totalCost;
		}

		public void setTotalCost(String totalCost) {
			this.totalCost = totalCost;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}
	}
}
