/*
 * Response wrapper pairing status and message with a list of violation entities, readable only
 * through getters.
 */
package com.brivotro.lease.http;

import com.brivotro.lease.entity.RL_IllegalEntity;

import java.util.List;

/**
 * 违章列表返回
 */
public class RL_IllegalArrayResult {
    private String status;
    private String message;
    private List<RL_IllegalEntity> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RL_IllegalEntity> getResult() {
        return result;
    }
}
