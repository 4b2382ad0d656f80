package com.quarero.gac.passengercar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.prefs.AppConstants;

/**
 * WeChat hands the result of a payment (and of a mini program launched to pay) to this page. It
 * tells the waiting page by a broadcast inside the app, named for the payment that payType says
 * was started, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Which payment the next result belongs to. Set by the page that starts the payment, and
     * cleared once its result is sent.
     */
    public static String payType;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID_CURRENT);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent result = new Intent(resultAction(payType, resp.errCode == BaseResp.ErrCode.ERR_OK));
        result.setPackage(getPackageName());
        sendBroadcast(result);
        payType = null;
        finish();
    }

    /**
     * The broadcast action the pages of each payment listen for.
     */
    static String resultAction(String payType, boolean success) {
        if ("WXPAYDEPOSIT".equals(payType)) {
            return success ? "WXRECHARGEOKDEPOSIT" : "WXRECHARGECANCLEDEPOSIT";
        }
        if ("WXPAYD_PLATFORM".equals(payType)) {
            return success ? "WX_RECHARG_PLATFORM" : "WX_RECHARG_ECANCLE_PLATFORM";
        }
        if ("WX_PRODUCT_SUBSCRIPTION".equals(payType)) {
            return success ? "WX_PRODUCT_SUBSCRIPTION_SUCCESS" : "WX_PRODUCT_SUBSCRIPTION_FAILED";
        }
        if ("WXPAY_BOOK_ORDER".equals(payType) || "WXPAY_BOOK_ORDER_ADDFEE".equals(payType)) {
            return success ? "WX_BOOK_ORDER_PAY_SUCCESS" : "WX_BOOK_ORDER_PAY_FAILED";
        }
        if ("WXPAY_ORDER_DAILY_MINIPROGRAM".equals(payType)) {
            return success ? "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS" : "WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED";
        }
        return success ? "WXRECHARGEOK" : "WXRECHARGECANCLE";
    }
}
