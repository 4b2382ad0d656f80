/*
 * Holds one activity's code, text, page address, amount, city and time window with plain getters
 * and setters. startTime and endTime are stored as longs, and nothing here checks that start comes
 * before end or compares them with the current time; deleteFlag is exposed through isDeleteFlag
 * rather than a get prefix.
 */
package com.quarero.gac.passengercar.bean;

public class CampaignBean {
    private String activityCode;
    private String activityDescribe;
    private String activityName;
    private String activityPageUrl;
    /**
     * An int, so it holds whole values only and reads 0 when unset.
     */
    private int amount;
    private String cityCode;
    /**
     * A primitive boolean, so an unset flag reads false and cannot tell missing apart from not
     * deleted.
     */
    private boolean deleteFlag;
    /**
     * Reads 0 when unset, which callers must handle if they compare it with other times.
     */
    private long endTime;
    private long startTime;

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getActivityDescribe() {
        return this.activityDescribe;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public String getActivityPageUrl() {
        return this.activityPageUrl;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Boolean getter uses the is prefix, while the setter keeps the setDeleteFlag form.
     */
    public boolean isDeleteFlag() {
        return this.deleteFlag;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityDescribe(String activityDescribe) {
        this.activityDescribe = activityDescribe;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPageUrl(String activityPageUrl) {
        this.activityPageUrl = activityPageUrl;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
