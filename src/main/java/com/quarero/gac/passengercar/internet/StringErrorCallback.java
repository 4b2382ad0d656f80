package com.quarero.gac.passengercar.internet;

/**
 * 字符串错误回调接口
 * @param <T> 数据类型
 */
public interface StringErrorCallback<T> extends RequestCallback<T> {

    /**
     * 字符串错误回调
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onExtendedError(String errorCode, String errorMsg);
}
