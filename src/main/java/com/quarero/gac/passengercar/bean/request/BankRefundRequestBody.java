/*
 * The three fields have no accessors, so they are fixed by the constructor. They reach the JSON
 * only because Gson, called from BaseRequestBody.toString, reads private fields.
 */
package com.quarero.gac.passengercar.bean.request;

public class BankRefundRequestBody extends BaseRequestBody {

    private String accountName;
    private String bankId;
    private String supernetCode;

    public BankRefundRequestBody(String accountName, String bankId, String supernetCode) {
        this.accountName = accountName;
        this.bankId = bankId;
        this.supernetCode = supernetCode;
    }
}
