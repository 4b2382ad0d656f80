/*
 * Gives Java access to native TSP functions. loadJni creates the single instance and loads the
 * native library on its first call, and that call must come before any native method is invoked.
 */
package com.velsabex.tsp;

import androidx.annotation.Keep;

/**
 * 调用本地库Roiland_TSP的JNI类
 */
@Keep
public class JniClient {
    private static JniClient mJni;

    public static JniClient loadJni() {
        if (mJni == null) {
            mJni = new JniClient();
            System.loadLibrary("Velsabex_TSP");

        }
        return mJni;
    }

    private JniClient() {
    }

    /**
     * 获取蓝牙信息
     */
    public static native String GetBLEInfo();

    public static native String SetShareTicket(String shareTicket);

    public static native String ProtocolEncode(int protocol);

    public static native String BuildResponse(int protocol);
    
    
}
