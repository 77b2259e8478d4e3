/*
 * Carries one driving-data result. Every value, from engine-speed counts to fuel use and boot
 * counts, is kept as a String exactly as set, with one public getter and setter per field and no
 * parsing, checks or derived values. It adds these fields to what BaseResponseBean supplies and is
 * Serializable, so a filled instance can be serialized whole. Any numeric work, such as reading
 * the flag fields as booleans, falls to the caller.
 */
package com.lanmeno.net.response;

import java.io.Serializable;

/**
 * 检测V2 - 驾驶数据 接口 输出信息
 * 
 */
public class V2DrivenResponseBean extends BaseResponseBean implements Serializable{
	
	/**
	 * Text message held by this class itself; it sits beside whatever BaseResponseBean brings and
	 * is never checked against those fields.
	 */
	private String msg;
	private String complexCount;//全程综合转速>4000的次数/30分钟
	private String highRate;// 高转速行驶时间/天，  全程综合转速>4000的累计时长
	private String maxSpeed;// 发动机最大转速
	/**
	 * The flag is held as text, so callers compare with "1" or "0" rather than reading a boolean;
	 * an unset field stays null.
	 */
	private String fastTurn;//急转弯次数 快速右转+快速左转  有 1 没有 0
	private String fastSpeed;//急加速 24小时计车 时长超过一个半小时 1 没超过 0
	private String fastSkid;//急减速 24小时计车 时长超过一个半小时 1 没超过 0
	private String mileage;// 公里/天 · 行驶里程
	private String accOnTime;//小时/天 · 发动机运行时长，用于计算百公里时油耗
	private String rateOnTime;// 小时/天 · 转速＞4000时长，用于计算百公里时耗
	/**
	 * Left as text even though it is a decimal figure, so parse it before any arithmetic and
	 * expect null if the setter was never called.
	 */
	private String realOil;// 升/百公里 · 实际综合百公里油耗，24小时计车数据
	private String carRightOuter;//车外环境右转加速减速次数
	private String carRightInner;//车内环境右转加速减速时长
	private String idlingOnTime;//怠速时长
	private String continueCarHour;//连续行车时长

	
	private String coldBootCount;// 小时/天 · 冷车启动时长，水温＜50℃时发动机的累计时长
	private String hotBootCount;// 热车启动次数
 
	
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getComplexCount() {
		return complexCount;
	}

	public void setComplexCount(String complexCount) {
		this.complexCount = complexCount;
	}

	public String getHighRate() {
		return highRate;
	}

	public void setHighRate(String highRate) {
		this.highRate = highRate;
	}

	public String getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getFastTurn() {
		return fastTurn;
	}

	public void setFastTurn(String fastTurn) {
		this.fastTurn = fastTurn;
	}

	public String getFastSpeed() {
		return fastSpeed;
	}

	public void setFastSpeed(String fastSpeed) {
		this.fastSpeed = fastSpeed;
	}

	public String getFastSkid() {
		return fastSkid;
	}

	public void setFastSkid(String fastSkid) {
		this.fastSkid = fastSkid;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getAccOnTime() {
		return accOnTime;
	}

	public void setAccOnTime(String accOnTime) {
		this.accOnTime = accOnTime;
	}

	public String getRateOnTime() {
		return rateOnTime;
	}

	public void setRateOnTime(String rateOnTime) {
		this.rateOnTime = rateOnTime;
	}

	
	public String getRealOil() {
		return realOil;
	}

	public void setRealOil(String realOil) {
		this.realOil = realOil;
	}
	


	public String getCarRightOuter() {
		return carRightOuter;
	}

	public void setCarRightOuter(String carRightOuter) {
		this.carRightOuter = carRightOuter;
	}

	public String getCarRightInner() {
		return carRightInner;
	}

	public void setCarRightInner(String carRightInner) {
		this.carRightInner = carRightInner;
	}
	
	/**
	 * Explicit no-argument constructor, the only one declared, so every field declared here starts
	 * null and is filled through the setters.
	 */
	public V2DrivenResponseBean(){
		
	}

	public String getIdlingOnTime() {
		return idlingOnTime;
	}

	public void setIdlingOnTime(String idlingOnTime) {
		this.idlingOnTime = idlingOnTime;
	}

	public String getContinueCarHour() {
		return continueCarHour;
	}

	public void setContinueCarHour(String continueCarHour) {
		this.continueCarHour = continueCarHour;
	}

	public String getColdBootCount() {
		return coldBootCount;
	}

	public void setColdBootCount(String coldBootCount) {
		this.coldBootCount = coldBootCount;
	}

	public String getHotBootCount() {
		return hotBootCount;
	}

	public void setHotBootCount(String hotBootCount) {
		this.hotBootCount = hotBootCount;
	}

	

	

}
