/*
 * A plain data holder for a car's status snapshot: position as two doubles and every other reading
 * as a raw string. Nothing here parses or validates the strings, so their units and value codes
 * are whatever the caller stores.
 */
package com.brivotro.lease.entity;

public class CarDataBean {

    /**
     * The coordinates default to 0, so an unset position reads as 0,0 rather than failing. Every
     * string field defaults to null.
     */
    private double lat = 0;
    private double lng = 0;
    private String windowtop;
    private String body;
    private String cruisingRange;///续航
    private String oil;//剩余油量
    private String totalMileage;///总里程
    private String widthlamp;///示宽灯是否亮起
    private String powerStatus;///电源状态
    private String doorfl;///左前门
    private String windowbr;///右后车窗
    private String doorfr;///右前门
    private String windowbl;///左后车窗
    private String doorbr;///右后门
    private String doorbl;///左后门
    /**
     * boot and trunk are separate fields. Setting one leaves the other unchanged, so callers must
     * read the one their data source fills.
     */
    private String boot;///后备箱
    private String windowfl;///左前车窗
    private String windowfr;///右前车窗
    private String hood;///引擎盖
    private String antiTheft;///设防状态
    private String remainingBattery;//剩余电量
    private String doorLockfl;///左前门锁
    private String doorLockfr;///右前门锁
    private String doorLockbl;///左后门锁
    private String doorLockbr;///右后门锁
    private String trunk;///后备箱
    private String highbeam;///远光灯是否开启
    private String lowbeam;///近光灯是否开启
    /**
     * The voltage, like the other numeric readings, is held as a string, so any arithmetic needs a
     * parse that can fail on null or non-numeric text.
     */
    private String batteryVoltage;///电池电压

    /**
     * Each getter returns the stored value as is, which is null for any string field that was
     * never set.
     */
    public String getAntiTheft() {
        return antiTheft;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public String getBody() {
        return body;
    }

    public String getBoot() {
        return boot;
    }

    public String getCruisingRange() {
        return cruisingRange;
    }

    public String getDoorLockbl() {
        return doorLockbl;
    }

    public String getDoorLockbr() {
        return doorLockbr;
    }

    public String getDoorLockfl() {
        return doorLockfl;
    }

    public String getDoorLockfr() {
        return doorLockfr;
    }

    public String getDoorbl() {
        return doorbl;
    }

    public String getDoorbr() {
        return doorbr;
    }

    public String getDoorfl() {
        return doorfl;
    }

    public String getDoorfr() {
        return doorfr;
    }

    public String getHighbeam() {
        return highbeam;
    }

    public String getHood() {
        return hood;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLowbeam() {
        return lowbeam;
    }

    public String getOil() {
        return oil;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public String getRemainingBattery() {
        return remainingBattery;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getTrunk() {
        return trunk;
    }

    public String getWidthlamp() {
        return widthlamp;
    }

    public String getWindowbl() {
        return windowbl;
    }

    public String getWindowbr() {
        return windowbr;
    }

    public String getWindowfl() {
        return windowfl;
    }

    public String getWindowfr() {
        return windowfr;
    }

    public String getWindowtop() {
        return windowtop;
    }

    /**
     * Each setter stores its argument unchecked. Passing null clears the field.
     */
    public void setAntiTheft(String antiTheft) {
        this.antiTheft = antiTheft;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public void setCruisingRange(String cruisingRange) {
        this.cruisingRange = cruisingRange;
    }

    public void setDoorLockbl(String doorLockbl) {
        this.doorLockbl = doorLockbl;
    }

    public void setDoorLockbr(String doorLockbr) {
        this.doorLockbr = doorLockbr;
    }

    public void setDoorLockfl(String doorLockfl) {
        this.doorLockfl = doorLockfl;
    }

    public void setDoorLockfr(String doorLockfr) {
        this.doorLockfr = doorLockfr;
    }

    public void setDoorbl(String doorbl) {
        this.doorbl = doorbl;
    }

    public void setDoorbr(String doorbr) {
        this.doorbr = doorbr;
    }

    public void setDoorfl(String doorfl) {
        this.doorfl = doorfl;
    }

    public void setDoorfr(String doorfr) {
        this.doorfr = doorfr;
    }

    public void setHighbeam(String highbeam) {
        this.highbeam = highbeam;
    }

    public void setHood(String hood) {
        this.hood = hood;
    }

    /**
     * No range check is made, so values outside -90..90 latitude or -180..180 longitude are stored
     * as given.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLowbeam(String lowbeam) {
        this.lowbeam = lowbeam;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setRemainingBattery(String remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public void setWidthlamp(String widthlamp) {
        this.widthlamp = widthlamp;
    }

    public void setWindowbl(String windowbl) {
        this.windowbl = windowbl;
    }

    public void setWindowbr(String windowbr) {
        this.windowbr = windowbr;
    }

    public void setWindowfl(String windowfl) {
        this.windowfl = windowfl;
    }

    public void setWindowfr(String windowfr) {
        this.windowfr = windowfr;
    }

    public void setWindowtop(String windowtop) {
        this.windowtop = windowtop;
    }
}
