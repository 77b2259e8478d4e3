/*
 * queryTime and type are two separate strings, both null until set and passed on unchanged.
 */
package com.lanmeno.net.request;

public class V2ReportRequestBean {

	private String queryTime;
	private String type;

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
