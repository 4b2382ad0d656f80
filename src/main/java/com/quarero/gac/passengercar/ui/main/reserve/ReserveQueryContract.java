/*
 * Declares one destroyable operation: query data from a given URL with an authorization value,
 * answered as a String.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.Destroyable;

public class ReserveQueryContract {

    interface ReserveQueryApi extends Destroyable {
        void queryReserveData(String url, String authorization,RequestCallback<String> callback);
    }
}
