/*
 * Holds the result of an HTTP exchange: body bytes, a status code string, type and length strings,
 * and two lengths parsed into ints.
 */
package com.lanmeno.net.util;

public class HttpData {
	private byte[] bytearray = null;
	/**
	 * Reads as "-1" until setStatusCode is called.
	 */
	private String statusCode = "-1";
	private String httptype = null;
	private String httplength = "";

	private int _dcmpContentLength = 0;
	private int _textContentLength = 0;

	public String getHttptype() {
		return httptype;
	}

	public void setHttptype(String httptype) {
		this.httptype = httptype;
	}

	public String getHttplength() {
		return httplength;
	}

	public void setHttplength(String httplength) {
		this.httplength = httplength;
	}

	public void setByteArray(byte[] in) {
		bytearray = in;
	}

	public byte[] getByteArray() {
		// Returns the stored array reference itself, or null when none was set.
		return (bytearray != null) ? bytearray : null;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStateCode() {
		return statusCode;
	}

	public int get_dcmpContentLength() {
		return _dcmpContentLength;
	}

	public void set_dcmpContentLength(String dcmpContentLength) {
		try {
			// Integer.parseInt throws on null or non-numeric text such as "abc", so the field
			// keeps its earlier value, 0 if never set.
			this._dcmpContentLength = Integer.parseInt(dcmpContentLength);
		} catch (Exception e) {
			// keep the previous value on invalid input
		}
	}

	public int get_textContentLength() {
		return _textContentLength;
	}

	public void set_textContentLength(String textContentLength) {
		try {
			this._textContentLength = Integer.parseInt(textContentLength);
		} catch (Exception e) {
			// keep the previous value on invalid input
		}
	}

}
