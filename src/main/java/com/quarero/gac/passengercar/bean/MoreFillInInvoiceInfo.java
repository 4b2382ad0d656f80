/*
 * Bundles four company strings (address, telephone, deposit bank and bank account) into one
 * Parcelable, so they can be handed between components as a single object. The public constructor
 * takes them in that order, and writeToParcel and the Parcel constructor use the same order.
 * Swapping two of these String arguments still compiles but puts values in the wrong fields. Null
 * strings are allowed, since Parcel writes them and reads them back as null.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreFillInInvoiceInfo implements Parcelable {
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

    /**
     * Must read in the order writeToParcel writes: address, telephone, bank, account.
     */
    protected MoreFillInInvoiceInfo(Parcel in) {
        companyAddress = in.readString();
        companyTelephone = in.readString();
        depositBank = in.readString();
        bankAccount = in.readString();
    }

    public static final Creator<MoreFillInInvoiceInfo> CREATOR = new Creator<MoreFillInInvoiceInfo>() {
        @Override
        public MoreFillInInvoiceInfo createFromParcel(Parcel in) {
            return new MoreFillInInvoiceInfo(in);
        }

        @Override
        public MoreFillInInvoiceInfo[] newArray(int size) {
            return new MoreFillInInvoiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyAddress);
        dest.writeString(companyTelephone);
        dest.writeString(depositBank);
        dest.writeString(bankAccount);
    }
}
