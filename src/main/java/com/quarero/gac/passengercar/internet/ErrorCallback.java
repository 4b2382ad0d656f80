package com.quarero.gac.passengercar.internet;

/**
 * 错误回调接口
 */
public interface ErrorCallback<T> extends RequestCallback<T> {
    /**
     * 警告错误回调
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onWarning(String errorCode, String errorMsg);
}
