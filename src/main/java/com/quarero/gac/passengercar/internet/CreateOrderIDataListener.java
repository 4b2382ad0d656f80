package com.quarero.gac.passengercar.internet;

/**
 * 下单类请求的回调接口，失败时可带错误码
 * @param <T> 数据类型
 */
public interface CreateOrderIDataListener<T> {
    /**
     * 请求成功回调
     * @param data 返回数据
     */
    void attach(T data);

    /**
     * 请求失败回调
     * @param message 错误信息
     */
    void failure(String message);

    /**
     * 请求失败回调，带错误码
     * @param code 错误码
     * @param message 错误信息
     */
    void failure(String code, String message);
}
