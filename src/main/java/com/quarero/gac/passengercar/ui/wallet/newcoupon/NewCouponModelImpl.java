/*
 * Fetches coupon pages from the coupon API on an IO thread and delivers the results on the Android
 * main thread. One method serves the status-filtered list and the other serves coupons usable now.
 * Each subscription is registered through addObserver from ObserverManager. The request's page
 * number decides which listener callback fires: page 0 goes to attach, later pages go to
 * attachNext, and errors go to failure with the server's message.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class NewCouponModelImpl extends ObserverManager implements NewCouponContract.NewCouponModel {

    @Override
    public void getCouponList(CouponRequestBody couponRequestBody, IDataArrayListener<CoupnoListBean> listener) {
        // RequestBodyFactory serializes the request body, subscribeOn(io) keeps the network call
        // off the main thread, and observeOn(mainThread) lets the listener callbacks touch views
        // directly.
        AppControl
                .getCouponApi()
                .getCoupons(RequestBodyFactory.create(couponRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
                    @Override
                    protected void onAttachSuccess(CoupnoListBean couponListBean) {
                        // For example, page 0 calls attach and page 2 calls attachNext; a negative
                        // page would also go to attach.
                        if (couponRequestBody.getPage() > 0) {
                            listener.attachNext(couponListBean);
                        } else {
                            listener.attach(couponListBean);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }

                }));

    }

    @Override
    public void getCouponCanUseList(CouponRequestBody couponRequestBody, IDataArrayListener<CoupnoListBean> listener) {
        // Same flow as getCouponList but against getUsableCoupons; the page test below behaves the
        // same way.
        AppControl
                .getCouponApi()
                .getUsableCoupons(RequestBodyFactory.create(couponRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
                    @Override
                    protected void onAttachSuccess(CoupnoListBean couponListBean) {
                        if (couponRequestBody.getPage() > 0) {
                            listener.attachNext(couponListBean);
                        } else {
                            listener.attach(couponListBean);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }

                }));
    }
}
