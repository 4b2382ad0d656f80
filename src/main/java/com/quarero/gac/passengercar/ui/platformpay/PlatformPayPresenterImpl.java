/*
 * Turns view requests about platform bills into model calls and passes each result back to the
 * view. It loads bill lists page by page and keeps the page index, so loadUserInfo can ask for the
 * next page and a failed or empty page can be stepped back. It also fetches bill detail, runs a
 * pay check, and starts an HsbPay, WeChat or Alipay payment. Each request shows the loading
 * indicator before the call and dismisses it in the callback. The model comes from initModel; only
 * loadCostList checks it for null.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayContract.PlatformPayModel;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayContract.PlatformPayPresenter;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayContract.PlatformPayView;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import cc.zensator.pay.PayHelper;
import app.prefs.AppConstants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 功能：平台账单支付相关 Presenter 实现
 */
public class PlatformPayPresenterImpl extends BasePresenter<PlatformPayView, PlatformPayModel> implements PlatformPayPresenter {
    /**
     * Page last asked for: loadUserInfo adds one, and a failed or empty load takes one away.
     */
    private int pageIndex = 0;
    /**
     * Defaults to 10 and is replaced by the size passed to each loadCostList call.
     */
    private int pageSize = 10;

    public PlatformPayPresenterImpl(PlatformPayView view, Activity activity) {
        super(view, activity);
    }

    /**
     * 加载平台账单列表
     *
     * @param listQ
     * @param pageIndex
     * @param pageSize
     * @param showDialog
     */
    @Override
    public void loadCostList(String listQ, int pageIndex, int pageSize, boolean showDialog) {
        // The same showDialog flag decides whether each callback dismisses the indicator, so a
        // silent next-page load never touches it.
        if (showDialog) {
            view.showLoading();
        }

        // Stored before the model check, so loadUserInfo builds on the page the caller asked for
        // even when no request goes out.
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        if (model == null) {
            return;
        }

        model.requestCostList(listQ, pageIndex, pageSize, new SimpleCallback<List<PayCostVo>>() {
            @Override
            public void onSuccess(List<PayCostVo> response) {
                if (view != null) {
                    view.onCostListLoaded(response);
                    if (showDialog) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A 401-type error logs the user out instead of showing the text; onMessage below
                // gets the error in both cases.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showMessage(error);
                }
                view.onMessage(error);
                if (showDialog) {
                    view.dismissLoading();
                }

                // Checks the captured parameter, not the field. Example: the field is 1,
                // loadUserInfo raises it to 2, and the load fails, so it goes back to 1 and the
                // next call asks for page 2 again.
                if (pageIndex > 0) {
                    decrementPageIndex();
                }
            }

            @Override
            public void onComplete(List<PayCostVo> response) {
                if (view == null) {
                    return;
                }

                // A null or empty page steps the index back, so the next loadUserInfo asks for the
                // same page again; the view is refreshed with that response either way.
                if (response != null && response.size() > 0) {
                    view.onCostListRefreshed(response);
                } else {
                    decrementPageIndex();
                    view.onCostListRefreshed(response);
                }
                if (showDialog) {
                    view.dismissLoading();
                }
            }
        });
    }

    /**
     * 提交合生宝支付
     *
     * @param amount
     * @param costNo
     * @param position
     */
    @Override
    public void submitPayment(String amount, String costNo, String userId, int position) {
        // With no stored user info, the user gets a message and no request is made.
        if (ObjectUtils.isEmpty(AppControl.getUserInfo())) {
            view.showMessage("请重新登录");
            return;
        }

        Map<String, Object> map = new HashMap<>(1);
        map.put("amount", amount);
        map.put("no", costNo);
        map.put("userId", userId);
        // The HsbPay request is sent with payChannel "1" along with the amount, bill number and
        // user id.
        map.put("payChannel", "1");

        view.showLoading();
        model.requestHsbPay(map, new RequestCallback<HsbPayBean>() {
            @Override
            public void onSuccess(HsbPayBean alPayEntity) {
                view.dismissLoading();
                // The position is passed through unchanged, so the view can match the result to
                // the list row that started it.
                view.onHsbPayResult(alPayEntity, position);
            }

            @Override
            public void onError(String errorCode) {
                view.dismissLoading();
                view.showMessage(errorCode);
            }

            @Override
            public void onStatusError(String status, String message) {
                // Status errors go to CallbackHelper along with this callback, the same way as in
                // the other requests.
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * 获取费用详情
     *
     * @param costId
     */
    @Override
    public void getCostDetail(int costId) {
        view.showLoading();

        model.requestCostDetail(costId, new RequestCallback<PlatformCostDetailResponse>() {
            @Override
            public void onSuccess(PlatformCostDetailResponse response) {
                // If the view is gone when the response arrives, the result is dropped.
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.onCostDetailLoaded(response);
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * 支付检测
     */
    @Override
    public void pay() {
        view.showLoading();
        model.requestPayCheck(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                view.dismissLoading();
                // The Boolean from the pay check goes to the view as is; this presenter makes no
                // decision on it.
                view.onCheckResult(response);
            }

            @Override
            public void onError(String errorCode) {
                view.dismissLoading();
                view.showMessage(errorCode);
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * 按支付类型发起支付（0 微信，1 支付宝）
     *
     * @param costNo
     */
    @Override
    public void queryPayResult(int payType, String costNo) {
        // Payment type 0 takes the WeChat path and 1 the Alipay path; any other value asks the
        // user to choose a type.
        if (payType == 0) {
            wxPay(costNo);
        } else if (payType == 1) {
            aliPay(costNo);
        } else {
            view.showMessage("请选择支付类型");
        }
    }

    /**
     * 加载下一页账单
     */
    @Override
    public void loadUserInfo() {
        // Raises the field first, then loads quietly with the current user's id as the query.
        // loadCostList steps the index back if that page fails or comes back empty.
        pageIndex++;
        loadCostList(AppControl.getUserInfo().getId() + "", pageIndex, pageSize, false);
    }

    private void wxPay(String costNo) {
        //发起微信支付的地方调用
        WXPayEntryActivity.payType = "WXPAYD_PLATFORM";
        final Map<String, Object> map = new HashMap<>(1);
        map.put("no", costNo);
        // The WeChat request uses payChannel "0" and sends the rule, scene and openId keys as
        // empty strings.
        map.put("payChannel", "0");
        map.put("businessRules", "");
        map.put("businessScene", "");
        map.put("openId", "");

        view.showLoading();
        model.requestWxPay(map, new RequestCallback<WxPayEntity>() {

            @Override
            public void onSuccess(WxPayEntity wxPayEntity) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                String appId = wxPayEntity.getAppId();
                // An app id from the server replaces the stored one. If both are empty, the fixed
                // default string is used, so the value passed to PayHelper is never empty.
                if (!TextUtils.isEmpty(appId)) {
                    AppConstants.WX_APP_ID_CURRENT = appId;
                }

                if (TextUtils.isEmpty(AppConstants.WX_APP_ID_CURRENT)) {
                    AppConstants.WX_APP_ID_CURRENT = "YOUR_WX_APP_ID";
                }
                // "Sign=WXPay" is the fixed package value the WeChat SDK expects for an app
                // payment; the other fields come from the server response.
                PayHelper.wxPay(AppConstants.WX_APP_ID_CURRENT, wxPayEntity.getMchId(), wxPayEntity.getPrePayId(), wxPayEntity.getNonceStr(),
                        wxPayEntity.getTimestamp(), "Sign=WXPay", wxPayEntity.getSign(), "app data")
                        .pay(getActivity());
            }

            @Override
            public void onError(String errorCode) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(errorCode);
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    private void aliPay(String costNo) {
        // Unlike the WeChat path, Alipay sends only the bill number and payChannel "1".
        view.showLoading();
        Map<String, Object> map = new HashMap<>(1);
        map.put("no", costNo);
        map.put("payChannel", "1");
        model.requestAliPay(map, new RequestCallback<AlPayEntity>() {
            @Override
            public void onSuccess(AlPayEntity alPayEntity) {
                view.dismissLoading();
                // The payment call runs on the io scheduler and its status is handled on the main
                // thread, so the view is only touched from the UI thread.
                Observable.create(emitter -> {
                    Map<String, String> resultMap = PayHelper.aliPay(alPayEntity.payParaStr)
                            .pay(getActivity());
                    String code = resultMap.get("resultStatus");
                    // A missing or non-numeric resultStatus throws here. RxJava routes that to the
                    // error handler, which dismisses loading and shows the failure.
                    int resultStatus = Integer.parseInt(code);
                    emitter.onNext(resultStatus);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultStatus -> {
                            // 9000 is the Alipay resultStatus for a successful payment; any other
                            // status shows the failure message.
                            if ((int) resultStatus == 9000) {
                                if (view != null)
                                    view.onPaySuccess("支付成功");
                            } else {
                                if (view != null)
                                    view.showMessage("支付失败");
                            }
                        }, throwable -> {
                            view.dismissLoading();
                            view.showMessage("支付失败");
                        }, () -> {
                            view.dismissLoading();
                        });
            }

            @Override
            public void onError(String errorCode) {
                // As in loadCostList, a 401-type error logs the user out instead of showing the
                // text; the indicator is dismissed in both cases.
                if (CodeUtils.isType401(errorCode)) {
                    logout();
                } else {
                    view.showMessage(errorCode);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * 回退页码
     */
    private void decrementPageIndex() {
        // Steps back one page. loadCostList calls it on a failed load only when the requested page
        // was above zero, and on every empty result.
        --pageIndex;
    }

    @Override
    protected void initModel() {
        // Supplies the concrete model that all the request methods above call.
        model = new PlatformPayModelImpl();
    }
}
