package com.velsabex.common;

/**
 * Result of a BLE call: whether it succeeded and a message for the user.
 */
public class RoiBLEResult {
    private boolean result;
    private String msg;

    public RoiBLEResult() {
    }

    public RoiBLEResult(boolean result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
