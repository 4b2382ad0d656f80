/*
 * Fires a one-off, field-based log upload through a fresh LogApiClient and returns at once. The
 * callback discards both success and error, and hands a status error to
 * CallbackHelper.notifyStatusError, whose body is empty, so no outcome reaches the caller.
 */
package com.quarero.gac.passengercar.log;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

public class LogReporter {
    public static void reportLog(String orderNo, String token, String eventCode, String errorCode, String errorMsg, String eventDetail) {
        LogApiClient apiClient = new LogApiClient();
        apiClient.uploadLogWithFields(orderNo, token, eventCode, errorCode, errorMsg, eventDetail, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onStatusError(String errCode, String errorMsg) {
                CallbackHelper.notifyStatusError(this, errCode, errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
