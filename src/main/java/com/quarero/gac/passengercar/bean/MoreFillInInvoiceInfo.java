package com.quarero.gac.passengercar.bean;

public class MoreFillInInvoiceInfo {
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;

    public MoreFillInInvoiceInfo(String companyAddress, String companyTelephone, String depositBank, String bankAccount) {
        this.companyAddress = companyAddress;
        this.companyTelephone = companyTelephone;
        this.depositBank = depositBank;
        this.bankAccount = bankAccount;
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
