/*
 * Narrows WzInfoResponseBean to its own wz type, so wzList holds entries that also carry degree,
 * and adds wzCount, moneyCount and degreeCount totals as strings.
 */
package com.lanmeno.net.response;

/**
 * Traffic violations with their totals (maintain?method=wzInfo).
 */
public class V2WzInfoResponseBean extends WzInfoResponseBean<V2WzInfoResponseBean.wz> {
	/**
	 * Totals as set; nothing here recomputes them from wzList, so they can differ from the list's
	 * length or sums.
	 */
	private String wzCount;
	private String moneyCount;
	private String degreeCount;

	public String getWzCount() {
		return wzCount;
	}

	public void setWzCount(String wzCount) {
		this.wzCount = wzCount;
	}

	public String getMoneyCount() {
		return moneyCount;
	}

	public void setMoneyCount(String moneyCount) {
		this.moneyCount = moneyCount;
	}

	public String getDegreeCount() {
		return degreeCount;
	}

	public void setDegreeCount(String degreeCount) {
		this.degreeCount = degreeCount;
	}

	/** A violation with the points it costs. */
	public static class wz extends WzInfoResponseBean.wz {
		/**
		 * Points this violation costs, as text.
		 */
		private String degree;

		public String getDegree() {
			return degree;
		}

		public void setDegree(String degree) {
			this.degree = degree;
		}
	}
}
