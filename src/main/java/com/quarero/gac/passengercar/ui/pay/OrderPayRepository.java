/*
 * Sends the payment screen's backend requests and reports each result through a callback. Each
 * method builds its request arguments, either as a JSON body serialized by GsonUtils or as flat
 * query strings. It then calls the API service from AppControl, runs the request on the RxJava IO
 * scheduler and handles the result on the Android main thread. The observer is passed through the
 * inherited addObserver before subscribing. Fee details are the one exception: they go through a
 * lazily created OrderPaymentModelImpl rather than the API service.
 */
package com.quarero.gac.passengercar.ui.pay;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.request.CalculateTsOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.HsbAliPayParamsBean;
import com.quarero.gac.passengercar.bean.request.OrderPaymentRecommendSubscribeParams;
import com.quarero.gac.passengercar.bean.request.OrderPaymentUseableSubscribeParams;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.ui.main.payment.OrderPaymentModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Implements the PaymentApi side of PaymentContract. No method returns data: each one returns as
 * soon as the request is subscribed, and the outcome arrives later through exactly the callback
 * argument it was given.
 */
public class OrderPayRepository extends ObserverManager implements PaymentContract.PaymentApi {

    /**
     * Stays null until the first getPaymentFeeDetails call, then that same instance is reused for
     * every later fee-details request.
     */
    private OrderPaymentModelImpl feeModel;

    /**
     * Serializes the whole params object to JSON with Gson, wraps it as a JSON request body and
     * posts it to payOnWayTs; the created payment data comes back as a TsOrderPayBean.
     */
    @Override
    public void submitTsOrderPay(TsOrderPayParams params, RequestCallback<TsOrderPayBean> callback) {
        // subscribeOn moves the network work to the IO pool, and observeOn brings both callbacks
        // back to the main thread, so callers may update views directly from onSuccess or onError.
        AppControl.getApiService().payOnWayTs(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's errmsg text reaches the caller; any other detail in
                        // ModeErrorMessage is dropped here and in every method below.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Asks getTsPaymentResult whether the order is paid and forwards the server's Boolean
     * unchanged. queryWechatPayResult and queryOrderPaid hit the same endpoint in the same way, so
     * all three behave identically.
     */
    @Override
    public void queryAliPayResult(String tsOrderId, RequestCallback<Boolean> callback) {
        AppControl.getApiService().getTsPaymentResult(tsOrderId)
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
     * Adapts the model's ResultCallback to the caller's RequestCallback, passing success data and
     * error text straight through without any change.
     */
    @Override
    public void getPaymentFeeDetails(PaymentDetailsFeeParams params, RequestCallback<OrderPaymentFeeDetailsBean> callback) {
        // Lazy creation means a repository that never asks for fee details never builds the model.
        if (feeModel == null) {
            feeModel = new OrderPaymentModelImpl();
        }
        feeModel.fetchPaymentDetails(params, new ResultCallback<OrderPaymentFeeDetailsBean>() {
            @Override
            public void onSuccess(OrderPaymentFeeDetailsBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Identical to queryAliPayResult: same endpoint, same Boolean result and same error handling;
     * only the method name differs.
     */
    @Override
    public void queryWechatPayResult(String tsOrderId, RequestCallback<Boolean> callback) {
        AppControl.getApiService().getTsPaymentResult(tsOrderId)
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
     * Polls getPayStatus using a service order id rather than a ts order id, and returns the full
     * HsbPayStateBean instead of a bare Boolean.
     */
    @Override
    public void queryHsbPayState(String serviceOrderId, RequestCallback<HsbPayStateBean> callback) {
        AppControl.getApiService().getPayStatus(serviceOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HsbPayStateBean>() {
                    @Override
                    protected void onAttachSuccess(HsbPayStateBean hsbPayStateBean) {
                        callback.onSuccess(hsbPayStateBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Reports through a SimpleCallback instead of a RequestCallback. The body is built from a map,
     * so the JSON keys are fixed here rather than taken from a bean's fields.
     */
    @Override
    public void cancelOrder(String orderId, boolean isSystem, SimpleCallback<CancelOrderBean> callback) {
        // For orderId "A1" and isSystem true, Gson turns this map into a body like
        // {"isSys":true,"orderId":"A1"}, with the Boolean kept as a JSON boolean. Key order
        // follows the HashMap's iteration, which JSON does not depend on.
        Map<String,Object> map = new HashMap<>();
        map.put("isSys",isSystem);
        map.put("orderId",orderId);
        AppControl.getApiService().cancelOrderSr(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelOrderBean>() {
                    @Override
                    protected void onAttachSuccess(CancelOrderBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Takes a plain order id but calls the same getTsPaymentResult endpoint as the Alipay and
     * WeChat queries.
     */
    @Override
    public void queryOrderPaid(String orderId, RequestCallback<Boolean> callback) {
        AppControl.getApiService().getTsPaymentResult(orderId)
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
     * Takes the same params type and JSON serialization as submitTsOrderPay but posts to
     * createTsOrder instead of payOnWayTs.
     */
    @Override
    public void createTsOrder(TsOrderPayParams params, RequestCallback<TsOrderPayBean> callback) {
        // Here subscribeOn is chained on the same line as the call, but the threading is the same
        // as in the other methods.
        AppControl.getApiService().createTsOrder(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Takes no arguments: getPaymentSwitchHsb returns a Boolean that is forwarded as is.
     */
    @Override
    public void queryPayAvailable(RequestCallback<Boolean> callback) {
        AppControl.getApiService().getPaymentSwitchHsb().subscribeOn(Schedulers.io())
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
     * Flattens sixteen params fields into separate query arguments. When params is null, every
     * argument becomes an empty string. When params is present, each getter's value is passed as
     * is, including null.
     */
    @Override
    public void getUseableSubscribes(OrderPaymentUseableSubscribeParams params, RequestCallback<List<OrderPaymentUseableSubscribeBean>> callback) {
        String businessLine = params != null ? params.getBusinessLine() : "";
        String modelPackage = params != null ? params.getModelPackage() : "";
        String modelOutPackageDuration = params != null ? params.getModelPackageOutDuration() : "";
        String modelOutPackageMileage = params != null ? params.getModelPackageOutMileage() : "";
        String orderId = params != null ? params.getOrderId() : "";
        String allianceBusiness = params != null ? params.getAllianceBusiness() : "";
        // The local names do not match the getters: isSubscribe holds getSupportEnterpriseUser and
        // modelCode holds getVehicleCode. Only their position in the call below matters.
        String isSubscribe = params != null ? params.getSupportEnterpriseUser() : "";
        String cityCode = params != null ? params.getCityCode() : "";
        String modelCode = params != null ? params.getVehicleCode() : "";
        String startOrderTime = params != null ? params.getStartOrderTime() : "";
        String endOrderTime = params != null ? params.getEndOrderTime() : "";
        String modelDuration = params != null ? params.getModelPackageDuration() : "";
        String modelMileage = params != null ? params.getModelPackageMileage() : "";
        String orderDuration = params != null ? params.getOrderDuration() : "";
        String orderMileage = params != null ? params.getOrderMileage() : "";
        String orderGuarantee = params != null ? params.getOrderGuarantee() : "";

        // The arguments are positional, so this order must match listUsableSubscribes parameter by
        // parameter. Swapping two Strings still compiles but sends each value under the wrong
        // name.
        AppControl.getApiService().listUsableSubscribes(
                businessLine,
                modelPackage,
                modelOutPackageDuration,
                modelOutPackageMileage,
                orderId,
                allianceBusiness,
                isSubscribe,
                cityCode,
                modelCode,
                startOrderTime,
                endOrderTime,
                modelDuration,
                modelMileage,
                orderDuration,
                orderMileage,
                orderGuarantee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<OrderPaymentUseableSubscribeBean>>() {
                    @Override
                    protected void onAttachSuccess(List<OrderPaymentUseableSubscribeBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Passes payType through unchanged and hands the server's String result to the caller without
     * parsing it.
     */
    @Override
    public void getPaymentString(String payType, RequestCallback<String> callback) {
        AppControl.getApiService().getPaymentString(payType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Unlike the other submit methods, this one does no serialization: the caller's prebuilt
     * RequestBody goes to returnPaySr exactly as given.
     */
    @Override
    public void payWithBody(RequestBody body, RequestCallback<TsOrderPayBean> callback) {
        AppControl.getApiService().returnPaySr(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean tsOrderPayBean) {
                        callback.onSuccess(tsOrderPayBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Uses the same null-to-empty-string flattening as getUseableSubscribes, but with twelve
     * fields and no business line or package-overage fields.
     */
    @Override
    public void getRecommendSubscribes(OrderPaymentRecommendSubscribeParams params, RequestCallback<List<OrderPaymentRecommendSubscribeBean>> callback) {
        String allianceBusiness = params != null ? params.getAllianceBusiness() : "";
        String isSubscribe = params != null ? params.getSupportEnterpriseUser() : "";
        String cityCode = params != null ? params.getCityCode() : "";
        String orderId = params != null ? params.getOrderId() : "";
        String modelCode = params != null ? params.getVehicleCode() : "";
        String startOrderTime = params != null ? params.getStartOrderTime() : "";
        String endOrderTime = params != null ? params.getEndOrderTime() : "";
        String modelDuration = params != null ? params.getModelPackageDuration() : "";
        String modelMileage = params != null ? params.getModelPackageMileage() : "";
        String orderDuration = params != null ? params.getOrderDuration() : "";
        String orderMileage = params != null ? params.getOrderMileage() : "";
        String orderGuarantee = params != null ? params.getOrderGuarantee() : "";

        // orderId is the fourth argument here but the fifth in listUsableSubscribes, so the two
        // calls cannot share an argument list.
        AppControl.getApiService()
                .listRecommendSubscriptions(allianceBusiness, isSubscribe, cityCode, orderId, modelCode, startOrderTime, endOrderTime, modelDuration, modelMileage, orderDuration, orderMileage, orderGuarantee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<OrderPaymentRecommendSubscribeBean>>() {
                    @Override
                    protected void onAttachSuccess(List<OrderPaymentRecommendSubscribeBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * The observer is typed Boolean while the callback takes Object, so on success the caller
     * receives a Boolean, which it has to cast if it needs the value.
     */
    @Override
    public void submitHsbAliPay(HsbAliPayParamsBean params, RequestCallback<Object> callback) {
        AppControl.getApiService().submitHsbAliPay(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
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
     * Starts every argument at an empty string and overwrites them all only when params is
     * non-null. A null params therefore sends nine arguments, the eight empty strings plus the
     * fixed trailing "1".
     */
    @Override
    public void calculateTsOrderFee(CalculateTsOrderFeeParams params, RequestCallback<OrderPaymentCalculateFeesBean> callback) {
        String orderId = "";
        String couponId = "";
        String subscribeProductId = "";
        String subscribeCardId = "";
        String wallet = "";
        String modelName = "";
        String vehicleSystemName = "";
        String startNetNo = "";
        if (params != null) {
            orderId = params.getOrderId();
            couponId = params.getCouponId();
            subscribeProductId = params.getSubscribeProductId();
            subscribeCardId = params.getSubscribeCardId();
            wallet = params.getWallet();
            modelName = params.getModelName();
            vehicleSystemName = params.getVehicleSystemName();
            // The request's startNetNo argument is filled from the params' city code.
            startNetNo = params.getCityCode();
        }

        // This order is not the order the locals were declared in: wallet comes after modelName
        // and vehicleSystemName. The trailing "1" is a fixed value sent on every call, whatever
        // params holds.
        AppControl.getApiService().getPaymentCalculation(
                orderId,
                couponId,
                subscribeProductId,
                subscribeCardId,
                modelName,
                vehicleSystemName,
                wallet,
                startNetNo,
                "1"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<OrderPaymentCalculateFeesBean>() {
                    @Override
                    protected void onAttachSuccess(OrderPaymentCalculateFeesBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
