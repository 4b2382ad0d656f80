/*
 * Declares the three roles for loading an order's payment detail. The model fetches it by order id
 * and isHaire flag into a ResultCallback, the presenter starts the load, and the view displays the
 * result.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface PaymentDetailContract {
    interface Model extends Destroyable {
        void requestPaymentDetail(String orderId, boolean isHaire, ResultCallback<PaymentDetail> callback);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void loadPaymentDetail(String orderId, boolean isHaire);
    }

    interface View2 extends BaseView {
        void showPaymentDetail(PaymentDetail paymentDetail);
    }
}
