/*
 * Carries the outcome of a failed Bluetooth car-status read as a result flag and a message,
 * readable through getters only.
 */
package com.brivotro.lease.entity;

/**
 * 蓝牙取车况失败时的结果（由 RoiBLEResult 转换）
 */
public class CarDataFailsBean {
    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
