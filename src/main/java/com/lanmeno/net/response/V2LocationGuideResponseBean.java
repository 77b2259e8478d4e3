/*
 * Holds the low-fuel and low-tyre indicators and a list of GuideItem entries for the
 * nearby-service guide, all as strings.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fuel and tyre warnings plus the nearby-service guide (location?method=list).
 */
public class V2LocationGuideResponseBean extends BaseResponseBean {
	/**
	 * lowOil and lowTire are strings, not booleans, so callers compare them to the server's values
	 * themselves; null means the setter never ran.
	 */
	private String lowOil;
	private String lowTire;
	private ArrayList<GuideItem> guideList;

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

	public ArrayList<GuideItem> getGuideList() {
		return guideList;
	}

	public void setGuideList(ArrayList<GuideItem> guideList) {
		this.guideList = guideList;
	}

	/**
	 * Serializable so one guide entry can be passed on by Java serialization; type, name and count
	 * are all strings.
	 */
	public static class GuideItem implements Serializable {
		private String type;
		private String name;
		private String count;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setCount(String count) {
			this.count = count;
		}
	}
}
