package com.quarero.gac.passengercar.internet;

/**
 * 带标签的请求回调接口
 */
public interface TaggedCallback<T> extends RequestCallback<T> {
    /**
     * 带标签的结果回调
     */
    void onResult(String tag, String message, T data);
}
