/*
 * Holds a driving report as a type string and a list of ReportItem name and value pairs, one per
 * chart point.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Driving report: one value per day for a chart (drive?method=report).
 */
public class V2ReportResponseBean extends BaseResponseBean {
	private String type;
	/**
	 * Kept in the order setList received; nothing here sorts by name.
	 */
	private ArrayList<ReportItem> list;

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<ReportItem> getList() {
		return list;
	}

	public void setList(ArrayList<ReportItem> list) {
		this.list = list;
	}

	/**
	 * value is text, so charting it needs parsing to a number and handling of empty or null
	 * strings.
	 */
	public static class ReportItem {
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
