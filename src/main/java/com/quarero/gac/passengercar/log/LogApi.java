package com.quarero.gac.passengercar.log;

import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.Destroyable;

/**
 * 日志API接口
 */
public interface LogApi extends Destroyable {
    /**
     * 上传日志内容
     * @param content 日志内容
     * @param callback 上传结果回调
     */
    void uploadLog(String content, RequestCallback<Object> callback);


    /**
     * 上传日志内容
     * @param callback 上传结果回调
     */
    void uploadLogWithFields(String orderNo, String token, String eventCode, String errorCode, String errorMsg, String eventDetail, RequestCallback<Object> callback);
}
