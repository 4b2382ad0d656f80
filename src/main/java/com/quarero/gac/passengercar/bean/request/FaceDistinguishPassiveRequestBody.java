/*
 * Holds a phone number and a scene string, set only through the constructor.
 */
package com.quarero.gac.passengercar.bean.request;

public class FaceDistinguishPassiveRequestBody extends BaseRequestBody {
    private String phone;
    private String scene;

    public FaceDistinguishPassiveRequestBody(String phone, String scene) {
        this.phone = phone;
        this.scene = scene;
    }
}
