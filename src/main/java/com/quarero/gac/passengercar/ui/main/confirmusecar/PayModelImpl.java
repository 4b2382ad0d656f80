/*
 * Carries out the payment screen's requests: cancelling an order, querying a pay state, pricing a
 * short-rent booking, checking the wallet switch and the two pay requests behind requestWxPay and
 * requestAlPay. Each method builds its call from AppControl's API service, subscribes on the io
 * scheduler, observes on the Android main thread and registers a BaseObserver through the
 * inherited addObserver. Success passes the typed payload to RequestCallback.onSuccess. A
 * ModeErrorMessage reaches onError with only its message, so callers never see error codes.
 * Map-based calls are sent as Gson JSON, the others as plain arguments.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.ShortRentOrderFeeParams;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class PayModelImpl extends ObserverManager implements PayContract.PayModelApi {


    @Override
    public void cancelOrder(Map<String, Object> params, RequestCallback<Object> callback) {
        // The parameter map is serialized with GsonUtils.toJson and wrapped as a JSON request body; keys and
        // values go out as given.
        AppControl.getApiService()
                .cancelOrderCore(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object hsbPayBean) {
                        // The cancel result is passed on untyped, so callers must cast it
                        // themselves.
                        callback.onSuccess(hsbPayBean);
                    }
                }));
    }

    /**
     * orderId goes out as a plain argument rather than a JSON body, and each call makes one query,
     * so repeated checks need repeated calls from the caller.
     */
    @Override
    public void queryHsbPayState(String orderId, RequestCallback<HsbPayStateBean> callback) {
        AppControl.getApiService()
                .getPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HsbPayStateBean>() {
                    @Override
                    protected void onAttachSuccess(HsbPayStateBean hsbPayStateBean) {
                        callback.onSuccess(hsbPayStateBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getRentOrderFee(ShortRentOrderFeeParams params,
                                RequestCallback<ReserveRentBookOrderFeeBean> callback) {
        // Each field of ShortRentOrderFeeParams is passed as its own argument in the fixed order
        // pick-up time, return time, coupon, guarantees, package, vin, wallet; params must not be
        // null because its fields are read before any request starts.
        AppControl.getApiService()
                .getBookOrderCalculateSr(params.bookPickUpTime, params.bookReturnTime, params.couponId,
                        params.guaranteeIds, params.packageId, params.vin, params.wallet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReserveRentBookOrderFeeBean>() {
                    @Override
                    protected void onAttachSuccess(ReserveRentBookOrderFeeBean entiy) {
                        callback.onSuccess(entiy);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkWallet( RequestCallback<Boolean> callback) {
        // Asks the getPaymentSwitchHsb endpoint and forwards its Boolean to the callback as
        // received.
        AppControl.getApiService()
                .getPaymentSwitchHsb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean aBoolean) {
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestWxPay(Map<String, Object> params, RequestCallback<WxPayEntity> callback) {
        // Same serialization as cancelOrder; the WxPayEntity reaches the callback unchanged.
        AppControl.getApiService()
                .payOrderSrv(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                        callback.onSuccess(wxPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestAlPay(Map<String, Object> params, RequestCallback<AlPayEntity> callback) {
        // Same serialization as cancelOrder and requestWxPay; only the response type differs.
        AppControl.getApiService()
                .payOrder(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity alPayEntity) {
                        callback.onSuccess(alPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
