/*
 * Holds a two-level reply: each ItemObject names a group and carries its own list of Item entries,
 * each with project and remarkes text. Either list is null when nothing was set, so callers check
 * before iterating.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Maintenance items grouped by name (maintain?method=baoyanList).
 */
public class BaoyanListResponseBean extends BaseResponseBean {
	private ArrayList<ItemObject> itemObjectList;

	public ArrayList<ItemObject> getItemObjectList() {
		return itemObjectList;
	}

	public void setItemObjectList(ArrayList<ItemObject> itemObjectList) {
		this.itemObjectList = itemObjectList;
	}

	/**
	 * Declared static, so instances need no enclosing BaoyanListResponseBean and can be created on
	 * their own.
	 */
	public static class ItemObject {
		private String name;
		private ArrayList<Item> itemList;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<Item> getItemList() {
			return itemList;
		}

		public void setItemList(ArrayList<Item> itemList) {
			this.itemList = itemList;
		}
	}

	public static class Item {
		private String project;
		private String remarkes;

		public String getProject() {
			return project;
		}

		public void setProject(String project) {
			this.project = project;
		}

		public String getRemarkes() {
			return remarkes;
		}

		public void setRemarkes(String remarkes) {
			this.remarkes = remarkes;
		}
	}
}
