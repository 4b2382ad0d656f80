/*
 * Drives the payment screen: it loads pay info and return settlements for the current order,
 * launches Alipay, WeChat or an H5 payment from a server-issued pay bean, and polls order status
 * afterwards. Requests go through DzPayApi, PayModelImpl or PayRepository, and every outcome is
 * published as a SingleLiveEvent instead of being returned. The loading, error, use-car check,
 * pay-message and pay-done events are static, so all instances share them and an observer
 * registered by one screen also receives events raised by another. The order field must be set
 * before loadPayInfo or calculateReturn, which otherwise do nothing.
 */
package com.quarero.gac.passengercar.ui.dz_pay;

import android.app.Activity;
import android.text.TextUtils;

import cc.zensator.pay.PayHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.PayResultModel;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateModel;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.main.pay.PayRepository;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.ShareDialogs;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DzPayViewModel extends BaseModel {

    public static SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> useCarCheckResult = new SingleLiveEvent<>();

    public static SingleLiveEvent<String> payMessage = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> payDone = new SingleLiveEvent<>();

    public String payMethod;

    /**
     * Holds the last value passed to calculateReturn, kept even when order is null and no request
     * is sent.
     */
    public boolean useBalance = false;

    private DzPayApi payApi = new DzPayApi();
    ReservationOrder order;
    SingleLiveEvent<ReturnOrderCalculateModel> returnCalculation = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> orderPaid = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> payInfoReady = new SingleLiveEvent<>();
    SingleLiveEvent<PayResultModel> payResult = new SingleLiveEvent<>();

    /**
     * Only whether the returnPay request succeeded is published, through orderPaid; loading is
     * cleared on both paths so it cannot stay on.
     */
    public void loadPayInfo() {
        if (order == null) {
            return;
        }
        loading.setValue(true);
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", order.getNo());
        payApi.requestOrderPayInfo(params, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onSuccess(TsOrderPayBean result) {
                orderPaid.setValue(true);
                loading.setValue(false);
            }

            @Override
            public void onError(String error) {
                orderPaid.setValue(false);
                loading.setValue(false);
            }
        });
    }

    public void checkUseCarConfirm() {
        loading.setValue(true);
        PayModelImpl payModel = new PayModelImpl();
        // A failed wallet request is reported as false, so observers cannot tell a negative check
        // from a network error.
        payModel.checkWallet(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                loading.setValue(false);
                useCarCheckResult.setValue(result);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                useCarCheckResult.setValue(false);
            }
        });
    }

    /**
     * Starts empty; fetchPayOrderNo fills it and checkPayStatus falls back to its own orderNO
     * argument while it is still empty.
     */
    private String payOrderNo = "";

    public void fetchPayOrderNo(String orderNo) {
        // Stored before the request so that, if it fails, later status checks still have the
        // original number; a successful response replaces it with the server's payment order
        // number.
        payOrderNo = orderNo;
        payApi.fetchPayOrderNo(orderNo, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                payOrderNo = result;
                payInfoReady.setValue(true);
            }

            @Override
            public void onError(String error) {
                // Errors that CodeUtils classes as 401 emit nothing, so payInfoReady observers
                // only hear about other failures.
                if (!CodeUtils.isType401(error)) {
                    payInfoReady.setValue(false);
                }
            }
        });
    }

    /**
     * Maps the server status to a PayResultModel: WAITTING or DROPPED_OFF give (false, that
     * status), any other status gives (true, ""), and request errors give (false, "") except
     * 401-type ones, which only clear loading. This method never sets loading to true itself.
     */
    public void checkPayStatus(String orderNO, boolean isReservation) {
        if (ObjectUtils.isEmpty(payOrderNo)) {
            payOrderNo = orderNO;
        }
        if (isReservation) {
            // Queries with payOrderNo, which may differ from orderNO once fetchPayOrderNo
            // succeeded; for example, orderNO A with a fetched number B polls B.
            payApi.getReservationOrder(payOrderNo, new RequestCallback<ReservationOrder>() {
                @Override
                public void onSuccess(ReservationOrder result) {
                    if ("WAITTING".equals(result.getStatus())) {
                        payResult.setValue(new PayResultModel(false, "WAITTING"));
                    } else if ("DROPPED_OFF".equals(result.getStatus())) {
                        payResult.setValue(new PayResultModel(false, "DROPPED_OFF"));
                    } else payResult.setValue(new PayResultModel(true, ""));
                }

                @Override
                public void onError(String error) {
                    if (CodeUtils.isType401(error)) {
                        loading.setValue(false);
                    } else payResult.setValue(new PayResultModel(false, ""));
                }
            });
        } else {
            // This branch always uses the orderNO argument and ignores payOrderNo.
            payApi.getOrderStatus(orderNO, new RequestCallback<ReservationOrder>() {
                @Override
                public void onSuccess(ReservationOrder result) {
                    // Unlike the reservation branch, an empty or null status here is reported as
                    // (false, "") rather than as paid.
                    if (!TextUtils.isEmpty(result.getStatus())) {
                        if ("WAITTING".equals(result.getStatus())) {
                            payResult.setValue(new PayResultModel(false, "WAITTING"));
                        } else if ("DROPPED_OFF".equals(result.getStatus())) {
                            payResult.setValue(new PayResultModel(false, "DROPPED_OFF"));
                        } else payResult.setValue(new PayResultModel(true, ""));
                    } else {
                        payResult.setValue(new PayResultModel(false, ""));
                    }
                }

                @Override
                public void onError(String error) {
                    if (CodeUtils.isType401(error)) {
                        loading.setValue(false);
                    } else payResult.setValue(new PayResultModel(false, ""));
                }
            });
        }
    }

    public void calculateReturn(Boolean useBalance) {
        // Assigned before the null check so the toggle state is remembered even when no order is
        // loaded yet.
        this.useBalance = useBalance;
        if (order == null) {
            return;
        }
        loading.setValue(true);
        payApi.calculateReturnOrder(String.valueOf(order.getId()), order.getNo(), useBalance, new RequestCallback<ReturnOrderCalculateModel>() {
            @Override
            public void onSuccess(ReturnOrderCalculateModel result) {
                returnCalculation.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onError(String error) {
                // On failure no returnCalculation is emitted, only the error text.
                errorMessage.setValue(error);
                loading.setValue(false);
            }
        });
    }


    /**
     * Confirms payment with the server after the SDK reports success; this result, not the SDK
     * code, decides payDone, and its error text goes to payMessage.
     */
    public void queryPaidStatus(String orderNo) {
        loading.setValue(true);
        new PayRepository().checkOrderPaid(orderNo, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                loading.setValue(false);
                payDone.setValue(result);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                payMessage.setValue(error);
            }
        });
    }


    /**
     * params must hold String values, or nothing, under payChannel, payType and orderNo, because
     * they are cast to String on success; any other type throws ClassCastException inside the
     * callback.
     */
    public void startPay(Map<String, Object> params, Activity context) {
        loading.setValue(true);
        payApi.requestPayInfo(params, new RequestCallback<TsOrderPayBean>() {
            @Override
            public void onSuccess(TsOrderPayBean tsOrderPayBean) {
                String payChannel = (String) params.get("payChannel");
                String payType = (String) params.get("payType");
                String orderNo = (String) params.get("orderNo");
                // A non-empty payChannel selects the H5 path, which only launches when the
                // server's payType is 3; for any other value nothing is launched and loading is
                // simply cleared.
                if (!TextUtils.isEmpty(payChannel)) {
                    if (3 == tsOrderPayBean.getPayType()) {
                        HsbPayBean h5PayInfo = tsOrderPayBean.getHsbPayInfo();
                        // Tags the H5 pay info with this pay type before it is handed to
                        // MiniProgramPayUtils.
                        h5PayInfo.payType = "PAYTYPE_DZ_BACK_CAR";
                        MiniProgramPayUtils.startAliPayWebWithOrderNo(context, tsOrderPayBean.getHsbPayInfo(), orderNo);
                    }
                } else {
                    // loading is cleared as soon as the Alipay task is started, before its result
                    // arrives; queryPaidStatus turns it on again after a success code.
                    if ("1".equals(payType)) {
                        // The Alipay call runs on the IO scheduler and its resultStatus is parsed
                        // as an int; back on the main thread 9000 leads to the server-side paid
                        // check, while any other code, a missing status or a parse error shows the
                        // failure message.
                        Observable.create((ObservableOnSubscribe<Integer>) (e) -> {
                            e.onNext(Integer.parseInt(PayHelper.aliPay(tsOrderPayBean.getAliPayInfo().getAliPayParaStr())
                                    .pay(context).get("resultStatus")));//调起支付,获取返回结果;
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultStatus -> {
                                    if (resultStatus == 9000) {//订单支付成功
                                        queryPaidStatus(orderNo);
                                    } else {
                                        payMessage.setValue("支付失败，请重试");
                                    }
                                }, (Throwable e) -> {
                                    payMessage.setValue("支付失败，请重试");
                                }, () -> {
                                    payMessage.setValue("支付失败，请重试");
                                });
                    } else if ("0".equals(payType)) {//微信支付
                        // WeChat payment needs the WeChat app, checked by its package name before
                        // the SDK is called.
                        if (ShareDialogs.isAppInstalled(context, "com.tencent.mm")) {
                            // Static field written before pay() on every WeChat payment, so it
                            // always holds the value of the most recent one.
                            WXPayEntryActivity.payType = "WXPAYORDER";
                            PayHelper.wxPay(AppConstants.WX_APP_ID_CURRENT,//微信id
                                    tsOrderPayBean.getWxPayInfo().getMchId(),//商家id
                                    tsOrderPayBean.getWxPayInfo().getPrePayId(),//预支付交易会话ID
                                    tsOrderPayBean.getWxPayInfo().getNonceStr(),//随机字符串
                                    tsOrderPayBean.getWxPayInfo().getTimestamp(),//时间戳
                                    "Sign=WXPay",//扩展字段
                                    tsOrderPayBean.getWxPayInfo().getSign(),//签名
                                    "app data")
                                    .pay(context);//调起支付
                        } else {
                            payMessage.setValue("请先下载并安装");
                            loading.setValue(false);
                            return;
                        }
                    } else {
                        // Any other payType, including none, launches no third-party SDK and
                        // reports payment done at once.
                        payDone.setValue(true);
                    }
                }
                // The early return above clears loading itself.
                loading.setValue(false);

            }

            @Override
            public void onError(String error) {
                // Failure to get pay info reports through errorMessage, while payMessage carries
                // SDK-side and paid-check messages.
                errorMessage.setValue(error);
                loading.setValue(false);
            }
        });
    }
}
