/*
 * Enumerates four face-recognition contexts. Each constant carries a string value, which getValue
 * returns and which matches the constant's name, plus a description string.
 */
package com.quarero.gac.passengercar.enu;

/**
 * 识别类别
 */
public enum FaceConfigType {
    AUTH("AUTH", "身份认证"),
    INDEX("INDEX", "首页验证"),
    ORDER_CREATE("ORDER_CREATE", "订单认证"),
    CHANGE_PHONE("CHANGE_PHONE", "更换手机号");

    private String value;
    private String description;

    FaceConfigType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return this.value;
    }
}
