/*
 * Holds the shop's published notices as a list of S4Info entries, each with seqNo, pubDate, type
 * and content kept as strings.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Notices and offers published by the 4S shop (info?method=query).
 */
public class S4ResponseBean extends BaseResponseBean {
	/**
	 * Declared as List, so whichever List implementation setS4infoList receives is stored and
	 * returned as is.
	 */
	private List<S4Info> s4infoList;

	public List<S4Info> getS4infoList() {
		return s4infoList;
	}

	public void setS4infoList(List<S4Info> s4infoList) {
		this.s4infoList = s4infoList;
	}

	/**
	 * Serializable so one entry can be passed on by Java serialization; all four fields are
	 * Strings, which serialize too.
	 */
	public static class S4Info implements Serializable {
		private String seqNo;
		private String pubDate;
		private String type;
		private String content;

		public void setSeqNo(String seqNo) {
			this.seqNo = seqNo;
		}

		public String getPubDate() {
			return pubDate;
		}

		public void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
