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

    public StopBillRequestBillBody() {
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
