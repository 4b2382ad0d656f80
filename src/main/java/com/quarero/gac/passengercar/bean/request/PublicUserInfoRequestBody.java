/*
 * Carries one identity number, which only the constructor can set, since the class has no getter
 * or setter for it.
 */
package com.quarero.gac.passengercar.bean.request;

public class PublicUserInfoRequestBody extends BaseRequestBody {
    private String identityNumber;

    public PublicUserInfoRequestBody(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
