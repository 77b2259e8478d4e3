package com.lanmeno.net.response;

/**
 * Average fuel use worked out from the month's refuelling (oil?method=calOil).
 */
public class CalOilResponseBean extends BaseResponseBean {
	/**
	 * avgOil is a string; parse it before any arithmetic.
	 */
	private String avgOil;

	public String getAvgOil() {
		return avgOil;
	}

	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}
}
