/*
 * Pairs a nullable Boolean outcome with text. The constructor's log argument becomes Content.
 */
package com.quarero.gac.passengercar.bean;

public class PayResultModel {
    public Boolean aBoolean;
    public String Content;

    public PayResultModel(Boolean aBoolean, String log) {
        this.aBoolean = aBoolean;
        this.Content = log;
    }
}
