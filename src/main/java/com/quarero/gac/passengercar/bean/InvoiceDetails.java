/*
 * Holds the full record of one invoice as strings: number and types, title and taxpayer number,
 * amount, the two status fields with cancel and refusal reasons, an email address, company
 * address, telephone, bank and account, two send flags, and the creation date. Every field,
 * including amount, the flags and the date, is kept as text. This class does no parsing or
 * checking, so a caller decides how to read values such as isSendInvoice. The four company and
 * bank fields share their names with those in MoreFillInInvoiceInfo, though nothing here copies
 * values between the two.
 */
package com.quarero.gac.passengercar.bean;

public class InvoiceDetails {
    private String invoiceNo;
    private String invoiceType;
    private String orderType;
    private String title;
    private String taxpayerNumber;
    /**
     * Amount is text, so compare or add it only after parsing; for example "10.0" and "10" differ
     * as strings.
     */
    private String amount;
    private String status;
    private String approveStatus;
    /**
     * cancelRemark and refuseReason are independent strings; nothing here ties either one to a
     * particular status value.
     */
    private String cancelRemark;
    private String refuseReason;
    private String emailAddress;
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;
    /**
     * These flags are strings rather than booleans; an unset flag is null, not false, so a check
     * must treat null separately from any explicit value.
     */
    private String isSendInvoice;
    private String isSendTravelItinerary;
    /**
     * Stored as received text with no format imposed, so sorting by this field sorts strings, not
     * dates.
     */
    private String createdDate;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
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

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getIsSendInvoice() {
        return isSendInvoice;
    }

    public void setIsSendInvoice(String isSendInvoice) {
        this.isSendInvoice = isSendInvoice;
    }

    public String getIsSendTravelItinerary() {
        return isSendTravelItinerary;
    }

    public void setIsSendTravelItinerary(String isSendTravelItinerary) {
        this.isSendTravelItinerary = isSendTravelItinerary;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
