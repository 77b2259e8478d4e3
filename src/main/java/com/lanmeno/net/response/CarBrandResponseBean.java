/*
 * Adds a list of brand items, each a name and brandId pair, to whatever BaseResponseBean holds.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CarBrandResponseBean extends BaseResponseBean implements Serializable{

	/**
	 * The getter hands back this same list object, so a caller's edits change the bean; the list
	 * is null until set.
	 */
	private ArrayList<CarBrandItem> carBrandList;

	public ArrayList<CarBrandItem> getCarBrandList() {
		return carBrandList;
	}

	public void setCarBrandList(ArrayList<CarBrandItem> carBrandList) {
		this.carBrandList = carBrandList;
	}
	
	
	/**
	 * Static so items can be created without an outer instance, and Serializable so serializing
	 * the outer bean does not fail with NotSerializableException on its list elements.
	 */
	public static class CarBrandItem implements Serializable{
		private String name;
		private String brandId;
		
		public String getName() {
			return name;
		}
		public String getBrandId() {
			return brandId;
		}
		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	
}
