/*
 * Holds a vehicle's position plus a set of status readings. analyseJson fills only latitude and
 * longitude from JSON, and the remaining fields are set only through their setters. The types are
 * mixed: rightBackDoor, trunkLock and farLight are ints, while the matching readings for other
 * doors and lamps are strings.
 */
package com.brivotro.lease.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:车辆的经纬度信息
 */
public class RL_PositionEntity {

    private double latitude;
    private double longitude;

    /**
     * getDouble throws JSONException when a key is missing or not a number. The exception is
     * caught and only printed. Because latitude is stored before longitude is read, a bad
     * longitude leaves the new latitude with the old longitude, which is 0.0 on a fresh object.
     */
    public void analyseJson(JSONObject jsonObject) {
        try {
            setLatitude(jsonObject.getDouble("latitude"));
            setLongitude(jsonObject.getDouble("longitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are never touched by analyseJson, so after parsing they keep their defaults:
     * null for strings and 0 for ints.
     */
    private String time;
    private String nearLight;
    /**
     * rightBackDoor is an int while leftBackDoor, leftFrontDoor and rightFrontDoor are strings, so
     * code that treats all doors alike must handle both types.
     */
    private int rightBackDoor;
    private String leftFrontDoor;
    private String allMileage;
    private String leftBackDoor;
    private int trunkLock;
    private String wideLight;
    private int farLight;
    private String surplusMileage;
    private String rightFrontDoor;
    private String oil;
    private String engineSpeed;
    private String speed;

    public String getAllMileage() {
        return allMileage;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public int getFarLight() {
        return farLight;
    }

    /**
     * This reads 0.0 until analyseJson or setLatitude stores a value. The same holds for
     * getLongitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public String getLeftBackDoor() {
        return leftBackDoor;
    }

    public String getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNearLight() {
        return nearLight;
    }

    public String getOil() {
        return oil;
    }

    public int getRightBackDoor() {
        return rightBackDoor;
    }

    public String getRightFrontDoor() {
        return rightFrontDoor;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSurplusMileage() {
        return surplusMileage;
    }

    public String getTime() {
        return time;
    }

    /**
     * trunkLock and farLight are ints that default to 0 when never set, and no meaning for their
     * values is defined here.
     */
    public int getTrunkLock() {
        return trunkLock;
    }

    public String getWideLight() {
        return wideLight;
    }

    /**
     * The setters store their arguments unchecked. The string readings are kept as raw text,
     * without parsing.
     */
    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public void setFarLight(int farLight) {
        this.farLight = farLight;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLeftBackDoor(String leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public void setLeftFrontDoor(String leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNearLight(String nearLight) {
        this.nearLight = nearLight;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setRightBackDoor(int rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public void setRightFrontDoor(String rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSurplusMileage(String surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrunkLock(int trunkLock) {
        this.trunkLock = trunkLock;
    }

    public void setWideLight(String wideLight) {
        this.wideLight = wideLight;
    }
}
