/*
 * Runs a deposit screen: it loads the deposit levels, takes a chosen payment method, and pays the
 * selected level's amount through Alipay or WeChat Pay via PayHelper. It can also start an Alipay
 * pre-authorisation and submit, check or refund a deposit through confirmation dialogs. All
 * network work goes through the model; success paths refresh the user info and levels so the view
 * redraws. loadDepositLevels must succeed first, because it fills depositLevels and sets
 * depositAmount, which both payment methods send. Alipay results come back from a blocking call
 * run on an io thread, and WeChat results arrive as broadcasts to a receiver that start registers
 * and destroy unregisters.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.prefs.AppConstants;

import cc.zensator.pay.PayHelper;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.AuthResult;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

/**
 * 押金页面 presenter
 */

public class DepositPresenter extends
        BasePresenter<DepositContract.DepositView,DepositContract.DepositModel>
        implements DepositContract.DepositPresenter {

    /**
     * onActivityResult matches this request code. A result code one above it (334) does not mean
     * plain success: it makes the presenter ask the server about the order.
     */
    private final static int REQUEST_CODE_PAY = 333;
    /**
     * The handler acts only on messages whose what equals this value, and destroy removes pending
     * messages with this code.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds the last list returned by loadDepositLevels and may be null. selectDepositLevel
     * indexes into it, so a non-empty list must be loaded before any level is selected.
     */
    private List<DepositLevelEntity> depositLevels;
    /**
     * Order number that onActivityResult passes to queryDepositPaid when the payment screen
     * returns result code 334.
     */
    private String pendingOrderNo;

    public DepositPresenter(DepositContract.DepositView depositView,
                            Activity activity) {
        super(depositView, activity);
    }

    @Override
    protected void initModel() {
        // Every request in this presenter, from levels and user info to payments and refunds, goes
        // through this remote model.
        this.model = new DepositRemoteModel();
    }

    /**
     * Holds "aliPay", "wxPay" or "ylPay", set by the choose methods. It starts as "aliPay", so
     * confirmPayment uses Alipay if the user never picks a method.
     */
    private String payType = "aliPay";

    /**
     * confirmRefund sets this and the two refund dialog handlers read it. While it is empty, those
     * handlers only dismiss the dialog.
     */
    private String refundType = "";

    @Override
    public void start() {
        super.start();

        // These two actions carry the WeChat Pay success and cancel results to payResultReceiver.
        // Because of the permission argument, only senders holding that permission reach it.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOKDEPOSIT");
        intentFilter.addAction("WXRECHARGECANCLEDEPOSIT");
        // destroy balances this call with unregisterReceiver. If destroy ran without a prior
        // start, Android would throw IllegalArgumentException for an unregistered receiver.
        getActivity().registerReceiver(payResultReceiver, intentFilter,
                "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    @Override
    public void chooseWechatPay() {
        // This only records the choice; no payment begins until confirmPayment runs and the user
        // allows it.
        this.payType = "wxPay";
        view.showWechatChecked();
    }

    @Override
    public void confirmPayment() {

        // The loading indicator stays up while the dialog is open. left() hides it, and after
        // "allow" the payment callbacks hide it.
        view.showLoading();
        String pay = "微信";
        // Any payType other than "aliPay" is labelled WeChat, including "ylPay" set by
        // chooseUnionPay.
        if (StringUtils.equalsSafe("aliPay", payType)) {
            pay = "支付宝";
        } else if (StringUtils.equalsSafe("wxPay", payType)) {
            pay = "微信";
        }
        // The right button reads payType when it is tapped, not when the dialog opens, so the
        // method in effect at the tap decides which payment starts.
        new DialogFactory().showDialog(getActivity(), "温馨提示",
                "即将离开“示例用车”，打开" + pay, "", "取消", "允许",
                new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        view.dismissLoading();
                    }

                    @Override
                    public void right() {
                        if (StringUtils.equalsSafe("aliPay", payType)) {
                            startAlipayPayment();
                        } else if (StringUtils.equalsSafe("wxPay", payType)) {
                            startWechatPayment();
                        }
                    }
                });
    }

    /**
     * 提交退押金申请
     */
    private void applyRefundAgreement() {
        // Only the success string "applySuccess" switches the view to the applied state. Any other
        // success string just hides the loading indicator.
        view.showLoading();
        model.applyRefundDeposit(new ErrorCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (StringUtils.equalsSafe("applySuccess", data)) {
                    view.showRefundApplied();
                }
            }

            @Override
            public void onStatusError(String code, String message) {
                // Status errors go to the shared helper, and this callback does not hide the
                // loading indicator itself.
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onError(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onWarning(String code, String message) {
                if (view == null) {
                    return;
                }
                // Warnings with code "promptMessage" appear as a modal alert that needs "知道了";
                // every other code shows as a plain view message.
                if ("promptMessage".equals(code)) {
                    view.dismissLoading();
                    DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
                } else {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            }
        });
    }

    /**
     * 退款弹窗
     */
    private void onRefundDialogConfirm(CommonDialog dialog) {
        // This is wired as the dialog's first listener, and only refundType "1" makes it submit
        // the refund.
        dialog.dismiss();
        if (StringUtils.equalsSafe("1", refundType)) {
            applyRefundAgreement();
        }
    }

    /**
     * This is the second listener: "1" and "2" check deposit info, "3" submits the refund, and "4"
     * or an empty value only dismiss. For example, a user who is not free with amount 200 gets
     * refundType "3" from confirmRefund, so this button calls applyRefundAgreement.
     */
    private void onRefundDialogAction(CommonDialog dialog) {
        dialog.dismiss();
        if (StringUtils.equalsSafe("1", refundType)) {
            checkDepositInfo();
        } else if (StringUtils.equalsSafe("2", refundType)) {
            checkDepositInfo();
        } else if (StringUtils.equalsSafe("3", refundType)) {
            applyRefundAgreement();
        }
    }

    /**
     * Every successful response, whatever its string, is shown as a released pre-authorisation.
     */
    private void checkDepositInfo() {
        view.showLoading();
        model.requestDepositInfo(new RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showPreAuthReleased();
            }

            @Override
            public void onError(String message) {
                view.dismissLoading();
                // Errors here appear as a modal alert, not the plain message that other flows use.
                DialogHelper.showAlert(getActivity(), "提示", message, "知道了");
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * 加载押金等级
     */
    @Override
    public void loadDepositLevels() {
        view.showLoading();
        // This callback also has onComplete, which ends refreshing and loading in the same way as
        // the other two paths.
        model.requestDepositLevels(new SimpleCallback<List<DepositLevelEntity>>() {
            @Override
            public void onError(String message) {
                view.finishRefreshing();
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(List<DepositLevelEntity> list) {
                view.finishRefreshing();
                view.dismissLoading();
                depositLevels = list;
                // When the list is not empty, the first level is preselected, so depositAmount is
                // set before the list is drawn or paid. For example, levels with amounts 99 and
                // 199 leave depositAmount as the string form of 99. For a null or empty list the
                // view gets null, and depositAmount keeps any earlier value.
                if (depositLevels != null && depositLevels.size() > 0) {
                    selectDepositLevel(0);
                    view.showDepositLevels(list);
                } else {
                    view.showDepositLevels(null);
                }
            }

            @Override
            public void onComplete(List<DepositLevelEntity> list) {
                view.finishRefreshing();
                view.dismissLoading();
            }
        });
    }


    /**
     * String form of the selected level's amount that payByWechat and payByAlipay send. It is null
     * until a level is selected.
     */
    private String depositAmount;

    @Override
    public void selectDepositLevel(int currentPosition) {
        // A position outside the list throws IndexOutOfBoundsException, and a null list throws
        // NullPointerException. Callers must pass an index taken from the shown list.
        depositAmount = "" + depositLevels.get(currentPosition).getAmount();
    }

    @Override
    public void confirmRefund() {
        // Both the login user and the cached user info must be present. If either is missing, the
        // method returns silently and no dialog appears.
        if (AppControl.getLoginUser() == null) {
            return;
        }
        UserInfo info = AppControl.getUserInfo();
        if (info == null) {
            return;
        }
        boolean isFree = info.isFree();
        double amount = info.getForegiftAmount();

        String msg = "确认是否提交退押金申请";
        String leftBtn = "取消";
        String rightBtn = "确认";
        // refundType comes from isFree and amount. Free with a positive amount gives "3". Free
        // with no amount gives "2" and returns before any dialog is built. Not free with a
        // positive amount gives "3". Not free with amount 0 or less gives "4" and the message
        // "无充值押金". For example, isFree false and amount 0 give "4", so the second button only
        // closes the dialog.
        if (isFree && amount > 0) {
            refundType = "3";
        } else if (isFree && amount <= 0) {
            refundType = "2";
            return;
        } else if (!isFree && amount > 0) {
            refundType = "3";
        } else if (amount <= 0) {
            refundType = "4";
            msg = "无充值押金";
        } else {
            msg = "";
            leftBtn = "";
            rightBtn = "";
        }

        // A new dialog is built on every call. Its title, colours and texts are set before show so
        // it opens fully configured.
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitleText("提示");
        dialog.setContentText(msg);
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts(leftBtn, rightBtn);
        dialog.setButtonCount(2);
        dialog.setButtonTextColors(Color.parseColor("#FF888888"),
                Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(true);

        // Both lambdas capture this dialog instance, so each handler dismisses the dialog that
        // called it before acting on refundType.
        dialog.setOnButtonClickListeners(() -> onRefundDialogConfirm(dialog),
                () -> onRefundDialogAction(dialog));
        dialog.show();
    }

    @Override
    public void chooseAlipay() {
        payType = "aliPay";
        view.showAlipayChecked();
    }

    @Override
    public void chooseUnionPay() {
        payType = "ylPay";
        view.showUnionPayChecked();
    }

    @Override
    public void submitAuthCode(String authCode) {
        if (view != null) {
            view.showLoading();
        }
        // The auth code goes to the server with the refund request. On success the server's text
        // is shown, then user info and levels reload, and each of those shows loading again.
        model.applyRefund(authCode, new RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (data != null && view != null) {
                    view.showMessage(data);
                }
                getUserInfo();
                loadDepositLevels();
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void startPreAuth() {
        view.showLoading();
        // The Alipay parameters are fetched first, and the leave-app dialog opens only after they
        // arrive. The loading indicator stays up until the user cancels or a result comes back.
        model.requestAlPayInfo(new RequestCallback<AlPayEntity>() {

            @Override
            public void onSuccess(final AlPayEntity payEntity) {
                DialogFactory factory = new DialogFactory();
                factory.showDialog(getActivity(), "温馨提示",
                        "即将离开“示例用车”，打开支付宝", "", "取消", "允许", new DialogFactory.DialogCallback() {

                            @Override
                            public void left() {
                                view.dismissLoading();
                            }

                            @Override
                            public void right() {
                                // PayHelper's pay call blocks until the payment app returns, so it
                                // runs on the io scheduler and the result is handled on the main
                                // thread. If "resultStatus" is missing or not numeric, parseInt
                                // throws, and the throwable handler below reports the failure.
                                Observable.create((ObservableEmitter<Integer> emitter) -> {
                                    int resultStatus =
                                            Integer.parseInt(PayHelper.createAliPay(payEntity.getAliPayParaStr()).pay(getActivity()).get("resultStatus"));
                                    emitter.onNext(resultStatus);
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(resultStatus -> {
                                            // Only status 9000 takes the success branch. Any other
                                            // parsed status shows the failure alert.
                                            if (resultStatus == 9000) {
                                                DialogHelper.showAlert(getActivity(),
                                                        "提示", "免押金成功", "知道了");
                                                getUserInfo();
                                                loadDepositLevels();
                                                view.showDepositPaid();
                                            } else {
                                                if (view == null) {
                                                    return;
                                                }
                                                view.dismissLoading();
                                                DialogHelper.showAlert(getActivity(),
                                                        "提示", "免押金失败", "知道了");
                                            }

                                        }, throwable -> {
                                            // This also catches a missing or non-numeric
                                            // resultStatus, so a bad result string shows the same
                                            // failure alert as a refused one.
                                            view.dismissLoading();
                                            DialogHelper.showAlert(getActivity(),
                                                    "提示", "免押金失败", "知道了");
                                        }, () -> {
                                            view.dismissLoading();
                                        });
                            }
                        });
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * 押金支付
     */
    @Override
    public void queryDepositPaid(String orderNum) {
        // Only the success string "paySuccess" produces the success alert and the reloads. Any
        // other success string changes nothing visible.
        model.payDeposit(orderNum, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (StringUtils.equalsSafe("paySuccess", data)) {
                    DialogHelper.showAlert(getActivity(), "提示", "押金支付成功", "知道了");
                    getUserInfo();
                    loadDepositLevels();
                }
            }

            @Override
            public void onError(String message) {
                // The server's error text is replaced by a fixed failure message here.
                DialogHelper.showAlert(getActivity(), "提示", "押金支付失败", "知道了");
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }


    /**
     * 微信支付
     */
    public void startWechatPayment() {
        // This sets a static flag on WXPayEntryActivity before the order request, so the flag is
        // in place before WeChat can return.
        WXPayEntryActivity.payType = "WXPAYDEPOSIT";
        try {
            // The depositAmount chosen through selectDepositLevel is sent as the amount of the
            // WeChat order.
            model.payByWechat(depositAmount, new RequestCallback<WxPayEntity>() {
                @Override
                public void onSuccess(WxPayEntity payResultBean) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    String appId = payResultBean.getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        // An app id from the server replaces the global one. If neither holds a
                        // value, the fixed fallback string below is used.
                        AppConstants.WX_APP_ID_CURRENT = appId;
                    }
                    if (TextUtils.isEmpty(AppConstants.WX_APP_ID_CURRENT)) {
                        AppConstants.WX_APP_ID_CURRENT = "YOUR_WECHAT_APP_ID";
                    }

                    // The arguments are positional and follow the server response fields, with the
                    // package value fixed as "Sign=WXPay". No result returns here: success or
                    // cancel is expected as one of the broadcast actions registered in start.
                    PayHelper.createWxPay(
                            AppConstants.WX_APP_ID_CURRENT,
                            payResultBean.getMchId(),
                            payResultBean.getPrePayId(),
                            payResultBean.getNonceStr(),
                            payResultBean.getTimestamp(),
                            "Sign=WXPay",
                            payResultBean.getSign(),
                            "app data"
                    ).pay(getActivity());
                }

                @Override
                public void onError(String message) {
                    if (view == null) {
                        return;
                    }
                    view.showMessage(message);
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String code, String message) {
                    CallbackHelper.notifyStatusError(this, code, message);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogHelper.showAlert(getActivity(), "提示", "充值押金失败", "知道了");
        }
    }

    /**
     * 支付宝支付
     */
    public void startAlipayPayment() {
        try {
            model.payByAlipay(depositAmount,
                    new RequestCallback<AlPayEntity>() {
                        @Override
                        public void onSuccess(AlPayEntity aliPayBean) {
                            // The loading indicator is hidden before the Alipay app opens, unlike
                            // startPreAuth, which keeps it up until the result.
                            view.dismissLoading();
                            // This uses the same io-thread pattern as startPreAuth, so a
                            // non-numeric status ends in the throwable handler's failure alert.
                            Observable.create((ObservableEmitter<Integer> emitter) -> {
                                int result = Integer.parseInt(PayHelper
                                        .createAliPay(aliPayBean.getPayParaStr())
                                        .pay(getActivity()).get("resultStatus"));
                                emitter.onNext(result);
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(resultStatus -> {
                                        if (resultStatus == 9000) {
                                            DialogHelper.showAlert(getActivity(),
                                                    "提示", "押金支付成功",
                                                    "知道了");
                                            getUserInfo();
                                            loadDepositLevels();
                                            // The reloads above have already started before this
                                            // null check, and only the view update depends on it.
                                            if (view == null) {
                                                return;
                                            }
                                            view.showDepositPaid();
                                        } else {
                                            DialogHelper.showAlert(getActivity(),
                                                    "提示", "押金支付失败",
                                                    "知道了");
                                        }
                                    }, throwable -> {
                                        view.dismissLoading();
                                        DialogHelper.showAlert(getActivity(),
                                                "提示", "押金支付失败",
                                                "知道了");
                                    }, () -> {
                                        view.dismissLoading();
                                    });
                        }

                        @Override
                        public void onError(String message) {
                            if (view == null) {
                                return;
                            }
                            view.showMessage(message);
                            view.dismissLoading();
                        }

                        @Override
                        public void onStatusError(String code, String message) {
                            CallbackHelper.notifyStatusError(this, code, message);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogHelper.showAlert(getActivity(), "提示", "充值押金失败", "知道了");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_AUTH_FLAG) {
                return;
            }

            // msg.obj must be a Map of strings; any other type makes this unchecked cast throw
            // ClassCastException.
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();
            Timber.d("获取芝麻授权url "+authResult.toString() + "," + authResult.getResultCode());
            // resultStatus 为“9000”且 result_code 为“200”代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils
                    .equals(authResult.getResultCode(), "200")) {
                Timber.d("获取芝麻授权urlhandleMessage: "+authResult.getAuthCode());
                // The auth code is passed on to submitAuthCode, which submits it with the
                // refund request.
                submitAuthCode(authResult.getAuthCode());
            } else {
                // 其他状态值则为授权失败
                if (view != null) {
                    view.showMessage("授权失败");
                }
            }
        }
    };

    @Override
    public void destroy() {
        // This runs before the handler is cleared, and it needs start to have registered the
        // receiver earlier.
        getActivity().unregisterReceiver(payResultReceiver);
        if (handler != null) {
            handler.removeMessages(SDK_AUTH_FLAG);
            handler = null;
        }
        super.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with request 333 shows success and reloads. Result code 334 with request 333
        // asks the server about pendingOrderNo. Every other combination is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 支付
            if (requestCode == REQUEST_CODE_PAY) {
                DialogHelper.showAlert(getActivity(), "提示", "押金支付成功", "知道了");
                getUserInfo();
                loadDepositLevels();
            }
        } else if (resultCode == REQUEST_CODE_PAY + 1) {
            if (requestCode == REQUEST_CODE_PAY) {
                queryDepositPaid(pendingOrderNo);
            }
        }
    }

    @Override
    public void getUserInfo() {
        if (AppControl.getLoginUser() == null) {
            return;
        }
        view.showLoading();
        model.requestUserInfo(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The pre-auth amount is stored in a global before the view updates, so other
                // screens can read it.
                AppConstants.CACHED_VALUE = userInfo.preAuthAmount;
                view.showUserInfo(userInfo);
                view.finishRefreshing();
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                // Errors of the 401 type log the user out instead of showing the message; the
                // refresh and loading indicators end in both cases.
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.finishRefreshing();
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * The WeChat success action shows success, reloads, and marks the deposit paid. Any other
     * action delivered here, which with this filter means the cancel action, shows the failure
     * alert.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "WXRECHARGEOKDEPOSIT")) {
                DialogHelper.showAlert(getActivity(), "提示", "押金支付成功", "知道了");
                getUserInfo();
                loadDepositLevels();
                view.showDepositPaid();
            } else {
                DialogHelper.showAlert(getActivity(), "提示", "押金支付失败", "知道了");
            }
        }
    };

}
