/*
 * Holds maintenance intervals to choose from as MaintainItem entries, each a key string and a name
 * string.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Maintenance intervals to choose from (extend?method=maintainList).
 */
public class V2MaintainResponseBean extends BaseResponseBean {
	private ArrayList<MaintainItem> maintainList;

	public ArrayList<MaintainItem> getMaintainList() {
		return maintainList;
	}

	public void setMaintainList(ArrayList<MaintainItem> maintainList) {
		this.maintainList = maintainList;
	}

	/**
	 * Serializable so a chosen interval can be passed on by Java serialization; key and name are
	 * separate, so two items may share a name yet differ by key.
	 */
	public static class MaintainItem implements Serializable {
		private String key;
		private String name;

		public void setKey(String key) {
			this.key = key;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
