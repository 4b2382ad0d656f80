package com.brivotro.lease.http;

/**
 * 蓝牙防盗锁结果上报的返回
 */
public class RL_RepostDataResult extends RL_NoResultHttpResult {
}
