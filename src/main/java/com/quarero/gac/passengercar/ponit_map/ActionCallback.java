/*
 * Callback interface with one no-argument method, invoked when an action occurs.
 */
package com.quarero.gac.passengercar.ponit_map;

public interface ActionCallback {
    void onAction();
}
