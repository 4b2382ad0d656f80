/*
 * Holds an image string and its verificationCodeKey as public fields with no accessors.
 */
package com.quarero.gac.passengercar.bean;

public class PicCodeBean {

    public String image;
    public String verificationCodeKey;
}
