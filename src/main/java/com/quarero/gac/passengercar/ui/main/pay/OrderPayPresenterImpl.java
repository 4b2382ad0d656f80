/*
 * Drives the order payment screen: it loads order and payment details, counts and picks coupons,
 * lets the user choose between WeChat, Alipay, UnionPay and wallet balance, and starts the chosen
 * payment. Each server call goes through the model with an IDataListener whose callbacks report to
 * the view. A failure message that CheckLoginTimeOut recognises triggers loginOut instead of a
 * plain error. The payType and cardId fields hold the current method and coupon between calls.
 * Payment outcomes come back by three routes: broadcastReceiver (registered in start and
 * unregistered in destroy), the Alipay result observed on the main thread, and onActivityResult
 * for the UnionPay web page.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cc.zensator.pay.PayFactory;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.PayBaseAdapter;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.wallet.deposit.YlWebViewActivity;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.UseCouponActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class OrderPayPresenterImpl extends BasePresenter<OrderPayContract.OrderPayView, OrderPayContract.OrderPayModel>
        implements OrderPayContract.OrderPayPresenter {

    /**
     * Created on the first selectPayType call and reused on every later call.
     */
    ActionSheetDialog mPayTypeSheetDialog;

    /**
     * Display label of the chosen payment method; setPayType and isBalance compare against these
     * exact labels, and this default makes isBalance true until another method is chosen.
     */
    private String payType = "余额支付";
    private PayBaseAdapter payBaseAdapter;
    /**
     * Options shown in the picker. selectPayType builds them lazily with three entries;
     * setPayTypeNoAlWx cuts them to the balance entry alone, so when it runs first selectPayType
     * keeps that single entry.
     */
    ArrayList<PayItem> payItems;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the two
     * values must stay distinct.
     */
    private static final int SELECTCOUPON_CODE = 1007;
    private static final int YL_ORDER_PAY = 1008;
    /**
     * Id of the selected coupon, with 0 meaning none. pay and scaleMoney send it as a string, so
     * no coupon goes out as "0".
     */
    private int cardId;
    /**
     * Kept from the UnionPay order response so that a later result code of 334 can query that
     * payment's status.
     */
    private String businessId;

    /**
     * The filter in start admits only WXRECHARGEOK and WXRECHARGECANCLE, so the else branch
     * handles the cancel action and reports it as a failure. The view checks cover a broadcast
     * that arrives after the view is gone.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WXRECHARGEOK")) {
                if (view == null) {
                    return;
                }
                view.attachPay("支付成功");
            } else {
                if (view == null) {
                    return;
                }
                view.showMessage("支付失败");
            }
        }
    };

    public OrderPayPresenterImpl(OrderPayContract.OrderPayView view, Activity context) {
        super(view, context);
    }


    @Override
    public void clearData() {
        // Resetting to 0 removes the coupon from later pay and scaleMoney requests as well as from
        // the screen.
        cardId = 0;
        view.attachCoupon(null);
    }

    @Override
    public void getCanUseCouponCount(String deductiblePrice, String modelName, String vehicleSystemName) {
        // Without a logged-in user no request is sent, and -1 tells the view that the count is
        // unknown.
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {
            CouponRequestBody couponRequestBody = new CouponRequestBody();
            couponRequestBody.setUserId(userInfo.getId());
            // Only one page of ten is requested, but the count shown is the page's totalElements,
            // so it is the full total rather than at most ten.
            couponRequestBody.setPage(0);
            couponRequestBody.setSize(10);
            couponRequestBody.setPreferentialPrice(deductiblePrice);
            couponRequestBody.setModelName(modelName);
            couponRequestBody.setVehicleSystemName(vehicleSystemName);
            doGetCouponCanUseList(couponRequestBody);
        } else {
            view.attachCouponCount(-1);
        }
    }

    private void doGetCouponCanUseList(CouponRequestBody couponRequestBody) {
        // Each callback checks the view first because the answer can arrive after the view is
        // detached.
        model.getCanUseCouponCount(couponRequestBody, new IDataListener<CoupnoListBean>() {
            @Override
            public void attach(CoupnoListBean list) {
                if (view == null) {
                    return;
                }
                // A missing page block is reported as -1, the same value a failure gives, so the
                // view has one signal for every unusable answer.
                CoupnoListBean.PageBean pageBean = list.getPage();
                if (pageBean != null) {
                    view.attachCouponCount(pageBean.getTotalElements());
                } else {
                    view.attachCouponCount(-1);
                }
            }

            @Override
            public void failure(String msg) {
                if (view == null) {
                    return;
                }
                view.attachCouponCount(-1);
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // One filter covers both the success action and the cancel action that broadcastReceiver
        // tells apart.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void destroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so a
        // destroy without an earlier start is tolerated.
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            // the receiver may not have been registered
        }
        super.destroy();
    }

    @Override
    public void selectPayType() {
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));

        }
        // A new adapter is built on every call, but only the first one is handed to the dialog,
        // which is created once.
        payBaseAdapter = new PayBaseAdapter(payItems, getActivity());
        if (mPayTypeSheetDialog == null)
            mPayTypeSheetDialog = new ActionSheetDialog(getActivity(), payBaseAdapter, null);
        mPayTypeSheetDialog.isTitleShow(false);
        // The listener is set again on each call. The clicked index i is looked up in payItems;
        // with the default three-entry list, index 1 is the Alipay entry, so payType becomes
        // "支付宝".
        mPayTypeSheetDialog.setOnOperItemClickL((adapterView, v, i, l) -> {
            mPayTypeSheetDialog.dismiss();
            PayItem payItem = payItems.get(i);
            payType = payItem.getName();
            view.attachPayType(payItem);
        });
        mPayTypeSheetDialog.show();
    }

    @Override
    public void setPayType(String payType) {
        // Any string is stored, but only the four known labels update the view. With an unknown
        // label stored, the view is left unchanged, and pay, which receives the label as an
        // argument, falls to its final branch.
        this.payType = payType;
        if (payType.equals("微信")) {
            view.attachPayType(new PayItem("微信", R.mipmap.order_wchat));
        } else if (payType.equals("支付宝")) {
            view.attachPayType(new PayItem("支付宝", R.mipmap.order_alipay));
        } else if (payType.equals("余额支付")) {
            view.attachPayType(new PayItem("余额支付", R.mipmap.order_wallet));
        } else if (payType.equals("银联")) {
            this.payType = "银联";
            view.attachPayType(new PayItem("银联", R.mipmap.order_wchat));
        }
    }

    @Override
    public void setPayTypeNoAlWx() {
        // The balance entry is left as the only option whether or not the list already existed, so
        // every later picker offers balance alone.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        } else {
            payItems.clear();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        }
    }

    @Override
    public boolean isBalance() {
        // Only an exact match with the balance label returns true; every other label, UnionPay
        // included, returns false.
        if (payType.equals("余额支付"))
            return true;
        return false;
    }

    @Override
    public void getOrderNewInfo(String orderId) {
        // Re-reads an order and reports through onPaySuccess. Unlike getOrderInfo, it never opens
        // a loading indicator.
        model.getOrderInfo(orderId, new IDataListener<ReservationOrder>() {
            @Override
            public void attach(ReservationOrder response) {
                if (view == null) {
                    return;
                }
                view.attachReservationOrder(response);
                // WAITTING and DROPPED_OFF are passed back with false plus the status, so the view
                // can tell them apart; every other status, null included, is reported as true with
                // an empty status.
                if ("WAITTING".equals(response.getStatus())) {
                    view.onPaySuccess(false, "WAITTING");
                } else if ("DROPPED_OFF".equals(response.getStatus())) {
                    view.onPaySuccess(false, "DROPPED_OFF");
                } else {
                    view.onPaySuccess(true, "");
                }
            }

            @Override
            public void failure(String msg) {
                // A login timeout sends the logout broadcast; any other failure reports false with
                // an empty status.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                    view.dismissLoading();
                } else {
                    view.onPaySuccess(false, "");
                }
            }
        });
    }


    @Override
    public void getOrderInfo(String orderId) {
        // An empty id shows a message and sends no request, so no loading indicator is opened.
        if (!StringHelper.isEmpty(orderId)) {
            view.showLoading();
            model.getOrderInfo(orderId, new IDataListener<ReservationOrder>() {
                @Override
                public void attach(ReservationOrder response) {
                    if (view == null) {
                        return;
                    }
                    view.attachReservationOrder(response);
                    view.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });

        } else {
            view.showMessage("订单编号为空！");
        }
    }


    @Override
    public void getNoticeOrderPay(String orderId) {
        // The server's acknowledgement is reported as true; any failure other than a login timeout
        // is reported as false.
        model.getNoticeOrderPay(orderId, new IDataListener<String>() {
            @Override
            public void attach(String result) {
                if (view == null) {
                    return;
                }
                view.onNoticePay(true);
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                    view.dismissLoading();
                } else {
                    view.onNoticePay(false);
                }
            }
        });
    }

    @Override
    public void loginOut() {
        // Sends a plain broadcast with the action "logingchang"; whatever receives it carries out
        // the logout.
        getActivity().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void getPaymentDetail(String orderId) {
        if (!StringHelper.isEmpty(orderId)) {
            view.showLoading();
            model.getPaymentDetail(orderId, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail paymentDetail) {
                    if (view == null) {
                        return;
                    }
                    // A null detail still closes the loading indicator, but the view keeps
                    // whatever detail it showed before.
                    if (paymentDetail != null) {
                        view.attachPaymentDetail(paymentDetail);
                    }
                    view.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    if (view == null) {
                        return;
                    }
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersWx(String oderId, String cardId, boolean isBill) {
        // The static WXPayEntryActivity.payType field is set before the order request starts,
        // including when the id turns out to be empty.
        WXPayEntryActivity.payType = "WXPAYORDER";
        if (!StringHelper.isEmpty(oderId)) {
            view.showLoading();
            model.reservationOrdersWx(oderId, cardId, isBill, new IDataListener<WxPayEntity>() {
                @Override
                public void attach(WxPayEntity response) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    // Launches the WeChat payment from the signed fields returned by the server,
                    // with "Sign=WXPay" as the package value. No result is read here; this
                    // presenter reacts to payment outcomes through broadcastReceiver.
                    PayFactory.createPay("WX_APP_ID_PLACEHOLDER", response.getMchId(), response.getPrePayId(),
                            response.getNonceStr(), response.getTimestamp(), "Sign=WXPay", response.getSign(), "app data")
                            .pay(getActivity());
                }

                @Override
                public void failure(String msg) {
                    if (view == null) {
                        return;
                    }
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void scaleMoney(String deductiblePrice, String oderId, String cardId, boolean isBill) {
        if (!StringHelper.isEmpty(oderId)) {
            view.showLoading();
            // The request is built from the stored payType and the coupon id in the cardId field.
            // For example, with no coupon picked it sends "0" together with the current method
            // label.
            model.scaleMoney(payType, oderId, String.valueOf(this.cardId), isBill, new IDataListener<Double>() {
                @Override
                public void attach(Double response) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.setPayMoney(response);
                }

                @Override
                public void failure(String msg) {
                    if (view == null) {
                        return;
                    }
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    // On failure the view is told to clear the amount it shows as well as to close
                    // the loading indicator.
                    view.disPayMoney();
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersAlpay(String oderId, String cardId, boolean isBill) {
        if (!StringHelper.isEmpty(oderId)) {
            view.showLoading();
            model.reservationOrdersAlpay(oderId, cardId, isBill, new IDataListener<AlPayEntity>() {
                @Override
                public void attach(AlPayEntity response) {
                    view.dismissLoading();
                    // The SDK pay call runs on an io thread, and its resultStatus string is parsed
                    // to an int. The result is then handled on the main thread, where the view may
                    // be touched.
                    Observable.create((ObservableEmitter<Integer> e) -> {
                        e.onNext(Integer.parseInt(PayFactory.createPay(response.getAliPayParaStr())
                                .pay(getActivity()).get("resultStatus")));
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                // Only 9000 counts as success. A non-numeric status makes parseInt
                                // throw, which lands in the error handler and also shows a
                                // failure.
                                if(integer == 9000) {
                                    if (view == null) {
                                        return;
                                    }
                                    view.attachPay("支付成功");
                                } else {
                                    if (view == null) {
                                        return;
                                    }
                                    view.showMessage("支付失败");
                                }
                            }, (throwable) -> {
                                if (view == null) {
                                    return;
                                }
                                view.dismissLoading();
                                view.showMessage("支付失败");
                            }, () -> {
                                if (view == null) {
                                    return;
                                }
                                view.dismissLoading();
                            });
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersYl(String oderId, String cardId, boolean isBill) {
        if (!StringHelper.isEmpty(oderId)) {
            view.showLoading();
            model.reservationOrdersYl(oderId, cardId, isBill, new IDataListener<UnionPayEntity>() {
                @Override
                public void attach(UnionPayEntity response) {
                    view.dismissLoading();
                    // businessId is saved before the page opens because getYlPayStatus needs it if
                    // the page returns 334.
                    businessId = response.getBusinessId();
                    // The response's parameter string is loaded as the web page's URL, and the
                    // page's outcome returns to onActivityResult under YL_ORDER_PAY.
                    Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                    intent.putExtra("title", "银联支付");
                    intent.putExtra("url", response.getUnionPayParaStr());
                    getActivity().startActivityForResult(intent, YL_ORDER_PAY);
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersWalletPay(String oderId, String cardId) {
        if (!StringHelper.isEmpty(oderId)) {
            view.showLoading();
            // Balance payment completes within this one request, so success is reported straight
            // from the response, with no later status query.
            model.reservationOrdersWalletPay(oderId, cardId, new IDataListener<String>() {
                @Override
                public void attach(String response) {
                    if (view != null) {
                        view.attachPay("支付成功");
                    }
                    view.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }

    }

    @Override
    public void pay(String payType, String orderId, boolean isBill) {
        // Dispatches on the label passed in, not on the payType field; the coupon id from the
        // cardId field goes with every method.
        if (payType.equals("微信")) {
            reservationOrdersWx(orderId, String.valueOf(cardId), isBill);
        } else if (payType.equals("支付宝")) {
            reservationOrdersAlpay(orderId, String.valueOf(cardId), isBill);
        } else if (payType.equals("银联")) {
            reservationOrdersYl(orderId, String.valueOf(cardId), isBill);
        } else if (payType.equals("余额支付")) {
            reservationOrdersWalletPay(orderId, String.valueOf(cardId));
        } else {
            // With an unknown label and isBill true, the order is still paid from the wallet;
            // without isBill the user is asked to choose a payment method.
            if (isBill) {
                reservationOrdersWalletPay(orderId, String.valueOf(cardId));
            } else {
                if (StringHelper.isEquals("无需选择第三方支付", payType) && isBill) {
                    reservationOrdersWalletPay(orderId, String.valueOf(cardId));
                    return;
                }
                view.showMessage("请选择支付类型");
            }
        }
    }

    @Override
    public void selectCoupon(String couponCount,String deductiblePrice, String canDeductibleAmount,
                             String modelName, String vehicleSystemName) {
        // Only the deductible amount and the vehicle names go to the coupon picker, and its answer
        // comes back in onActivityResult under SELECTCOUPON_CODE.
        Intent intent = new Intent(getActivity(), UseCouponActivity.class);
        intent.putExtra("canDeductibleAmount", canDeductibleAmount);
        intent.putExtra("modelName", modelName);
        intent.putExtra("vehicleSystemName", vehicleSystemName);
        getActivity().startActivityForResult(intent, SELECTCOUPON_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTCOUPON_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null coupon, a cancelled picker, or any exception (such as a non-numeric
                    // id making Integer.valueOf throw) all reset cardId to 0. A coupon from an
                    // earlier selection therefore never survives a new one.
                    CoupnoListBean.DateBean orderEntity = data.getParcelableExtra("coupon_bean");
                    if (orderEntity != null) {
                        cardId = Integer.valueOf(orderEntity.getId());
                        view.attachCoupon(orderEntity);
                    } else {
                        cardId = 0;
                        view.attachCoupon(null);
                    }
                } catch (Exception e) {
                    cardId = 0;
                    view.attachCoupon(null);
                    e.printStackTrace();
                }
            } else {
                cardId = 0;
                view.attachCoupon(null);
            }
        } else if (requestCode == YL_ORDER_PAY) {
            // RESULT_OK from the web page is taken as success directly. Code 334 triggers a server
            // status query for the saved businessId, and any other code leaves the screen
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (view == null) {
                    return;
                }
                view.attachPay("支付成功");
            } else if (resultCode == 334) {
                // ask the server for the union pay result
                getYlPayStatus(businessId);
            }
        }
    }

    @Override
    public void getYlPayStatus(String businessId) {
        model.getYlPayStatues(businessId, new IDataListener<String>() {
            @Override
            public void attach(String response) {
                // Only the exact answer "paySuccess" is reported as success. Any other answer
                // leaves the screen unchanged, while a failed request shows a failure message.
                if (StringHelper.isEquals("paySuccess", response) && view != null) {
                    view.attachPay("支付成功");
                }
            }

            @Override
            public void failure(String msg) {
                if (view != null) {
                    view.showMessage("支付失败");
                }
            }
        });
    }

    @Override
    protected void initModel() {
        // Supplies the model instance through which every request in this presenter goes.
        model = new OrderPayModelImpl();
    }
}
