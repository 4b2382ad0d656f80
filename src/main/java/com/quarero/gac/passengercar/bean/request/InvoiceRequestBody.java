/*
 * Carries the fields of an invoice request: a type, the list of trip UUIDs it covers, an amount, a
 * title, a taxpayer number and an email, plus optional company address, telephone, deposit bank
 * and bank account. The two constructors differ only in whether those four company fields get
 * values; with the six-argument form they stay null until their setters run. All state is plain
 * fields on top of whatever BaseRequestBody holds, read and written through getters and setters
 * with no checks.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class InvoiceRequestBody extends BaseRequestBody {
    private String type;
    /**
     * Stored by reference exactly as given, so later changes the caller makes to that list show
     * through getTripUuids; null or empty lists pass through unchecked.
     */
    private List<String> tripUuids;
    /**
     * Kept as a double with no rounding or range check, so zero or negative amounts are stored as
     * passed.
     */
    private double invoiceAmt;
    private String invoiceTitle;
    private String taxpayerNumber;
    private String email;
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;

    /**
     * Short form: companyAddress, companyTelephone, depositBank and bankAccount are left null.
     */
    public InvoiceRequestBody(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String taxpayerNumber, String email) {
        this.type = type;
        this.tripUuids = tripUuids;
        this.invoiceAmt = invoiceAmt;
        this.invoiceTitle = invoiceTitle;
        this.taxpayerNumber = taxpayerNumber;
        this.email = email;
    }

    /**
     * Full form: it assigns all ten fields with no validation, so blank or null strings are kept
     * as they are.
     */
    public InvoiceRequestBody(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String taxpayerNumber, String email, String companyAddress, String companyTelephone, String depositBank, String bankAccount) {
        this.type = type;
        this.tripUuids = tripUuids;
        this.invoiceAmt = invoiceAmt;
        this.invoiceTitle = invoiceTitle;
        this.taxpayerNumber = taxpayerNumber;
        this.email = email;
        this.companyAddress = companyAddress;
        this.companyTelephone = companyTelephone;
        this.depositBank = depositBank;
        this.bankAccount = bankAccount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getTripUuids() {
        return tripUuids;
    }

    public void setTripUuids(List<String> tripUuids) {
        this.tripUuids = tripUuids;
    }

    public double getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setInvoiceAmt(double invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
