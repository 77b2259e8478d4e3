/*
 * Holds a status code, a description, two max values and two rank values as Strings named after
 * the elements in the sample below, without extending BaseResponseBean.
 */
package com.lanmeno.net.response;

public class RankResponseBean {

	/*<errorCode>0</errorCode>
<errorDesc>查询排名成功</errorDesc>
<max100/>
<max60/>
<rank100>72.11%</rank100>
<rank60>7.22%</rank60>
	*/
	
	
	private String errorCode ;
	private String errorDesc ;
	/**
	 * The sample shows max100 and max60 as empty elements, so these fields can be null or empty
	 * and must be checked before parsing.
	 */
	private String max100 ;
	private String max60 ;
	private String rank100 ;
	private String rank60 ;
	
	
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorDesc() {
		return errorDesc;
	}
	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
	public String getMax100() {
		return max100;
	}
	public void setMax100(String max100) {
		this.max100 = max100;
	}
	public String getMax60() {
		return max60;
	}
	public void setMax60(String max60) {
		this.max60 = max60;
	}
	public String getRank100() {
		return rank100;
	}
	public void setRank100(String rank100) {
		this.rank100 = rank100;
	}
	public String getRank60() {
		return rank60;
	}
	public void setRank60(String rank60) {
		this.rank60 = rank60;
	}
	
	

	
	
}
