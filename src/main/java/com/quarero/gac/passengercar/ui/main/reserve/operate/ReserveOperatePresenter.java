/*
 * Runs the server requests behind a scheduled short-lease order's operate actions: verifying an
 * order code, reading the vehicle report and operate detail, checking, picking up, returning and
 * cancelling orders, plus authorizing a door to open. Each request comes from AppControl's API
 * service, runs on the io scheduler and delivers its result on the Android main thread. Every
 * observer is passed through the inherited addObserver, and subscribe receives the value that
 * addObserver returns. Results are handed to the caller's callback unchanged. The only state kept
 * between calls is the CarOrderPresenter that authorizeOpenDoor creates and then reuses.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.content.Context;
import android.widget.Toast;

import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.RenveBexHttpInterceptor;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.CancelRSLOrderStatus;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.request.PickUpOrderRequestBody;
import com.quarero.gac.passengercar.bean.request.ReturnOrderRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.tack.CarOrderPresenter;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Implements CarOperateContract.CarOperateModel and extends ObserverManager so that every
 * subscription is created through addObserver.
 */
public class ReserveOperatePresenter extends ObserverManager implements CarOperateContract.CarOperateModel {
    /**
     * Null until the first authorizeOpenDoor call, which creates it; later calls reuse that
     * instance, and no other method reads it.
     */
    private CarOrderPresenter tackPresenter;

    @Override
    public void verifyOrderCode(String orderId, RequestCallback<Object> callback) {
        User user = AppControl.getLoginUser();
        // With no logged-in user the request is still sent, with an empty aid, instead of failing
        // early.
        String aid = "";
        if (user != null) {
            aid = user.getAid();
        }
        // Network work runs on Schedulers.io and callbacks run on the main thread, so a caller can
        // update views directly from onSuccess or onError; every request below uses the same
        // scheduler pair.
        AppControl.getApiService().verifyOrderCode(orderId, aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error message reaches the caller. The error code is dropped
                        // here and in every other request except checkPickUpOrder.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getOrderVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> callback) {
        // The same "SC" literal is passed by getAllowCancelCount, queryVehicleReport and
        // checkPickUpOrder, so change all of them together.
        AppControl.getApiService().getOrderVehicleReportByOrderId(orderId, "SC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderVehicleReportBean>() {
                    @Override
                    protected void onAttachSuccess(OrderVehicleReportBean content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderId, RequestCallback<Object> callback) {
        // The body is the map serialized to JSON, so an orderId of "A1" gives a single orderId
        // field holding "A1"; this uses the blankj GsonUtils, while cancelScheduledOrder uses the
        // app's own GsonUtils.toJsonWithDate.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        AppControl.getApiService().cancelRefundOrder(RequestBodies.stringToJsonRequest(com.blankj.utilcode.util.GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getAllowCancelCount(String key1Value, String key2Value, String key3Value, RequestCallback<AllowCancelCountBean> callback) {
        // The three key values are passed through in the order received, and the fixed "SC" is the
        // fourth argument.
        AppControl.getApiService().getAllowCancelCount(key1Value, key2Value, key3Value,"SC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AllowCancelCountBean>() {
                    @Override
                    protected void onAttachSuccess(AllowCancelCountBean content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Sends exactly the same request as getOrderVehicleReport and forwards its result the same
     * way.
     */
    @Override
    public void queryVehicleReport(String orderId, RequestCallback<OrderVehicleReportBean> callback) {
        AppControl.getApiService().getOrderVehicleReportByOrderId(orderId, "SC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderVehicleReportBean>() {
                    @Override
                    protected void onAttachSuccess(OrderVehicleReportBean content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void returnOrder(ReturnOrderRequestBody bodyParams, RequestCallback<Object> callback) {
        // The JSON body comes from bodyParams.toString(), so the request depends on that method
        // producing JSON; a null bodyParams throws a NullPointerException before any request is
        // built.
        AppControl.getApiService().returnOrderSr(RequestBodies.stringToJsonRequest(bodyParams.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getShortLeaseCarOperate(String orderId, RequestCallback<ShortLeaseCarOperateBean> callback) {
        // Reads the operate detail through getScheduledDetail, keyed by the order id alone.
        AppControl.getApiService().getScheduledDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ShortLeaseCarOperateBean>() {
                    @Override
                    protected void onAttachSuccess(ShortLeaseCarOperateBean content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void pickUpOrder(PickUpOrderRequestBody bodyParams, RequestCallback<Object> callback) {
        // Like returnOrder, the body is taken from bodyParams.toString(), and a null bodyParams
        // throws before any request is sent.
        AppControl.getApiService().pickUpScheduledOrder(RequestBodies.stringToJsonRequest(bodyParams.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Takes no order id and uses a PairCallback rather than a RequestCallback, because the failure
     * path reports a code as well as a message.
     */
    @Override
    public void checkPickUpOrder(PairCallback<Object> callback) {
        AppControl.getApiService().checkPickUpOrder("SC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // The error code and message are passed together so the caller can branch
                        // on the code.
                        callback.onFailureDetail(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    @Override
    public void authorizeOpenDoor(String orderId, String tbox, RequestCallback<String> callback) {
        // The application context is read once and captured by the anonymous callback, where the
        // log writers and the toast use it.
        Context context = AppControl.getApplicationInstance();
        // Lazy creation keeps a single CarOrderPresenter for the life of this presenter instead of
        // building one per door request.
        if (tackPresenter == null) {
            tackPresenter = new CarOrderPresenter();
        }
        // On a non-null success the caller's callback gets an empty string rather than the key
        // content. A null result or an error is logged or toasted here and then reported to the
        // caller through onError.
        tackPresenter.loadVehicleKey(orderId, tbox, new RequestCallback<String>() {
            @Override
            public void onStatusError(String code, String msg) {
                // The status error goes to CallbackHelper along with this inner callback, not the
                // caller's; the caller sees it only through whatever the helper does with that
                // object.
                CallbackHelper.notifyStatusError(this, code, msg);
            }

            @Override
            public void onSuccess(String content) {
                // A successful response with null content is treated as a failed authorization, is
                // logged, and reaches the caller as onError with the fixed failure text.
                if (content == null) {
                    RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout auth result null", Context.MODE_APPEND);
                    callback.onError("授权失败");
                } else {
                    // The caller is notified before the success log line is written.
                    callback.onSuccess("");
                    RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout auth success open door", Context.MODE_APPEND);
                }
            }

            @Override
            public void onError(String error) {
                // Shows the failure to the user and saves a scene log containing the error text
                // before passing that text on unchanged, so a caller that also shows a toast would
                // display the failure twice.
                Toast.makeText(context, "授权失败", Toast.LENGTH_LONG).show();
                RenveBexHttpInterceptor.saveSceneLog("授权失败：" + error);
                callback.onError(error);
            }
        });
    }

    @Override
    public void cancelScheduledOrder(String orderId, boolean isSys, RequestCallback<CancelRSLOrderStatus> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // isSys goes into the map as a boxed Boolean, not as text; HashMap gives no fixed key
        // order, so the order of the two fields in the serialized body is not fixed.
        params.put("isSys", isSys);
        AppControl.getApiService().cancelScheduledOrder(RequestBodies.stringToJsonRequest(GsonUtils.toJsonWithDate(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelRSLOrderStatus>() {
                    @Override
                    protected void onAttachSuccess(CancelRSLOrderStatus cancelRSLOrderStatus) {
                        // The cancellation status object is forwarded as received, so any
                        // interpretation of it is left to the caller.
                        callback.onSuccess(cancelRSLOrderStatus);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
