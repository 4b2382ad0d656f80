// Stand-in for the Tencent GDT ad SDK (not served): an error code and message.
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError() {
        this(5004, "没有广告");
    }

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
