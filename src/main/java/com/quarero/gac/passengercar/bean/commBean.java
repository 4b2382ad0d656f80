/*
 * Wraps one OrderDetailsFeeInfoBean payload together with a status String, and both start as null.
 * Java serialization of this Serializable wrapper succeeds only if the data object's class is
 * serializable too.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class commBean implements Serializable {
    private OrderDetailsFeeInfoBean data;
    private String status;

    public OrderDetailsFeeInfoBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(OrderDetailsFeeInfoBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
