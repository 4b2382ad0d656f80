// Stand-in for Baidu's device-id native library (gdid, not served; a device service): answers the
// device id with an id made once per process; it has no encryption, decoding or property service, so
// every other call answers null, which the callers already handle.
package com.baidu.xclient.gdid.jni;

import java.util.UUID;

public class Native {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    /** The device id (gdid). */
    public String a() {
        return DEVICE_ID;
    }

    /** Numbered calls into the library; 6 asks for the device id. */
    public Object jnictl(int method, Object arg1, Object arg2, Object arg3) {
        return method == 6 ? DEVICE_ID : null;
    }
}
