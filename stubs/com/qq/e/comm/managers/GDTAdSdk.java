// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public static void initWithoutStart(android.content.Context a0, String a1) { }
    public static void start(com.qq.e.comm.managers.GDTAdSdk.OnStartListener a0) { }
    public static interface OnStartListener {
        void onStartFailed(Exception e);
        void onStartSuccess();
    }
}
