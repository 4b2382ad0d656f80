/*
 * Wraps six payment and order endpoints of the app's API service, each as one method that builds
 * the request observable, subscribes on the RxJava IO scheduler, observes on the Android main
 * thread and passes the observer through addObserver from the ObserverManager base class. Every
 * method has the same shape: a BaseObserver forwards the response body to
 * RequestCallback.onSuccess and reduces a failure to its errmsg text for RequestCallback.onError.
 * The view model in this package turns these callbacks into live events, and this class declares
 * no fields of its own.
 */
package com.quarero.gac.passengercar.ui.dz_pay;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateModel;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DzPayApi extends ObserverManager {

    /**
     * Posts the caller's map unchanged to payOnWay; startPay in the view model reads payChannel,
     * payType and orderNo back out of that same map to decide which payment path to open with the
     * returned bean.
     */
    public void requestPayInfo(Map<String, Object> params, final RequestCallback<TsOrderPayBean> callback) {
        Observable<BaseResponseModel<TsOrderPayBean>> observable = AppControl.getApiService().payOnWay(params);
        // Network work runs on the IO scheduler while the observer is notified on the main thread,
        // which is what lets the view model's callbacks use setValue on its live events.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean tsOrderPayBean) {
                        callback.onSuccess(tsOrderPayBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text reaches the callback, so callers that branch on
                        // the kind of error, as the view model does with CodeUtils.isType401, must
                        // do it by inspecting this string.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Asks the server for the payment order number that belongs to orderNo; the view model keeps
     * the returned string and polls reservation status with it.
     */
    public void fetchPayOrderNo(String orderNo, final RequestCallback<String> callback) {
        Observable<BaseResponseModel<String>> observable = AppControl.getApiService().fetchPayOrderNo(orderNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Reads order status through getSubOrder by order number; used by the non-reservation branch
     * of checkPayStatus.
     */
    public void getOrderStatus(String orderNo, final RequestCallback<ReservationOrder> callback) {
        Observable<BaseResponseModel<ReservationOrder>> observable = AppControl.getApiService().getSubOrder(orderNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Reads order status through reservationOrderRoading; the reservation branch of checkPayStatus
     * calls this with the payment order number rather than the original one.
     */
    public void getReservationOrder(String orderNo, final RequestCallback<ReservationOrder> requestCallback) {
        Observable<BaseResponseModel<ReservationOrder>> observable = AppControl.getApiService().reservationOrderRoading(orderNo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder reservationOrder) {
                        requestCallback.onSuccess(reservationOrder);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        requestCallback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Same request shape as requestPayInfo but sent to returnPay; loadPayInfo only checks whether
     * it succeeds and ignores the returned bean.
     */
    public void requestOrderPayInfo(Map<String, Object> params, final RequestCallback<TsOrderPayBean> callback) {
        Observable<BaseResponseModel<TsOrderPayBean>> observable = AppControl.getApiService().returnPay(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean tsOrderPayBean) {
                        callback.onSuccess(tsOrderPayBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }



    /**
     * payBalance is sent as given by calculateReturn, so each change of the balance toggle there
     * triggers a fresh settlement request.
     */
    public void calculateReturnOrder(String orderId, String orderNo, boolean payBalance, final RequestCallback<ReturnOrderCalculateModel> callback) {
        Observable<BaseResponseModel<ReturnOrderCalculateModel>> observable = AppControl.getApiService().getReturnOrderCalculateSr(orderId, orderNo, payBalance);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReturnOrderCalculateModel>() {

                    @Override
                    protected void onAttachSuccess(ReturnOrderCalculateModel returnOrderCalculateModel) {
                        callback.onSuccess(returnOrderCalculateModel);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
