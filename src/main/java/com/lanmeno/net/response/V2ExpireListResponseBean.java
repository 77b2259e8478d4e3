/*
 * Holds reminder values for a vehicle as strings, plus a list of ExpireItem entries that each pair
 * a mileage with a text. It extends BaseResponseBean and does no parsing or date handling, so
 * insureTime stays in whatever text form was set.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * 维护 保养时间 Bean
 *
 */
public class V2ExpireListResponseBean extends BaseResponseBean{
	private String delayTime;//延保提醒
	private String jiyouTime;  //机油更换提醒
	private String maintainMileage;//按Km提醒
	private String yearCheck;  //年检提醒
	private String insureTime;//保险过期提醒   格式：20140512
	/**
	 * The field name starts with a capital letter, so setExpireList can assign it without this. It
	 * stays null until set, and the getter hands back the same list object rather than a copy.
	 */
	private ArrayList<ExpireItem> ExpireList;
	
	public String getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}

	public String getJiyouTime() {
		return jiyouTime;
	}

	public void setJiyouTime(String jiyouTime) {
		this.jiyouTime = jiyouTime;
	}

	public String getMaintainMileage() {
		return maintainMileage;
	}

	public void setMaintainMileage(String maintainMileage) {
		this.maintainMileage = maintainMileage;
	}

	public String getYearCheck() {
		return yearCheck;
	}

	public void setYearCheck(String yearCheck) {
		this.yearCheck = yearCheck;
	}

	public String getInsureTime() {
		return insureTime;
	}

	public void setInsureTime(String insureTime) {
		this.insureTime = insureTime;
	}
	
	

	public ArrayList<ExpireItem> getExpireList() {
		return ExpireList;
	}

	public void setExpireList(ArrayList<ExpireItem> expireList) {
		ExpireList = expireList;
	}

	public static class ExpireItem{
		private String mileage;
		private String content;
		public String getMileage() {
			return mileage;
		}
		public void setMileage(String mileage) {
			this.mileage = mileage;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
		/**
		 * Fills both fields at once; the no-argument constructor below leaves both null for
		 * setter-based filling.
		 */
		public ExpireItem(String mileage, String content) {
			super();
			this.mileage = mileage;
			this.content = content;
		}
		
		public ExpireItem(){
		}
	}

	
	
}
