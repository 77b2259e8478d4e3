/*
 * Holds six text fields, each with its own getter and setter, and has only the default
 * constructor, so all start null. Values are stored exactly as set, with no parsing, range check
 * or unit conversion.
 */
package com.lanmeno.net.request;

public class V2LocRequestBean {

	private String v;
	private String x;
	private String y;
	private String d;
	private String h;
	private String g;

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public String getH() {
		return h;
	}

	public void setH(String h) {
		this.h = h;
	}

	public String getG() {
		return g;
	}

	public void setG(String g) {
		this.g = g;
	}
}
