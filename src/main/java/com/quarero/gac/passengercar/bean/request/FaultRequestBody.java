/*
 * Builds a fault report for a vehicle: the plate number and fault details are marked required, and
 * the remark and preparation pictures are optional. The constructor sets all four at once, and the
 * setters can replace any of them later.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class FaultRequestBody extends BaseRequestBody{

    /**
     * 车牌号(必)
     * name:plateLicenseNo
     * type:String
     */
    private String plateLicenseNo;

    /**
     * 故障详情(必)
     * name:faultDetails
     * type:String
     */
    private String faultDetails;

    /**
     * 备注(非必要)
     * name:remark
     * type:String
     */
    private String remark;

    /**
     * 故障准备图片(非必要)
     * name:faultPreparationPics
     * type:List<String>
     */
    private List<String> faultPreparationPics;

    /**
     * Nothing here enforces the required fields: a null plate, null details or a null picture list
     * is stored as given.
     */
    public FaultRequestBody(String plateLicenseNo,String faultDetails,String remark,List<String> faultPreparationPics){
        this.plateLicenseNo = plateLicenseNo;
        this.faultDetails = faultDetails;
        this.remark = remark;
        this.faultPreparationPics = faultPreparationPics;
    }

    public String getFaultDetails() {
        return faultDetails;
    }

    /**
     * Returns the same list the caller passed in, not a copy, so adding a picture to it afterwards
     * also changes this report.
     */
    public List<String> getFaultPreparationPics() {
        return faultPreparationPics;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setFaultDetails(String faultDetails) {
        this.faultDetails = faultDetails;
    }

    public void setFaultPreparationPics(List<String> faultPreparationPics) {
        this.faultPreparationPics = faultPreparationPics;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
