/*
 * Fixed at construction, with entId first and type second; there are no setters to change either
 * value.
 */
package com.lanmeno.net.request;

public class V2SetRequestBean {

	private String entId;
	private String type;

	public V2SetRequestBean(String entId, String type) {
		this.entId = entId;
		this.type = type;
	}

	public String getEntId() {
		return entId;
	}

	public String getType() {
		return type;
	}

}
