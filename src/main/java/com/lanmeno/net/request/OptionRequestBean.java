/*
 * Two text fields for one request; the caller sets content, and both are read back through
 * getters.
 */
package com.lanmeno.net.request;

public class OptionRequestBean {

	private String opinionId;
	private String content;

	public String getOpinionId() {
		return opinionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
