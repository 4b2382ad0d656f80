package com.quarero.gac.passengercar.internet;

/**
 * 数据回调接口
 * @param <T> 数据类型
 */
public interface IDataListener<T> {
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
}
