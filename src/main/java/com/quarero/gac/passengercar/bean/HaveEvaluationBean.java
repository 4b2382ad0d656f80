/*
 * Holds one evaluation as plain fields: an overall score plus separate app, car and service
 * scores, text content, four picture strings in fixed slots, order identifiers and a created date
 * kept as text. Every member is a plain getter or setter, so any range or format rule for scores,
 * pictures or dates has to be enforced by callers.
 */
package com.quarero.gac.passengercar.bean;

public class HaveEvaluationBean {
    /**
     * Boxed Long, so id and orderId can be null; assigning a getter result to a primitive long
     * unboxes it and throws NullPointerException when it is null.
     */
    private Long id;
    private Long orderId;
    /**
     * All four scores are primitive int, so an unset score reads 0 and cannot be told from a real
     * score of 0.
     */
    private int score;
    private String plateLicenseNo;
    private String vehicleSeriesName;
    private String configuration;
    private String content;
    /**
     * Pictures sit in four separate nullable fields rather than a list, so code that shows them
     * must check each of picone to picfour on its own.
     */
    private String picone;
    private String pictwo;
    private String picthree;
    private String picfour;
    private String orderNo;
    private int appScore;
    private int carScore;
    private int serviceScore;
    /**
     * Kept as an unparsed String; no date format is applied or checked here.
     */
    private String createdDate;

    public String getConfiguration() {
        return configuration;
    }

    public int getAppScore() {
        return appScore;
    }

    public int getCarScore() {
        return carScore;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public int getScore() {
        return score;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getVehicleSeriesName() {
        return vehicleSeriesName;
    }

    public String getContent() {
        return content;
    }

    public String getPicone() {
        return picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public String getPicthree() {
        return picthree;
    }

    public String getPicfour() {
        return picfour;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public void setCarScore(int carScore) {
        this.carScore = carScore;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPicfour(String picfour) {
        this.picfour = picfour;
    }

    public void setPicone(String picone) {
        this.picone = picone;
    }

    public void setPicthree(String picthree) {
        this.picthree = picthree;
    }

    public void setPictwo(String pictwo) {
        this.pictwo = pictwo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setVehicleSeriesName(String vehicleSeriesName) {
        this.vehicleSeriesName = vehicleSeriesName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
