/*
 * Gathers account, contact, vehicle and service values into one object of twenty-two String
 * fields, each reached through its own getter and setter. No field is parsed or validated: dates,
 * mileage, star level and times stay as whatever text the caller sets, and every field reads null
 * until its setter runs.
 */
package com.lanmeno.net.request;

public class MemInfoRequestBean {

	private String nickName;
	/**
	 * The accessors getPasword and setPasword expose this under the property name pasword, so any
	 * code that reads or writes properties by name has to use that exact spelling.
	 */
	private String pasword;
	private String ownerName;
	private String carType;
	private String carStyle;
	private String engineNumber;
	private String vinCode;
	private String mobilePhone;
	/**
	 * Buy date, like the maintenance, yearly check and insurance times below, is a String, so its
	 * format is fixed only by whoever fills it in, and comparing or sorting these values needs
	 * parsing first.
	 */
	private String buyDate;
	private String address;
	private String email;
	private String s4Name;
	private String sim;
	/**
	 * These fields are lowercase, unlike the capitalised ones in AsssitLinkRequestBean, yet the
	 * property names derived from the accessors, linker1 and linker2, are the same in both
	 * classes.
	 */
	private String linker1;
	private String linker2;
	private String vehNum ;
	private String maintainTime ;
	private String yearCheck;
	private String insureTime;
	/**
	 * Mileage is text as well, so a caller must convert it before doing any arithmetic with it.
	 */
	private String maintainMileage;
	private String imageName ;
	/**
	 * Star level is a String rather than a number, and this class places no range on it.
	 */
	private String starLevel ;
	
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	public String getStarLevel() {
		return starLevel;
	}
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
	public String getPasword() {
		return pasword;
	}
	public void setPasword(String pasword) {
		this.pasword = pasword;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getCarStyle() {
		return carStyle;
	}
	public void setCarStyle(String carStyle) {
		this.carStyle = carStyle;
	}
	public String getEngineNumber() {
		return engineNumber;
	}
	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}
	public String getVinCode() {
		return vinCode;
	}
	public void setVinCode(String vinCode) {
		this.vinCode = vinCode;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public String getBuyDate() {
		return buyDate;
	}
	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getS4Name() {
		return s4Name;
	}
	public void setS4Name(String s4Name) {
		this.s4Name = s4Name;
	}
	public String getSim() {
		return sim;
	}
	public void setSim(String sim) {
		this.sim = sim;
	}
	public String getLinker1() {
		return linker1;
	}
	public void setLinker1(String linker1) {
		this.linker1 = linker1;
	}
	public String getLinker2() {
		return linker2;
	}
	public void setLinker2(String linker2) {
		this.linker2 = linker2;
	}
	public String getVehNum() {
		return vehNum;
	}
	public void setVehNum(String vehNum) {
		this.vehNum = vehNum;
	}
	public String getMaintainTime() {
		return maintainTime;
	}
	public void setMaintainTime(String maintainTime) {
		this.maintainTime = maintainTime;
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
	public String getMaintainMileage() {
		return maintainMileage;
	}
	public void setMaintainMileage(String maintainMileage) {
		this.maintainMileage = maintainMileage;
	}
	
		
}
