/*
 * Holds five String values whose fields and accessors keep underscore names, plus an int
 * enrolleeId, with plain getters and setters and no logic.
 */
package com.quarero.gac.passengercar.bean;

public class HasNewBizTokenModel {

    /**
     * Each String starts null and is returned exactly as stored.
     */
    private String id;
    private String time_used;
    private String biz_token;
    private String request_id;
    private String error;

    /**
     * Primitive int, so getEnrolleeId returns 0 until setEnrolleeId runs.
     */
    private int enrolleeId;

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime_used(String time_used) {
        this.time_used = time_used;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public String getId() {
        return id;
    }

    public String getTime_used() {
        return time_used;
    }

    public String getBiz_token() {
        return biz_token;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getError() {
        return error;
    }
}
