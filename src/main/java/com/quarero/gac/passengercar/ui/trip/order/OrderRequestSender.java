/*
 * Sends two kinds of order request through CarOrderPresenter once the device is online, adapting
 * the caller's RequestCallback to the ResultCallback the presenter takes. requestOrders passes its
 * two tokens to the cancellation call, while requestUserOrders uses the user id given at
 * construction.
 */
package com.quarero.gac.passengercar.ui.trip.order;

import android.content.Context;
import android.widget.Toast;

import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.tack.CarOrderPresenter;

import dalvenix.zensator.cc.core.utils.NetworkUtils;

public class OrderRequestSender {
    private Context context;
    private String userId;

    public OrderRequestSender(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    /**
     * The arguments reach cancelOrderWithReason as (user, actoken), the reverse of this method's
     * parameter order.
     */
    public void requestOrders(String actoken,String user, RequestCallback requestCallback) {
        // Offline, the user sees a toast and the callback is never called, so callers get no error
        // through it.
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context, "网络错误，请重试", Toast.LENGTH_LONG).show();
            return;
        }
        CarOrderPresenter presenter = new CarOrderPresenter();
        // A null callback means no request is sent at all.
        if (requestCallback != null) {
            presenter.cancelOrderWithReason(user,actoken, forward(requestCallback));
        }
    }

    /**
     * Follows the same offline and null-callback rules as requestOrders.
     */
    public void requestUserOrders(RequestCallback requestCallback) {
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context, "网络错误，请重试", Toast.LENGTH_LONG).show();
            return;
        }
        CarOrderPresenter presenter = new CarOrderPresenter();
        if (requestCallback != null) {
            presenter.pickUpTsOrder(userId, forward(requestCallback));
        }
    }

    @SuppressWarnings("unchecked")
    private static ResultCallback<Object> forward(final RequestCallback requestCallback) {
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                requestCallback.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                requestCallback.onError(errorMsg);
            }
        };
    }
}
