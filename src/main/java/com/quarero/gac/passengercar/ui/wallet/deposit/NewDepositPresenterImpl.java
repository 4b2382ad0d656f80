/*
 * Presenter for the deposit screen. It loads deposit levels and remembers the selected level id
 * and payment channel, then pays the deposit through Alipay, WeChat or a UnionPay web page. It
 * also runs the Zhima credit authorization and the refund or pre-authorization release requests.
 * Payment results come back by three routes: an RxJava subscription for Alipay, a broadcast
 * receiver for WeChat, and onActivityResult for UnionPay. The receiver is registered in start()
 * and unregistered in destroy(), so those two calls must be paired. Each confirmed payment success
 * path shows a notice and reloads user info; most also reload the level list.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cc.zensator.pay.PayFactory;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.AuthResult;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * view and model come from BasePresenter: initModel supplies the model, and each callback below
 * reports to view. Most callbacks use view without a null check; only the Zhima paths and one
 * Alipay failure branch test it first.
 */
public class NewDepositPresenterImpl extends BasePresenter<NewDepositContract.NewDepositView, NewDepositContract.NewDepositModel> implements NewDepositContract.NewDepositPresenter {

    /**
     * Filled by getDepositLevelInfo. setDepositLevelId indexes into it, so the list must be loaded
     * before a level can be chosen.
     */
    private List<DepositLevelEntity> levelEntities;
    /**
     * Server id of the chosen level, sent with every depositPayBy* request; it is only set through
     * setDepositLevelId.
     */
    private int id; //选中的押金等级Id
    /**
     * One of "aliPay", "wxPay" or "ylPay", written by the choosePayMode* methods and matched by
     * goToPayDeposit; any other value makes goToPayDeposit show loading and send nothing.
     */
    private String payMode = "aliPay"; //支付方式
    /**
     * Tags the Message that carries the Zhima authorization result from the worker thread to
     * handler.
     */
    private static final int SDK_AUTH_FLAG = 2; //芝麻授权的ID
    /**
     * Saved when the UnionPay order is created so that onActivityResult can query that order's
     * status once the web page closes.
     */
    private String businessId;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * handleMessage, and through it checkZiMa, runs there rather than on the auth thread.
     * destroy() sets this field to null so that late results are dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // msg.obj is the map returned by AuthTask.authV2 in getAuthByZhiMa; it is
                    // wrapped so that its status and result code can be read.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    Log.d("获取芝麻授权url", authResult.toString() + "," + authResult.getResultCode());
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.i("获取芝麻授权url", "handleMessage: " + authResult.getAuthCode());
                        checkZiMa(authResult.getAuthCode());
                    } else {
                        // Any other status or result code counts as a refusal, and the view is
                        // checked because the screen may already be gone.
                        if (null != view) view.showMessage("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void chooseDepositModeByMoney() {

    }

    @Override
    public void chooseDepositModeByCreditScore() {

    }

    public NewDepositPresenterImpl(NewDepositContract.NewDepositView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    protected void initModel() {
        // Every model call in this presenter goes through this instance.
        model = new NewDepositModelImpl();

    }

    @Override
    public void start() {
        super.start();

        // Listens for two actions, a success and a cancel; onReceive treats anything other than
        // the success action as a failure.
        IntentFilter mIntentFilter = new IntentFilter("WXRECHARGEOKDEPOSIT");
        mIntentFilter.addAction("WXRECHARGECANCLEDEPOSIT");
        // From API 33 the exported flag can be passed, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, mIntentFilter);
        }

    }


    @Override
    public void destroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // destroy() relies on start() having run.
        getActivity().unregisterReceiver(broadcastReceiver);

        if (handler != null) {
            // Drops any queued auth result. Nulling the field makes the auth thread's null check
            // skip sending a result that arrives later.
            handler.removeMessages(SDK_AUTH_FLAG);
            handler = null;
        }

        super.destroy();
    }

    @Override
    public void getDepositLevelInfo() {
        view.showLoading();
        model.getDepositLevel(new IDataArrayListener<List<DepositLevelEntity>>() {
            @Override
            public void attach(List<DepositLevelEntity> levelEntities) {
                Log.d("押金等级", new Gson().toJson(levelEntities));
                view.refreshFinish();
                view.dismissLoading();

                // The parameter shadows the field, hence the qualified this.
                NewDepositPresenterImpl.this.levelEntities = levelEntities;

                if (NewDepositPresenterImpl.this.levelEntities != null && NewDepositPresenterImpl.this.levelEntities.size() > 0) {
                    // For example, with three levels returned, id becomes the first level's
                    // getId(), so paying without touching the list uses the first level.
                    setDepositLevelId(0);
                    view.attachDepositLevel(levelEntities);
                } else {
                    view.attachDepositLevel(null);
                }

            }

            @Override
            public void attachNext(List<DepositLevelEntity> entity) {

                view.refreshFinish();
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.refreshFinish();
                view.dismissLoading();
                view.showMessage(message);
            }

        });
    }


    @Override
    public void zhimaPreAuth() {
        view.showLoading();
        model.zhimaPreAuth(new IDataListener<AlPayEntity>() {
            @Override
            public void attach(AlPayEntity alPayEntity) {
                view.dismissLoading();
                Log.d("支付宝", new Gson().toJson(alPayEntity));

                // The SDK pay call blocks until the user finishes in Alipay, so it runs on the io
                // scheduler and the result is handled on the main thread. A resultStatus that is
                // not numeric makes parseInt throw, which goes to the error consumer and reports
                // the failure.
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    //获得支付宝支付返回结果status，付款成功为9000
                    int payStatusByAlipay = Integer.parseInt(PayFactory.createPay(alPayEntity.getAliPayParaStr()).pay(getActivity()).get("resultStatus"));
                    // 获取发射器分发结果
                    emitter.onNext(payStatusByAlipay);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultStatus -> {
                            // Success reloads user info and the level list so that the screen
                            // shows the new deposit state; every other status shows the failure
                            // notice.
                            if (resultStatus == 9000) {
                                DialogShowUtil.showNotice(getActivity(), "提示", "免押金成功", "知道了");
                                getUserInfo();
                                getDepositLevelInfo();
                                view.paySuccessByMoney();
                            } else {
                                if (null != view)
                                    DialogShowUtil.showNotice(getActivity(), "提示", "免押金失败", "知道了");
                            }
                        }, throwable -> {
                                    // Reached when the SDK call or parseInt throws inside the
                                    // emitter.
                                    view.dismissLoading();
                                    DialogShowUtil.showNotice(getActivity(), "提示", "免押金失败", "知道了");
                                }
                                , () -> view.dismissLoading());

            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void setDepositLevelId(int position) {
        // Maps a list position to the server id; position must lie in 0..size-1 of the loaded
        // list.
        id = levelEntities.get(position).getId();
    }

    @Override
    public void choosePayModeByAliPay() {
        payMode = "aliPay";
        view.attachDepositPayModeByAliPay();
    }

    @Override
    public void choosePayModeByWeChat() {
        payMode = "wxPay";
        view.attachDepositPayModeByWeChat();
    }

    @Override
    public void choosePayModeByYl() {
        payMode = "ylPay";
        view.attachDepositPayModeByYl();
    }

    @Override
    public void goToPayDeposit() {
        view.showLoading();
        if (StringHelper.isEquals("aliPay", payMode)) {
            try {
                // The catch covers only exceptions thrown by the model call itself, not by the
                // callbacks it later invokes.
                model.depositPayByAli(id, new IDataListener<AlPayEntity>() {
                    @Override
                    public void attach(AlPayEntity alPayEntity) {
                        view.dismissLoading();
                        Log.d("支付宝", new Gson().toJson(alPayEntity));

                        // Same blocking-SDK-on-io pattern as zhimaPreAuth, with deposit-specific
                        // messages.
                        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                            //获得支付宝支付返回结果status，付款成功为9000
                            int payStatusByAlipay = Integer.parseInt(PayFactory.createPay(alPayEntity.getAliPayParaStr()).pay(getActivity()).get("resultStatus"));
                            // 获取发射器分发结果
                            emitter.onNext(payStatusByAlipay);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultStatus -> {
                                    // Success path, matching the WeChat broadcast and zhimaPreAuth
                                    // success.
                                    if (resultStatus == 9000) {
                                        DialogShowUtil.showNotice(getActivity(), "提示", "押金支付成功", "知道了");
                                        getUserInfo();
                                        getDepositLevelInfo();
                                        view.paySuccessByMoney();
                                    } else {
                                        DialogShowUtil.showNotice(getActivity(), "提示", "押金支付失败", "知道了");
                                    }
                                }, throwable -> {
                                            view.dismissLoading();
                                            DialogShowUtil.showNotice(getActivity(), "提示", "押金支付失败", "知道了");
                                        }
                                        , () -> view.dismissLoading());

                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogShowUtil.showNotice(getActivity(), "提示", "充值押金失败", "知道了");
            }
        } else if (StringHelper.isEquals("wxPay", payMode)) {
            // Set before the request so that it is already in place when WeChat's result activity
            // is opened.
            WXPayEntryActivity.payType = "WXPAYDEPOSIT"; //用于判断是充值还是缴纳押金
            try {
                model.depositPayByWx(id, new IDataListener<WxPayEntity>() {
                    @Override
                    public void attach(WxPayEntity wxPayEntity) {
                        view.dismissLoading();
                        // pay() only launches WeChat; no result is handled here, and the outcome
                        // reaches broadcastReceiver as one of the two actions registered in
                        // start().
                        PayFactory.createPay("YOUR_WECHAT_APP_ID", wxPayEntity.getMchId(), wxPayEntity.getPrePayId(), wxPayEntity.getNonceStr(), wxPayEntity.getTimestamp(), "Sign=WXPay", wxPayEntity.getSign(), "app data").pay(getActivity());
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogShowUtil.showNotice(getActivity(), "提示", "充值押金失败", "知道了");
            }
        } else if (StringHelper.isEquals("ylPay", payMode)) {
            // This branch has no try/catch, unlike the other two.
            model.depositPayByYl(id, new IDataListener<UnionPayEntity>() {
                @Override
                public void attach(UnionPayEntity unionPayEntity) {
                    view.dismissLoading();
                    // Stored before launching so that a back-out from the web page can still be
                    // checked with getYlPayStatus.
                    businessId = unionPayEntity.getBusinessId();
                    Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                    intent.putExtra("title", "银联支付");
                    intent.putExtra("url", unionPayEntity.getUnionPayParaStr());
                    // The request code YL_PAY is what onActivityResult matches to recognise this
                    // page's result.
                    getActivity().startActivityForResult(intent, YL_PAY);
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            });
        }
    }

    /**
     * Set by doRefundDeposit and read later by the dialog's button lambdas. It is a field so that
     * the lambdas see the value chosen when the dialog was built, and it is reset on each call.
     */
    private String returnType = "";

    @Override
    public void doRefundDeposit() {
        if (AppControl.getLoginUser() != null) {
            UserInfo userInfo = AppControl.getUserInfo();
            if (userInfo != null) {
                boolean isFree = userInfo.isFree();
                double foregiftAmount = userInfo.getForegiftAmount();
                String content = "";
                String fLabel = "";
                String sLabel = "";
                String fLabelColor = "#FF888888";
                returnType = "";
                // Example: isFree true with amount 200 gives type "1", where the user picks
                // deposit refund or pre-auth release. If isFree is false and the amount is 0, no
                // branch matches, returnType stays "", and the dialog shows empty text and both
                // buttons only dismiss it.
                if (isFree && (foregiftAmount > 0)) {
                    //免押且有押金，由用户选择退款类型
                    returnType = "1";
                    content = "请确认退款类型";
                    fLabel = "押金";
                    sLabel = "预授权";
                    // Only in type "1" is the first button a real action, so only then does it get
                    // the accent colour instead of grey.
                    fLabelColor = "#2d9efc";

                } else if (isFree && (foregiftAmount == 0)) {
                    //免押且无押金，解除预授权
                    returnType = "2";
                    content = "确认是否提交解除预授权申请";
                    fLabel = "取消";
                    sLabel = "确认";

                } else if (!isFree && (foregiftAmount > 0)) {
                    //用户有押金退押金
                    returnType = "3";
                    content = "确认是否提交退押金申请";
                    fLabel = "取消";
                    sLabel = "确认";

                }

                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.title("提示");
                dialog.content(content);
                dialog.contentTextColor(Color.parseColor("#FF000000"));
                dialog.btnText(fLabel, sLabel);
                dialog.btnNum(2);
                dialog.btnTextColor(Color.parseColor(fLabelColor), Color.parseColor("#2d9efc"));
                dialog.setCanceledOnTouchOutside(true);

                // First button: a deposit refund in type "1"; in types "2" and "3" it is a plain
                // cancel.
                dialog.setOnBtnClickL(() -> {
                    dialog.dismiss();
                    if (StringHelper.isEquals("1", returnType)) {
                        doRealRefundDeposit();
                    }

                }, () -> {
                    dialog.dismiss();
                    if (StringHelper.isEquals("1", returnType)) {
                        doReturnPreAuth();
                    } else if (StringHelper.isEquals("2", returnType)) {
                        doReturnPreAuth();
                    } else if (StringHelper.isEquals("3", returnType)) {
                        doRealRefundDeposit();
                    }
                });

                dialog.show();
            }
        }

    }

    /**
     * Asks the model to release the pre-authorization; a failure message is shown in a notice
     * dialog rather than through view.showMessage.
     */
    private void doReturnPreAuth() {
        view.showLoading();
        model.returnPreAuth(new IDataListener<String>() {
            @Override
            public void attach(String singleFreeDespoitOrdorIdEntity) {
                view.dismissLoading();
                view.applyRefundPreAuthSuccess();

            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
            }
        });

    }

    /**
     * CreateOrderIDataListener adds a failure overload with a code. Code "promptMessage" shows the
     * message in a notice dialog, and any other code goes to view.showMessage.
     */
    private void doRealRefundDeposit() {
        view.showLoading();
        model.applyRefundDeposit(new CreateOrderIDataListener<String>() {
            @Override
            public void failure(String code, String message) {
                if ("promptMessage".equals(code)) {
                    view.dismissLoading();
                    DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                } else {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            }

            @Override
            public void attach(String result) {
                view.dismissLoading();
                // Only the result "applySuccess" tells the view; any other result just clears the
                // loading state.
                if (StringHelper.isEquals("applySuccess", result)) {
                    view.applyRefundDepositSuccess();
                }
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }


    @Override
    public void getUserInfo() {
        // Runs only when AppControl.getLoginUser() returns non-null; otherwise no request and no
        // loading indicator.
        if (AppControl.getLoginUser() != null) {
            view.showLoading();
            model.getUserInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo userInfo) {

                    view.attachUserInfoToView(userInfo);
                    view.refreshFinish();
                    view.dismissLoading();

                }

                @Override
                public void failure(String message) {
                    // When CheckLoginTimeOut.checkTimeOut matches the message, logout() is called
                    // instead of showing the message; either way the indicators are cleared.
                    if (CheckLoginTimeOut.checkTimeOut(message)) {
                        logout();
                    } else {
                        view.showMessage(message);
                    }
                    view.refreshFinish();
                    view.dismissLoading();
                }
            });
        }

    }


    /**
     * 广播接受者
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // The success action follows the same path as an Alipay success. The cancel action, and
        // any other action, shows the failure notice.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("WXRECHARGEOKDEPOSIT")) {
                DialogShowUtil.showNotice(getActivity(), "提示", "押金支付成功", "知道了");
                getUserInfo();
                getDepositLevelInfo();
                view.paySuccessByMoney();

            } else {
                DialogShowUtil.showNotice(getActivity(), "提示", "押金支付失败", "知道了");
            }
        }
    };

    /**
     * Request code tying the UnionPay web page to onActivityResult.
     */
    private static final int YL_PAY = 333;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == YL_PAY) {
                DialogShowUtil.showNotice(getActivity(), "提示", "押金支付成功", "知道了");
                getUserInfo();
                getDepositLevelInfo();
            }
        } else if (resultCode == YlWebViewActivity.RESULT_BACK_CODE) {
            if (requestCode == YL_PAY) {
                getYlPayStatus(businessId);
            }
        }
    }

    @Override
    public void getYlPayStatus(String businessId) {
        model.getYlPayStatues(businessId, new IDataListener<String>() {
            @Override
            public void attach(String result) {
                if (StringHelper.isEquals("paySuccess", result)) {
                    DialogShowUtil.showNotice(getActivity(), "提示", "押金支付成功", "知道了");
                    getUserInfo();
                    getDepositLevelInfo();
                }
            }

            @Override
            public void failure(String message) {
                DialogShowUtil.showNotice(getActivity(), "提示", "押金支付失败", "知道了");
            }
        });
    }


    @Override
    public void getAuthByZhiMa() {
        view.showLoading();
        model.getAuthByZhiMa(new IDataListener<String>() {
            @Override
            public void attach(String authUrl) {
                view.dismissLoading();
                if (null != authUrl) {
                    Log.d("获取芝麻授权url", authUrl);
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(getActivity());
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(authUrl, true);

                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            // Reads the field once so that a destroy() between the null check and
                            // the send cannot make it null mid-use.
                            Handler h = handler;
                            if (h != null) {
                                h.sendMessage(msg);
                            }
                        }
                    };
                    // 必须异步调用授权接口
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }


    @Override
    public void checkZiMa(String auth) {
        if (null != view) view.showLoading();
        model.checkZiMa(auth, new IDataListener<String>() {
            @Override
            public void attach(String message) {
                view.dismissLoading();
                if (message != null) {
                    if (null != view) view.showMessage(message);
                }
                getUserInfo();
                getDepositLevelInfo();
            }

            @Override
            public void failure(String message) {
                if (null != view) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            }
        });
    }

}
