/*
 * Holds a businessId string, an int isUrl value and a unionPayParaStr string. isUrl is a plain int
 * that defaults to 0 when unset, and this class gives its numbers no meaning.
 */
package com.quarero.gac.passengercar.bean;

public class UnionPayEntity {
    private String businessId;
    private int isUrl;
    private String unionPayParaStr;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    public String getUnionPayParaStr() {
        return unionPayParaStr;
    }

    public void setUnionPayParaStr(String unionPayParaStr) {
        this.unionPayParaStr = unionPayParaStr;
    }
}
