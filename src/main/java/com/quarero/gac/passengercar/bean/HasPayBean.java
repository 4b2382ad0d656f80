/*
 * Holds one payment-status record with the same field names as H5XuZuBean, but allCost is an int
 * and there is no getWallet, so callers compare the mobjeBean text themselves. Every member is a
 * plain getter or setter.
 */
package com.quarero.gac.passengercar.bean;

public class HasPayBean {

    private String id;
    private String vin;
    private String leaseNo;
    private String status;
    private String mobjeBean;
    private String paymentStatus;
    /**
     * Reads false when never set.
     */
    private boolean exist;
    /**
     * allCost and countdown are primitive ints, so each reads 0 when never set and cannot be told
     * apart from a real 0.
     */
    private int allCost;
    private int countdown;

    public void setId(String id) {
        this.id = id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setLeaseNo(String leaseNo) {
        this.leaseNo = leaseNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMobjeBean(String mobjeBean) {
        this.mobjeBean = mobjeBean;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setAllCost(int allCost) {
        this.allCost = allCost;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public String getLeaseNo() {
        return leaseNo;
    }

    public String getStatus() {
        return status;
    }

    public String getMobjeBean() {
        return mobjeBean;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public boolean isExist() {
        return exist;
    }

    public int getAllCost() {
        return allCost;
    }

    public int getCountdown() {
        return countdown;
    }
}
