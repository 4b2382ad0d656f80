/*
 * Log record that adds a crash description and an RSNetLogInfoBean to the common fields of
 * RSLogEntity; either may stay null.
 */
package com.renvebex.log.entity;

/**
 * @Description : 保存Log的实体类
 **/
public class RSCommonLogEntity extends RSLogEntity {
    private String crash_info;
    /**
     * Held by reference, so changes to the bean after setNet_info are seen through this record.
     */
    private RSNetLogInfoBean net_info;
    public String getCrash_info() {
        return crash_info;
    }

    public RSNetLogInfoBean getNet_info() {
        return net_info;
    }

    public void setCrash_info(String crash_info) {
        this.crash_info = crash_info;
    }

    public void setNet_info(RSNetLogInfoBean net_info) {
        this.net_info = net_info;
    }


}
