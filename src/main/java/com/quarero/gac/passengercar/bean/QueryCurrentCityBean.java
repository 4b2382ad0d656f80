/*
 * Describes one city as Strings (an id, codes, names and an agreement text) plus a list of
 * ServerTypeBean entries, each with its own type, flag and id. All fields are set and read through
 * plain accessors with no validation.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class QueryCurrentCityBean {

    private String id;
    private String cityCode;
    private String cityName;
    private String regionalCode;
    /**
     * cityNames is a separate field from cityName; setting one leaves the other unchanged.
     */
    private String cityNames;
    private String restrictionAgreement;
    /**
     * Null until setServerType runs; the getter returns the stored list itself, so changes made to
     * it show up in this bean.
     */
    private List<ServerTypeBean> serverType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionalCode() {
        return regionalCode;
    }

    public void setRegionalCode(String regionalCode) {
        this.regionalCode = regionalCode;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public String getRestrictionAgreement() {
        return restrictionAgreement;
    }

    public void setRestrictionAgreement(String restrictionAgreement) {
        this.restrictionAgreement = restrictionAgreement;
    }

    public List<ServerTypeBean> getServerType() {
        return serverType;
    }

    public void setServerType(List<ServerTypeBean> serverType) {
        this.serverType = serverType;
    }

    /**
     * Entry of serverType; its id is independent of the enclosing bean's id, and flag is kept as
     * text rather than a boolean.
     */
    public static class ServerTypeBean {

        private String type;
        private String flag;
        private String id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
