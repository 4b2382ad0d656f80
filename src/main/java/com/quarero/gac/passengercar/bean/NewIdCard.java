/*
 * Holds six strings, name, no, cardNo, faceNo, address and validPeriod, all null until set.
 * validPeriod is plain text, so any date check must parse it first and handle a null or unexpected
 * format; nothing here validates cardNo either.
 */
package com.quarero.gac.passengercar.bean;

public class NewIdCard {
    private String name;
    private String no;
    private String cardNo;
    private String faceNo;
    private String address;
    private String validPeriod;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }
}
