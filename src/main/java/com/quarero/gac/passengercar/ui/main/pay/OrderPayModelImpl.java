/*
 * Carries out the order payment model with RxJava. Each method builds one request, runs it on the
 * io scheduler and delivers the outcome on the Android main thread. Either the decoded body or the
 * error message string goes to the caller's IDataListener. Observers pass through addObserver from
 * ObserverManager before subscribing. Union Pay status checks go to a NewDepositModelImpl created
 * on first use and then reused.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class OrderPayModelImpl extends ObserverManager implements OrderPayContract.OrderPayModel {
    /**
     * Null until the first getYlPayStatues call creates it; later calls reuse the same instance.
     */
    NewDepositModelImpl newDepositModel;


    @Override
    public void getNoticeOrderPay(String orderNo, IDataListener<String> listener) {
        // The order number is sent unchanged, with no coupon mapping, and the success string is
        // passed through as is.
        AppControl.getApiControlService().getNoticeOrderPay(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                listener.attach(s);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                // Only the message text from getErrmsg reaches the listener, the same pattern
                // every request method here follows.
                listener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void getOrderInfo(String memberId, IDataListener<ReservationOrder> libMoblileTotalListener) {

        // subscribeOn runs the request on the io scheduler and observeOn moves both callbacks to
        // the main thread, so the listener may update views directly; without observeOn it would
        // run on a background thread.
        AppControl.getApiControlService().getOrderInfo(memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<ReservationOrder>() {
            @Override
            protected void onAttachSuccess(ReservationOrder reservationOrders) {
                libMoblileTotalListener.attach(reservationOrders);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                libMoblileTotalListener.failure(e.getErrmsg());
            }
        }));

    }

    @Override
    public void getPaymentDetail(String orderNo, IDataListener<PaymentDetail> libMoblileTotalListener) {
        // Same threading and error handling as getOrderInfo; the PaymentDetail body is handed over
        // without changes.
        AppControl.getApiControlService().getPaymentDetail(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<PaymentDetail>() {
            @Override
            protected void onAttachSuccess(PaymentDetail paymentDetail) {
                libMoblileTotalListener.attach(paymentDetail);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                libMoblileTotalListener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void reservationOrdersWx(String orderId, String couponId, boolean select, IDataListener<WxPayEntity> listener) {
        // couponId must be non-null since equals is called on it; "0" is mapped to an empty
        // string, so "0" goes out as "" while "57" goes out unchanged.
        String couponID = couponId.equals("0") ? "" : couponId;
        // The balance flag is forwarded as the third argument alongside the mapped coupon ID.
        AppControl.getApiControlService().reservationOrdersWx(orderId, couponID,select).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<WxPayEntity>() {
            @Override
            protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                listener.attach(wxPayEntity);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                listener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void reservationOrdersAlpay(String orderId, String couponId, boolean select, IDataListener<AlPayEntity> listener) {
        String couponID = couponId.equals("0") ? "" : couponId;
        // Calls the service method spelled reservationOrdersAlpy; coupon mapping and threading
        // match the Wx call above.
        AppControl.getApiControlService().reservationOrdersAlpy(orderId, couponID,select).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<AlPayEntity>() {
            @Override
            protected void onAttachSuccess(AlPayEntity reservationOrders) {
                listener.attach(reservationOrders);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                listener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void reservationOrdersYl(String orderId, String couponId, boolean select, IDataListener<UnionPayEntity> listener) {
        // Same "0" coupon mapping; the decoded UnionPayEntity is passed to the listener.
        String couponID = couponId.equals("0") ? "" : couponId;
        AppControl.getApiControlService().reservationOrdersYl(orderId, couponID,select).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<UnionPayEntity>() {
            @Override
            protected void onAttachSuccess(UnionPayEntity reservationOrders) {
                listener.attach(reservationOrders);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                listener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void reservationOrdersWalletPay(String orderId, String couponId, IDataListener<String> listener) {
        // Same "0" mapping, but no balance flag is sent, and the listener receives the service's
        // String result.
        String couponID = couponId.equals("0") ? "" : couponId;
        AppControl.getApiControlService().reservationOrdersWalletPay(orderId, couponID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String integer) {
                listener.attach(integer);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                listener.failure(e.getErrmsg());
            }
        }));
    }


    @Override
    public void getYlPayStatues(String outTradeNo, IDataListener<String> listener) {
        // The check runs on each call, so the helper is built at most once per instance of this
        // class when calls come from one thread.
        if (newDepositModel == null) {
            newDepositModel = new NewDepositModelImpl();
        }
        // The listener is handed over directly, so its callbacks come from NewDepositModelImpl
        // rather than from an observer created in this class.
        newDepositModel.getYlPayStatues(outTradeNo, listener);
    }

    @Override
    public void scaleMoney(String type,String orderNo, String couponId, boolean isSelect, IDataListener<Double> listener) {
        // Same mapping as the payment calls; with couponId "0" and isSelect true, the service
        // receives orderNo, "" and true.
        String couponID = couponId.equals("0") ? "" : couponId;
        AppControl.getApiControlService().scaleMoney(orderNo, couponID,isSelect).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Double>() {
            @Override
            protected void onAttachSuccess(Double yuyueOrder) {
                // The amount is passed on as the boxed Double, with no rounding.
                listener.attach(yuyueOrder);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                listener.failure(e.getErrmsg());
            }
        }));
    }

    @Override
    public void getCanUseCouponCount(CouponRequestBody body, IDataListener<CoupnoListBean> listener) {
        // Uses the coupon API instead of the main service and sends the whole CouponRequestBody
        // through RequestBodyFactory.create; no "0" coupon mapping happens here, so the body goes
        // out as the caller built it.
        AppControl.getCouponApi().getUsableCoupons(RequestBodyFactory.create(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<CoupnoListBean>() {
            @Override
            protected void onAttachSuccess(CoupnoListBean couponBean) {
                listener.attach(couponBean);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                // Error handling matches the other requests: only the message string is forwarded.
                listener.failure(e.getErrmsg());
            }
        }));
    }
}
