/*
 * Declares the Retrofit endpoints the lease module calls; callers create it from one of
 * HttpRequestClient's Retrofit instances, which supplies the base URL, Gson parsing and
 * main-thread callbacks. Most calls carry a sign value as a URL query parameter and send the rest
 * as form fields, query parameters, maps, a raw body or multipart parts. Several endpoints are
 * declared twice: either as overloads with more or fewer parameters, or under two method names
 * with the same path. Each method returns an unexecuted Call that the caller must enqueue or
 * execute.
 */
package com.brivotro.lease.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public interface MyRetrofitService {

    /**
     * 应用接口路径前缀
     */
    String HTTP_API_SERVICE_APP = "tsl/api/app";

    /**
     * 获取预约时间
     */
    @FormUrlEncoded
    @POST("/interfaces/getVehicleReservationsTime")
    public Call<RL_HttpResult> getTime(@Query("sign") String sign,
                                       @Field("aid") String aid,
                                       @Field("vin") String vin,
                                       @Field("order_numbers") String order_numbers,
                                       @Field("phone") String phone);


    /**
     * 开门的接口
     */
    @FormUrlEncoded
    @POST("/interfaces/beginvehiclereservations")
    public Call<RL_HttpResult> openDoor(@Query("sign") String sign,
                                        @Field("aid") String aid,
                                        @Field("vin") String vin,
                                        @Field("order_numbers") String order_numbers,
                                        @Field("phone") String phone);

    /**
     * 检查是否在合理的范围内
     */
    @GET("/interfaces/checkDot")
    public Call<RL_CheckDotResult> checkDot(@QueryMap Map<String, Object> params);

    /**
     * 取消订单的接口
     */
    @FormUrlEncoded
    @POST("/interfaces/cancelVehicleReservations")
    public Call<RL_HttpResult> cancelOrder(@Query("sign") String sign,
                                           @Field("aid") String aid,
                                           @Field("vin") String vin,
                                           @Field("order_numbers") String order_numbers,
                                           @Field("phone") String phone,
                                           @Field("datafrom") String datafrom,
                                           @Field("cancelReason") String cancelReason);

    /**
     * 结束订单时，计算订单费用
     */
    @GET("/interfaces/reckonCostFinishOrder")
    public Call<RL_CostFinishOrderResult> reckonCostFinishOrder(@QueryMap Map<String,Object> params);

    /**
     * 获取校验车的信息
     */
    @GET("/interfaces/getCheckCarCode")
    public Call<RL_GetCheckCarCodeResult> getCheckCarCode(@Query("sign") String sign,
                                                          @Query("aid") String aid,
                                                          @Query("vin") String vin,
                                                          @Query("version") String version,
                                                          @Query("from") String from);


    /**
     * 检查车辆情况
     */
    @GET("/interfaces/checkCar")
    public Call<RL_NoResultHttpResult> checkCar(@Query("sign") String sign,
                                                @Query("aid") String aid,
                                                @Query("vin") String vin,
                                                @Query("orderNumber") String order_numbers,
                                                @Query("version") String version,
                                                @Query("from") String from);

    /**
     * 蓝牙上锁
     */
    @POST("/interfaces/safeLockByBluetooth")
    public Call<RL_RepostDataResult> safeLockByBluetooth(@QueryMap Map<String, Object> params);

    /**
     * 获取广告列表
     */
    @GET(HTTP_API_SERVICE_APP + "/advert/list")
    public Call<RL_CommResult<List<RL_HomeAdResult>>> getAdvert(@QueryMap Map<String, Object> params,
                                                                 @Header("token") String token);

    /**
     * Sends each map entry as a form field, and the map must be non-null. The reply is parsed into
     * the same type as getCheckCarCode. The two checkCar overloads share one path: the longer one
     * adds version and from, and it sends its order_numbers argument under the query name
     * orderNumber. The getCheckCarCode overloads likewise differ only by version and from.
     */
    @FormUrlEncoded
    @POST("/interfaces/checkCarBluetooth")
    public Call<RL_GetCheckCarCodeResult> checkCarBluetooth(@FieldMap Map<String, Object> params);
    @POST("/" + HTTP_API_SERVICE_APP + "/sc-order/vehicle/control")
    Call<BaseResponseModel<Object>> control(@Body RequestBody requestBody);

    /**
     * 控制车辆
     */
    @FormUrlEncoded
    @POST("/interfaces/controlCar")
    public Call<RL_HttpResult> controlCar(@Query("sign") String sign,
                                        @Field("userid") String userid,
                                        @Field("vin") String vin,
                                        @Field("datafrom") String datafrom,
                                        @Field("type") String type,
                                        @Field("orderNumbers") String orderNumbers);

    /**
     * 获取蓝牙钥匙
     */
    @FormUrlEncoded
    @POST("/interfaces/getAuthKey")
    public Call<RL_HttpResult> getAuthKey(@Query("sign") String sign,
                                          @Field("aid") String aid,
                                          @Field("vin") String vin);

    /**
     * 获取车辆位置与车况
     */
    @FormUrlEncoded
    @POST("/interfaces/drivingData")
    public Call<RL_HttpResult> getPosition(@Query("sign") String sign,
                                           @Field("datafrom") String datafrom,
                                           @Field("aid") String aid,
                                           @Field("vin") String vin);

    /**
     * 还车前读取车况
     */
    @FormUrlEncoded
    @POST("/interfaces/drivingData")
    public Call<RL_HttpResult> returnCar(@Query("sign") String sign,
                                         @Field("aid") String aid,
                                         @Field("vin") String vin,
                                         @Field("datafrom") String datafrom);

    /**
     * 检查车辆情况
     */
    @GET("/interfaces/checkCar")
    public Call<RL_NoResultHttpResult> checkCar(@Query("sign") String sign,
                                                @Query("aid") String aid,
                                                @Query("vin") String vin);

    /**
     * 获取校验车的信息
     */
    @GET("/interfaces/getCheckCarCode")
    public Call<RL_GetCheckCarCodeResult> getCheckCarCode(@Query("sign") String sign,
                                                          @Query("aid") String aid,
                                                          @Query("vin") String vin);

    /**
     * 全部优惠券
     */
    @GET("/interfaces/selectCouponList")
    public Call<RL_HttpArrayResult> getAllCoupon(@Query("sign") String sign,
                                                 @Query("aid") String aid,
                                                 @Query("couponUseStatus") String couponUseStatus);

    /**
     * 本单可用优惠券
     */
    @GET("/interfaces/selectStartedCoupon")
    public Call<RL_StartedCouponResult> getMayCoupon(@Query("sign") String sign,
                                                     @Query("aid") String aid,
                                                     @Query("pageon") int pageon,
                                                     @Query("pageonCount") int pageonCount,
                                                     @Query("starttime") String starttime,
                                                     @Query("price") String price);

    /**
     * 分享后发放魔豆
     */
    @FormUrlEncoded
    @POST("/interfaces/grantMagicBean")
    public Call<RL_NoResultHttpResult> grantMagicBean(@Query("sign") String sign,
                                                      @Field("aid") String aid,
                                                      @Field("orderNo") String orderNo);

    /**
     * 提交评价（无图片）
     */
    @FormUrlEncoded
    @POST("/interfaces/saveMobilityEvaluate")
    public Call<RL_HttpResult> getEvaluate(@Query("sign") String sign,
                                           @Field("orderNumbers") String orderNumbers,
                                           @Field("appScore") String appScore,
                                           @Field("carScore") String carScore,
                                           @Field("serviceScore") String serviceScore,
                                           @Field("aid") String aid,
                                           @Field("content") String content);

    /**
     * 提交评价（带图片）
     */
    @Multipart
    @POST("/interfaces/saveMobilityEvaluate")
    public Call<RL_HttpResult> getTest(@Query("sign") String sign,
                                       @Part MultipartBody.Part orderNumbers,
                                       @Part MultipartBody.Part appScore,
                                       @Part MultipartBody.Part carScore,
                                       @Part MultipartBody.Part serviceScore,
                                       @Part MultipartBody.Part aid,
                                       @Part MultipartBody.Part content,
                                       @Part List<MultipartBody.Part> pictures);

    /**
     * 订单评价详情
     */
    @GET("/interfaces/evaluateByOrderNumbers")
    public Call<RL_EvaluateDetailResult> getEvaluateDetail(@Query("sign") String sign,
                                                           @Query("orderNumbers") String orderNumbers);

    /**
     * 用户违章列表
     */
    @GET("/interfaces/selectIllegalListByUserid")
    public Call<RL_IllegalArrayResult> getAllIllegal(@Query("sign") String sign,
                                                     @Query("userid") String userid);

}
