/*
 * Declares one Retrofit Call that posts a RequestBody to exchange a one-time token for a User
 * wrapped in BaseResponseModel.
 */
package api;

import com.quarero.gac.passengercar.bean.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public interface LoginApi {

        //快捷登录
        @POST("tsl/api/user/user/enrollee/login/onceToken")
        Call<BaseResponseModel<User>> loginWithOnceToken(@Body RequestBody body);

}
