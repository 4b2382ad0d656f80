// Stand-in for the Alipay SDK's AuthTask (the SDK is not served): no Alipay app or service can be
// reached, so every authorisation answers not authorised (resultStatus "4000", no auth_code).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用，未授权");
        result.put("result", "");
        return result;
    }
}
