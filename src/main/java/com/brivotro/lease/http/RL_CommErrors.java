/*
 * One entry of an RL_CommResult's errors list.
 */
package com.brivotro.lease.http;

/**
 * 业务校验错误信息实体
 */
public class RL_CommErrors {

    public String errcode;
    public String field;
    public String errmsg;

}
