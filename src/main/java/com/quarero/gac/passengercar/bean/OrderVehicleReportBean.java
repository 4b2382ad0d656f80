/*
 * Holds one vehicle-condition report for an order as mutable fields. It keeps text and timestamps
 * as Strings, four numbered comment pictures, four numbered replenish pictures, take and return
 * picture sets keyed by the suffixes LA, LB, RA and RB, and two boolean flags. Accessors only
 * store and return values. Nothing links a flag to whether the matching pictures are filled.
 */
package com.quarero.gac.passengercar.bean;

/**
 * 车况报告bean.
 */

public class OrderVehicleReportBean {

    private String advanceReason;
    private String comment;
    /**
     * Four separate fields rather than a list. Supporting another picture means adding a field
     * plus its getter and setter, and code that reads all pictures must name each field.
     */
    private String commentPic1;
    private String commentPic2;
    private String commentPic3;
    private String commentPic4;
    /**
     * Both dates are Strings with no parsing or ordering check, so lastModifiedDate is not
     * guaranteed to be later than createdDate.
     */
    private String createdDate;
    private String lastModifiedDate;
    private String orderNo;
    /**
     * The replenish pictures follow the same numbered one-to-four pattern as the comment pictures
     * and are set independently of them.
     */
    private String replenishPic1;
    private String replenishPic2;
    private String replenishPic3;
    private String replenishPic4;
    /**
     * The return picture set mirrors the take picture set suffix for suffix. Each of the eight
     * fields is set on its own.
     */
    private String returnPicLA;
    private String returnPicLB;
    private String returnPicRA;
    private String returnPicRB;
    /**
     * A primitive boolean defaults to false, so a report whose flag was never set reads the same
     * as one explicitly set to false.
     */
    private boolean returnReport;
    private String takePicLA;
    private String takePicLB;
    private String takePicRA;
    private String takePicRB;
    /**
     * Same default rule as returnReport: unset reads as false, and setting pictures does not
     * change it.
     */
    private boolean takeReport;
    private String type;

    public String getAdvanceReason() {
        return advanceReason;
    }

    public void setAdvanceReason(String advanceReason) {
        this.advanceReason = advanceReason;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentPic1() {
        return commentPic1;
    }

    public void setCommentPic1(String commentPic1) {
        this.commentPic1 = commentPic1;
    }

    public String getCommentPic2() {
        return commentPic2;
    }

    public void setCommentPic2(String commentPic2) {
        this.commentPic2 = commentPic2;
    }

    public String getCommentPic3() {
        return commentPic3;
    }

    public void setCommentPic3(String commentPic3) {
        this.commentPic3 = commentPic3;
    }

    public String getCommentPic4() {
        return commentPic4;
    }

    public void setCommentPic4(String commentPic4) {
        this.commentPic4 = commentPic4;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReplenishPic1() {
        return replenishPic1;
    }

    public void setReplenishPic1(String replenishPic1) {
        this.replenishPic1 = replenishPic1;
    }

    public String getReplenishPic2() {
        return replenishPic2;
    }

    public void setReplenishPic2(String replenishPic2) {
        this.replenishPic2 = replenishPic2;
    }

    public String getReplenishPic3() {
        return replenishPic3;
    }

    public void setReplenishPic3(String replenishPic3) {
        this.replenishPic3 = replenishPic3;
    }

    public String getReplenishPic4() {
        return replenishPic4;
    }

    public void setReplenishPic4(String replenishPic4) {
        this.replenishPic4 = replenishPic4;
    }

    public String getReturnPicLA() {
        return returnPicLA;
    }

    public void setReturnPicLA(String returnPicLA) {
        this.returnPicLA = returnPicLA;
    }

    public String getReturnPicLB() {
        return returnPicLB;
    }

    public void setReturnPicLB(String returnPicLB) {
        this.returnPicLB = returnPicLB;
    }

    public String getReturnPicRA() {
        return returnPicRA;
    }

    public void setReturnPicRA(String returnPicRA) {
        this.returnPicRA = returnPicRA;
    }

    public String getReturnPicRB() {
        return returnPicRB;
    }

    public void setReturnPicRB(String returnPicRB) {
        this.returnPicRB = returnPicRB;
    }

    /**
     * Boolean accessors here use the is prefix, so the getters are isReturnReport and
     * isTakeReport.
     */
    public boolean isReturnReport() {
        return returnReport;
    }

    public void setReturnReport(boolean returnReport) {
        this.returnReport = returnReport;
    }

    public String getTakePicLA() {
        return takePicLA;
    }

    public void setTakePicLA(String takePicLA) {
        this.takePicLA = takePicLA;
    }

    public String getTakePicLB() {
        return takePicLB;
    }

    public void setTakePicLB(String takePicLB) {
        this.takePicLB = takePicLB;
    }

    public String getTakePicRA() {
        return takePicRA;
    }

    public void setTakePicRA(String takePicRA) {
        this.takePicRA = takePicRA;
    }

    public String getTakePicRB() {
        return takePicRB;
    }

    public void setTakePicRB(String takePicRB) {
        this.takePicRB = takePicRB;
    }

    public boolean isTakeReport() {
        return takeReport;
    }

    public void setTakeReport(boolean takeReport) {
        this.takeReport = takeReport;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
