package com.quarero.gac.passengercar.internet;

/**
 * 分页数据回调接口：attach 给第一页，attachNext 给后续页
 * @param <T> 数据类型
 */
public interface IDataArrayListener<T> {
    /**
     * 第一页数据回调
     * @param data 返回数据
     */
    void attach(T data);

    /**
     * 后续页数据回调
     * @param data 返回数据
     */
    void attachNext(T data);

    /**
     * 请求失败回调
     * @param message 错误信息
     */
    void failure(String message);
}
