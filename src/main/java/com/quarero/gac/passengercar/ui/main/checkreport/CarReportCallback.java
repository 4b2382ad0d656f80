/*
 * Extends RequestCallback with onResult, which also hands back a type string and a path string.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import com.quarero.gac.passengercar.internet.RequestCallback;

public interface CarReportCallback<T> extends RequestCallback<T> {

    void onResult(String type, String path);
}
