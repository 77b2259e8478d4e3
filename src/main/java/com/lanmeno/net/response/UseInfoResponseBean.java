/*
 * Holds eleven string fields of usage statistics. These include its own errorCode and errorDesc,
 * since the class neither extends BaseResponseBean nor implements Serializable. Every getter
 * returns what its setter stored, or null when unset.
 */
package com.lanmeno.net.response;

public class UseInfoResponseBean {
	private String mileage;// 里程
	/**
	 * auto/autoValue follow the same name-and-Value pattern as proportion/proportionValue. The two
	 * members of each pair are set independently, and nothing checks that they agree.
	 */
	private String auto;
	private String autoValue;
	private String proportion;// 占比
	private String proportionValue;// 占比值
	private String staticsDate;// 统计日期
	private String lastMonth;// 上月
	private String maxSpeed;// 最高速度
	private String allMileage;// 总里程
	private String errorCode;
	private String errorDesc;

	/**
	 * Accessors do not follow the field order. The error fields come first, then mileage, then the
	 * remaining fields in exactly reverse declaration order, ending with auto.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getAllMileage() {
		return allMileage;
	}

	public void setAllMileage(String allMileage) {
		this.allMileage = allMileage;
	}

	public String getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getLastMonth() {
		return lastMonth;
	}

	public void setLastMonth(String lastMonth) {
		this.lastMonth = lastMonth;
	}

	public String getStaticsDate() {
		return staticsDate;
	}

	public void setStaticsDate(String staticsDate) {
		this.staticsDate = staticsDate;
	}

	public String getProportionValue() {
		return proportionValue;
	}

	public void setProportionValue(String proportionValue) {
		this.proportionValue = proportionValue;
	}

	public String getProportion() {
		return proportion;
	}

	public void setProportion(String proportion) {
		this.proportion = proportion;
	}

	public String getAutoValue() {
		return autoValue;
	}

	public void setAutoValue(String autoValue) {
		this.autoValue = autoValue;
	}

	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}
}
