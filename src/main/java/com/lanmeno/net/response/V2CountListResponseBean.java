/*
 * Holds nearby businesses and a banner image reference from one reply. countList carries CountItem
 * entries with each business's ids, contact details, position, rating, distance, count, type,
 * state and ident, all kept as strings. headImg sits beside the list rather than inside any entry.
 * Nothing here sorts, filters or converts the values, so callers get them exactly as set.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nearby businesses with their counts and the banner images (busin?method=countList).
 */
public class V2CountListResponseBean extends BaseResponseBean {
	/**
	 * Null until setCountList runs; the getter returns the stored list itself, so callers see and
	 * change the same entries.
	 */
	private ArrayList<CountItem> countList;
	/**
	 * A single string for the whole reply, not one per business; null until setHeadImg runs.
	 */
	private String headImg;

	public ArrayList<CountItem> getCountList() {
		return countList;
	}

	public void setCountList(ArrayList<CountItem> countList) {
		this.countList = countList;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/**
	 * Serializable so one business can be passed on by Java serialization; every field is a
	 * String, which serializes too.
	 */
	public static class CountItem implements Serializable {
		private String entId;
		private String entName;
		/**
		 * lon and lat are text, so placing the business on a map needs them parsed to numbers
		 * first.
		 */
		private String lon;
		private String lat;
		private String linker;
		private String mobileNo;
		private String address;
		private String assistTel;
		/**
		 * star is text, so a rating display must parse it and cope with null or empty values.
		 */
		private String star;
		private String img;
		/**
		 * distance and count are compared as strings only if left unparsed, which orders "10"
		 * before "9"; parse them before sorting.
		 */
		private String distance;
		private String count;
		private String type;
		private String state;
		private String ident;

		public String getEntId() {
			return entId;
		}

		public void setEntId(String entId) {
			this.entId = entId;
		}

		public String getEntName() {
			return entName;
		}

		public void setEntName(String entName) {
			this.entName = entName;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLinker() {
			return linker;
		}

		public void setLinker(String linker) {
			this.linker = linker;
		}

		public String getMobileNo() {
			return mobileNo;
		}

		public void setMobileNo(String mobileNo) {
			this.mobileNo = mobileNo;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAssistTel() {
			return assistTel;
		}

		public void setAssistTel(String assistTel) {
			this.assistTel = assistTel;
		}

		public String getStar() {
			return star;
		}

		public void setStar(String star) {
			this.star = star;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getIdent() {
			return ident;
		}

		public void setIdent(String ident) {
			this.ident = ident;
		}
	}
}
