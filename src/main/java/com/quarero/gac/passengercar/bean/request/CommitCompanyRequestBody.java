/*
 * Holds an account and, optionally, a password and a companyNo for a request body. Only account
 * has a getter and setter.
 */
package com.quarero.gac.passengercar.bean.request;

public class CommitCompanyRequestBody extends BaseRequestBody {
    private String account;
    private String password;
    private String companyNo;

    /**
     * This one-argument form leaves password and companyNo null, and sets only account.
     */
    public CommitCompanyRequestBody(String account) {
        this.account = account;
    }

    public CommitCompanyRequestBody(String account, String password, String companyNo) {
        this.account = account;
        this.password = password;
        this.companyNo = companyNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
