package com.lanmeno.net.response;

/**
 * Newer app version, if any: ver is empty when there is no update.
 */
public class VersionResponseBean extends BaseResponseBean {
	private String ver;
	/**
	 * Download address for the new version. It only matters when ver is not empty.
	 */
	private String appUrl;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
