/*
 * Groups four int constants, written as binary literals, under one interface.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

public interface CheckReportCodes {
    int CODE_110 = 0b1101110;
    int CODE_111 = 0b1101111;
    int CODE_112 = 0b1110000;
    int CODE_113 = 0b1110001;
}
