/*
 * Stores summary figures of one response as strings, with a plain getter and setter for each and
 * no conversion. The figures are trip counts split into distance bands, alarm and complex-road
 * totals, remaining oil, maintenance distance and pending items. It extends BaseResponseBean and
 * is Serializable. Nothing here works out the bands, so the values are only as consistent as
 * whatever set them.
 */
package com.lanmeno.net.response;

import java.io.Serializable;

/**
 * 检测V2 - 主页 接口 输出信息
 * 
 */
public class V2MainInfoBean extends BaseResponseBean implements Serializable{
	//单位：公里 单次行车里程
	private String oneCount;// 30 小于30计一次，若小于5公里则不记次
	/**
	 * The three trip-count fields split trips by distance. Going by the bands noted beside them, a
	 * 120 km trip belongs in this one and a 250 km trip in threeCount, but no code here applies
	 * the split.
	 */
	private String twoCount;// 30--190
	private String threeCount;// 190以上
	private String alarmCount;// 报警 累计 
 
	private String complexCount;// 累计 复杂路况，全程综合转速>3000次数
	private String oil;// ECU 端当前剩余的油量 、
	private String maintainCount;// 保养剩余公里
	private String todo;// 今日待处理
	private String lowOil;// 低油耗ion
	private String lowTire;// 低胎压
	private String issueCount;
	
	

	public String getOneCount() {
		return oneCount;
	}

	public void setOneCount(String oneCount) {
		this.oneCount = oneCount;
	}

	public String getTwoCount() {
		return twoCount;
	}

	public void setTwoCount(String twoCount) {
		this.twoCount = twoCount;
	}

	public String getThreeCount() {
		return threeCount;
	}

	public void setThreeCount(String threeCount) {
		this.threeCount = threeCount;
	}

	public String getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(String alarmCount) {
		this.alarmCount = alarmCount;
	}

	public String getComplexCount() {
		return complexCount;
	}

	public void setComplexCount(String complexCount) {
		this.complexCount = complexCount;
	}

	public String getOil() {
		return oil;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public String getMaintainCount() {
		return maintainCount;
	}

	public void setMaintainCount(String maintainCount) {
		this.maintainCount = maintainCount;
	}

	public String getTodo() {
		return todo;
	}

	public void setTodo(String todo) {
		this.todo = todo;
	}

	public String getLowOil() {
		return lowOil;
	}

	public void setLowOil(String lowOil) {
		this.lowOil = lowOil;
	}

	public String getLowTire() {
		return lowTire;
	}

	public void setLowTire(String lowTire) {
		this.lowTire = lowTire;
	}

	public String getIssueCount() {
		return issueCount;
	}

	public void setIssueCount(String issueCount) {
		this.issueCount = issueCount;
	}
	
	

}
