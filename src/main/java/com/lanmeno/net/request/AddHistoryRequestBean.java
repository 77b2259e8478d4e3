/*
 * Carries four text fields for one request, each with a getter and a setter. All start null and
 * are stored exactly as given, so any time or number put in stays text for the caller to format.
 */
package com.lanmeno.net.request;

public class AddHistoryRequestBean {

	private String type;
	private String addtime;
	private String content;
	private String firstKilo;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFirstKilo() {
		return firstKilo;
	}

	public void setFirstKilo(String firstKilo) {
		this.firstKilo = firstKilo;
	}
}
