/*
 * Implements the booking model as five independent network calls through the shared API service.
 * Each builds an RxJava chain that runs the request on the IO scheduler, delivers on the Android
 * main thread and registers its observer through the inherited addObserver. Success hands the
 * parsed bean to the callback, and failure hands over only the server's error message, dropping
 * the error code. None of the calls depends on another, so they can be issued in any order.
 */
package com.quarero.gac.passengercar.ui.book;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class BookModelImpl extends dalvenix.zensator.common.core.ObserverManager implements BookContract.BookModel {
    @Override
    public void fetchVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> errorCallback) {
        // The report is fetched for the given order with the fixed second argument "SC", which is
        // sent as is.
        AppControl.getApiService().getOrderVehicleReportByOrderId(orderId, "SC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderVehicleReportBean>() {
                    @Override
                    protected void onAttachSuccess(OrderVehicleReportBean bean) {
                        errorCallback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage m) {
                        // Only the message reaches onError, and this class never calls the
                        // callback's onStatusError.
                        errorCallback.onError(m.getErrmsg());
                    }
                }));
    }

    /**
     * The parameter names differ from the interface, but they map by position: canReason to reason
     * and prisonUrl to bootAreaPhoto.
     */
    @Override
    public void cancelOrder(String orderId, String canReason, String carLocation, String tailBoxPhoto, String prisonUrl, SimpleCallback<CancelOrderBean> simpleCallback) {
        // All five values go to the API as separate arguments rather than as a JSON body, unlike
        // queryCancelCost.
        AppControl.getApiService().mjCancelCount(orderId, canReason, carLocation, tailBoxPhoto, prisonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelOrderBean>() {
                    @Override
                    protected void onAttachSuccess(CancelOrderBean bean) {
                        simpleCallback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage m) {
                        simpleCallback.onError(m.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryPaymentStatus(String orderId, SimpleCallback<Boolean> simpleCallback) {
        // The result is passed on as a boxed Boolean without any check, so interpreting it,
        // including a null value, is left to the caller.
        AppControl.getApiService().getPaymentResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean s) {
                        simpleCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        simpleCallback.onError(e.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryCancelCost(String orderId, boolean isSys, SimpleCallback<CancelOrderBean> simpleCallback) {
        // This is the only call here that builds its JSON body by hand. Gson serializes the map,
        // so orderId "A1" with isSys false becomes {"isSys":false,"orderId":"A1"}, though HashMap
        // does not fix the key order.
        Map<String, Object> v = new HashMap<>();
        v.put("isSys", isSys);
        v.put("orderId", orderId);

        AppControl.getApiService().cancelOrderSr(RequestBodies.stringToJsonRequest(GsonUtils.toJson(v)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelOrderBean>() {
                    @Override
                    protected void onAttachSuccess(CancelOrderBean s) {
                        simpleCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        simpleCallback.onError(e.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchOrderDetail(String orderId, SimpleCallback<OrderBean> simpleCallback) {
        // Order detail comes from getBookCalculate and is mapped straight to OrderBean.
        AppControl.getApiService().getBookCalculate(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderBean>() {
                    @Override
                    protected void onAttachSuccess(OrderBean s) {
                        simpleCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        simpleCallback.onError(e.getErrmsg());
                    }
                }));
    }
}
