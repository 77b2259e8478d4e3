/*
 * Adds 14 string fields, each with a getter and setter, to whatever BaseResponseBean provides.
 * They cover drive time and its share, state, mileage, several speeds and a few unannotated
 * values. Values are stored and returned unchanged, and nothing computes the share or the average
 * from other fields. Any field not set reads as null.
 */
package com.lanmeno.net.response;

public class TracksResponseBean extends BaseResponseBean {
	private String driverTime;// 行驶时间
	/**
	 * Kept as text with no scale or unit applied here. No arithmetic in this class ties it to
	 * driverTime.
	 */
	private String driverPercent;// 行驶时间占比
	private String state;// 当前状态
	private String mileage;// 行驶里程
	private String conOil;// 平均油耗
	private String avgSpeed;// 平均速度
	private String highSpeed;// 最高速度
	private String lowSpeed;// 最低速度
	/**
	 * The fields from here down carry no annotation. Note that tire is a single value here, unlike
	 * the four per-wheel tire fields of RealInfoResponseBean and RealinfoSystemResponseBean.
	 */
	private String highAutoSpeed;
	private String water;
	private String voltage;
	private String tire;
	private String oil;
	private String interval;

	public String getDriverTime() {
		return driverTime;
	}

	public void setDriverTime(String driverTime) {
		this.driverTime = driverTime;
	}

	public String getDriverPercent() {
		return driverPercent;
	}

	public void setDriverPercent(String driverPercent) {
		this.driverPercent = driverPercent;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getConOil() {
		return conOil;
	}

	public void setConOil(String conOil) {
		this.conOil = conOil;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getHighSpeed() {
		return highSpeed;
	}

	public void setHighSpeed(String highSpeed) {
		this.highSpeed = highSpeed;
	}

	public String getLowSpeed() {
		return lowSpeed;
	}

	public void setLowSpeed(String lowSpeed) {
		this.lowSpeed = lowSpeed;
	}

	public String getHighAutoSpeed() {
		return highAutoSpeed;
	}

	public void setHighAutoSpeed(String highAutoSpeed) {
		this.highAutoSpeed = highAutoSpeed;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}

	public String getTire() {
		return tire;
	}

	public void setTire(String tire) {
		this.tire = tire;
	}

	public String getOil() {
		return oil;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public String getInterval() {
		return interval;
	}

	/**
	 * Last accessor pair. interval is a String, so a caller using it as a number or duration must
	 * parse it.
	 */
	public void setInterval(String interval) {
		this.interval = interval;
	}
}
