/*
 * Response wrapper for one order review: status and message strings plus the parsed review
 * details, all read-only through getters.
 */
package com.brivotro.lease.http;

import com.brivotro.lease.entity.RL_EvaluateDetailEntity;

/**
 * 订单评价详情返回
 */
public class RL_EvaluateDetailResult {
    private String status;
    private String message;
    private RL_EvaluateDetailEntity result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RL_EvaluateDetailEntity getResult() {
        return result;
    }
}
