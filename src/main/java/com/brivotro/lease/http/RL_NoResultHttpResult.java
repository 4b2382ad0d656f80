/*
 * Status and message only, read-only; RL_RepostDataResult extends it without adding fields.
 */
package com.brivotro.lease.http;

/**
 * 只有状态和提示信息的返回
 */
public class RL_NoResultHttpResult {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
