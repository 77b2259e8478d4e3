/*
 * Holds a login result as thirty-two String fields, each with a plain getter and setter: a status
 * code and description, user and vehicle identifiers, contact and service numbers, weather and tip
 * text, vehicle identification values, and version, upgrade and device details. Nothing is
 * converted, so fields such as isVip, isUpgrade and online stay text and must be compared as
 * strings, and any value never set reads null.
 */
package com.lanmeno.net.response;

public class LoginResponseBean {

	/**
	 * Declared here rather than inherited, since this class does not extend BaseResponseBean, so
	 * code written against that base type cannot read this status.
	 */
	private String errorCode ;
	
	private String errorDesc ;
	
	
	/**
	 * Identifiers stay text, so leading zeros survive and equality checks must use equals rather
	 * than ==.
	 */
	private String userId ;
	//汽车ID
	private String vehId ;
	private String userNm ;
	private String commNm ;
	private String mobileNo ;
	private String servicer ;
	private String svrMobile ;
	private String fsName ;
	private String fsAddr ;
	private String fsTel ;
	private String online ;
	private String repair ;
	private String maintain ;

	/**
	 * Temperature stays text, so any unit or sign in it is kept exactly as given.
	 */
	private String temp ;
	private String weather ;
	private String washVeh ;
	private String weatherImg ;
	private String tipInfo1;
	
	private String fsAssistTel ;
	
	/**
	 * Named vin and engineNo here but vinCode and engineNumber in MemInfoRequestBean, so copying
	 * properties by name between the two beans skips these two values while sim carries over.
	 */
	private String vin ;
	
	private String engineNo ;
	
	private String sim ;
	
	private String guard ;
	
	/**
	 * Version text is not parsed; any comparison needs conversion first, because as strings "10"
	 * sorts before "9".
	 */
	private String ver ;
	
	
	private String appUrl ;
	
	private String isVip ;
	
	private String entId ;
	
	
	private String isUpgrade ;
	
	
	private String matchEcu ;
	
	
	/**
	 * Like every field here, deviceId has no default, so when it is never set the getter returns
	 * null.
	 */
	private String deviceId ;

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVehId() {
		return vehId;
	}

	public void setVehId(String vehId) {
		this.vehId = vehId;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getCommNm() {
		return commNm;
	}

	public void setCommNm(String commNm) {
		this.commNm = commNm;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getServicer() {
		return servicer;
	}

	public void setServicer(String servicer) {
		this.servicer = servicer;
	}

	public String getSvrMobile() {
		return svrMobile;
	}

	public void setSvrMobile(String svrMobile) {
		this.svrMobile = svrMobile;
	}

	public String getFsName() {
		return fsName;
	}

	public void setFsName(String fsName) {
		this.fsName = fsName;
	}

	public String getFsAddr() {
		return fsAddr;
	}

	public void setFsAddr(String fsAddr) {
		this.fsAddr = fsAddr;
	}

	public String getFsTel() {
		return fsTel;
	}

	public void setFsTel(String fsTel) {
		this.fsTel = fsTel;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getRepair() {
		return repair;
	}

	public void setRepair(String repair) {
		this.repair = repair;
	}

	public String getMaintain() {
		return maintain;
	}

	public void setMaintain(String maintain) {
		this.maintain = maintain;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWashVeh() {
		return washVeh;
	}

	public void setWashVeh(String washVeh) {
		this.washVeh = washVeh;
	}

	public String getWeatherImg() {
		return weatherImg;
	}

	public void setWeatherImg(String weatherImg) {
		this.weatherImg = weatherImg;
	}

	

	public String getTipInfo1() {
		return tipInfo1;
	}

	public void setTipInfo1(String tipInfo1) {
		this.tipInfo1 = tipInfo1;
	}

	public String getFsAssistTel() {
		return fsAssistTel;
	}

	public void setFsAssistTel(String fsAssistTel) {
		this.fsAssistTel = fsAssistTel;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}
	
	public String getGuard() {
		return guard;
	}
	
	public void setGuard(String guard) {
		this.guard = guard;
	}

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

	public String getIsVip() {
		return isVip;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public String getEntId() {
		return entId;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public String getIsUpgrade() {
		return isUpgrade;
	}

	public void setIsUpgrade(String isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	public String getMatchEcu() {
		return matchEcu;
	}

	public void setMatchEcu(String matchEcu) {
		this.matchEcu = matchEcu;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	
}
