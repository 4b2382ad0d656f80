// Stand-in for the Alipay SDK's PayTask (the SDK is not served): no Alipay app or service can be
// reached, so every payment answers unpaid (resultStatus "4000", payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用，订单未支付");
        result.put("result", "");
        return result;
    }
}
