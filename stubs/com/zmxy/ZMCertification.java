// Stand-in for the Zhima (Alipay) identity certification SDK (not served). No certification
// service can be reached from here, so every certification ends at once as not passed, with
// ERROR_SERVICE_UNAVAILABLE, on the main thread.
package com.zmxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ZMCertification {

    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static final ZMCertification INSTANCE = new ZMCertification();

    private ZMCertificationListener listener;

    public static ZMCertification getInstance() {
        return INSTANCE;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    public void startCertification(Activity activity, String bizNo, String merchantId, String extParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZMCertificationListener current = listener;
            if (current != null) {
                current.onFinish(false, false, ERROR_SERVICE_UNAVAILABLE);
            }
        });
    }
}
