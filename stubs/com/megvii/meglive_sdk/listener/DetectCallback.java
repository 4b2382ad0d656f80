// Stand-in for the Megvii MegLive face liveness SDK (not served): told when a detection ends;
// errorCode 1000 means passed, with the liveness data.
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {

    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
