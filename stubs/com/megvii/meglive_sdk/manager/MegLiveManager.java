// Stand-in for the Megvii MegLive face liveness SDK (not served). There is no camera or liveness
// engine here, so preparing a detection always ends without one: onPreFinish reports
// DEVICE_NOT_SUPPORT (code 1001), and a detection started anyway ends the same way.
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    public static final int SUCCESS = 1000;
    public static final int NO_CAMERA = 1001;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, PreCallback callback) {
        this.bizToken = bizToken;
        callback.onPreStart();
        callback.onPreFinish(bizToken, NO_CAMERA, "DEVICE_NOT_SUPPORT");
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(bizToken, NO_CAMERA, "DEVICE_NOT_SUPPORT", "");
    }
}
