/*
 * Holds a status code, its description and four acceleration values, two timings and two ranks,
 * all as Strings named after the elements in the sample below. Unlike the beans that extend
 * BaseResponseBean, it declares its own status fields, so code written against that base type
 * cannot take it.
 */
package com.lanmeno.net.response;

public class ExperiResponseBean {

	/*<acceler100>1.87</acceler100>
<acceler100Rank>72.11%</acceler100Rank>
<acceler60>0.91</acceler60>
<acceler60Rank>7.22%</acceler60Rank>
<causeNm/>
<errorCode>0</errorCode>
<errorDesc>查询排名成功</errorDesc>
		*/
	
	private String errorCode ;
	private String errorDesc ;
	
	private String acceler100;
	/**
	 * Rank values carry a trailing percent sign, as in 72.11%, so the sign must be removed before
	 * the text can be parsed as a number.
	 */
	private String acceler100Rank ;
	private String acceler60;
	private String acceler60Rank ;
	
	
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
	public String getAcceler100() {
		return acceler100;
	}
	public void setAcceler100(String acceler100) {
		this.acceler100 = acceler100;
	}
	public String getAcceler100Rank() {
		return acceler100Rank;
	}
	public void setAcceler100Rank(String acceler100Rank) {
		this.acceler100Rank = acceler100Rank;
	}
	public String getAcceler60() {
		return acceler60;
	}
	public void setAcceler60(String acceler60) {
		this.acceler60 = acceler60;
	}
	public String getAcceler60Rank() {
		return acceler60Rank;
	}
	public void setAcceler60Rank(String acceler60Rank) {
		this.acceler60Rank = acceler60Rank;
	}
	
	
	
	

	
	
}
