/*
 * Drives the deposit screen. The user picks a payment method, which is stored in payType;
 * rechargeDeposit then fetches payment parameters from DepositModelImpl and launches Alipay or
 * WeChat through PayFactory. For Alipay, pay returns its result map directly, so the result is
 * handled in place. For WeChat, the outcome arrives later as a broadcast caught by
 * broadcastReceiver; start registers that receiver and destroy unregisters it, so the two calls
 * must be paired. Both success paths reload user info, and a refund first needs confirmation in a
 * dialog.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import cc.zensator.pay.PayFactory;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.adapter.PayBaseAdapter;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class DepositPresenterImpl extends BasePresenter<DepositContract.DepositView, DepositContract.DepositModel> implements DepositContract.DepositPresenter {
    /**
     * Holds the label set by selectAlipayPayType or selectWeixinPayType; rechargeDeposit checks it
     * before any request is made.
     */
    private String payType;
    private PayBaseAdapter payBaseAdapter;
    private List<PayItem> payItems;
    /**
     * Set by initModel to a DepositModelImpl; every model call in this presenter goes through this
     * field.
     */
    private DepositContract.DepositModel mModel;
    private ActionSheetDialog mPayTypeSheetDialog;
    @Override
    public void start() {
        super.start();
        getUserInfo();
        // The receiver treats WXRECHARGEOK as success and any other action delivered to it, here
        // WXRECHARGECANCLE, as failure.
        IntentFilter filter = new IntentFilter("WXRECHARGEOK");
        filter.addAction("WXRECHARGECANCLE");
        getActivity().registerReceiver(broadcastReceiver,filter);
    }
    @Override
    public void destroy() {
        // This must match the registration done in start, because Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.destroy();
    }

    public DepositPresenterImpl(DepositContract.DepositView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    @Override
    protected void initModel() {
        mModel = new DepositModelImpl();
    }

    @Override
    public void rechargeDeposit() {
        if(StringHelper.isEmpty(payType)){
            view.showMessage("请先选择支付方式");
            return;
        }
        // Any non-empty payType other than the value set by selectAlipayPayType takes the WeChat
        // branch.
        if(payType.equals("支付宝")){
            view.showLoading();
            try {
                mModel.rechargeAlDeposit(new IDataListener<AlPayEntity>() {
                    @Override
                    public void attach(AlPayEntity data) {
                        // Loading is dismissed as soon as the parameters arrive, so no indicator
                        // shows while the payment app is open. The later dismissals in the Rx
                        // handlers repeat this call.
                        view.dismissLoading();
                        // The Alipay call runs on the io scheduler, and its "resultStatus" is
                        // parsed to int and handled on the main thread. A missing or non-numeric
                        // status throws inside the emitter, which ends in the error handler as a
                        // failed payment.
                        Observable.create(emitter -> {
                            emitter.onNext(Integer.parseInt(PayFactory.createPay(data.getAliPayParaStr())
                                    .pay(getActivity()).get("resultStatus")));
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultStatus -> {
                            // 9000 is the only status treated as success; any other parsed value,
                            // such as 6001, shows the failure message. On success the user info is
                            // reloaded.
                            if((int)resultStatus == 9000) {
                                view.showMessage("押金支付成功");
                                getUserInfo();
                            }
                            else {
                                view.showMessage("押金支付失败");
                            }
                        }, throwable -> {
                            view.dismissLoading();
                            view.showMessage("押金支付失败");
                        }, () -> {
                            view.dismissLoading();
                        });
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                view.showMessage("金额填写错误");
            }
        }else{
            try {
                view.showLoading();
                mModel.rechargeDeposit(new IDataListener<WxPayEntity>() {
                    @Override
                    public void attach(WxPayEntity data) {
                        // Starts the WeChat payment with the server's merchant, prepay, nonce,
                        // timestamp and signature fields. No result comes back from this call; the
                        // presenter learns the outcome only through broadcastReceiver.
                        PayFactory.createPay("WX_APP_ID_PLACEHOLDER", data.getMchId(), data.getPrePayId(), data.getNonceStr(), data.getTimestamp(),"Sign=WXPay", data.getSign(), "app data")
                                .pay(getActivity());
                        view.dismissLoading();
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                view.showMessage("金额填写错误");
            }

        }
    }

    @Override
    public void selectAlipayPayType() {
        // Stores the exact label that rechargeDeposit compares against, then lets the view mark
        // the choice.
        payType = "支付宝";
        view.attachPayAlipay();
    }

    @Override
    public void selectWeixinPayType() {
        payType = "微信";
        view.attachPayWeixin();
    }

    @Override
    public void getUserInfo() {
        // Skipped entirely when AppControl.getLoginUser() is null, so no loading indicator appears.
        if(AppControl.getLoginUser() != null) {
            view.showLoading();
            mModel.getUseInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo data) {
                    view.attachUpdateUserInfo(data);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A timeout-type message ends the session through loginOut instead of being
                    // shown; loading is dismissed in both cases.
                    if(CheckLoginTimeOut.checkTimeOut(message)){
                        loginOut();
                    }else{
                        view.showMessage(message);
                    }
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void returnMoney() {
        if(AppControl.getLoginUser() != null) {
            // Only logged-in users see the dialog. The refund request starts only from the second
            // button; the first button just closes the dialog.
            NormalDialog dialog = new NormalDialog(getActivity());
            dialog.isTitleShow(false);
            dialog.content("押金将在一周内原路退回，在此期间，您将无法使用租车相关业务。确认退还押金？");
            dialog.btnText("取消","继续");
            dialog.btnTextColor(Color.parseColor("#464646"),Color.parseColor("#464646"));
            dialog.setOnBtnClickL(() -> dialog.dismiss(),
                    () -> {
                        dialog.dismiss();
                        view.showLoading();
                        mModel.returnMoney(new IDataListener<String>() {
                            @Override
                            public void attach(String data) {
                                // The view receives the fixed string produced by
                                // DepositModelImpl.returnMoney, not data from the server.
                                view.attachReturnMoney(data);
                                view.dismissLoading();
                            }

                            @Override
                            public void failure(String message) {
                                if(CheckLoginTimeOut.checkTimeOut(message)){
                                    loginOut();
                                }else{
                                    view.showMessage(message);
                                }
                                view.dismissLoading();
                            }
                        });
                    }
            );
            dialog.show();
        }
    }

    @Override
    public void loginOut() {
        // Broadcasts the logingchang action for any listeners, then opens MainActivity; the
        // current activity is not finished here.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than WXRECHARGEOK counts as failure, and the view gets a fixed
            // message.
            if(intent.getAction().equals("WXRECHARGEOK")) {
                view.showMessage("押金支付成功");
                getUserInfo();
            }else{
                view.payFail("支付定金失败！");
            }
        }
    };
}
