/*
 * Describes a location's booking window for an enrollee by storing start and end times, an
 * enrollee number and a location number as plain strings, plus an on/off status.
 */
package com.quarero.gac.passengercar.bean.request;

public class CreateNotice extends BaseRequestBody {

    /**
     * 网点约车结束时间
     */
    private String endTime;
    /**
     * 对参编号
     */
    private String enrolleeNo;
    /**
     * 网点编号
     */
    private String locationNo;
    /**
     * 网点约车开始时间
     */
    private String startTime;
    /**
     * 开启或关闭状态
     */
    private boolean status;

    /**
     * Watch the argument order: the end time comes first and the start time last, so swapping them
     * stores a reversed window, and nothing compares the two strings.
     */
    public CreateNotice(String endTime, String enrolleeNo, String locationNo, String startTime) {
        this.endTime = endTime;
        this.enrolleeNo = enrolleeNo;
        this.locationNo = locationNo;
        this.startTime = startTime;
        // A new notice always starts switched on; only setStatus can turn it off.
        status = true;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEnrolleeNo() {
        return enrolleeNo;
    }

    public void setEnrolleeNo(String enrolleeNo) {
        this.enrolleeNo = enrolleeNo;
    }

    public String getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(String locationNo) {
        this.locationNo = locationNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
