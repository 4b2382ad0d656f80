package com.quarero.gac.passengercar.internet;

/**
 * 回调默认处理（空实现）
 */
public final class CallbackHelper<T> {
    /**
     * 状态错误的默认处理，不做任何操作
     * @param callback 回调对象
     * @param errorMsg 错误信息
     */
    public static void notifyStatusError(RequestCallback callback,String errCode, String errorMsg) {
    }

    /**
     * 错误的默认处理，不做任何操作
     * @param callback 回调对象
     * @param errorMsg 错误信息
     */
    public static void notifyError(RequestCallback callback, String errorMsg) {
    }
}
