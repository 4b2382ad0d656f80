/*
 * Fetches one page of coupons from the coupon API on an IO thread and delivers the result on the
 * Android main thread through a SimpleCallback. Both fetch methods send the same request and route
 * the reply the same way: a page number above zero goes to onComplete, page zero or below goes to
 * onSuccess, and a failure passes only the server's error message to onError. Each subscription is
 * wrapped by addObserver from ObserverManager before it is subscribed.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CouponListModel extends ObserverManager implements CouponContract.CouponModel {
    @Override
    public void fetchCoupons(final CouponRequestBody body, final SimpleCallback<CoupnoListBean> callback) {
        AppControl.getCouponApi().getCoupons(RequestBodies.toRequestBody(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
            @Override
            protected void onAttachSuccess(CoupnoListBean result) {
                // The callback branch is chosen by the page that was requested, not by the content
                // of the reply. For example, page 0 reaches onSuccess and page 2 reaches
                // onComplete, which the presenter uses to append.
                if (body.getPage() > 0) {
                    callback.onComplete(result);
                } else {
                    callback.onSuccess(result);
                }

            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                // Only the error text crosses to the caller; the rest of the error object is
                // dropped here.
                callback.onError(error.getErrmsg());
            }
        }));
    }
    @Override
    public void fetchMoreCoupons(final CouponRequestBody body, final SimpleCallback<CoupnoListBean> callback) {
        // Identical request and routing to fetchCoupons; the presenter sends its price-filtered
        // tab through this method.
        AppControl.getCouponApi().getCoupons(RequestBodies.toRequestBody(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
            @Override
            protected void onAttachSuccess(CoupnoListBean result) {
                if (body.getPage() > 0) {
                    callback.onComplete(result);
                } else {
                    callback.onSuccess(result);
                }

            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                callback.onError(error.getErrmsg());
            }
        }));
    }
}
