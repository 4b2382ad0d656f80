/*
 * Holds one record of id, vehicle and lease strings, status texts, a countdown and an existence
 * flag, all behind plain accessors. getWallet is the only derived value, and it reads the
 * mobjeBean string rather than a field of its own.
 */
package com.quarero.gac.passengercar.bean;

//                    "id":64, //续租id
//                            "vin":"1242fdsfsd", //车辆id
//                            "leaseNo":"1fa23f", //租约号
//                            "exist":true, //是否存在 true 存在 false 不存在
//                            "mobjeBean":"1", //逸乐币支付，1使用，0不使用
//                            "status":"0", String 1:成功，0：失败）
//                            "allCost":2558,//续租价格（单位分）
public class H5XuZuBean {
    private String id;
    private String vin;
    private String leaseNo;
    private String mobjeBean;
    private String paymentStatus;
    private String status;
    /**
     * Primitive int, so it reads 0 when never set and a missing value looks like 0.
     */
    private int countdown;
    /**
     * Primitive boolean, so false both when absent and when set to false.
     */
    private boolean exist;
    private boolean isWallet;
    /**
     * Kept as a String, unlike the int allCost in HasPayBean, so arithmetic on it needs a parse
     * first.
     */
    private String  allCost;

    public String getAllCost() {
        return allCost;
    }

    public void setAllCost(String allCost) {
        this.allCost = allCost;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setLeaseNo(String leaseNo) {
        this.leaseNo = leaseNo;
    }


    public void setMobjeBean(String mobjeBean) {
        this.mobjeBean = mobjeBean;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setStatus(String status) {
        this.status = status;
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



    public String getMobjeBean() {
        return mobjeBean;
    }
    /**
     * True only for the exact string "1"; "0", any other text or null give false, since
     * "1".equals(null) returns false instead of throwing.
     */
    public boolean getWallet(){
        return "1".equals(mobjeBean);
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getStatus() {
        return status;
    }
}
