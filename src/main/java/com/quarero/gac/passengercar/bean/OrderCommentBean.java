/*
 * Carries one order review for sending: an order number, a usage type, text content, up to four
 * picture strings and three integer scores. It extends BaseRequestBody, so it also carries
 * whatever that class adds. All fields are plain values with accessors, and none are checked here.
 */
package com.quarero.gac.passengercar.bean;

import com.quarero.gac.passengercar.bean.request.BaseRequestBody;

public class OrderCommentBean extends BaseRequestBody {
    private String orderNum;
    /**
     * Every new instance starts as "SR" and keeps that value unless setLob replaces it.
     */
    private String lob = "SR";//用车类型
    private String content;//评论内容
    /**
     * Four separate fields rather than a list, so a fifth picture needs a new field and accessor
     * pair.
     */
    private String picone;
    private String pictwo;
    private String picthree;
    private String picfour;
    /**
     * All three scores default to 0 until set, so an unset score cannot be told apart from a score
     * of zero.
     */
    private int appScore;
    private int serviceScore;
    private int carScore;

    public int getAppScore() {
        return appScore;
    }

    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public int getCarScore() {
        return carScore;
    }

    public void setCarScore(int carScore) {
        this.carScore = carScore;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getLob() {
        return lob;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicone() {
        return picone;
    }

    public void setPicone(String picone) {
        this.picone = picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public void setPictwo(String pictwo) {
        this.pictwo = pictwo;
    }

    public String getPicthree() {
        return picthree;
    }

    public void setPicthree(String picthree) {
        this.picthree = picthree;
    }

    public String getPicfour() {
        return picfour;
    }

    public void setPicfour(String picfour) {
        this.picfour = picfour;
    }
}
