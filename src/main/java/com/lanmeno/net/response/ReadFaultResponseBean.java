package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Fault codes read from one ECU, each with a name and a description.
 */
public class ReadFaultResponseBean extends BaseResponseBean {
	/**
	 * Null until set. The getter returns this list itself, so changes made through it alter the
	 * bean.
	 */
	private ArrayList<Item> itemList;

	public ArrayList<Item> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<Item> itemList) {
		this.itemList = itemList;
	}

	/**
	 * One fault code. name and descs are the text shown for it, stored exactly as received.
	 */
	public static class Item {
		private String name;
		private String descs;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDescs() {
			return descs;
		}

		public void setDescs(String descs) {
			this.descs = descs;
		}
	}
}
