/*
 * Holds the member's consultations from a reply as a list of OptionBean entries, each keeping the
 * member's text, the reply and a time as plain strings.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * The member's consultations and their replies (opinion?method=query).
 */
public class QueryResponseBean extends BaseResponseBean {
	/**
	 * Null until setOptionList runs; the getter returns this same list object, so changes made
	 * through it show up in the bean.
	 */
	private ArrayList<OptionBean> optionList;

	public ArrayList<OptionBean> getOptionList() {
		return optionList;
	}

	public void setOptionList(ArrayList<OptionBean> optionList) {
		this.optionList = optionList;
	}

	/**
	 * One consultation; each field stays null until its setter runs, and time is kept as sent, not
	 * parsed into a date.
	 */
	public static class OptionBean {
		private String opinionId;
		private String content;
		private String reply;
		private String time;

		public String getOpinionId() {
			return opinionId;
		}

		public void setOpinionId(String opinionId) {
			this.opinionId = opinionId;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getReply() {
			return reply;
		}

		public void setReply(String reply) {
			this.reply = reply;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
