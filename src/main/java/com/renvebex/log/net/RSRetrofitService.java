/*
 * Declares the single upload call: the log is sent as a raw request body and the answer is read as
 * RSResultBean.
 */
package com.renvebex.log.net;

import com.renvebex.log.constant.RSLogConstant;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description : 上传日志接口
 */
public interface RSRetrofitService {

    @POST(RSLogConstant.LATER_UPLOAD_PATH)
    Call<RSResultBean> upload(@Body RequestBody body);
}
