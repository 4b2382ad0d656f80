/*
 * Holds the eight WeChat pay fields. pay() creates an API for the app id, registers it, copies
 * every field into a PayReq and sends it, returning only whether the send succeeded.
 */
package cc.zensator.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat app payment: sends the pay request to WeChat. The outcome arrives later at the app's
 * WXPayEntryActivity; the map returned here only tells whether the request was handed to WeChat
 * ("sent": "true"/"false").
 */
public class WxPay extends Pay {

    private final String appId;
    private final String partnerId;
    private final String prepayId;
    private final String packageValue;
    private final String nonceStr;
    private final String timeStamp;
    private final String sign;
    private final String extData;

    /**
     * Parameter order differs from field order: nonceStr and timeStamp come before packageValue,
     * so callers must follow this signature.
     */
    public WxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                 String packageValue, String sign, String extData) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.extData = extData;
    }

    @Override
    public Map<String, String> pay(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The app is registered under the same id the request carries, before the request is sent.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        boolean sent = api.sendReq(req);
        Map<String, String> result = new HashMap<>();
        // Stored as the string "true" or "false"; no payment outcome is put in this map.
        result.put("sent", String.valueOf(sent));
        return result;
    }
}
