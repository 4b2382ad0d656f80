/*
 * Declares the fee-info roles. The model fetches an order's fee bean by id into a ResultCallback,
 * the presenter starts the load, and the view shows either the bean or a toast message.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import com.quarero.gac.passengercar.bean.OrderDetailsFeeInfoBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface OrderDetailsFeeInfoContract {
    interface Model extends Destroyable {
        void requestFeeInfo(String orderId, ResultCallback<OrderDetailsFeeInfoBean> callback);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void loadFeeInfo(String orderId);
    }

    interface View2 extends BaseView {
        void showToast(String msg);
        void showFeeInfo(OrderDetailsFeeInfoBean bean);
    }
}
