package com.lanmeno.net.response;

/**
 * Travel images of the car (img?method=carTravelImg); img holds comma-separated URLs.
 */
public class CarTravelResponseBean extends BaseResponseBean {
	/**
	 * Split on "," to get the URLs: "a,b" gives two, and a single URL has no comma.
	 */
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
