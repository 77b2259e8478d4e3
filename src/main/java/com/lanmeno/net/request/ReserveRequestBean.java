/*
 * Holds four String values, a type, a reservation time, text content and an s4Id, behind plain
 * accessors; the time stays unparsed text and every field is null until set.
 */
package com.lanmeno.net.request;

public class ReserveRequestBean {

	
	private String type ;
	private String reserveTime ;
	private String content ;
	private String s4Id ;
	
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getReserveTime() {
		return reserveTime;
	}
	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getS4Id() {
		return s4Id;
	}
	public void setS4Id(String s4Id) {
		this.s4Id = s4Id;
	}
	
	
	
}
