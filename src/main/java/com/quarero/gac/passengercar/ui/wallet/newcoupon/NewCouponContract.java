/*
 * Declares the coupon-list screen's three roles. The view receives a first or further page of
 * coupons for a coupon type, or an error message. The model fetches either status-filtered or
 * usable coupons through a listener. The presenter starts from page zero and then pages forward.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface NewCouponContract {

    interface NewCouponView extends BaseView {

        void attachCouponList(String couponType, CoupnoListBean couponList);

        void attachCouponListNext(String couponType, CoupnoListBean couponList);

        void loadError(String message);
    }

    interface NewCouponModel extends Destroyable {

        void getCouponList(CouponRequestBody couponRequestBody, IDataArrayListener<CoupnoListBean> listener);

        void getCouponCanUseList(CouponRequestBody couponRequestBody, IDataArrayListener<CoupnoListBean> listener);
    }

    interface NewCouponPresenter extends Presenter {

        void getCouponList(int page, int size);

        void getCouponListNext();

        /**
         * Starts over at the first page with the given type and filters; showLoading decides
         * whether that first request shows a loading indicator.
         */
        void getCouponListFirst(String couponType, String canDeductibleAmount, String modelName, String vehicleSystemName, boolean showLoading);
    }

}
