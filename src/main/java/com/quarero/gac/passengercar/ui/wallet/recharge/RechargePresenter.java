/*
 * Runs the wallet recharge screen. It checks the amount text and asks the model for a payment
 * order on the chosen channel, Alipay or WeChat, then hands that order to PayHelper. payType is
 * shared state: onWechatChosen and onAlipayChosen set it, and submitRecharge reads it. A blank
 * value means no channel was picked, and any other value than the Alipay label takes the WeChat
 * path. start loads the balance and registers a receiver for WeChat outcome broadcasts, and
 * destroy unregisters it, so start must run before destroy. A successful Alipay payment or a
 * WeChat success broadcast calls getUserInfo to refresh the balance shown.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cc.zensator.pay.PayHelper;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class RechargePresenter extends BasePresenter<RechargeContract.View2, RechargeContract.Model> implements RechargeContract.Presenter {

    /**
     * Created in initModel. Every recharge and user-info request in this presenter goes through
     * it.
     */
    private RechargeContract.Model rechargeModel;

    /**
     * Stays empty until a channel is chosen. The exact label "支付宝" selects Alipay, and any other
     * non-blank value falls to the WeChat branch.
     */
    private String payType = "";

    public RechargePresenter(RechargeContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        rechargeModel = new RechargeModel();
    }

    @Override
    public void submitRecharge(String mRechargeMoney) {


        // The checks run in this order: blank or "-1" counts as no amount, an exact "0" is below
        // the minimum, and any text starting with '0' is a format error. For example, "05" and
        // "0.5" both pass the first two checks and are rejected here.
        if (StringUtils.isBlank(mRechargeMoney) || mRechargeMoney.equals("-1")) {
            view.showMessage("请选择一个充值金额或填入充值金额");
            return;
        } else if (StringUtils.equalsSafe(mRechargeMoney, "0")) {
            view.showMessage("充值金额不能小于1元");
            return;
        } else if (mRechargeMoney.substring(0, 1).equals("0")) {
            view.showMessage("充值金额格式有误");
            return;
        }
        // The channel is checked only after the amount passes, so amount errors are reported
        // first.
        if (StringUtils.isBlank(payType)) {
            view.showMessage("请先选择支付方式");
            return;
        } else if (payType.equals("支付宝")) {
            view.showLoading();
            try {
                // The parsed value is thrown away; the call only proves the text is numeric. For
                // example, "1a" passes the checks above, throws here, and the catch below shows
                // the amount error and hides the loading indicator.
                Double.parseDouble(mRechargeMoney);
                // The amount goes to the model as the original string, not as the parsed double.
                rechargeModel.requestAlipayPay(mRechargeMoney, new ResultCallback<AlPayEntity>() {


                    @Override
                    public void onStatusError(String code, String message) {
                        // Server status errors go to CallbackHelper instead of being shown
                        // directly.
                        CallbackHelper.notifyStatusError(this, code, message);
                    }

                    @Override
                    public void onError(String message) {
                        view.showMessage(message);
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(final AlPayEntity response) {
                        // Loading is hidden before the Alipay SDK takes over the screen.
                        view.dismissLoading();
                        // The PayHelper Alipay call runs on the io scheduler and its result is
                        // handled on the main thread, so the pay call stays off the UI thread. A
                        // null or non-numeric resultStatus makes parseInt throw. That goes to the
                        // error handler, which shows failure, reloads the balance and hides loading.
                        Observable.create((ObservableEmitter<Integer> e) -> {
                            String resultStatus = PayHelper.aliPay(response.getAliPayParaStr()).pay(getActivity()).get("resultStatus");
                            e.onNext(Integer.parseInt(resultStatus));
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        resultStatus -> {
                                            // Only status 9000 counts as success, and only then is
                                            // the balance reloaded. Any other code just shows the
                                            // failure text, unlike the error handler below, which
                                            // also reloads.
                                            if (resultStatus == 9000) {
                                                view.showMessage("支付成功");
                                                getUserInfo();
                                            } else {
                                                view.showMessage("支付失败");
                                            }
                                        },
                                        throwable -> {
                                            view.dismissLoading();
                                            view.showMessage("支付失败");
                                            getUserInfo();
                                        },//完成
                                        () -> {
                                            view.dismissLoading();
                                        }
                                );

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                view.showMessage("金额填写错误");
                view.dismissLoading();
            }
        } else {
            try {
                view.showLoading();
                Double.parseDouble(mRechargeMoney);
                // The WeChat path, reached for any chosen channel that is not the Alipay label.
                rechargeModel.requestWechatPay(mRechargeMoney, new ResultCallback<WxPayEntity>() {

                    @Override
                    public void onStatusError(String code, String message) {
                        CallbackHelper.notifyStatusError(this, code, message);
                    }

                    @Override
                    public void onError(String message) {
                        view.showMessage(message);
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(WxPayEntity response) {
                        // Sends the fixed app id, the "Sign=WXPay" package value and an extra data
                        // string along with the server-signed order fields. This callback does not
                        // wait for a payment outcome; rechargeReceiver reacts to the WXRECHARGEOK
                        // and WXRECHARGECANCLE broadcasts instead.
                        PayHelper.wxPay("YOUR_WECHAT_APP_ID",
                                response.getMchId(),
                                response.getPrePayId(), response.getNonceStr(),
                                response.getTimestamp(), "Sign=WXPay",
                                response.getSign(), "app data").pay(getActivity());
                        // Loading is hidden as soon as the WeChat app is launched.
                        view.dismissLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                view.showMessage("金额填写错误");
                view.dismissLoading();
            }
        }

    }

    @Override
    public void onWechatChosen() {
        // Records the channel for the next submitRecharge and updates the selection shown in the
        // view.
        this.payType = "微信";
        view.selectWechat();
    }

    @Override
    public void onAlipayChosen() {
        this.payType = "支付宝";
        view.selectAlipay();
    }

    @Override
    public void destroy() {
        // unregisterReceiver throws if the receiver was never registered, so this relies on start
        // having run. It is unregistered before the base class tears down.
        getActivity().unregisterReceiver(rechargeReceiver);
        super.destroy();
    }

    @Override
    public void start() {
        super.start();
        getUserInfo();
        // One filter covers both the success and the cancel action. Registering with the
        // permission string means only senders holding that permission can deliver to this
        // receiver.
        IntentFilter filter = new IntentFilter("WXRECHARGEOK");
        filter.addAction("WXRECHARGECANCLE");
        getActivity().registerReceiver(rechargeReceiver, filter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    /**
     * Any action other than WXRECHARGEOK, which here means the cancel action, is shown as a
     * recharge failure.
     */
    private BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WXRECHARGEOK")) {
                getUserInfo();
            } else {
                view.showErrorMessage("充值失败！");
            }
        }
    };

    @Override
    public void logout() {
        // Broadcasts a login-change event that only receivers holding the given permission get,
        // then calls startActivitySafely with a null target.
        getActivity().sendBroadcast(new Intent(
                "logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        ActivityUtils.startActivitySafely(getActivity(), null);
    }

    @Override
    public void getUserInfo() {
        // When no user is logged in, nothing is requested and no loading indicator appears.
        if (AppControl.getLoginUser() != null) {
            view.showLoading();
            rechargeModel.requestUserInfo(new ResultCallback<UserInfo>() {
                @Override
                public void onStatusError(String code, String message) {
                    CallbackHelper.notifyStatusError(this, code, message);
                }

                @Override
                public void onError(String message) {
                    // A 401-type message logs the user out instead of being shown. Both branches
                    // check that the view is non-null before touching it.
                    if (CodeUtils.isType401(message)) {
                        logout();
                    } else if (view != null) {
                        view.showMessage(message);
                    }
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(UserInfo response) {
                    if (view != null) {
                        view.showBalance(response);
                        view.dismissLoading();
                    }
                }
            });
        }
    }

}
