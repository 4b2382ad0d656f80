/*
 * Mutable response holder with status, message and a raw string result. Unlike the other wrappers
 * it has setters, and RL_CostFinishOrderResult extends it unchanged, so any structure in result
 * must be parsed separately.
 */
package com.brivotro.lease.http;

/**
 * 租赁接口通用返回：status 为 "SUCCEED" 时成功，result 为字符串（常为 JSON 文本）
 */
public class RL_HttpResult {
    private String status;
    private String message;
    private String result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
