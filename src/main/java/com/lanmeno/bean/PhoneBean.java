package com.lanmeno.bean;

/**
 * One row of the phone book: a section title, or a name with its number.
 */
public class PhoneBean {
	private String title;
	private String name;
	private String phone;

	/** A section header. */
	public PhoneBean(String title) {
		// Only headers have a title; on entries it stays null, and on headers name and phone stay
		// null.
		this.title = title;
	}

	/** An entry of the section above it. */
	public PhoneBean(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
