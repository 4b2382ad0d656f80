/*
 * Carries payment parameters: the pay channel and two parameter strings, each with a getter and
 * setter. payParaStr is also public, so it can be read or set directly as well as through its
 * accessors.
 */
package com.quarero.gac.passengercar.bean;

public class AlPayEntity {
    private String payChannel;
    private String aliPayParaStr;
    public String payParaStr;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getAliPayParaStr() {
        return aliPayParaStr;
    }

    public void setAliPayParaStr(String aliPayParaStr) {
        this.aliPayParaStr = aliPayParaStr;
    }

    public String getPayParaStr() {
        return payParaStr;
    }

    public void setPayParaStr(String payParaStr) {
        this.payParaStr = payParaStr;
    }
}
