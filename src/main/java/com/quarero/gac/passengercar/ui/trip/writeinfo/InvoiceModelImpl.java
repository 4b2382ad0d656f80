/*
 * Runs the invoice page's network calls through the app's API service and hands each outcome to a
 * ResultCallback. Each method builds an RxJava Observable that subscribes on the IO scheduler and
 * observes on the Android main thread, so callbacks run on the UI thread. Each observer is passed
 * through addObserver before subscribing. Every BaseObserver maps success to callback.onSuccess
 * and failure to callback.onError with the server's errmsg. submitInvoice serializes the fields
 * map to JSON with Gson and sends it to one of three endpoints chosen by invoiceType.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 开据发票页面的business
 */
public class InvoiceModelImpl extends ObserverManager implements InvoiceContract.InvoiceModel {


    /**
     * orderId is forwarded unchanged to getInvoiceIssueDetails, and the parsed InvoiceDetails bean
     * goes straight to the callback.
     */
    @Override
    public void fetchInvoiceDetails(String orderId, final ResultCallback<InvoiceDetails> callback) {
        Observable<BaseResponseModel<InvoiceDetails>> observable = AppControl.getApiService()
                .getInvoiceIssueDetails(orderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<InvoiceDetails>() {
                    @Override
                    protected void onAttachSuccess(InvoiceDetails bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only getErrmsg() is passed on; the rest of the ModeErrorMessage object
                        // is not forwarded.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * "1" goes to applyInvoiceSr, "0" to applyInvoiceTs and "2" to applyInvoice.
     * ObjectUtils.equals is null-safe, so a null or any other type matches no branch, makes no
     * request and leaves the callback uncalled.
     */
    @Override
    public void submitInvoice(final String invoiceType, Map<String, Object> fields, final ResultCallback<String> callback) {
        if (ObjectUtils.equals(invoiceType,"1")) {
            // paramsMap is the same map object as fields, so the put below also adds enrolleeId to
            // the caller's map.
            Map<String, Object> paramsMap = fields;
            // When the ObjectUtils.isNotEmpty check on the user info fails, enrolleeId is sent as 0. Only type 1
            // adds this key; types 0 and 2 send fields as given.
            paramsMap.put("enrolleeId",ObjectUtils.isNotEmpty(AppControl.getUserInfo()) ? AppControl.getUserInfo().getId():0);
            // The body is the Gson JSON of the whole map, including the added enrolleeId, wrapped
            // as a JSON request body.
            Observable<BaseResponseModel<Object>> observable = AppControl.getApiService()
                    .applyInvoiceSr(RequestBodies.stringToJsonRequest(GsonUtils.toJson(paramsMap)));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<Object>() {
                        @Override
                        protected void onAttachSuccess(Object bean) {
                            // The response bean is ignored; success always reports the same fixed
                            // string, and the other two branches do the same.
                            callback.onSuccess("提交成功");
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onError(errorMessage.getErrmsg());
                        }
                    }));
        } else if (ObjectUtils.equals(invoiceType,"0")) {
            Observable<BaseResponseModel<Object>> observable = AppControl.getApiService()
                    .applyInvoiceTs(RequestBodies.stringToJsonRequest(GsonUtils.toJson(fields)));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<Object>() {
                        @Override
                        protected void onAttachSuccess(Object bean) {
                            callback.onSuccess("提交成功");
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onError(errorMessage.getErrmsg());

                        }
                    }));
        } else if (ObjectUtils.equals(invoiceType,"2")){
            Observable<BaseResponseModel<Object>> observable = AppControl.getApiService()
                    .applyInvoice(RequestBodies.stringToJsonRequest(GsonUtils.toJson(fields)));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<Object>() {
                        @Override
                        protected void onAttachSuccess(Object bean) {
                            callback.onSuccess("提交成功");

                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onError(errorMessage.getErrmsg());

                        }
                    }));
        }
    }

    /**
     * keyWords goes straight to getInvoiceCount, and the server's count string is passed through
     * unchanged.
     */
    @Override
    public void fetchInvoiceTitle(String keyWords, final ResultCallback<String> callback) {
        Observable<BaseResponseModel<String>> observable = AppControl.getApiService()
                .getInvoiceCount(keyWords);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());


                    }
                }));
    }
}
