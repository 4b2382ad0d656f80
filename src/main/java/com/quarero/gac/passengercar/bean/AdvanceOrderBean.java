/*
 * Holds an advance order's id, number and created date as plain strings, read and written only
 * through getters and setters, with no checks or conversion.
 */
package com.quarero.gac.passengercar.bean;

public class AdvanceOrderBean {
    private String id;
    private String no;
    private String createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
