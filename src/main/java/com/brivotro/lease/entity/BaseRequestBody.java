/*
 * A base class for request bodies whose toString returns the subclass's fields as JSON built with
 * Gson.
 */
package com.brivotro.lease.entity;

import com.google.gson.Gson;

public abstract class BaseRequestBody {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
