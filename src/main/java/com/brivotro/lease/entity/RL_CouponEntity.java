/*
 * Holds one coupon parsed from a JSON object and keeps every parsed field as text, plus a local
 * isVisible flag that starts false. It implements Serializable so RL_CouponAdapter can put it in
 * an Intent extra when a coupon is picked.
 */
package com.brivotro.lease.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RL_CouponEntity implements Serializable {
    private String id;
    private String couponname;
    /**
     * RL_CouponAdapter compares this against "0", "1" and "2" to pick the card style.
     */
    private String preferentialway;
    private String preferentialprice;
    private String fullcutprice;
    private String carAttribute;
    private String starttime;
    private String endtime;
    private String couponuseStatus;
    private String overtimeFlag;
    /**
     * Not read from JSON; analyseJson resets it to false, and after that only setVisible changes
     * it.
     */
    private boolean isVisible;

    /**
     * Reads the keys in a fixed order with getString, which throws JSONException for an absent
     * key. The exception is caught and printed, so parsing stops at the first missing key: fields
     * set before it keep their new values, and the rest keep whatever they held, which is null on
     * a fresh object. Example: with no "carAttribute" key, id through fullcutprice are filled,
     * while carAttribute, starttime, endtime, couponuseStatus and overtimeFlag stay null and
     * setVisible(false) is skipped.
     */
    public void analyseJson(JSONObject obj) {
        try {
            setId(obj.getString("id"));
            setCouponname(obj.getString("couponname"));
            setPreferentialway(obj.getString("preferentialway"));
            setPreferentialprice(obj.getString("preferentialprice"));
            setFullcutprice(obj.getString("fullcutprice"));
            setCarAttribute(obj.getString("carAttribute"));
            setStarttime(obj.getString("starttime"));
            setEndtime(obj.getString("endtime"));
            setCouponuseStatus(obj.getString("couponuseStatus"));
            setOvertimeFlag(obj.getString("overtimeFlag"));
            setVisible(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getPreferentialway() {
        return preferentialway;
    }

    public void setPreferentialway(String preferentialway) {
        this.preferentialway = preferentialway;
    }

    public String getPreferentialprice() {
        return preferentialprice;
    }

    public void setPreferentialprice(String preferentialprice) {
        this.preferentialprice = preferentialprice;
    }

    public String getFullcutprice() {
        return fullcutprice;
    }

    public void setFullcutprice(String fullcutprice) {
        this.fullcutprice = fullcutprice;
    }

    public String getCarAttribute() {
        return carAttribute;
    }

    public void setCarAttribute(String carAttribute) {
        this.carAttribute = carAttribute;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCouponuseStatus() {
        return couponuseStatus;
    }

    public void setCouponuseStatus(String couponuseStatus) {
        this.couponuseStatus = couponuseStatus;
    }

    public String getOvertimeFlag() {
        return overtimeFlag;
    }

    public void setOvertimeFlag(String overtimeFlag) {
        this.overtimeFlag = overtimeFlag;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
