package com.quarero.gac.passengercar.internet;

/**
 * 请求回调接口
 * @param <T> 数据类型
 */
public interface RequestCallback<T> {
    /**
     * 请求成功回调
     * @param data 返回数据
     */
    void onSuccess(T data);

    /**
     * Takes the code before the message; the CallbackHelper default does nothing with either.
     */
    default void onStatusError(String errCode, String errorMsg) {
    }
    /**
     * 请求错误回调
     * @param errorMsg 错误信息
     */
    void onError(String errorMsg);
}
