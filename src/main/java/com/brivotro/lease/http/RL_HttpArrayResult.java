/*
 * Response wrapper whose result is a list of coupon entities; RL_StartedCouponResult extends it
 * and inherits these getters unchanged.
 */
package com.brivotro.lease.http;

import com.brivotro.lease.entity.RL_CouponEntity;

import java.util.List;

/**
 * 优惠券列表返回
 */
public class RL_HttpArrayResult {
    private String status;
    private String message;
    private List<RL_CouponEntity> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RL_CouponEntity> getResult() {
        return result;
    }
}
