package com.lanmeno.net.response;

/**
 * Trial account handed out for a quick login (extend?method=quickLogin).
 */
public class V2ExperienceResponseBean extends BaseResponseBean {
	/**
	 * Trial credentials exactly as returned. The password is held as a plain String for as long as
	 * this bean lives.
	 */
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
