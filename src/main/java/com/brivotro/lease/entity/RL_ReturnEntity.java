/*
 * Holds one set of vehicle readings parsed from a JSON object. These are seven text values
 * (latitude, longitude, speed, oil, two mileages and time) and thirteen integers for the doors,
 * windows, trunk lock, lights and engine speed. analyseJson fills them in one pass, and the
 * getters and setters simply read and write the fields. Unlike RL_CouponEntity, the class does not
 * implement Serializable, so it cannot be passed as a Serializable Intent extra as it stands.
 */
package com.brivotro.lease.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class RL_ReturnEntity {
    /**
     * Position is kept as text, as getString reads it, so it must be parsed before any numeric
     * use.
     */
    private String latitude;
    private String speed;
    private String oil;
    private String allMileage;
    private String time;
    private String longitude;
    /**
     * The integer fields default to 0 until analyseJson sets them, so a 0 left by a failed parse
     * looks the same as a reported 0.
     */
    private int engineSpeed;
    private int trunkLock;
    private int rightBackDoor;
    private int farLight;
    private String surplusMileage;
    private int rightFrontDoor;
    private int nearLight;
    private int wideLight;
    private int leftBackDoor;
    private int leftFrontDoor;
    private int leftFrontWindow;
    private int rightFrontWindow;
    private int leftBackWindow;
    private int rightBackWindow;

    /**
     * Reads the keys in an order that differs from the field declarations, using getInt for the
     * thirteen integer fields and getString for the rest. A missing key, or an integer key whose
     * value cannot be read as an int, throws JSONException; it is caught and printed, and the
     * parse ends there. Example: if "speed" is absent, trunkLock, rightBackDoor, farLight,
     * surplusMileage, latitude, rightFrontDoor and nearLight are set, while speed and the twelve
     * fields read after it keep their defaults.
     */
    public void analyseJson(JSONObject obj) {
        try {
            // trunkLock is read first, so a missing trunkLock key leaves every field at its
            // default.
            setTrunkLock(obj.getInt("trunkLock"));
            setRightBackDoor(obj.getInt("rightBackDoor"));
            setFarLight(obj.getInt("farLight"));
            setSurplusMileage(obj.getString("surplusMileage"));
            setLatitude(obj.getString("latitude"));
            setRightFrontDoor(obj.getInt("rightFrontDoor"));
            setNearLight(obj.getInt("nearLight"));
            setSpeed(obj.getString("speed"));
            setWideLight(obj.getInt("wideLight"));
            setOil(obj.getString("oil"));
            setLeftBackDoor(obj.getInt("leftBackDoor"));
            setAllMileage(obj.getString("allMileage"));
            setTime(obj.getString("time"));
            setLeftFrontDoor(obj.getInt("leftFrontDoor"));
            setLongitude(obj.getString("longitude"));
            setEngineSpeed(obj.getInt("engineSpeed"));
            setLeftFrontWindow(obj.getInt("leftFrontWindow"));
            setRightFrontWindow(obj.getInt("rightFrontWindow"));
            setLeftBackWindow(obj.getInt("leftBackWindow"));
            setRightBackWindow(obj.getInt("rightBackWindow"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSurplusMileage() {
        return surplusMileage;
    }

    public void setSurplusMileage(String surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(int engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public int getTrunkLock() {
        return trunkLock;
    }

    public void setTrunkLock(int trunkLock) {
        this.trunkLock = trunkLock;
    }

    public int getRightBackDoor() {
        return rightBackDoor;
    }

    public void setRightBackDoor(int rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public int getFarLight() {
        return farLight;
    }

    public void setFarLight(int farLight) {
        this.farLight = farLight;
    }

    public int getRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(int rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public int getNearLight() {
        return nearLight;
    }

    public void setNearLight(int nearLight) {
        this.nearLight = nearLight;
    }

    public int getWideLight() {
        return wideLight;
    }

    public void setWideLight(int wideLight) {
        this.wideLight = wideLight;
    }

    public int getLeftBackDoor() {
        return leftBackDoor;
    }

    public void setLeftBackDoor(int leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public int getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public void setLeftFrontDoor(int leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public int getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public void setLeftFrontWindow(int leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public int getRightFrontWindow() {
        return rightFrontWindow;
    }

    public void setRightFrontWindow(int rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public int getLeftBackWindow() {
        return leftBackWindow;
    }

    public void setLeftBackWindow(int leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public int getRightBackWindow() {
        return rightBackWindow;
    }

    public void setRightBackWindow(int rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }

}
