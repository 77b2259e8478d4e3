package com.lanmeno.net.response;

/**
 * Verification code sent by the server.
 */
public class ValCodeResponseBean extends BaseResponseBean {
	/**
	 * Compare the code as text. Parsing it as a number would drop any leading zeros.
	 */
	private String valCode;

	public String getValCode() {
		return valCode;
	}

	public void setValCode(String valCode) {
		this.valCode = valCode;
	}
}
