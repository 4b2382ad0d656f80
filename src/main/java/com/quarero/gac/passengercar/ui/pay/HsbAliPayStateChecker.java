/*
 * Asks the backend whether a payment went through and reports the answer to HsbAliPayWebActivity,
 * with one method each for Alipay, Hsb, WeChat and the pay gateway. Each method builds a fresh
 * repository and sends one asynchronous query. When the answer comes back, it dismisses the
 * activity's loading indicator and calls reportPayResult with "success" or "fail" and a matching
 * JavaScript URL string. Three of the four methods show the loading indicator before sending the
 * query. The class keeps no state between calls; the activity passed in is the only shared object.
 */
package com.quarero.gac.passengercar.ui.pay;

import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

public class HsbAliPayStateChecker {
    /**
     * The returnUrl value goes straight to queryAliPayResult as the trade number. Unlike the other
     * three methods, this one does not call showLoading itself.
     */
    public void checkAliPayOrder(String returnUrl, HsbAliPayWebActivity activity) {
        PaymentContract.PaymentApi api = new OrderPayRepository();
        api.queryAliPayResult(returnUrl, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String message) {
                // Status errors go to CallbackHelper along with this callback object, and they
                // skip the destroyed-activity check that the other two branches do.
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onSuccess(Boolean data) {
                // The answer can arrive after the activity is gone, so returning here keeps the
                // code from touching a destroyed screen.
                if (activity.isDestroy()) {
                    return;
                }
                // A true answer reports "success" and a false one reports "fail". The SUCCESS or
                // FAIL token inside the JavaScript string always matches the first argument.
                if (data) {
                    activity.dismissLoading();
                    activity.reportPayResult("success", "javascript:J2N.bSBAliPayRetCallBack(\"SUCCESS\")");
                } else {
                    activity.dismissLoading();
                    activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
                }
            }

            @Override
            public void onError(String error) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                // A network error is reported the same way as an unpaid order, so the page always
                // gets an answer.
                activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
            }
        });
    }

    /**
     * The tradeNo is sent to queryHsbPayState, which answers with a bean instead of a Boolean.
     */
    public void checkHsbPayState(String tradeNo, HsbAliPayWebActivity activity) {
        activity.showLoading();
        PaymentContract.PaymentApi api = new OrderPayRepository();
        api.queryHsbPayState(tradeNo, new RequestCallback<HsbPayStateBean>() {
            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onSuccess(HsbPayStateBean data) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                // Only a payStatus of exactly "1" counts as paid; "0", "2" or null all report
                // "fail". Calling equals on the literal means a null payStatus goes to fail and
                // does not throw.
                if ("1".equals(data.payStatus)) {
                    activity.reportPayResult("success", "javascript:J2N.bSBAliPayRetCallBack(\"SUCCESS\")");
                } else {
                    activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
                }
            }

            @Override
            public void onError(String error) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
            }
        });
    }

    /**
     * The data string is passed to queryWechatPayResult as the trade number.
     */
    public void checkWechatPayResult(String data, HsbAliPayWebActivity activity) {
        activity.showLoading();
        PaymentContract.PaymentApi api = new OrderPayRepository();
        api.queryWechatPayResult(data, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                if (data) {
                    activity.reportPayResult("success", "javascript:J2N.bSBAliPayRetCallBack(\"SUCCESS\")");
                } else {
                    activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
                }
            }

            @Override
            public void onError(String error) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
            }
        });
    }

    /**
     * Unlike the other methods, this one asks PayRepository.checkOrderPaid from the main.pay
     * package rather than PaymentApi. It maps true and false onto the same success and fail
     * reports.
     */
    public void checkPayGateway(String orderNo, HsbAliPayWebActivity activity) {
        activity.showLoading();
        com.quarero.gac.passengercar.ui.main.pay.PayRepository repository = new com.quarero.gac.passengercar.ui.main.pay.PayRepository();
        repository.checkOrderPaid(orderNo, new RequestCallback<Boolean>() {
            @Override
            public void onError(String error) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (activity.isDestroy()) {
                    return;
                }
                activity.dismissLoading();
                if (data) {
                    activity.reportPayResult("success", "javascript:J2N.bSBAliPayRetCallBack(\"SUCCESS\")");
                } else {
                    activity.reportPayResult("fail", "javascript:J2N.bSBAliPayRetCallBack(\"FAIL\")");
                }
            }
        });
    }
}
