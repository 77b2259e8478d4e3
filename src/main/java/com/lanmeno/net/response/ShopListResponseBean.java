/*
 * Holds the shops of a city as a list of Item entries with id, name, city, lon and lat, all
 * strings.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shops of a city to choose from (member?method=entInfo).
 */
public class ShopListResponseBean extends BaseResponseBean {
	/**
	 * Null until setItemList runs; the getter returns the stored list itself.
	 */
	private ArrayList<Item> itemList;

	public ArrayList<Item> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<Item> itemList) {
		this.itemList = itemList;
	}

	/**
	 * Serializable so a chosen shop can be passed on by Java serialization; lon and lat stay
	 * strings and need parsing before any map or distance use.
	 */
	public static class Item implements Serializable {
		private String id;
		private String name;
		private String city;
		private String lon;
		private String lat;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}
	}
}
