/*
 * Carries one oil record as five strings (date, how, price, total and memo), each read and written
 * through its own getter and setter. Nothing is parsed or checked, so price and total stay text
 * and any field may be null.
 */
package com.lanmeno.bean;

public class AddOilRecordBean {
	private String oilDate;
	private String oilHow;
	private String oilPrice;
	private String oilTotal;
	private String oilMemo;
	
	public String getOilDate() {
		return oilDate;
	}
	public void setOilDate(String oilDate) {
		this.oilDate = oilDate;
	}
	public String getOilHow() {
		return oilHow;
	}
	public void setOilHow(String oilHow) {
		this.oilHow = oilHow;
	}
	public String getOilPrice() {
		return oilPrice;
	}
	public void setOilPrice(String oilPrice) {
		this.oilPrice = oilPrice;
	}
	public String getOilTotal() {
		return oilTotal;
	}
	public void setOilTotal(String oilTotal) {
		this.oilTotal = oilTotal;
	}
	public String getOilMemo() {
		return oilMemo;
	}
	public void setOilMemo(String oilMemo) {
		this.oilMemo = oilMemo;
	}
}
