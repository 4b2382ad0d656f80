// Stand-in for the Megvii MegLive face liveness SDK (not served): told when preparing a
// detection starts and ends; errorCode 1000 means ready.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {

    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
