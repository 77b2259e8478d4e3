/*
 * The constructor fixes both values, type first and then brandId, and afterwards they can only be
 * read.
 */
package com.lanmeno.net.request;

public class CarBrandRequestBean {

	private String type;
	private String brandId;

	public CarBrandRequestBean(String type, String brandId) {
		this.type = type;
		this.brandId = brandId;
	}

	public String getType() {
		return type;
	}

	public String getBrandId() {
		return brandId;
	}

}
