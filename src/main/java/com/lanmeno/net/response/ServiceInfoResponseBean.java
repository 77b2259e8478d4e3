/*
 * Holds the shop's service records as a list of Service entries, each a date string and a content
 * string.
 */
package com.lanmeno.net.response;

import java.util.List;

/**
 * Service records kept by the 4S shop (member?method=serviceInfo).
 */
public class ServiceInfoResponseBean extends BaseResponseBean {
	/**
	 * Null until setServiceinfoList runs; the getter returns the stored list itself.
	 */
	private List<Service> serviceinfoList;

	public List<Service> getServiceinfoList() {
		return serviceinfoList;
	}

	public void setServiceinfoList(List<Service> serviceinfoList) {
		this.serviceinfoList = serviceinfoList;
	}

	/**
	 * date is kept as the server's text, so sorting or reformatting needs parsing first.
	 */
	public static class Service {
		private String date;
		private String content;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
