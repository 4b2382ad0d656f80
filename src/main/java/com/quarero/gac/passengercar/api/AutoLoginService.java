/*
 * Declares one POST to m/login that returns a Retrofit Call, so the caller runs the login request
 * itself, either synchronously or queued.
 */
package com.quarero.gac.passengercar.api;

import com.quarero.gac.passengercar.bean.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public interface AutoLoginService {
    @POST("m/login")
    Call<BaseResponseModel<User>> autoLogin2(@Body RequestBody requestBody);
}
