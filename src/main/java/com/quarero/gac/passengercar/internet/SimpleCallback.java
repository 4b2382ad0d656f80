package com.quarero.gac.passengercar.internet;

/**
 * 请求回调接口
 * @param <T> 数据类型
 */
public interface SimpleCallback<T> {
    /**
     * 请求成功回调
     * @param data 返回数据
     */
    void onSuccess(T data);

    /**
     * 请求完成回调
     * @param success 返回数据
     */
    void onComplete(T success);

    /**
     * 请求错误回调
     * @param errorMsg 错误信息
     */
    void onError(String errorMsg);
}
