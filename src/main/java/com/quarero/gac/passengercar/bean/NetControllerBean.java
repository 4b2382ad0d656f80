/*
 * Pairs an ActionType with a vin string. The constructor sets both, and the setters can replace
 * either afterwards without checks.
 */
package com.quarero.gac.passengercar.bean;

import com.brivotro.lease.enums.ActionType;

public class NetControllerBean {

    private ActionType actionType;
    private String vin;

    public NetControllerBean(ActionType actionType, String vin) {
        this.actionType = actionType;
        this.vin = vin;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
