/*
 * Sends the coupon-list and code-redemption requests through the app's API service and reports
 * each outcome to an IDataListener. Each call subscribes on the IO scheduler and observes on the
 * Android main thread, so listener callbacks run on the UI thread and may touch views. Every
 * observer is passed through addObserver from ObserverManager before it is subscribed. Failures
 * forward only the error's message text.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CouponModelImpl extends ObserverManager implements CouponContract.CouponModel {
    @Override
    public void getCards(String status, double wallet, IDataListener<List<Coupon>> dataListener) {
        // Only status is sent to the API; wallet does not reach the request.
        AppControl.getApiControlService().getCards(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Coupon>>() {
                    @Override
                    protected void onAttachSuccess(List<Coupon> data) {
                        dataListener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        dataListener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getCards(String status, IDataListener<List<Coupon>> dataListener) {
        // Delegates with -1.0 as wallet, so both overloads share one request path.
        getCards(status, -1.0, dataListener);
    }

    @Override
    public void exchangCard(String code, IDataListener<Object> dataListener) {
        // The raw BaseObserver gives success data the type Object, since the body is not read.
        AppControl.getApiControlService().exchangCard(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response body is dropped, and the listener always receives this
                        // fixed text.
                        dataListener.attach("兑换成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        dataListener.failure(error.getErrmsg());
                    }

                }));
    }
}
