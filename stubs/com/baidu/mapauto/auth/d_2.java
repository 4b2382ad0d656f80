// Stand-in for Baidu's navigation licence service (not served; short name from the shrunk build): the
// licence server is out of reach, so every request is refused with its "not authorised" code (-1003).
package com.baidu.mapauto.auth;

import android.content.Context;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

import java.util.Map;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private static final int NOT_AUTHORIZED = -1003;

    public static d_2 a() {
        return INSTANCE;
    }

    /** Synchronous licence query: always refused. */
    public Map<String, Integer> g(Context context, String packageName, String bundleId, String appSign,
                                  String module, String feature, int level)
            throws BaseLicenseAuthDataStandardProcess.ProcessException {
        throw new BaseLicenseAuthDataStandardProcess.ProcessException(NOT_AUTHORIZED, "license refused");
    }

    /** Asynchronous licence request: the callback always receives the refusal. */
    public void d(Context context, String packageName, String bundleId, String appSign, String module,
                  String feature, int level, Map<String, Object> customerData, t0.a_2 callback) {
        callback.onError(NOT_AUTHORIZED, "license refused");
    }
}
