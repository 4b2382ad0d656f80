/*
 * Declares the three roles of the coupon screens. The view receives coupon lists, redemption
 * results and failure messages. The model performs the requests and reports through IDataListener.
 * The presenter takes a status or code from the view and routes the model's results back to it.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CouponContract {
    interface CouponView extends BaseView {
        void attachCards(List<Coupon> coupons);

        void attachExchangCard(String message);

        void failCards(String message);
    }

    interface CouponModel extends Destroyable {
        /**
         * The wallet overload carries the request, and the short form delegates to it in
         * CouponModelImpl.
         */
        void getCards(String status,double wallet, IDataListener<List<Coupon>> dataListener);

        void getCards(String status,IDataListener<List<Coupon>> dataListener);

        void exchangCard(String code, IDataListener<Object> dataListener);
    }

    interface CouponPresenter extends Presenter {
        /**
         * Both activities call only the one-argument getCards, each with its own status string.
         */
        void getCards(String status, double wallet);

        void getCards(String status);

        void exchangCard(String code);
    }
}
