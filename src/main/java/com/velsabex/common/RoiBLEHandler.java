/*
 * Callback that reports a connection status as an integer code.
 */
package com.velsabex.common;

public interface RoiBLEHandler {

    void onConnectStatusChanged(int status);

}
