/*
 * Implements the payment model with one API call per method through AppControl.getApiService().
 * Each call runs on the RxJava io scheduler and delivers its outcome on the Android main thread.
 * Every observer passes through addObserver, inherited from ObserverManager, before it subscribes.
 * On success the decoded body goes to the caller's callback unchanged; only the cost list chooses
 * between two callback methods. On failure the callback gets just the text from getErrmsg(). The
 * class declares no fields of its own, so each request reports only to the callback it was given.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class PlatformPayModelImpl extends ObserverManager implements PlatformPayContract.PlatformPayModel {

    /**
     * The second argument is named pageNum in the contract. It is sent to listPushFreeRecords and
     * also chooses the callback. The second and third arguments go to listPushFreeRecords in the
     * order they were received.
     */
    @Override
    public void requestCostList(String costId, int pageIndex, int pageSize, SimpleCallback<List<PayCostVo>> callback) {
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) brings the callbacks back, so callers can
        // update views directly. Every method below uses the same pair.
        AppControl.getApiService().listPushFreeRecords(costId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<PayCostVo>>() {
                    @Override
                    protected void onAttachSuccess(List<PayCostVo> response) {
                        // Pages above 1 report through onComplete, and page 1 or lower through
                        // onSuccess. With pageIndex 2 the caller receives onComplete; with
                        // pageIndex 1 it receives onSuccess. This lets the caller tell an appended
                        // page from a first load.
                        if (pageIndex > 1) {
                            callback.onComplete(response);
                        } else {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Fetches one cost record by id through getPushFreeDetail and passes the response on
     * unchanged.
     */
    @Override
    public void requestCostDetail(int costId, RequestCallback<PlatformCostDetailResponse> callback) {
        AppControl.getApiService().getPushFreeDetail(costId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PlatformCostDetailResponse>() {
                    @Override
                    protected void onAttachSuccess(PlatformCostDetailResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Uses the wxOrAliPayPush endpoint and forwards its WxPayEntity unchanged.
     */
    @Override
    public void requestWxPay(Map<String, Object> map, RequestCallback<WxPayEntity> callback) {
        // The map goes through GsonUtils.toJson and RequestBodies.stringToJsonRequest before sending. The
        // Alipay and Hsb requests wrap their maps the same way.
        AppControl.getApiService().wxOrAliPayPush(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the map as a JSON body to wxOrAliPay, which is a different endpoint from the
     * wxOrAliPayPush call in requestWxPay.
     */
    @Override
    public void requestAliPay(Map<String, Object> map, RequestCallback<AlPayEntity> callback) {
        AppControl.getApiService().wxOrAliPay(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Takes no arguments and forwards the Boolean from getPaymentSwitchHsb as it was returned.
     */
    @Override
    public void requestPayCheck(RequestCallback<Boolean> callback) {
        AppControl.getApiService().getPaymentSwitchHsb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Posts the map as a JSON body to payHsb and forwards the decoded HsbPayBean. The activity's
     * onHsbPayResult is the view method that takes this type.
     */
    @Override
    public void requestHsbPay(Map<String, Object> map, RequestCallback<HsbPayBean> callback) {
        AppControl.getApiService().payHsb(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HsbPayBean>() {
                    @Override
                    protected void onAttachSuccess(HsbPayBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
