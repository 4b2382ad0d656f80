package com.brivotro.lease.http;

/**
 * 结束订单时计算的费用
 */
public class RL_CostFinishOrderResult extends RL_HttpResult {
}
