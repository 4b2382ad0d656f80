/*
 * Plain holder for one snapshot of vehicle state: mileage, range, battery and oil readings, the
 * lock and open state of each door, window, hood and boot, the lamp, body and power states, and a
 * latitude/longitude pair. Every reading except the coordinates is kept as a String, exactly as
 * the setter received it, with no parsing, unit handling or validation. The object has no
 * behaviour beyond field access, so whoever fills it decides what each value means.
 */
package com.velsabex.common;

/**车辆状态信息
 */
public class RoiCarStatus {
	/**
	 * The numeric readings are Strings too, so the number format and units are whatever the
	 * producer wrote. Compare or compute with them only after parsing them on the caller's side.
	 */
	private String totalMileage;// 总里程数
	private String cruisingRange;// 续航里程
	private String remainingBattery;// 剩余电量

	/**
	 * Each door carries two independent values, its lock state and its open state, so a door can
	 * read as unlocked while still closed; set both when updating one door.
	 */
	private String doorLockfl;// 前左门锁状态
	private String doorfl;// 前左门状态
	
	private String doorLockfr;// 前右门锁状态
	private String doorfr;// 前右门状态
	
	private String doorLockbl;// 后左门锁状态
	private String doorbl;// 后左门状态
	
	private String doorLockbr;// 后右门锁状态
	private String doorbr;// 后右门状态
	
	/**
	 * The four side windows and the roof window are separate fields, and nothing here keeps them
	 * consistent with the door states.
	 */
	private String windowfl;// 前左窗状态
	private String windowfr;// 前右窗状态
	private String windowbl;// 后左窗状态
	private String windowbr;// 后右窗状态
	private String windowtop;// 天窗状态
	
	private String hood;// 引擎盖状态
	private String boot;// 后车箱状态

	private String lowbeam;// 近光灯状态
	private String highbeam;// 远光灯状态
	private String widthlamp;// 示廓灯

	/**
	 * body, antiTheft and trunk are separate Strings from hood and boot, and the class does not
	 * relate them to each other.
	 */
	private String body; // 车身状态
	private String antiTheft; // 防盗状态
	private String trunk; // 行李箱状态

	private String oil;// 油量
	private String batteryVoltage;// 电瓶电压
	private String powerStatus; //电源状态
	
	/**
	 * The coordinates are primitives defaulting to 0, so a status that was never given a position
	 * reads as 0,0 rather than null, and an unset position cannot be told apart from a real zero.
	 */
	private double lat = 0;
	private double lng = 0;

	/**
	 * A fresh instance has every String field null and both coordinates at 0 until the setters
	 * fill them.
	 */
	public RoiCarStatus() {
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public String getCruisingRange() {
		return cruisingRange;
	}

	public String getRemainingBattery() {
		return remainingBattery;
	}

	public String getDoorLockfl() {
		return doorLockfl;
	}

	public String getDoorfl() {
		return doorfl;
	}

	public String getDoorLockfr() {
		return doorLockfr;
	}

	public String getDoorfr() {
		return doorfr;
	}

	public String getDoorLockbl() {
		return doorLockbl;
	}

	public String getDoorbl() {
		return doorbl;
	}

	public String getDoorLockbr() {
		return doorLockbr;
	}

	public String getDoorbr() {
		return doorbr;
	}

	public String getWindowfl() {
		return windowfl;
	}

	public String getWindowfr() {
		return windowfr;
	}

	public String getWindowbl() {
		return windowbl;
	}

	public String getWindowbr() {
		return windowbr;
	}

	public String getWindowtop() {
		return windowtop;
	}

	public String getHood() {
		return hood;
	}

	public String getBoot() {
		return boot;
	}

	public String getLowbeam() {
		return lowbeam;
	}

	public String getHighbeam() {
		return highbeam;
	}

	public String getWidthlamp() {
		return widthlamp;
	}

	public String getBody() {
		return body;
	}

	public String getAntiTheft() {
		return antiTheft;
	}

	public String getTrunk() {
		return trunk;
	}

	public String getOil() {
		return oil;
	}

	public String getBatteryVoltage() {
		return batteryVoltage;
	}

	public String getPowerStatus() {
		return powerStatus;
	}

	/**
	 * Returns a primitive double, so the result is never null; 0 can also mean the value was never
	 * set.
	 */
	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	/**
	 * Each String setter stores the given reference directly; null and empty values are accepted
	 * and simply overwrite the previous reading.
	 */
	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public void setCruisingRange(String cruisingRange) {
		this.cruisingRange = cruisingRange;
	}

	public void setRemainingBattery(String remainingBattery) {
		this.remainingBattery = remainingBattery;
	}

	public void setDoorLockfl(String doorLockfl) {
		this.doorLockfl = doorLockfl;
	}

	public void setDoorfl(String doorfl) {
		this.doorfl = doorfl;
	}

	public void setDoorLockfr(String doorLockfr) {
		this.doorLockfr = doorLockfr;
	}

	public void setDoorfr(String doorfr) {
		this.doorfr = doorfr;
	}

	public void setDoorLockbl(String doorLockbl) {
		this.doorLockbl = doorLockbl;
	}

	public void setDoorbl(String doorbl) {
		this.doorbl = doorbl;
	}

	public void setDoorLockbr(String doorLockbr) {
		this.doorLockbr = doorLockbr;
	}

	public void setDoorbr(String doorbr) {
		this.doorbr = doorbr;
	}

	public void setWindowfl(String windowfl) {
		this.windowfl = windowfl;
	}

	public void setWindowfr(String windowfr) {
		this.windowfr = windowfr;
	}

	public void setWindowbl(String windowbl) {
		this.windowbl = windowbl;
	}

	public void setWindowbr(String windowbr) {
		this.windowbr = windowbr;
	}

	public void setWindowtop(String windowtop) {
		this.windowtop = windowtop;
	}

	public void setHood(String hood) {
		this.hood = hood;
	}

	public void setBoot(String boot) {
		this.boot = boot;
	}

	public void setLowbeam(String lowbeam) {
		this.lowbeam = lowbeam;
	}

	public void setHighbeam(String highbeam) {
		this.highbeam = highbeam;
	}

	public void setWidthlamp(String widthlamp) {
		this.widthlamp = widthlamp;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setAntiTheft(String antiTheft) {
		this.antiTheft = antiTheft;
	}

	public void setTrunk(String trunk) {
		this.trunk = trunk;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public void setBatteryVoltage(String batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public void setPowerStatus(String powerStatus) {
		this.powerStatus = powerStatus;
	}

	/**
	 * Any double is stored as given; no range check for latitude or longitude happens here.
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}


}
