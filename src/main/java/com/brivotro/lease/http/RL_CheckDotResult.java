/*
 * Gson target for checkDot replies, with four string fields exposed through getters and setters.
 */
package com.brivotro.lease.http;

public class RL_CheckDotResult {

    private String status = null;
    //: 提示文字
    private String message = null;
    private String result = null;
    private String returnCost = null;

    /**
     * Gson uses this no-arg constructor, so any field missing from the JSON stays null.
     */
    public RL_CheckDotResult() {
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getReturnCost() {
        return returnCost;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setReturnCost(String returnCost) {
        this.returnCost = returnCost;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
