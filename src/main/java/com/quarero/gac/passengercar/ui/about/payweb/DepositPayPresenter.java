/*
 * Runs a deposit (recharge) payment across WeChat Pay, Alipay and UnionPay and reports the outcome
 * to the view. There are two ways in. startPayFactory parses a JSON payload and dispatches on its
 * pay type, while submitPay asks the model for an order on the channel last picked through the
 * choose methods. Results return by three routes: WeChat through the broadcast receiver registered
 * in start(), Alipay through an Rx chain, and UnionPay through startActivityForResult and
 * onActivityResult. The UnionPay route can fall back to a server query using the stored
 * businessId. start() must run before destroy(), which unregisters that receiver.
 */
package com.quarero.gac.passengercar.ui.about.payweb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cc.zensator.pay.PayHelper;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.PayWebBean;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.wallet.deposit.YlWebViewActivity;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

/**
 * 充值
 */
public class DepositPayPresenter extends BasePresenter<PayContract.PayViewCallback, PayContract.PayModel> implements
    PayContract.PayView {

  /**
   * Request code used by both UnionPay launches and matched in onActivityResult, so both paths
   * share one result handler.
   */
  private static final int REQUEST_CODE_PAY = 0x14d;
  /**
   * Defaults to Alipay, so submitPay uses Alipay unless chooseUnion or chooseWechat ran first; the
   * only values compared later are "aliPay", "wxPay" and "ylPay".
   */
  private String payChannel = "aliPay";
  private BroadcastReceiver resultReceiver;
  /**
   * Written when a UnionPay order is started, from either the payload or the order response, and
   * read when onActivityResult gets result code 334 and the presenter must ask the server for the
   * status.
   */
  private String businessId;

  public DepositPayPresenter(PayContract.PayViewCallback view, Activity activity) {
    super(view, activity);
    resultReceiver = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {
        // Only two actions are in the filter, so anything other than the OK action is the cancel
        // action and is reported as a failure.
        if(DepositPayPresenter.this.view == null){
          return;
        }
        if ("WXRECHARGEOKDEPOSIT".equals(intent.getAction())) {
          DepositPayPresenter.this.view.showToast("支付成功");
          DepositPayPresenter.this.view.onPaySuccess();
        } else {
          DepositPayPresenter.this.view.showToast("支付失败");
          DepositPayPresenter.this.view.onPayFailure();
        }
      }
    };
  }

  @Override
  protected void initModel() {
    model = new PayModelImpl();
  }

  @Override
  public void start() {
    IntentFilter filter = new IntentFilter("WXRECHARGEOKDEPOSIT");
    filter.addAction("WXRECHARGECANCLEDEPOSIT");
    // Passing the permission means only broadcasters holding it can deliver results to this
    // receiver.
    getActivity().registerReceiver(resultReceiver, filter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
  }

  @Override
  public void startPayFactory(String payData) {
    if (TextUtils.isEmpty(payData)) {
      view.showToast("支付失败");
      view.onPayFailure();
      return;
    }
    try {
      final PayWebBean payWebBean = GsonUtils.fromJson(payData, PayWebBean.class);
      // Type 0 is WeChat, 1 is Alipay and 5 is UnionPay; any other type leaves the switch with no
      // feedback to the view.
      switch (payWebBean.getPayType()) {
        case 0: //微信
          String wxPayParaStr = payWebBean.getWxMchId();
          if (TextUtils.isEmpty(wxPayParaStr)) {
            view.showToast("支付失败");
            view.onPayFailure();
            return;
          }
          // An app id in the payload overwrites the process-wide static, and later payments reuse
          // it; the placeholder is used only when neither the payload nor an earlier payment
          // supplied one.
          String app_id = payWebBean.getAppId();
          if (!TextUtils.isEmpty(app_id)) {
            AppConstants.WX_APP_ID_CURRENT = app_id;
          }
          if (TextUtils.isEmpty(AppConstants.WX_APP_ID_CURRENT)) {
            AppConstants.WX_APP_ID_CURRENT = "YOUR_WX_APP_ID";
          }
          // Set before the SDK call, matching the DEPOSIT-suffixed broadcast actions this
          // presenter listens for.
          WXPayEntryActivity.payType = "WXPAYDEPOSIT";
          PayHelper.wxPay(AppConstants.WX_APP_ID_CURRENT,
              wxPayParaStr,
              payWebBean.getWxPrePayId(),
              payWebBean.getWxNonceStr(),
              payWebBean.getWxTimestamp(),
              "Sign=WXPay",
              payWebBean.getWxSign(),
              "app data").pay(getActivity());
          break;
        case 1: //支付宝
          final String aliPayParaStr = payWebBean.getAliPayParaStr();
          if (TextUtils.isEmpty(aliPayParaStr)) {
            view.showToast("支付失败");
            view.onPayFailure();
            return;
          }
          // The Alipay SDK pay call blocks, so it runs on the io scheduler and the status code is
          // handed back on the main thread, where the view can be touched.
          Observable.<Integer>create( emitter -> queryAliPay(aliPayParaStr, emitter))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(integer -> onAliPayResult(integer),
                  error -> onAliPayError(error),
                  () -> onAliPayComplete());
          break;
        case 5:// 银联支付
          // Stored before the parameter check so a later status query has the order's business id.
          businessId = payWebBean.getBusinessId();
          String unionPayParaStr = payWebBean.getUnionPayParaStr();
          if(TextUtils.isEmpty(unionPayParaStr)){
            view.showToast("支付失败");
            view.onPayFailure();
            return;
          }
          Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
          intent.putExtra("title","银联支付");
          intent.putExtra("url",unionPayParaStr);
          intent.putExtra("isUrl",payWebBean.getIsUrl());
          // The outcome comes back through onActivityResult with REQUEST_CODE_PAY.
          getActivity().startActivityForResult(intent, REQUEST_CODE_PAY);
          break;
        default:
      }
    } catch (Exception e) {
      // Reached when the JSON fails to parse or a field access throws; the modal is also hidden
      // here, since the caller may have shown it.
      e.printStackTrace();
      if(view == null){
        return;
      }
      view.showToast("支付失败");
      view.onPayFailure();
      view.onModalHide();
    }
  }

  private void onAliPayError(Throwable error) throws Exception {
    view.showToast("支付失败");
    view.onPayFailure();
  }

  private void onAliPayComplete() throws Exception {
    view.showToast("支付失败");
    view.onPayFailure();
  }

  /**
   * Maps the SDK status to the view: 9000 gives success, and every other value gives failure.
   */
  private void onAliPayResult(Integer integer) throws Exception {
    if(view == null){
      return;
    }
    // 9000 表示支付成功
    if (integer == 9000) {
      view.showToast("支付成功");
      view.onPaySuccess();
    } else {
      view.showToast("支付失败");
      view.onPayFailure();
    }
  }

  private void queryAliPay(String aliPayParaStr, ObservableEmitter emitter) throws Exception {
    // A missing or non-numeric resultStatus makes parseInt throw, and Rx then routes the exception
    // to onAliPayError.
    int resultStatus = Integer.parseInt((String) PayHelper.aliPay(aliPayParaStr).pay(getActivity()).get("resultStatus"));
    emitter.onNext(resultStatus);
  }

  @Override
  public void destroy() {
    super.destroy();
    // Pairs with the registration in start(); Android throws IllegalArgumentException when
    // unregistering a receiver that was never registered.
    getActivity().unregisterReceiver(resultReceiver);
  }

  @Override
  public void chooseUnion() {
    // Each choose method only records the channel and updates the selection in the view; nothing
    // is charged until submitPay reads payChannel.
    payChannel = "ylPay";
    view.selectUnion();
  }

  @Override
  public void chooseWechat() {
    payChannel = "wxPay";
    view.selectWechat();
  }

  @Override
  public void chooseAlipay() {
    payChannel = "aliPay";
    view.selectAlipay();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is Activity.RESULT_OK, which the UnionPay screen returns to mean the payment went
    // through.
    if(resultCode == -1){
      switch(requestCode){
        case REQUEST_CODE_PAY:
          if(view != null){
            view.showToast("支付成功");
            view.onPaySuccess();
          }
          break;
      }
    }else if(resultCode == 334){
      if(requestCode == REQUEST_CODE_PAY){
        // 查询支付结果
        requestPayStatus(businessId);
      }
    }
  }

  @Override
  public void requestPayStatus(String orderNo) {
    if(view == null){
      return;
    }
    view.onModalShow();
    model.verifyPay(orderNo, new ResultCallback<String>() {
      @Override
      public void onStatusError(String errCode, String errorMsg) {
        // Status errors go to the shared CallbackHelper instead of this presenter's own handling.
        CallbackHelper.notifyStatusError(this, errCode, errorMsg);
      }

      @Override
      public void onError(String s) {
        if(view == null){
          return;
        }
        view.onModalHide();
        view.showToast("支付失败");
        view.onPayFailure();
      }

      @Override
      public void onSuccess(String s) {
        if(StringUtils.equalsSafe("paySuccess",s)){
          if(view == null){
            return;
          }
          view.onModalHide();
          view.showToast("支付成功");
          view.onPaySuccess();
        } else if(view != null){
          view.onModalHide();
          view.showToast("支付失败");
          view.onPayFailure();
        }
      }
    });
  }

  @Override
  public void submitPay(int amount) {
    // Loading is shown before the channel branch, and each order callback's success or error path
    // dismisses it.
    view.showLoading();
    if (StringUtils.equalsSafe("aliPay", payChannel)) {
      try {
        model.getAlipayOrder(amount, new ResultCallback<AlPayEntity>() {

          @Override
          public void onStatusError(String code, String message) {
            CallbackHelper.notifyStatusError(this, code, message);
          }

          @Override
          public void onError(String msg) {
            if(view == null){
              return;
            }
            view.dismissLoading();
            view.showToast(msg);
          }

          @Override
          public void onSuccess(final AlPayEntity alPayEntity) {
            view.dismissLoading();
            Timber.tag("支付宝").d(alPayEntity.toString());
            // The Alipay pay call blocks, so it runs on io, and the status is shown on the main
            // thread.
            Observable.create(emitter -> parseAlipayResult(alPayEntity, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onAlipayResult(o),
                    error -> onAlipayError(error),
                    () -> onAlipayComplete());
          }

          private void onAlipayResult(Object o) throws Exception {
            // The value is the Integer emitted by parseAlipayResult. This path reports through
            // alert dialogs, and on failure it does not call onPayFailure, unlike startPayFactory.
            if ((int) o == 9000) {
              DialogHelper.showAlert(getActivity(), "提示", "支付成功", "知道了");
              view.onPaySuccess();
            } else {
              DialogHelper.showAlert(getActivity(), "提示", "支付失败", "知道了");
            }
          }

          private void parseAlipayResult(AlPayEntity alPayEntity, ObservableEmitter emitter) throws Exception {
            Map<String, String> result = PayHelper.aliPay(alPayEntity.getPayParaStr()).pay(getActivity());
            // As in queryAliPay, a missing or non-numeric resultStatus throws and ends in
            // onAlipayError.
            int resultStatus = Integer.parseInt(result.get("resultStatus"));
            emitter.onNext(resultStatus);
          }

          private void onAlipayError(Throwable error) throws Exception {
            view.dismissLoading();
            DialogHelper.showAlert(getActivity(), "提示", "支付失败", "知道了");
          }

          private void onAlipayComplete() throws Exception {
            view.dismissLoading();
          }
        });
      } catch (Exception e) {
        // Covers exceptions thrown while the order request is being set up, and shows a
        // recharge-failed alert instead of a toast.
        e.printStackTrace();
        DialogHelper.showAlert(getActivity(), "提示", "充值失败", "知道了");
      }
    } else if (StringUtils.equalsSafe("wxPay", payChannel)) {
      // Set before the order request, so it is in place when the WeChat SDK is launched from the
      // success callback.
      WXPayEntryActivity.payType = "WXPAYDEPOSIT";
      try {
        model.getWxOrder(amount, new ResultCallback<WxPayEntity>() {

          @Override
          public void onStatusError(String code, String message) {
            CallbackHelper.notifyStatusError(this, code, message);
          }

          @Override
          public void onError(String msg) {
            if(view == null){
              return;
            }
            view.dismissLoading();
            view.showToast(msg);
          }

          @Override
          public void onSuccess(WxPayEntity wxPayEntity) {
            view.dismissLoading();
            // Same app-id rule as in startPayFactory: a non-empty id from the order replaces the
            // shared static, and the placeholder applies only when it is still empty.
            String appId = wxPayEntity.getAppId();
            if (!TextUtils.isEmpty(appId)) {
              AppConstants.WX_APP_ID_CURRENT = appId;
            }
            if (TextUtils.isEmpty(AppConstants.WX_APP_ID_CURRENT)) {
              AppConstants.WX_APP_ID_CURRENT = "YOUR_WX_APP_ID";
            }
            PayHelper.wxPay(AppConstants.WX_APP_ID_CURRENT,
                wxPayEntity.getMchId(),
                wxPayEntity.getPrePayId(),
                wxPayEntity.getNonceStr(),
                wxPayEntity.getTimestamp(),
                "Sign=WXPay",
                wxPayEntity.getSign(),
                "app data").pay(getActivity());
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
        DialogHelper.showAlert(getActivity(), "提示", "充值失败", "知道了");
      }
    } else if (StringUtils.equalsSafe("ylPay", payChannel)) {
      model.getUnionOrder(amount, new ResultCallback<UnionPayEntity>() {
        @Override
        public void onError(String s) {
          if(view == null){
            return;
          }
          view.dismissLoading();
          view.showToast(s);
        }

        @Override
        public void onStatusError(String errCode, String errorMsg) {
          CallbackHelper.notifyStatusError(this,errCode,errorMsg);
        }

        @Override
        public void onSuccess(UnionPayEntity unionPayEntity) {
          view.dismissLoading();
          // Kept so that onActivityResult can query this order's status if the UnionPay screen
          // returns code 334.
          businessId = unionPayEntity.getBusinessId();
          Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
          intent.putExtra("title","银联支付");
          intent.putExtra("url",unionPayEntity.getUnionPayParaStr());
          intent.putExtra("isUrl",unionPayEntity.getIsUrl());
          getActivity().startActivityForResult(intent, REQUEST_CODE_PAY);
        }
      });
    }
  }
}
