/*
 * Holds 37 sensor-style string fields, each with a getter and setter that store and return the
 * value unchanged. These are the fields of RealInfoResponseBean minus duanqyyxzb1s2, errorCode,
 * errorDesc and checkTime. The class neither implements Serializable nor extends another class, so
 * it has no error fields and cannot go through Java object serialization. With no shared type,
 * moving data between it and RealInfoResponseBean means calling each matching getter and setter by
 * name. Unset fields read as null, and no value is parsed.
 */
package com.lanmeno.net.response;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Instances start with
 * every field null and are filled through setters.
 */
public class RealinfoSystemResponseBean {
	private String speed;
	private String autoSpeed;
	private String coolTemp;
	private String batteryVol;
	private String realOil;
	private String engineOilTemp;
	/**
	 * Four separate per-wheel tire values, with the same names and order as in
	 * RealInfoResponseBean, so their accessors line up one to one.
	 */
	private String leftFrontTire;
	private String rightFrontTire;
	private String leftBackTire;
	private String rightBackTire;
	private String mileage;
	private String huanjkqwd;// 环境空气温度
	private String jisfh;
	private String yanyyl;// 燃油压力
	private String jinqqgjdyl;// 进气管绝对压力
	private String dianhtqj;
	private String jinqwd;// 进气温度
	private String kongqll;// 空气流量
	private String jieqmkd;// 节气门开度
	private String fadjyzsj;// 发动机运转时间
	private String yanyyw;// 燃油油位
	private String daqyl;// 大气压力
	private String yancgqdyb1s1;// 氧传感器电压B1S1（前）
	private String yancgqdyb1s2;// 氧传感器电压B1S2（后）
	/**
	 * A suffix pair named like yancgqdyb1s1/yancgqdyb1s2 above. Each member is stored
	 * independently of the other.
	 */
	private String zenfqwdb1s1;
	private String zenfqwdb1s2;
	private String guzhshl;// 故障码个数
	private String mildlxsdjl;
	private String yanyzht1;
	private String yanyzht2;
	private String duanqyyxzb1;
	private String changqiyyxzb1;
	/**
	 * The duanqyyxzb1 group stops at the s1 suffix here, with no s2 field. A value from
	 * RealInfoResponseBean.getDuanqyyxzb1s2 has no field to go into in this class.
	 */
	private String duanqyyxzb1s1;
	private String jieqmjdwzb;
	private String jieqmjdwzc;
	private String youmtbwzd;
	private String youmtbwze;

	/**
	 * Each getter hands back the stored reference, or null when the matching setter was never
	 * called.
	 */
	public String getSpeed() {
		return speed;
	}

	/**
	 * Each setter accepts any String, null and empty included, without trimming or validation.
	 */
	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getAutoSpeed() {
		return autoSpeed;
	}

	public void setAutoSpeed(String autoSpeed) {
		this.autoSpeed = autoSpeed;
	}

	public String getCoolTemp() {
		return coolTemp;
	}

	public void setCoolTemp(String coolTemp) {
		this.coolTemp = coolTemp;
	}

	public String getBatteryVol() {
		return batteryVol;
	}

	public void setBatteryVol(String batteryVol) {
		this.batteryVol = batteryVol;
	}

	public String getRealOil() {
		return realOil;
	}

	public void setRealOil(String realOil) {
		this.realOil = realOil;
	}

	public String getEngineOilTemp() {
		return engineOilTemp;
	}

	public void setEngineOilTemp(String engineOilTemp) {
		this.engineOilTemp = engineOilTemp;
	}

	public String getLeftFrontTire() {
		return leftFrontTire;
	}

	public void setLeftFrontTire(String leftFrontTire) {
		this.leftFrontTire = leftFrontTire;
	}

	public String getRightFrontTire() {
		return rightFrontTire;
	}

	public void setRightFrontTire(String rightFrontTire) {
		this.rightFrontTire = rightFrontTire;
	}

	public String getLeftBackTire() {
		return leftBackTire;
	}

	public void setLeftBackTire(String leftBackTire) {
		this.leftBackTire = leftBackTire;
	}

	public String getRightBackTire() {
		return rightBackTire;
	}

	public void setRightBackTire(String rightBackTire) {
		this.rightBackTire = rightBackTire;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getHuanjkqwd() {
		return huanjkqwd;
	}

	public void setHuanjkqwd(String huanjkqwd) {
		this.huanjkqwd = huanjkqwd;
	}

	public String getJisfh() {
		return jisfh;
	}

	public void setJisfh(String jisfh) {
		this.jisfh = jisfh;
	}

	public String getYanyyl() {
		return yanyyl;
	}

	public void setYanyyl(String yanyyl) {
		this.yanyyl = yanyyl;
	}

	public String getJinqqgjdyl() {
		return jinqqgjdyl;
	}

	public void setJinqqgjdyl(String jinqqgjdyl) {
		this.jinqqgjdyl = jinqqgjdyl;
	}

	public String getDianhtqj() {
		return dianhtqj;
	}

	public void setDianhtqj(String dianhtqj) {
		this.dianhtqj = dianhtqj;
	}

	public String getJinqwd() {
		return jinqwd;
	}

	public void setJinqwd(String jinqwd) {
		this.jinqwd = jinqwd;
	}

	public String getKongqll() {
		return kongqll;
	}

	public void setKongqll(String kongqll) {
		this.kongqll = kongqll;
	}

	public String getJieqmkd() {
		return jieqmkd;
	}

	public void setJieqmkd(String jieqmkd) {
		this.jieqmkd = jieqmkd;
	}

	public String getFadjyzsj() {
		return fadjyzsj;
	}

	public void setFadjyzsj(String fadjyzsj) {
		this.fadjyzsj = fadjyzsj;
	}

	public String getYanyyw() {
		return yanyyw;
	}

	public void setYanyyw(String yanyyw) {
		this.yanyyw = yanyyw;
	}

	public String getDaqyl() {
		return daqyl;
	}

	public void setDaqyl(String daqyl) {
		this.daqyl = daqyl;
	}

	public String getYancgqdyb1s1() {
		return yancgqdyb1s1;
	}

	public void setYancgqdyb1s1(String yancgqdyb1s1) {
		this.yancgqdyb1s1 = yancgqdyb1s1;
	}

	public String getYancgqdyb1s2() {
		return yancgqdyb1s2;
	}

	public void setYancgqdyb1s2(String yancgqdyb1s2) {
		this.yancgqdyb1s2 = yancgqdyb1s2;
	}

	public String getZenfqwdb1s1() {
		return zenfqwdb1s1;
	}

	public void setZenfqwdb1s1(String zenfqwdb1s1) {
		this.zenfqwdb1s1 = zenfqwdb1s1;
	}

	public String getZenfqwdb1s2() {
		return zenfqwdb1s2;
	}

	public void setZenfqwdb1s2(String zenfqwdb1s2) {
		this.zenfqwdb1s2 = zenfqwdb1s2;
	}

	public String getGuzhshl() {
		return guzhshl;
	}

	/**
	 * This count is held as text like every other field. A caller needing a number has to parse it
	 * and decide what to do with null or non-numeric text.
	 */
	public void setGuzhshl(String guzhshl) {
		this.guzhshl = guzhshl;
	}

	public String getMildlxsdjl() {
		return mildlxsdjl;
	}

	public void setMildlxsdjl(String mildlxsdjl) {
		this.mildlxsdjl = mildlxsdjl;
	}

	public String getYanyzht1() {
		return yanyzht1;
	}

	public void setYanyzht1(String yanyzht1) {
		this.yanyzht1 = yanyzht1;
	}

	public String getYanyzht2() {
		return yanyzht2;
	}

	public void setYanyzht2(String yanyzht2) {
		this.yanyzht2 = yanyzht2;
	}

	public String getDuanqyyxzb1() {
		return duanqyyxzb1;
	}

	public void setDuanqyyxzb1(String duanqyyxzb1) {
		this.duanqyyxzb1 = duanqyyxzb1;
	}

	public String getChangqiyyxzb1() {
		return changqiyyxzb1;
	}

	public void setChangqiyyxzb1(String changqiyyxzb1) {
		this.changqiyyxzb1 = changqiyyxzb1;
	}

	public String getDuanqyyxzb1s1() {
		return duanqyyxzb1s1;
	}

	public void setDuanqyyxzb1s1(String duanqyyxzb1s1) {
		this.duanqyyxzb1s1 = duanqyyxzb1s1;
	}

	public String getJieqmjdwzb() {
		return jieqmjdwzb;
	}

	public void setJieqmjdwzb(String jieqmjdwzb) {
		this.jieqmjdwzb = jieqmjdwzb;
	}

	public String getJieqmjdwzc() {
		return jieqmjdwzc;
	}

	public void setJieqmjdwzc(String jieqmjdwzc) {
		this.jieqmjdwzc = jieqmjdwzc;
	}

	public String getYoumtbwzd() {
		return youmtbwzd;
	}

	public void setYoumtbwzd(String youmtbwzd) {
		this.youmtbwzd = youmtbwzd;
	}

	public String getYoumtbwze() {
		return youmtbwze;
	}

	/**
	 * Last setter. In this class, fields and accessors follow the same order throughout, unlike
	 * RealInfoResponseBean, whose duanqyyxzb1s2 accessors sit at the end.
	 */
	public void setYoumtbwze(String youmtbwze) {
		this.youmtbwze = youmtbwze;
	}
}
