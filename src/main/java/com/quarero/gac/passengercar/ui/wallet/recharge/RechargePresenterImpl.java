/*
 * Runs the wallet recharge screen: it loads the balance on start, records the chosen payment
 * method and validates the entered amount. It then starts an Alipay or WeChat payment through the
 * model and PayFactory. Alipay results come back to a callback here and refresh the balance on
 * success. WeChat results arrive as broadcasts, caught by a receiver registered in start and
 * unregistered in destroy, so start must run before destroy. A login-expired error while loading
 * the balance sends a logout broadcast and returns to MainActivity.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cc.zensator.pay.PayFactory;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class RechargePresenterImpl extends BasePresenter<RechargeContract.View2, RechargeContract.Model>
        implements RechargeContract.Presenter {


    /**
     * The model that every call here uses; initModel assigns this field instead of the base class
     * model.
     */
    private RechargeContract.Model mModel;

    /**
     * Empty until onAlipayChosen or onWechatChosen stores a value; any value other than the one
     * onAlipayChosen stores goes down the WeChat branch.
     */
    private String payType = "";

    public RechargePresenterImpl(RechargeContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        mModel = new RechargeModelImpl();
    }

    @Override
    public void start() {
        super.start();
        getUserInfo();

        // WeChat payment results come back only through these broadcasts, never through
        // submitRecharge() itself.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void destroy() {
        getActivity().unregisterReceiver(broadcastReceiver);
        super.destroy();
    }

    @Override
    public void submitRecharge(String money) {

        // The checks run in order: an empty or "-1" amount, exactly "0", any other leading zero
        // such as "05" or "0.5", then a missing pay method; each one shows a message and stops.
        if (StringHelper.isEmpty(money) || money.equals("-1")) {
            view.showMessage("\u8bf7\u9009\u62e9\u4e00\u4e2a\u5145\u503c\u91d1\u989d\u6216\u586b\u5165\u5145\u503c\u91d1\u989d");
            return;
        }

        if(StringHelper.isEquals(money,"0")){
            view.showMessage("\u5145\u503c\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e1\u5143");
            return;
        }

        if (money.substring(0, 1).equals("0")) {
            view.showMessage("\u5145\u503c\u91d1\u989d\u683c\u5f0f\u6709\u8bef");
            return;
        }

        if (StringHelper.isEmpty(payType)) {
            view.showMessage("\u8bf7\u5148\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            return;
        }


        if(payType.equals("\u652f\u4ed8\u5b9d")){
            view.showLoading();
            try {
                // Parsing only validates the number; a NumberFormatException, for example on "1a",
                // jumps to the catch below, which shows an error and hides loading.
                Double.parseDouble(money);
                mModel.requestAlipayPay(money, new ResultCallback<AlPayEntity>() {
                    @Override
                    public void onSuccess(AlPayEntity alPayEntity) {

                        view.dismissLoading();
                        // The PayFactory call runs on an IO thread, and the resultStatus from its
                        // returned map is parsed to an int; a missing or non-numeric status throws
                        // and reaches the error lambda.
                        Observable
                                .create((ObservableEmitter<Integer> emitter) -> {
                                    String result= PayFactory.createPay(alPayEntity.getAliPayParaStr()).pay(getActivity()).get("resultStatus");
                                    emitter.onNext(Integer.parseInt(result));
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultStatus -> {
                                    // A status of 9000 counts as success and reloads the balance;
                                    // any other status shows the failure message.
                                    if (resultStatus==9000) {
                                        // 支付成功！
                                        view.showMessage("\u652f\u4ed8\u6210\u529f");

                                        getUserInfo();
                                    } else {
                                        view.showMessage("\u652f\u4ed8\u5931\u8d25");
                                    }

                                },e-> { view.showMessage("\u652f\u4ed8\u5931\u8d25"); view.dismissLoading(); },()->  view.dismissLoading());

                    }

                    @Override
                    public void onError(String error) {
                        view.showMessage(error);
                        view.dismissLoading();
                    }

                });



            }catch (Exception e){
                e.printStackTrace();
                view.showMessage("\u91d1\u989d\u586b\u5199\u9519\u8bef");
                view.dismissLoading();
            }
        }else{
            try {
                view.showLoading();
                Double.parseDouble(money);

                mModel.requestWechatPay(money, new ResultCallback<WxPayEntity>() {
                    @Override
                    public void onSuccess(WxPayEntity wxPayEntity) {

                        // Hands the server's order fields to PayFactory and hides loading at once;
                        // the outcome arrives later through broadcastReceiver.
                        PayFactory.createPay("YOUR_WECHAT_APP_ID",wxPayEntity.getMchId(),wxPayEntity.getPrePayId(),wxPayEntity.getNonceStr(),wxPayEntity.getTimestamp(),"Sign=WXPay",wxPayEntity.getSign(),"app data").pay(getActivity());
                        view.dismissLoading();

                    }

                    @Override
                    public void onError(String error) {
                        view.showMessage(error);
                        view.dismissLoading();
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
                view.showMessage("\u91d1\u989d\u586b\u5199\u9519\u8bef");
                view.dismissLoading();
            }


        }


    }

    @Override
    public void onAlipayChosen() {
        payType = "\u652f\u4ed8\u5b9d";
        view.selectAlipay();
    }

    @Override
    public void onWechatChosen() {
        payType = "\u5fae\u4fe1";
        view.selectWechat();
    }

    @Override
    public void getUserInfo() {

        // Without a logged-in user nothing is loaded, and loading is never shown.
        if (AppControl.getLoginUser() == null)
            return;

        view.showLoading();
        mModel.requestUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The view may be gone by the time the reply arrives, which is why both callbacks
                // check for null.
                if (view != null) {
                    view.showBalance(userInfo);
                    view.dismissLoading();
                }

            }

            @Override
            public void onError(String error) {
                // 登录失效时退出登录
                if (CheckLoginTimeOut.checkTimeOut(error)) {
                    loginOut();
                } else {
                    if (view != null)
                        view.showMessage(error);
                }
                if (view != null)
                    view.dismissLoading();
            }

        });

    }

    /**
     * Any action other than WXRECHARGEOK, meaning the cancel action, is reported through
     * showErrorMessage().
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On WXRECHARGEOK the balance is reloaded through getUserInfo, whereas the Alipay path
            // also shows a success message first.
            if (intent.getAction().equals("WXRECHARGEOK")) {

                getUserInfo();

            } else {
                view.showErrorMessage("\u5145\u503c\u5931\u8d25\uff01");
            }
        }
    };



    public void loginOut() {
        // Broadcasts the "logingchang" action for other receivers, then opens MainActivity from
        // this screen's activity.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }


}
