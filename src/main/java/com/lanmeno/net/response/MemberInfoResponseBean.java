/*
 * Carries one member's account and car profile as plain strings, each with its own accessors and
 * each null until set. As a BaseResponseBean it also carries the status fields and is
 * Serializable, so it can be put in an Intent extra; every field added here must itself be
 * serializable for that to keep working. The class derives nothing: ids, names, dates and mileages
 * are stored and returned exactly as given.
 */
package com.lanmeno.net.response;

/**
 * Member and car profile (member?method=memberInfo); also the request body of modifyMemInfo.
 */
public class MemberInfoResponseBean extends BaseResponseBean {
	/**
	 * imageName is stored as given; nothing here builds a path or URL from it.
	 */
	private String imageName;
	private String vehNum;
	private String isVip;
	/**
	 * isVip and starLevel are text, not boolean or int, so a caller compares or parses them as
	 * strings.
	 */
	private String starLevel;
	private String nickName;
	private String password;
	private String ownerName;
	private String mobilePhone;
	/**
	 * carType and the later carTypes are two distinct fields despite the near-identical names;
	 * reading one never returns the other.
	 */
	private String carType;
	private String carStyle;
	private String engineNumber;
	private String vinCode;
	/**
	 * buyDate is held as text, with no date format imposed or checked.
	 */
	private String buyDate;
	private String address;
	private String email;
	private String s4Name;
	private String sim;
	/**
	 * maintainMileage and maintainTime share their names with fields of MaintainInfoResponseBean;
	 * values move between the two only if a caller copies them.
	 */
	private String maintainMileage;
	private String maintainTime;
	private String yearCheck;
	private String insureTime;
	/**
	 * linker1 and linker2 are two separate strings, with no order or link between them enforced
	 * here.
	 */
	private String linker1;
	private String linker2;
	/**
	 * carBrand, carSer and carTypes are set apart from carBrandId, carSerId and carTypesId below.
	 * Each setter changes only its own field, so nothing keeps a name and its id in step.
	 */
	private String carBrand;
	private String carSer;
	private String carTypes;
	private String entId;
	/**
	 * oriMileage, firstKilo and nextKiloMileage share their names with fields of
	 * V2RegisterRequestBean; as there, they are numbers kept as text, with no unit or range check.
	 */
	private String oriMileage;
	private String firstKilo;
	private String userId;
	private String userName;
	private String carSerId;
	private String carTypesId;
	private String carBrandId;
	private String nextKiloMileage;

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getVehNum() {
		return vehNum;
	}

	public void setVehNum(String vehNum) {
		this.vehNum = vehNum;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarStyle() {
		return carStyle;
	}

	public void setCarStyle(String carStyle) {
		this.carStyle = carStyle;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getVinCode() {
		return vinCode;
	}

	public void setVinCode(String vinCode) {
		this.vinCode = vinCode;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getS4Name() {
		return s4Name;
	}

	public void setS4Name(String s4Name) {
		this.s4Name = s4Name;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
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

	public String getLinker1() {
		return linker1;
	}

	public void setLinker1(String linker1) {
		this.linker1 = linker1;
	}

	public String getLinker2() {
		return linker2;
	}

	public void setLinker2(String linker2) {
		this.linker2 = linker2;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarSer() {
		return carSer;
	}

	public void setCarSer(String carSer) {
		this.carSer = carSer;
	}

	public String getCarTypes() {
		return carTypes;
	}

	public void setCarTypes(String carTypes) {
		this.carTypes = carTypes;
	}

	public String getEntId() {
		return entId;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public String getOriMileage() {
		return oriMileage;
	}

	public void setOriMileage(String oriMileage) {
		this.oriMileage = oriMileage;
	}

	public String getFirstKilo() {
		return firstKilo;
	}

	public void setFirstKilo(String firstKilo) {
		this.firstKilo = firstKilo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCarSerId() {
		return carSerId;
	}

	public void setCarSerId(String carSerId) {
		this.carSerId = carSerId;
	}

	public void setCarTypesId(String carTypesId) {
		this.carTypesId = carTypesId;
	}

	public String getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(String carBrandId) {
		this.carBrandId = carBrandId;
	}

	public String getNextKiloMileage() {
		return nextKiloMileage;
	}

	public void setNextKiloMileage(String nextKiloMileage) {
		this.nextKiloMileage = nextKiloMileage;
	}
}
