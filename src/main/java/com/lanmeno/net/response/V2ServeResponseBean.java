/*
 * Holds service shops as ServeItem entries, each with contact details, distance, remark and a
 * nested list of UserItem staff entries. Both levels are plain holders filled through setters, and
 * getServeList and getUserList return the stored lists themselves. Both item types are
 * Serializable, so a shop can be serialized together with its staff.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Service shops with their staff (extend?method=carTypeList).
 */
public class V2ServeResponseBean extends BaseResponseBean {
	/**
	 * Null until setServeList runs.
	 */
	private ArrayList<ServeItem> serveList;

	public ArrayList<ServeItem> getServeList() {
		return serveList;
	}

	public void setServeList(ArrayList<ServeItem> serveList) {
		this.serveList = serveList;
	}

	/**
	 * Serializing a shop also serializes every UserItem in its userList, which works only because
	 * UserItem is Serializable as well.
	 */
	public static class ServeItem implements Serializable {
		private String entId;
		private String entName;
		private String mobileNo;
		private String distance;
		private String address;
		private String remark;
		/**
		 * Staff of this shop; null until setUserList runs, so code walking the staff must check
		 * for null even when the shop is present.
		 */
		private ArrayList<UserItem> userList;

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

		public String getMobileNo() {
			return mobileNo;
		}

		public void setMobileNo(String mobileNo) {
			this.mobileNo = mobileNo;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public ArrayList<UserItem> getUserList() {
			return userList;
		}

		public void setUserList(ArrayList<UserItem> userList) {
			this.userList = userList;
		}
	}

	/**
	 * One staff member, userId and userName as strings.
	 */
	public static class UserItem implements Serializable {
		private String userId;
		private String userName;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
