/*
 * Holds the values of one billing request. Three argument constructors each fill a different
 * subset of the seventeen fields and leave the rest at null or 0.0. Only orderNo, carplate, area,
 * address, amount, tags, pics and addressPics have getters and setters. Attach, checkupNo,
 * driverBack, billType, remark, stationId, cloudUrlList, chargeUrlList and mileage get values only
 * through a constructor. Lists are stored by reference as passed.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class StopBillRequestBillBody extends BaseRequestBody {
    private String orderNo;
    private String carplate;
    private String area;
    private String address;
    private double amount;
    private String tags;
    private List<String> pics;
    private List<String> addressPics;
    private String attach;
    private String checkupNo;
    private List<String> driverBack;
    private String billType;
    private String remark;
    private String stationId;
    private List<String> cloudUrlList;
    private List<String> chargeUrlList;
    private double mileage;

    /**
     * No-argument form: every field starts as null or 0.0 and can then be filled through the
     * setters that exist.
     */
    public StopBillRequestBillBody() {
    }

    /**
     * Fills attach, checkupNo, orderNo, driverBack and amount; everything else stays at its
     * default.
     */
    public StopBillRequestBillBody(String attach, String checkupNo, String orderNo, List<String> driverBack, double amount) {
        this.attach = attach;
        this.checkupNo = checkupNo;
        this.orderNo = orderNo;
        this.driverBack = driverBack;
        this.amount = amount;
    }

    /**
     * Fills billType, orderNo, remark, carplate, pics and amount; area, address, tags and
     * addressPics remain null.
     */
    public StopBillRequestBillBody(String billType, String orderNo, String remark, String carplate, List<String> pics, double amount) {
        this.billType = billType;
        this.orderNo = orderNo;
        this.remark = remark;
        this.carplate = carplate;
        this.pics = pics;
        this.amount = amount;
    }

    /**
     * Fills orderNo, stationId, address, remark, both URL lists and mileage, but not amount, which
     * stays 0.0.
     */
    public StopBillRequestBillBody(String orderNo, String stationId, String address, String remark,
                                   List<String> cloudUrlList, List<String> chargeUrlList, double mileage) {
        this.orderNo = orderNo;
        this.stationId = stationId;
        this.address = address;
        this.remark = remark;
        this.cloudUrlList = cloudUrlList;
        this.chargeUrlList = chargeUrlList;
        this.mileage = mileage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getAddressPics() {
        return addressPics;
    }

    public void setAddressPics(List<String> addressPics) {
        this.addressPics = addressPics;
    }
}
