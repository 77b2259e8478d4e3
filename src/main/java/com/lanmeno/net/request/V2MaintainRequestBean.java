/*
 * Holds a type and a query time as text, with plain accessors and one constructor that sets both.
 */
package com.lanmeno.net.request;

public class V2MaintainRequestBean {
	
	private String type;
	private String queryTime;
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance starts
	 * with both values given, null included.
	 */
	public V2MaintainRequestBean(String type, String queryTime) {
		super();
		this.type = type;
		this.queryTime = queryTime;
	}

	
}
