/*
 * Carries the state of the car check reports for one order number: two report flags, a comment,
 * and picture strings grouped as take, return, comment and replenish pictures, plus created and
 * modified dates and an advance reason. Every field is private and is reached through a getter and
 * setter that pass the value through unchanged, with no validation, defaults or copying. Any field
 * left unset therefore reads back as null. toString renders every field on one line.
 */
package com.quarero.gac.passengercar.bean;

public class CheckCarReportStatusBean {

    private String orderNo;
    /**
     * takeReport and returnReport are boxed Boolean rather than boolean, so each has three states:
     * true, false, and null when unset. Code that unboxes them, such as if (bean.getTakeReport()),
     * throws NullPointerException on null, so compare with Boolean.TRUE.equals(...) instead.
     */
    private Boolean takeReport;
    private Boolean returnReport;
    /**
     * The four take pictures are separate String fields rather than a list, so a caller that needs
     * them together must gather LB, RB, LA and RA one by one. The return pictures below use the
     * same four suffixes in the same order.
     */
    private String takePicLB;
    private String takePicRB;
    private String takePicLA;
    private String takePicRA;
    /**
     * Free-text comment that sits alongside up to four commentPic fields; nothing in the class
     * ties the number of filled pictures to whether comment is set.
     */
    private String comment;
    private String commentPic1;
    private String commentPic2;
    private String commentPic3;
    private String commentPic4;
    private String returnPicLB;
    private String returnPicRB;
    private String returnPicLA;
    private String returnPicRA;
    /**
     * Four replenish picture slots numbered 1 to 4; as in the other picture groups, an unset slot
     * reads back as null.
     */
    private String replenishPic1;
    private String replenishPic2;
    private String replenishPic3;
    private String replenishPic4;
    /**
     * Both dates are kept as Strings, not parsed date types, so their format is whatever the
     * setter was given, and comparing two of them compares text rather than time.
     */
    private String createdDate;
    private String lastModifiedDate;
    private String advanceReason;

    public String getAdvanceReason() {
        return advanceReason;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentPic1() {
        return commentPic1;
    }

    public String getCommentPic2() {
        return commentPic2;
    }

    public String getCommentPic3() {
        return commentPic3;
    }

    public String getCommentPic4() {
        return commentPic4;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReplenishPic1() {
        return replenishPic1;
    }

    public String getReplenishPic2() {
        return replenishPic2;
    }

    public String getReplenishPic3() {
        return replenishPic3;
    }

    public String getReplenishPic4() {
        return replenishPic4;
    }

    public String getReturnPicLA() {
        return returnPicLA;
    }

    public String getReturnPicLB() {
        return returnPicLB;
    }

    public String getReturnPicRA() {
        return returnPicRA;
    }

    public String getReturnPicRB() {
        return returnPicRB;
    }

    public Boolean getReturnReport() {
        return returnReport;
    }

    public String getTakePicLA() {
        return takePicLA;
    }

    public String getTakePicLB() {
        return takePicLB;
    }

    public String getTakePicRA() {
        return takePicRA;
    }

    public String getTakePicRB() {
        return takePicRB;
    }

    public Boolean getTakeReport() {
        return takeReport;
    }

    public void setAdvanceReason(String advanceReason) {
        this.advanceReason = advanceReason;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentPic1(String commentPic1) {
        this.commentPic1 = commentPic1;
    }

    public void setCommentPic2(String commentPic2) {
        this.commentPic2 = commentPic2;
    }

    public void setCommentPic3(String commentPic3) {
        this.commentPic3 = commentPic3;
    }

    public void setCommentPic4(String commentPic4) {
        this.commentPic4 = commentPic4;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReplenishPic1(String replenishPic1) {
        this.replenishPic1 = replenishPic1;
    }

    public void setReplenishPic2(String replenishPic2) {
        this.replenishPic2 = replenishPic2;
    }

    public void setReplenishPic3(String replenishPic3) {
        this.replenishPic3 = replenishPic3;
    }

    public void setReplenishPic4(String replenishPic4) {
        this.replenishPic4 = replenishPic4;
    }

    public void setReturnPicLA(String returnPicLA) {
        this.returnPicLA = returnPicLA;
    }

    public void setReturnPicLB(String returnPicLB) {
        this.returnPicLB = returnPicLB;
    }

    public void setReturnPicRA(String returnPicRA) {
        this.returnPicRA = returnPicRA;
    }

    public void setReturnPicRB(String returnPicRB) {
        this.returnPicRB = returnPicRB;
    }

    public void setReturnReport(Boolean returnReport) {
        this.returnReport = returnReport;
    }

    public void setTakePicLA(String takePicLA) {
        this.takePicLA = takePicLA;
    }

    public void setTakePicLB(String takePicLB) {
        this.takePicLB = takePicLB;
    }

    public void setTakePicRA(String takePicRA) {
        this.takePicRA = takePicRA;
    }

    public void setTakePicRB(String takePicRB) {
        this.takePicRB = takePicRB;
    }

    public void setTakeReport(Boolean takeReport) {
        this.takeReport = takeReport;
    }

    @Override
    public String toString() {
        // Names every field in declaration order. String fields appear inside single quotes, so an
        // unset one prints as 'null', while the two Boolean flags appear bare. A field added to
        // the class does not show up here until it is appended by hand.
        return "CheckCarReportStatusBean{" +
                "orderNo='" + orderNo + '\'' +
                ", takeReport=" + takeReport +
                ", returnReport=" + returnReport +
                ", takePicLB='" + takePicLB + '\'' +
                ", takePicRB='" + takePicRB + '\'' +
                ", takePicLA='" + takePicLA + '\'' +
                ", takePicRA='" + takePicRA + '\'' +
                ", comment='" + comment + '\'' +
                ", commentPic1='" + commentPic1 + '\'' +
                ", commentPic2='" + commentPic2 + '\'' +
                ", commentPic3='" + commentPic3 + '\'' +
                ", commentPic4='" + commentPic4 + '\'' +
                ", returnPicLB='" + returnPicLB + '\'' +
                ", returnPicRB='" + returnPicRB + '\'' +
                ", returnPicLA='" + returnPicLA + '\'' +
                ", returnPicRA='" + returnPicRA + '\'' +
                ", replenishPic1='" + replenishPic1 + '\'' +
                ", replenishPic2='" + replenishPic2 + '\'' +
                ", replenishPic3='" + replenishPic3 + '\'' +
                ", replenishPic4='" + replenishPic4 + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", advanceReason='" + advanceReason + '\'' +
                '}';
    }
}
