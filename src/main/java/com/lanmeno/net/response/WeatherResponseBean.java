/*
 * Holds a four-day forecast in flat numbered fields, one group per day, all strings. Day 1 also
 * carries washVeh1 and tipInfo1, which the other days lack. Callers pick a day through the
 * numbered accessors; there is no list or index to loop over.
 */
package com.lanmeno.net.response;

/**
 * Four-day weather forecast (main?method=weather).
 */
public class WeatherResponseBean extends BaseResponseBean {
	/**
	 * Day 1 group, including the extra washVeh1 and tipInfo1; each field stays null until its
	 * setter runs.
	 */
	private String weekday1;
	private String weather1;
	/**
	 * Temperature as text, so any comparison or arithmetic needs parsing first.
	 */
	private String temp1;
	private String img1;
	private String washVeh1;
	private String tipInfo1;
	/**
	 * Day 2 has only weekday, weather, temp and img.
	 */
	private String weekday2;
	private String weather2;
	private String temp2;
	private String img2;
	/**
	 * Day 3, the same four fields as day 2.
	 */
	private String weekday3;
	private String weather3;
	private String temp3;
	private String img3;
	/**
	 * Day 4, the same four fields; a fifth day would need a new numbered field set and accessors,
	 * since nothing here is indexed.
	 */
	private String weekday4;
	private String weather4;
	private String temp4;
	private String img4;

	public String getWeekday1() {
		return weekday1;
	}

	public void setWeekday1(String weekday1) {
		this.weekday1 = weekday1;
	}

	public String getWeather1() {
		return weather1;
	}

	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getWashVeh1() {
		return washVeh1;
	}

	public void setWashVeh1(String washVeh1) {
		this.washVeh1 = washVeh1;
	}

	public void setTipInfo1(String tipInfo1) {
		this.tipInfo1 = tipInfo1;
	}

	public String getWeekday2() {
		return weekday2;
	}

	public void setWeekday2(String weekday2) {
		this.weekday2 = weekday2;
	}

	public String getWeather2() {
		return weather2;
	}

	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getWeekday3() {
		return weekday3;
	}

	public void setWeekday3(String weekday3) {
		this.weekday3 = weekday3;
	}

	public String getWeather3() {
		return weather3;
	}

	public void setWeather3(String weather3) {
		this.weather3 = weather3;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getWeekday4() {
		return weekday4;
	}

	public void setWeekday4(String weekday4) {
		this.weekday4 = weekday4;
	}

	public String getWeather4() {
		return weather4;
	}

	public void setWeather4(String weather4) {
		this.weather4 = weather4;
	}

	public String getTemp4() {
		return temp4;
	}

	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}
}
