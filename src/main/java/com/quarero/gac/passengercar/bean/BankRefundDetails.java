/*
 * Holds one bank refund record with account, audit and modification data, using plain getters and
 * setters. Two getters, for bank name and card id, turn null into an empty string, so callers can
 * use them in text without a null check; every other getter returns the stored value unchanged,
 * including null.
 */
package com.quarero.gac.passengercar.bean;

public class BankRefundDetails {
    /**
     * A double, so amounts are binary floating point and sums can pick up small rounding errors.
     */
    private double amount;
    /**
     * Typed as Object, so this field and the others declared Object hold whatever instance was
     * assigned; callers must check the runtime type before casting.
     */
    private Object auditAccount;
    private String bankName;
    private String cardId;
    private String createdBy;
    /**
     * A long, as is lastModifiedDate, so an unset value reads 0 rather than null.
     */
    private long createdDate;
    private int enrolleeId;
    private int id;
    private Object identityNumber;
    private String lastModifiedBy;
    private long lastModifiedDate;
    private String name;
    private String operationAuditState;
    private String operationAuditUserName;
    private Object orderId;
    private String payType;
    private String payWay;
    private String phone;
    private Object reason;
    private Object rejectedReason;
    private Object status;

    public double getAmount() {
        return this.amount;
    }

    public Object getAuditAccount() {
        return this.auditAccount;
    }

    public String getBankName() {
        // Null becomes "", so a missing bank name and an empty one look the same to callers.
        return this.bankName == null ? "" : this.bankName;
    }

    public String getCardId() {
        // Same null-to-empty rule as getBankName; setCardId(null) followed by getCardId() yields
        // "".
        return this.cardId == null ? "" : this.cardId;
    }

    public String getCreatedBy() {
        // Unlike the bank name and card id getters, this returns null when unset.
        return this.createdBy;
    }

    public long getCreatedDate() {
        return this.createdDate;
    }

    public int getEnrolleeId() {
        return this.enrolleeId;
    }

    public int getId() {
        return this.id;
    }

    public Object getIdentityNumber() {
        return this.identityNumber;
    }

    public String getLastModifiedBy() {
        return this.lastModifiedBy;
    }

    public long getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public String getName() {
        return this.name;
    }

    public String getOperationAuditState() {
        return this.operationAuditState;
    }

    public String getOperationAuditUserName() {
        return this.operationAuditUserName;
    }

    public Object getOrderId() {
        return this.orderId;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getPayWay() {
        return this.payWay;
    }

    public String getPhone() {
        // Returns the raw field, so null is passed through.
        return this.phone;
    }

    public Object getReason() {
        return this.reason;
    }

    public Object getRejectedReason() {
        return this.rejectedReason;
    }

    public Object getStatus() {
        return this.status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuditAccount(Object auditAccount) {
        this.auditAccount = auditAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityNumber(Object identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationAuditState(String operationAuditState) {
        this.operationAuditState = operationAuditState;
    }

    public void setOperationAuditUserName(String operationAuditUserName) {
        this.operationAuditUserName = operationAuditUserName;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public void setRejectedReason(Object rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setStatus(Object status) {
        this.status = status;
    }
}
