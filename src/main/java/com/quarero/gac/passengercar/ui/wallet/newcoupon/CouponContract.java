/*
 * Declares the three roles of the coupon screens. The view receives a first page, further pages or
 * an error message. The presenter is driven by the view with tab switches, filtered requests and
 * load-more calls. The model fetches pages from a request body and reports back through a
 * callback.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CouponContract {

    interface CouponView extends BaseView {
        void showCoupons(String type, CoupnoListBean datas);

        void appendCoupons(String type, CoupnoListBean datas);

        void showLoadError(String msg);
    }

    interface CouponPresenter extends Presenter {

        void switchTab(int menuGroupIndex,int menuItemIndex);
        void requestCoupons(String type, String deductibleAmount, String modelName,String vehicleSystemName, String cityCode,boolean needDialog,int userScene);

        void loadMore();
    }

    interface CouponModel extends Destroyable {

        void fetchCoupons(CouponRequestBody requestBody, SimpleCallback<CoupnoListBean> callback);

        void fetchMoreCoupons(CouponRequestBody requestBody, SimpleCallback<CoupnoListBean> callback);
    }
}
