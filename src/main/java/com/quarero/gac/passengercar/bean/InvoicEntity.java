/*
 * Holds one invoice summary row as strings: id, invoice number, amount, status, approval status,
 * make type, medium type and created date. Nothing here parses amount or createdDate or interprets
 * the status codes. Callers must handle null or malformed text before formatting or comparing
 * these values. The class implements neither Parcelable nor Serializable.
 */
package com.quarero.gac.passengercar.bean;

public class InvoicEntity {
    private String id;
    private String invoiceNo;
    /**
     * Kept as text, so summing amounts means parsing each one first.
     */
    private String amount;
    private String status;
    private String approveStatus;
    private String makeInvoiceType;
    private String mediumType;
    private String createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getMakeInvoiceType() {
        return makeInvoiceType;
    }

    public void setMakeInvoiceType(String makeInvoiceType) {
        this.makeInvoiceType = makeInvoiceType;
    }

    public String getMediumType() {
        return mediumType;
    }

    public void setMediumType(String mediumType) {
        this.mediumType = mediumType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
