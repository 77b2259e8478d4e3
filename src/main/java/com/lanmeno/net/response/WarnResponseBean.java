/*
 * Holds a vehicle warning response: its own errorCode and errorDesc, several reminder values as
 * strings, a list of fault-code strings and a list of specialWarn entries, each with a date and
 * content. It extends no base class and does not itself implement Serializable, though its nested
 * specialWarn does. Every value is stored exactly as set, with no parsing.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车况预测预警 Bean
 *  
 */
public class WarnResponseBean{
	/**
	 * These two fields are declared here because the class extends nothing; callers read the
	 * outcome from them directly.
	 */
	private String errorCode;//结果返回值
	private String errorDesc;//错误描述
	private String jiyouTime;  //机油更换提醒
	private String maintainMileage;  //保养提醒
	private String maintainTime;
	private String yearCheck;  //年检提醒
	private String insureTime;  //过保险提醒  格式 ：20140320  
	private String maintainContent;//保养内容  保养了哪些东西
	
	/**
	 * Both lists stay null until their setters run. The getters return the stored list itself, so
	 * additions made by a caller show up in this bean.
	 */
	private ArrayList<String> ecuList;//故障码提醒  故障码数组
	private ArrayList<specialWarn> specialWarnList;//特殊故障预警  故障预警数组 
	
	
	
	
	public WarnResponseBean(){
		
	}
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
	public String getJiyouTime() {
		return jiyouTime;
	}
	public void setJiyouTime(String jiyouTime) {
		this.jiyouTime = jiyouTime;
	}
	public String getMaintainMileage() {
		return maintainMileage;
	}
	public void setMaintainMileage(String maintainMileage) {
		this.maintainMileage = maintainMileage;
	}
	public String getMaintainTime() {
		return maintainTime;
	}
	public void setMaintainTime(String maintainTime) {
		this.maintainTime = maintainTime;
	}
	public String getYearCheck() {
		return yearCheck;
	}
	public void setYearCheck(String yearCheck) {
		this.yearCheck = yearCheck;
	}
	public String getInsureTime() {
		return insureTime;
	}
	public void setInsureTime(String insureTime) {
		this.insureTime = insureTime;
	}
	
	public String getMaintainContent() {
		return maintainContent;
	}
	public void setMaintainContent(String maintainContent) {
		this.maintainContent = maintainContent;
	}
	public ArrayList<String> getEcuList() {
		return ecuList;
	}
	public void setEcuList(ArrayList<String> ecuList) {
		this.ecuList = ecuList;
	}
	public ArrayList<specialWarn> getSpecialWarnList() {
		return specialWarnList;
	}
	public void setSpecialWarnList(ArrayList<specialWarn> specialWarnList) {
		this.specialWarnList = specialWarnList;
	}




	/**
	 * Serializable by itself, so one warning entry can be serialized even though the enclosing
	 * WarnResponseBean is not.
	 */
	public static class specialWarn implements Serializable{
		private String warnDate;
		private String warnContent;
		public String getWarnDate() {
			return warnDate;
		}
		public void setWarnDate(String warnDate) {
			this.warnDate = warnDate;
		}
		public String getWarnContent() {
			return warnContent;
		}
		public void setWarnContent(String warnContent) {
			this.warnContent = warnContent;
		}
		
	}
}
