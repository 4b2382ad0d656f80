package com.quarero.gac.passengercar.bean;

public class UnionPayEntity {
    private String businessId;
    private String isUrl;
    private String unionPayParaStr;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(String isUrl) {
        this.isUrl = isUrl;
    }

    public String getUnionPayParaStr() {
        return unionPayParaStr;
    }

    public void setUnionPayParaStr(String unionPayParaStr) {
        this.unionPayParaStr = unionPayParaStr;
    }
}
