package com.brivotro.lease.http;

/**
 * 可用（已开始）优惠券列表返回
 */
public class RL_StartedCouponResult extends RL_HttpArrayResult {
}
