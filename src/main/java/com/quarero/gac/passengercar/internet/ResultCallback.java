/*
 * Lets request callbacks skip status errors: onStatusError does nothing unless overridden.
 */
package com.quarero.gac.passengercar.internet;

/**
 * 请求结果回调接口，状态错误默认不做处理
 * @param <T> 数据类型
 */
public interface ResultCallback<T> extends RequestCallback<T> {

    @Override
    default void onStatusError(String errCode, String errorMsg) {
    }
}
