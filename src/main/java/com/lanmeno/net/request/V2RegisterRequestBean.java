/*
 * Collects the text values of a full registration: account fields, car model fields, mileages,
 * several ids and dates. Every field is a String that starts null and is stored as given. The
 * class parses, checks and links nothing, so keeping the values consistent rests with whoever
 * fills it.
 */
package com.lanmeno.net.request;

public class V2RegisterRequestBean {

	private String vehNum;
	private String pwd;
	private String phone;
	private String userName;
	/**
	 * carBrand, carSer and carType are set separately, and nothing here keeps them in step with
	 * each other.
	 */
	private String carBrand;
	private String carSer;
	private String carType;
	/**
	 * oriMileage, firstKilo and nextKiloMileage hold numbers as text; no unit, range or order
	 * among them is enforced here.
	 */
	private String oriMileage;
	private String firstKilo;
	/**
	 * entId, userId and vehId are independent strings; setting one neither fills nor checks the
	 * others.
	 */
	private String entId;
	private String userId;
	private String vehId;
	private String engineNo;
	/**
	 * vin and sim, like engineNo, are stored without any length or format check.
	 */
	private String vin;
	private String sim;
	/**
	 * Dates are kept as text in whatever format the caller chooses.
	 */
	private String insuranceDate;
	private String checkDate;
	private String firstTime;
	private String nextKiloMileage;

	public String getVehNum() {
		return vehNum;
	}

	public void setVehNum(String vehNum) {
		this.vehNum = vehNum;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarSer() {
		return carSer;
	}

	public void setCarSer(String carSer) {
		this.carSer = carSer;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getOriMileage() {
		return oriMileage;
	}

	public void setOriMileage(String oriMileage) {
		this.oriMileage = oriMileage;
	}

	public String getFirstKilo() {
		return firstKilo;
	}

	public void setFirstKilo(String firstKilo) {
		this.firstKilo = firstKilo;
	}

	public String getEntId() {
		return entId;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVehId() {
		return vehId;
	}

	public void setVehId(String vehId) {
		this.vehId = vehId;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public String getInsuranceDate() {
		return insuranceDate;
	}

	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getFirstTime() {
		return firstTime;
	}

	public String getNextKiloMileage() {
		return nextKiloMileage;
	}

	public void setNextKiloMileage(String nextKiloMileage) {
		this.nextKiloMileage = nextKiloMileage;
	}
}
