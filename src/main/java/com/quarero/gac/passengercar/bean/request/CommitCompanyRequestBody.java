package com.quarero.gac.passengercar.bean.request;

public class CommitCompanyRequestBody extends BaseRequestBody {
    private String account;

    public CommitCompanyRequestBody(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
