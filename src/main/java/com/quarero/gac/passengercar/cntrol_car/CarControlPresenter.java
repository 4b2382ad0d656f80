/*
 * Presenter for remote car operations. It verifies an auth token, sends maps of control-command
 * parameters, and ends short-rent and time-sharing orders. It also allows horn, flash, unlock,
 * lock, stop and start commands only when the car's reported position is close enough to a given
 * point. Network calls subscribe on the IO scheduler and deliver on the main thread. Results reach
 * the caller through the nested two-method ResultCallback or through RequestCallback; the
 * end-and-return methods report to a ReturnCarResultListener as an RL_ReturnCarResultEntity.
 * Callbacks that have a status-error path hand it to CallbackHelper, not to the caller.
 */
package com.quarero.gac.passengercar.cntrol_car;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.util.RL_AMapUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.controlcar.ControlCarModelImpl;
import com.quarero.gac.passengercar.ui.main.reserve.operate.fragment.CarOperateModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Extends ObserverManager so each instance method's RxJava observer can go through addObserver;
 * the static methods use a fresh CarControlService instead.
 */
public class CarControlPresenter extends ObserverManager {

    /**
     * 获取AuthKey
     *
     * @param callback 返回Key
     */
    public void getAuthKey(Context context, String orderNo, String authKey, ResultCallback<String> callback) {
        // Without a callback there is nowhere to report to, so nothing is requested or logged.
        if (callback == null)
            return;

        RL_LogUtil.newInstance(context).setLog("执行getAuthKey,userid:" + orderNo + "" + authKey, Context.MODE_APPEND);

        // If either input is empty, the method logs and returns, and the callback gets neither
        // onSuccess nor onFailure, so callers must not wait on it in that case.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(authKey)) {
            RL_LogUtil.newInstance(context).setLog("执行getAuthKey return,userid:" + orderNo + "" + authKey, Context.MODE_APPEND);
            return;
        }

        // The model's RequestCallback outcome is translated into the nested ResultCallback's
        // success and failure pair.
        new ControlCarModelImpl().verifyTokenCode(orderNo, authKey, new RequestCallback<String>() {

            @Override
            public void onError(String message) {
                // A request error reaches the caller as onFailure without the original error text.
                callback.onFailure("");
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // Gson serializes the String result as a JSON string, so it appears quoted in
                    // the log.
                    RL_LogUtil.newInstance(context).setLog("getAuthKey  result" + new Gson().toJson(result), Context.MODE_APPEND);
                }
                RL_LogUtil.newInstance(context).setLog("getAuthKey api respone result != null", Context.MODE_APPEND);
                // A null result, an empty string or the four-letter text null all count as
                // failure, and the raw result is passed to onFailure; only other strings reach
                // onSuccess.
                if (result == null || "".equals(result) || "null".equals(result)) {
                    RL_LogUtil.newInstance(context).setLog("getAuthKey api respone result.getResult() == null 3秒后getAuthKey", Context.MODE_APPEND);
                    callback.onFailure(result);
                    return;
                }

                callback.onSuccess(result);

            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                // Passes the inner RequestCallback as the source; the caller's callback is not
                // called on this path.
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });

    }

    /**
     * Ends a time-sharing order with orderId as the only request parameter; the response or the
     * server's errmsg goes to callback.
     */
    public void endTimeSharingOrder(String orderId, String latitude, String longitude, final RequestCallback<Object> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Running on the IO scheduler keeps the request off the main thread, and observing on the
        // main thread lets callback touch UI; the observer goes through addObserver before
        // subscribing.
        AppControl.getApiService().returnOrderTs(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object o) {

                callback.onSuccess(o);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage response) {
                callback.onError(response.getErrmsg());

            }
        }));
    }


    /**
     * 发送控车请求参数
     */
    public void submitControlParams(Map<String, String> params, ResultCallback<Object> callback) {
        // The internet ResultCallback is written fully qualified because this class's nested
        // ResultCallback shadows the simple name; its onError maps to the caller's onFailure.
        new CarOperateModelImpl().sendControlRequest(params, new com.quarero.gac.passengercar.internet.ResultCallback<Object>() {
            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }

    /**
     * 发送控车请求
     */
    public void submitControlMap(Map<String, String> params, ResultCallback<Object> callback) {
        // Uses the same sendControlRequest call and the same callback mapping as
        // submitControlParams.
        new CarOperateModelImpl().sendControlRequest(params, new com.quarero.gac.passengercar.internet.ResultCallback<Object>() {
            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }


    public void endShortRentOrder(String orderNo, String latitude, String longitude, final RequestCallback<Object> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // User location is sent only when both latitude and longitude are non-empty; if latitude
        // is set but longitude is empty, only orderNo goes out.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            params.put("userLatitude", latitude);
            params.put("userLongitude", longitude);
        }
        AppControl.getApiService().returnOrderSrCore(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object o) {

                callback.onSuccess(o);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage response) {
                callback.onError(response.getErrmsg());
            }
        }));
    }


    /**
     * 根据距离控车验证
     */
    public static void controlCarByDistance(Context context, String orderNo, int type, RL_LngLat rl_lngLat) {

        // The decision runs in this callback, which arrives on the main thread because
        // getDrivingPosition observes on it.
        new CarControlService().getDrivingPosition(orderNo, new RequestCallback<DrivingBean>() {
            @Override
            public void onSuccess(DrivingBean bean) {
                // Both coordinates must be non-empty strings; Double.parseDouble throws
                // NumberFormatException on non-numeric text, and this callback does not catch it.
                if (bean != null && !TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {

                    double lat = Double.parseDouble(bean.getLatitude());
                    double lng = Double.parseDouble(bean.getLongitude());

                    // A zero latitude or longitude counts as no fix and gets the same dialog as a
                    // failed lookup.
                    if (lat != 0 && lng != 0) {
                        // RL_LngLat takes longitude first; the distance is measured from the
                        // caller's point rl_lngLat to the car.
                        RL_LngLat rl_lngLat2 = new RL_LngLat(lng, lat);
                        double distant = RL_AMapUtils.calculateLineDistance(rl_lngLat, rl_lngLat2);
                        RL_LogUtil.newInstance(context).setLog("distant start:" + rl_lngLat.toString() + "end:" + rl_lngLat2.toString() + "position:" + distant, Context.MODE_APPEND);
                        // Horn uses an inclusive 200 limit and flash a strict one, so at exactly
                        // 200 type 1 sends WHISTLE but type 2 shows the dialog. Types 3 to 6 share
                        // a strict 2000 limit and use networkControlSilent: at 1500, unlock is
                        // sent but horn is refused. A type outside 1 to 6 sends nothing and leaves
                        // the tip open.
                        switch (type) {//1-鸣笛 2-闪灯  3-解锁  4-上锁, 5-一键熄火 ,6 一键启动
                            case 1:
                                if (distant <= 200) {
                                    CarControlHelper.networkControl(context, ActionType.WHISTLE, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");
                                }
                                break;
                            case 2:
                                if (distant < 200) {
                                    CarControlHelper.networkControl(context, ActionType.FLASH, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");
                                }

                                break;
                            case 3:
                                if (distant < 2000) {
                                    CarControlHelper.networkControlSilent(context, ActionType.UNLOCK, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");
                                }
                                break;
                            case 4:
                                if (distant < 2000) {
                                    CarControlHelper.networkControlSilent(context, ActionType.LOCK, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");

                                }
                                break;
                            case 5:
                                if (distant < 2000) {
                                    CarControlHelper.networkControlSilent(context, ActionType.STOP, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");

                                }
                                break;
                            case 6:
                                if (distant < 2000) {
                                    CarControlHelper.networkControlSilent(context, ActionType.START, orderNo);
                                } else {
                                    CarControlHelper.closeTip();
                                    new DialogFactory().showConfirmMessage(context, "");

                                }
                                break;
                        }
                    } else {
                        //获取不到定位
                        CarControlHelper.closeTip();
                        RL_LogUtil.newInstance(context).setLog("", Context.MODE_APPEND);
                        new DialogFactory().showConfirmMessage(context, "");

                    }

                } else {
                    // Reached when the bean is null or a coordinate string is empty; a tip text is
                    // chosen per type, logged, and shown after the pending tip is closed.
                    String distanceTip = "";
                    switch (type) {
                        case 1:
                            distanceTip = "";
                            break;
                        case 2:
                            distanceTip = "";
                            break;
                        case 3:
                            distanceTip = "";
                            break;
                        case 4:
                            distanceTip = "";
                            break;
                        case 5:
                            distanceTip = "";
                            break;
                        case 6:
                            distanceTip = "";
                            break;
                    }
                    RL_LogUtil.newInstance(context).setLog(distanceTip + "", Context.MODE_APPEND);
                    CarControlHelper.closeTip();
                    // A copy is needed because distanceTip is reassigned in the switch, and a
                    // lambda may only capture effectively final locals.
                    String finalDistanceTip = distanceTip;
                    // new Handler() binds to the current thread's Looper, here the main one, so
                    // showTip runs after this callback returns rather than inside it.
                    new Handler().post(() -> showTip(context, finalDistanceTip));

                }
            }

            private static void showTip(Context context, String finalDistanceTip) {
                RL_ControlCarTip tip = new RL_ControlCarTip(context, finalDistanceTip, false);
                tip.tipShow();
            }

            @Override
            public void onError(String message) {
                // A failed position lookup sends no control command; it closes the tip, shows the
                // confirm dialog and logs the error.
                CarControlHelper.closeTip();
                new DialogFactory().showConfirmMessage(context, "");
                RL_LogUtil.newInstance(context).setLog("getPosition api  onFailure" + message, Context.MODE_APPEND);
            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

        });

    }


    //发送安全控车
    public static void sendSafeLock(String vin, String safeLock, String time) {
        // The argument order changes here because the service takes safeLock, time, then vin; no
        // result comes back to the caller.
        new CarControlService().setSafeLock(safeLock, time, vin);
    }

    /**
     * Two-method callback used by getAuthKey and the submit methods; the internet package's
     * ResultCallback also has onStatusError.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(String message);
    }


    /**
     * Ends a short-rent order and, on success, reports a returned car to the listener with code
     * 110; the time-sharing variant passes 111.
     */
    public void endShortRentAndReturn(String orderNo, String latitude, String longitude, Context context, RL_BottomBtnViewLayout.ReturnCarResultListener returnCarResultListener) {
        endShortRentOrder(orderNo, latitude, longitude, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                RL_LogUtil.newInstance(context).setLog("短租结束订单成功,设置成功状态码", Context.MODE_APPEND);
                // With a null listener the order is still ended, but the success is only logged.
                if (returnCarResultListener != null) {
                    RL_ReturnCarResultEntity entity = new RL_ReturnCarResultEntity();
                    entity.setReturnCar(true);
                    entity.setOrder(false);
                    returnCarResultListener.onReturnCarResult(entity, 110);
                }
            }

            @Override
            public void onError(String message) {
                // Request errors, including the server's errmsg, are shown as a prompt, and the
                // listener is not called.
                new DialogFactory().showPrompt(context, message);

            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }


    /**
     * Same flow as endShortRentAndReturn, but it ends the order through endTimeSharingOrder by
     * orderId and reports code 111.
     */
    public void endTimeSharingAndReturn(String orderId, String latitude, String longitude, Context context, RL_BottomBtnViewLayout.ReturnCarResultListener returnCarResultListener) {
        endTimeSharingOrder(orderId, latitude, longitude, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                RL_LogUtil.newInstance(context).setLog("分时结束订单成功,设置成功状态码", Context.MODE_APPEND);
                if (returnCarResultListener != null) {
                    RL_ReturnCarResultEntity entity = new RL_ReturnCarResultEntity();
                    entity.setReturnCar(true);
                    entity.setOrder(false);
                    returnCarResultListener.onReturnCarResult(entity, 111);

                }
            }

            @Override
            public void onError(String message) {
                new DialogFactory().showPrompt(context, message);

            }

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }
        });
    }

}
