/*
 * Holds a popup flag and the address to go to.
 */
package com.quarero.gac.passengercar.bean;

public class FirstOrderCapsulePopupResultBean {
    /**
     * Boxed Boolean that stays null when never set, so unboxing it in a condition throws
     * NullPointerException. Boolean.TRUE.equals avoids that.
     */
    private Boolean popupStatus; //弹窗状态 true为当前用户需要弹窗  false为当前用户不需要弹窗
    private String popupUrl; // 跳转地址

    public Boolean getPopupStatus() {
        return popupStatus;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupStatus(Boolean popupStatus) {
        this.popupStatus = popupStatus;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }
}
