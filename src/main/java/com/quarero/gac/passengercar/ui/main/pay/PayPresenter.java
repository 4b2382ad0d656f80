/*
 * Connects the payment screen's contract to remote payment endpoints. Each method builds one
 * request, runs it on the RxJava IO scheduler, and hands the unwrapped result or the server's
 * error message to the caller's RequestCallback on the Android main thread. Several methods choose
 * between two endpoints based on a boolean or type argument. Methods that take a coupon number
 * turn "0" into an empty string before sending it. The two fields hold helper models that are
 * created on first use and then reused, so the deposit and pay-by-params methods delegate instead
 * of calling the API service directly.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.wallet.deposit.DepositRemoteModel;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 支付
 */
public class PayPresenter extends ObserverManager implements PayContract.PayModelContract {

    /**
     * Created by whichever of requestWxPayByParams or requestAliPayByParams runs first, then
     * shared by both; it is null until then.
     */
    PayModelImpl confirmUseCarPresenter;
    /**
     * Created on the first requestPayUrl call and reused for later calls; it is null before that.
     */
    DepositRemoteModel depositPresenter;

    /**
     * Requests WeChat Pay data for an order. couponNo must not be null, because equals is called
     * on it. When immediatePay is true, the V3 endpoint is used and couponNo is not sent at all.
     * Otherwise the V2 endpoint receives orderNo, the normalized coupon and isModou.
     */
    @Override
    public void requestWxPay(String orderNo, String couponNo, boolean isModou, boolean immediatePay, RequestCallback<WxPayEntity> callback) {
        // "0" means no coupon: a couponNo of "0" is sent as "", while "12" is sent unchanged. The
        // comparison is exact, so "00" or " 0" pass through as given.
        if (couponNo.equals("0")) {
            couponNo = "";
        }
        // Declared without a value so that each branch assigns it; the single subscription below
        // then runs whichever endpoint was chosen.
        Observable<BaseResponseModel<WxPayEntity>> model;
        if (immediatePay) {
            model = AppControl.getApiService().wxPayRoadingV3(orderNo, isModou);
        } else {
            model = AppControl.getApiService().wxPayV2(orderNo, couponNo, isModou);
        }
        // subscribeOn puts the network call on the IO pool and observeOn delivers results on the
        // main thread, so callbacks can update views directly. Both calls must stay in place for
        // that to hold.
        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error message text reaches the caller; the rest of the error
                        // model is not passed on.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Same flow as requestWxPay, but for Alipay. immediatePay true calls alipayV3Roading with
     * orderNo and isModou only. false calls alipayV2Pay, which also gets the normalized coupon.
     */
    @Override
    public void requestAliPay(String orderNo, String couponNo, boolean isModou, boolean immediatePay, RequestCallback<AlPayEntity> callback) {

        if (couponNo.equals("0")) {
            couponNo = "";
        }
        Observable<BaseResponseModel<AlPayEntity>> model;
        if (immediatePay) {
            model = AppControl.getApiService().alipayV3Roading(orderNo, isModou);
        } else {
            model = AppControl.getApiService().alipayV2Pay(orderNo, couponNo, isModou);
        }

        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));

    }

    @Override
    public void requestReservationOrder(String orderNo, RequestCallback<ReservationOrder> callback) {
    }


    /**
     * Passes the server's Boolean payment result through unchanged; acting on a false result is
     * left to the caller.
     */
    @Override
    public void checkPaymentStatus(String orderNo, RequestCallback<Boolean> callback) {
        AppControl.getApiService().getTsPaymentResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Fetches coupons from the separate coupon API, not the main API service. The whole body
     * object is serialized into a JSON request body by RequestBodies.bodyToJsonRequest.
     */
    @Override
    public void requestCouponList(CouponRequestBody body, RequestCallback<CoupnoListBean> callback) {
        AppControl.getCouponApi().getCoupons
                (RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
                    @Override
                    protected void onAttachSuccess(CoupnoListBean model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * UnionPay has a single endpoint, so there is no immediatePay switch. The coupon is normalized
     * the same way as in the other pay methods and must likewise not be null.
     */
    @Override
    public void requestUnionPay(String orderNo, String couponNo, boolean isModou, RequestCallback<UnionPayEntity> callback) {
        if (couponNo.equals("0")) {
            couponNo = "";
        }
        AppControl.getApiService().unionPayV3(orderNo, couponNo, isModou)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UnionPayEntity>() {
                    @Override
                    protected void onAttachSuccess(UnionPayEntity model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));

    }

    /**
     * Sends {"orderNo": orderNo} as a JSON body rather than as a plain parameter.
     */
    @Override
    public void requestDailyOrderStatus(String orderNo, RequestCallback<DailyOrderStatus> callback) {
        Map<String, Object> m = new HashMap<>(1);
        m.put("orderNo", orderNo);
        // GsonUtils turns the map into a JSON string, which is then wrapped into the request body.
        AppControl.getApiService().getReturnVehicleStatus(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DailyOrderStatus>() {
                    @Override
                    protected void onAttachSuccess(DailyOrderStatus model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Settles an order through one of two endpoints, chosen by type. The coupon is normalized
     * before the branch, even though only the non-2 path sends it, so couponNo must be non-null
     * for every type.
     */
    @Override
    public void requestOrderAction(String orderNo, String reservationOrderNo, String couponNo, boolean isTest, int type, RequestCallback<Object> callback) {
        if (couponNo.equals("0")) {
            couponNo = "";
        }
        // type 2 sends the reservation order number in a JSON body
        if (type == 2) {
            // Only reservationOrderNo is sent on this path; orderNo, couponNo and isTest have no
            // effect when type is 2.
            Map<String, Object> m = new HashMap<>(1);
            m.put("orderNo", reservationOrderNo);
            AppControl.getApiService().payReservationOrder(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<Object>() {
                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onError(errorMessage.getErrmsg());
                        }

                        @Override
                        protected void onAttachSuccess(Object model) {
                            callback.onSuccess(model);
                        }
                    }));
        } else {
            // Every type other than 2, including 0 or negative values, takes this path and sends
            // orderNo, the normalized couponNo and isTest.
            AppControl.getApiService().payOrder(orderNo, couponNo, isTest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<Object>() {

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onError(errorMessage.getErrmsg());
                        }

                        @Override
                        protected void onAttachSuccess(Object model) {
                            callback.onSuccess(model);
                        }
                    }));
        }
    }

    /**
     * Forwards params as given: the map is serialized to JSON with no keys added or checked, so
     * the caller defines the whole request body.
     */
    @Override
    public void requestHsbPay(Map<String, Object> params, RequestCallback<HsbPayBean> callback) {
        AppControl.getApiService().hsbPay(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HsbPayBean>() {
                    @Override
                    protected void onAttachSuccess(HsbPayBean model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Gets the amount to pay. isMoDou true selects getAmountOnWay and false selects
     * getReservationAmount; both receive the same orderNo, normalized coupon and is_test flag.
     */
    @Override
    public void requestPayAmount(final boolean isMoDou, String orderNo, String couponNo, boolean is_test, RequestCallback<Double> callback) {
        if (couponNo.equals("0")) {
            couponNo = "";
        }
        Observable<BaseResponseModel<Double>> model;
        if (isMoDou) {
            model = AppControl.getApiService().getAmountOnWay(orderNo, couponNo, is_test);
        } else {
            model = AppControl.getApiService().getReservationAmount(orderNo, couponNo, is_test);
        }
        // One subscription serves both branches, so the callback cannot tell which endpoint
        // produced the amount.
        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Double>() {
                    @Override
                    protected void onAttachSuccess(Double model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Delivers the string from getReservationWaiting for orderNo to the callback unchanged.
     */
    @Override
    public void requestPayNo(String orderNo, RequestCallback<String> callback) {
        AppControl.getApiService().getReservationWaiting(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Reads the switch exposed by getPaymentSwitchHsb and passes its Boolean to the callback as
     * returned; no request arguments are needed.
     */
    @Override
    public void checkPayEnabled(RequestCallback<Boolean> callback) {
        AppControl.getApiService().getPaymentSwitchHsb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * The body holds two keys, orderNo and isModou. With isMoDou false, the JSON still carries
     * "isModou": false instead of leaving the key out.
     */
    @Override
    public void requestDailyOrderDetail(String orderNo, boolean isMoDou, RequestCallback<DailyOrderPayDetail> callback) {
        Map<String, Object> m = new HashMap<>(1);
        m.put("orderNo", orderNo);
        m.put("isModou", isMoDou);
        AppControl.getApiService().getReturnVehicleInfo(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DailyOrderPayDetail>() {
                    @Override
                    protected void onAttachSuccess(DailyOrderPayDetail model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Delegates to DepositRemoteModel.payDeposit with the same callback. Results therefore arrive
     * however that model delivers them, not through this class's addObserver path.
     */
    @Override
    public void requestPayUrl(String orderNo, RequestCallback<String> callback) {
        if (depositPresenter == null) {
            depositPresenter = new DepositRemoteModel();
        }
        depositPresenter.payDeposit(orderNo, callback);
    }

    /**
     * isModou true calls getModouPayParams with orderNo only, so the coupon is ignored on that
     * path. false calls getPayParams with orderNo and the normalized coupon.
     */
    @Override
    public void requestPayParams(String orderNo, String couponNo, boolean isModou, RequestCallback<String> callback) {
        if (couponNo.equals("0")) {
            couponNo = "";
        }
        Observable<BaseResponseModel<String>> ob;
        if (isModou) {
            ob = AppControl.getApiService().getModouPayParams(orderNo);
        } else {
            ob = AppControl.getApiService().getPayParams(orderNo, couponNo);
        }
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Serializes the caller's map to a JSON body for payOnWayTs; no fields are added here.
     */
    @Override
    public void requestTsOrderPay(HashMap<String, Object> map, RequestCallback<TsOrderPayBean> callback) {
        AppControl.getApiService().payOnWayTs(RequestBodies.stringToJsonRequest(GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Fetches payment detail for one order number through getHistoryPaymentDetailTs and passes it
     * through unchanged.
     */
    @Override
    public void requestPaymentDetail(String orderNo, RequestCallback<PaymentDetail> callback) {
        AppControl.getApiService().getHistoryPaymentDetailTs(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PaymentDetail>() {
                    @Override
                    protected void onAttachSuccess(PaymentDetail model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Builds WeChat Pay data from a free-form argument map through PayModelImpl, not through the
     * API service used elsewhere in this class.
     */
    @Override
    public void requestWxPayByParams(Map<String, Object> args, RequestCallback<WxPayEntity> callback) {
        // A new PayModelImpl is assigned whenever ObjectUtils.isEmpty returns true for the field. Otherwise the
        // existing instance is reused.
        if (ObjectUtils.isEmpty(confirmUseCarPresenter)) {
            confirmUseCarPresenter = new PayModelImpl();
        }
        confirmUseCarPresenter.requestWxPay(args, callback);
    }

    /**
     * Alipay counterpart of requestWxPayByParams. Both share the same PayModelImpl field, so
     * whichever runs first creates it and the other reuses it.
     */
    @Override
    public void requestAliPayByParams(Map<String, Object> args, RequestCallback<AlPayEntity> callback) {
        if (ObjectUtils.isEmpty(confirmUseCarPresenter)) {
            confirmUseCarPresenter = new PayModelImpl();
        }
        confirmUseCarPresenter.requestAlPay(args, callback);
    }

    /**
     * Loads reservation order details from reservationOrderRoading, using the same thread hand-off
     * and error path as the other requests.
     */
    @Override
    public void requestReservationDetail(String orderNo, RequestCallback<ReservationOrder> callback) {
        AppControl.getApiService().reservationOrderRoading(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
