/*
 * Base callback with empty methods; callers override only the ones they need, and the rest do
 * nothing.
 */
package com.brivotro.statistices.http;

import org.json.JSONObject;

/**
 * Json 返回的回调，onSuccess 或 onFailure 之后总会调用 onFinish
 */
public class RDJsonHttpResponseHandler {

    public void onSuccess(int statusCode, JSONObject response) {
    }

    public void onFailure(Throwable error, JSONObject response) {
    }

    public void onFinish() {
    }
}
