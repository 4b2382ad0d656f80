/*
 * Holds menu configuration values: a cost string, an on/off flag, and text values for operating
 * time, order limit and recommended businesses. It implements Serializable, so it can be written
 * with Java serialization as long as every field stays serializable.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class MenuConfigBean implements Serializable {
    /**
     * Kept as text with no parsing; it is null until set.
     */
    private String cost;
    private boolean scOpen;//接送车开关
    private String operationTime;//营运时间
    private String orderNumUp;//接单上限

    private String recommendBusiness;//推荐商家

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public boolean isScOpen() {
        return scOpen;
    }

    public void setScOpen(boolean scOpen) {
        this.scOpen = scOpen;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOrderNumUp() {
        return orderNumUp;
    }

    public void setOrderNumUp(String orderNumUp) {
        this.orderNumUp = orderNumUp;
    }

    public String getRecommendBusiness() {
        return recommendBusiness;
    }

    public void setRecommendBusiness(String recommendBusiness) {
        this.recommendBusiness = recommendBusiness;
    }
}
