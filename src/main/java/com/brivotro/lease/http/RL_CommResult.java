/*
 * Generic reply wrapper whose data type T is fixed by the declared Call type; getAdvert, for
 * example, uses a list of RL_HomeAdResult.
 */
package com.brivotro.lease.http;

import java.util.List;

public class RL_CommResult<T> {

    public T data;
    public List<RL_CommErrors> errors;
    public String status;

    public T getData() {
        return data;
    }

    public List<RL_CommErrors> getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrors(List<RL_CommErrors> errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
