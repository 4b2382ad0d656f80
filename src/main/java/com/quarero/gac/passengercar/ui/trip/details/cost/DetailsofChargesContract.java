/*
 * Defines the presenter, view and model roles for the charge details screen. The presenter asks
 * for one order's payment detail by id, the model loads it and reports back through an
 * IDataListener, and the view receives the result. Each interface adds a single method to the base
 * type it extends.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DetailsofChargesContract {
    interface DetailsofChargesPresenter extends Presenter {

        /**
         * 获取费用详情
         * @param orderId
         */
        void getPaymentDetail(String orderId);
    }

    interface DetailsofChargesView extends BaseView {

        /**
         * 获取费用详情成功
         * @param detail
         */
        void attachPaymentDetail(PaymentDetail detail);
    }

    interface DetailsofChargesModel extends Destroyable {

        /**
         * 获取费用详情
         * @param orderId
         * @param listeren
         */
        void getPaymentDetail(String orderId, IDataListener<PaymentDetail> listeren);
    }

}
