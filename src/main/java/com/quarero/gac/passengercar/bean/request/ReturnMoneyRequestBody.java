/*
 * Carries one string type value for the request, set by the constructor or setter and stored
 * without any check.
 */
package com.quarero.gac.passengercar.bean.request;

public class ReturnMoneyRequestBody extends BaseRequestBody {
    private String type;

    public ReturnMoneyRequestBody(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
