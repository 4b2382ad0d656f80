/*
 * Declares three distinct int constants, 1, 2 and 3, which are implicitly public static final
 * because they are interface fields.
 */
package com.quarero.gac.passengercar.bean;

public interface inlet {
    int SCHOME = 1;
    int SCDETAIL = 2;
    int SCLIST = 3;
}
