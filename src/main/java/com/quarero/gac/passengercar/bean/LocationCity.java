/*
 * Root object for a city list: a data list whose entries each hold a name, a code and an amapCode.
 * The list is null until set, and nothing here checks for duplicate names or codes, so a lookup by
 * code returns whichever match the caller's search finds first.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 城市列表（assets/citys.json）
 */
public class LocationCity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String code;
        private String amapCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAmapCode() {
            return amapCode;
        }

        public void setAmapCode(String amapCode) {
            this.amapCode = amapCode;
        }
    }
}
