/*
 * Declares the app's HTTP backend as a Retrofit service interface. Each abstract method stands for
 * one endpoint, and its URL is built by joining one of the shared path prefixes with an endpoint
 * suffix. Request data goes in through @Query, @QueryMap, @Path, @Field, @Body and @Part
 * parameters. Each method returns an RxJava Observable wrapping BaseResponseModel, whose type
 * argument names the bean the response is parsed into. The interface keeps no state beyond the
 * constant prefixes and imposes no call order; any sequencing between calls lives in the callers.
 */
package api;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.brivotro.lease.http.RL_HomeAdModel;
import com.quarero.gac.passengercar.bean.AdvanceOrderBean;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.bean.CancelAccountBean;
import com.quarero.gac.passengercar.bean.CancelRSLOrderStatus;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CheckBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.DailyRentBookBean;
import com.quarero.gac.passengercar.bean.DailyRentProtocolsBean;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.DotDetailsBean;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.bean.DzHistoryModel;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.EvaluationTimeBean;
import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.FalutTypeModel;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.HasNewBizTokenModel;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.bean.HaveEvaluationBean;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.HomeBannerBean;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.bean.MapCardCarListBean;
import com.quarero.gac.passengercar.bean.MapSearchResultBean;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.MenuConfigBean;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.bean.MjOrderCancelCountBean;
import com.quarero.gac.passengercar.bean.MyWalletInfoBean;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.OrderDetailsFeeInfoBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.OutletDetailBean;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReservationUserOrder;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.ReserveRentOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.ReserveRentTimeConfigBean;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateModel;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.VehicleDetailsBean;
import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.bean.WalletSubscribeBean;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.bean.response.DailyOrderTripDetail;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.ui.book.OrderBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation, so every signature here is the full contract for its
 * endpoint. Several methods point at the same endpoint and differ only in their declared result.
 * The three foregift recharge methods all post to foregift-recharge but return AlPayEntity,
 * UnionPayEntity or WxPayEntity. wxOrAliPay and wxOrAliPayPush share one path, and so do
 * getStationDetail and getDotDetail. The bean is therefore chosen by the method the caller
 * invokes, not by the server. Overloads such as the two payOrder methods can coexist because
 * Retrofit keys each call on its Method object, not its name.
 */
public interface PassengerCarApi {

    /**
     * 基础路径配置
     */
    String userPath = "tsl/api/user/";
    String appPath = "tsl/api/app/";
    String rcsPath = "tsl/api/rcs/";
    /**
     * The message endpoints declared in this interface (listMessages, markTargetRead, readMessage)
     * build their paths from appPath, giving tsl/api/app/message/... rather than
     * tsl/api/message/.... Keep this distinction in mind when moving a message call between the
     * two path trees, because the server routes them separately.
     */
    String messagePath = "tsl/api/message/";
    /**
     * Prefix for the order-service calls payOrder, payOrderSrv, payHsb, submitHsbAliPay and
     * getReturnVehicleInfo. It resolves to tsl/api/srorder/, which is different from the
     * tsl/api/app/order-sr/ tree used by most sr order calls. getReturnVehicleStatus and
     * getUserOrderTripDetail write the same tsl/api/srorder/ prefix as literal strings, so
     * changing this constant would not move those two calls.
     */
    String srOrderPath = "tsl/api/srorder/";
    /**
     * Used by appRefundV2 and getPayStatus, giving tsl/api/srpayment/.... Do not confuse it with
     * appPath + "sr/payment/", the tree used by fetchPayOrderNo and getTsPaymentResultSr. payOnWay
     * and returnPay write that same tree as literal strings beginning tsl/api/app/sr/payment/. The
     * two prefixes address different endpoints, even though their names differ by one word.
     */
    String srPaymentPath = "tsl/api/srpayment/";
    /**
     * Holds the JSON-body external upload, download and batchDownload calls, which send a
     * caller-built RequestBody. The multipart uploads (uploadPrivateResult, uploadPublicPicture,
     * uploadFile) live under appPath + "oss/..." instead. A file part sent to an ossPath endpoint,
     * or a JSON body sent to an appPath oss endpoint, therefore reaches a different handler.
     */
    String ossPath = "tsl/api/oss/";
    /**
     * Unlike every other prefix, this one is not rooted at tsl/api/. It resolves to the base URL
     * followed by mobje-app-backend/order-ts/. It shares the order-ts/ segment with tsOrderPath,
     * but the two roots differ, so a suffix joined to each reaches two separate trees.
     */
    String mobjeOrderPath = "mobje-app-backend/order-ts/";
    /**
     * Its value equals appPath + "order-ts/" character for character, but the literal is repeated
     * rather than derived from appPath. Calls written as tsOrderPath + "core/pay" and calls
     * written as appPath + "order-ts/core/pay-on-way" therefore land in the same tree today.
     * getVehicleConditionQuery also spells this tree out in full. Editing appPath alone would
     * split these calls across two roots, so any change must update all three spellings together.
     */
    String tsOrderPath = "tsl/api/app/order-ts/";
    /**
     * Equals appPath + "order-sr/" but is written out as its own literal. The sr order calls shown
     * here are built as appPath + "order-sr/..." (for example getPaymentResult and
     * cancelOrderCore) rather than from this constant, so changing it does not move them. It is a
     * different tree from srOrderPath, which resolves to tsl/api/srorder/.
     */
    String srOrderAppPath = "tsl/api/app/order-sr/";

    /**
     * 获取流水列表
     *
     * @param page  页码
     * @param size  每页条数
     * @param phone 用户手机号
     * @return 流水列表
     */
    @GET(rcsPath + "m/flowInfo")
    Observable<BaseResponseModel<List<WalletDetails>>> listWalletFlows(@Query("page") int page,
                                                                       @Query("size") int size, @Query("phone") String phone);

    /**
     * 获取银行字典列表
     *
     * @return 银行字典列表
     */
    @GET(appPath + "foregift-account/bank-transfer-refund/bank-dict")
    Observable<BaseResponseModel<List<BankDictInfo>>> listBankDicts();

    /**
     * 公共计费接口
     *
     * @param orderId           订单号
     * @param couponId          优惠券ID
     * @param subscribeProductId 订阅产品ID
     * @param subscribeCardId   订阅卡ID
     * @param modelName         车型名称
     * @param vehicleSystemName 车型系统名称
     * @param wallet            是否钱包支付
     * @param cityCode          城市代码
     * @param useScene          使用场景
     * @return 计费信息
     */
    @GET(tsOrderPath + "core/payment-calculate")
    Observable<BaseResponseModel<OrderPaymentCalculateFeesBean>> getPaymentCalculation(@Query("orderId") String orderId,
                                                                                       @Query("couponId") String couponId, @Query("subscribeProductId") String subscribeProductId,
                                                                                       @Query("subscribeCardId") String subscribeCardId, @Query("modelName") String modelName,
                                                                                       @Query("vehicleSystemName") String vehicleSystemName, @Query("wallet") String wallet,
                                                                                       @Query("cityCode") String cityCode, @Query("useScene") String useScene);

    /**
     * 获取订单倒计时
     *
     * @param orderId 订单号
     * @return 倒计时信息
     */
    @GET(tsOrderPath + "core/count-down")
    Observable<BaseResponseModel> getOrderCountDown(@Query("orderId") Long orderId);

    /**
     * 用户城市列表
     * 用于获取用户可以使用的城市信息
     */
    @GET(rcsPath + "city/cityList")
    Observable<BaseResponseModel<List<UserCity>>> listUserCities();

    /**
     * alipayV2
     * alipayV2支付
     */
    @POST(rcsPath + "m/reservationOrders/{id}/alipayV2")
    Observable<BaseResponseModel<AlPayEntity>> alipayV2Pay(@Path("id") String orderId, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    /**
     * getCaptchaImage
     * 获取图形验证码
     */
    @GET(appPath + "captcha/image-code")
    Observable<BaseResponseModel<PicCodeBean>> getCaptchaImage();

    /**
     * getCityBusinessConfig
     * 获取业务配置信息
     */
    @GET(appPath + "config/sc-order/city-business-config")
    Observable<BaseResponseModel<MenuConfigBean>> getCityBusinessConfig(@Query("cityCode") String cityCode);

    /**
     * listMemberCoupons
     * 预约租车计费下单获取优惠券列表接口
     * 此处为预约优惠券接口
     */
    @GET(appPath + "config/sc-order/coupon-member-list")
    Observable<BaseResponseModel<List<ReserveRentCouponBean>>> listMemberCoupons(@Query("currentPage") String currentPage,
                                                                                 @Query("pageSize") String pageSize, @Query("useScene") String useScene,
                                                                                 @Query("mayPreferentialPrice") String mayPreferentialPrice, @Query("modelCode") String modelCode,
                                                                                 @Query("vehicleSystemCode") String vehicleSystemCode, @Query("userId") String userId,
                                                                                 @Query("cityCode") String cityCode);

    /**
     * getUserWalletInfo
     * 用户钱包信息接口
     */
    @GET(appPath + "operation/member/user-wallet-info")
    Observable<BaseResponseModel<MyWalletInfoBean>> getUserWalletInfo();

    /**
     * wxPayAccount
     * 微信支付订单
     */
    @POST(rcsPath + "m/accounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPayAccount(@Body RequestBody body);

    /**
     * getEvaluationConfig
     * 获取订单评论的有效评论时间
     */
    @GET(appPath + "order/evaluation/config")
    Observable<BaseResponseModel<EvaluationTimeBean>> getEvaluationConfig();

    /**
     * getPaymentResult
     * 获取支付结果
     */
    @GET(appPath + "order-sr/payment/payment-result")
    Observable<BaseResponseModel<Boolean>> getPaymentResult(@Query("orderId") String orderId);

    /**
     * pickUpScheduledOrder
     * 预约订单接车
     */
    @PUT(appPath + "order-sr/scheduled/pick-up-order")
    Observable<BaseResponseModel<Object>> pickUpScheduledOrder(@Body RequestBody body);

    /**
     * getFestivalConfig
     * 获取节日配置数据
     */
    @GET(appPath + "config/sc-order/festival-config")
    Observable<BaseResponseModel<SpringConfigBean>> getFestivalConfig();

    /**
     * listNearbyCarsLegacy
     * 获取附近车辆信息
     */
    @Deprecated
    @GET(rcsPath + "m/locationResources/listLV")
    Observable<BaseResponseModel<HomeCar>> listNearbyCarsLegacy(@Query("longitude") double longitude, @Query("latitude") double latitude, @Query("radius") int radius);

    /**
     * listReservationPoints
     * 获取可预约用车网点
     */
    @POST(appPath + "config/sc-order/reservation-location-page")
    Observable<BaseResponseModel<List<ReserveRentPointBean>>> listReservationPoints(@Body ReserveRentPointParams pointParams);

    /**
     * searchReservationPoints
     * 获取可预约网点（有搜索）
     */
    @POST("tsl/api/app/config/sc-order/reservation-location-page")
    Observable<BaseResponseModel<List<MapSearchResultBean>>> searchReservationPoints(@Body Map<String, String> requestBody);

    /**
     * 获取车况信息报告
     */
    @GET("tsl/api/app/order-ts/vehicle-condition/query")
    Observable<BaseResponseModel<CheckCarReportStatusBean>> getVehicleConditionQuery(@Query("orderNo") String orderNo);

    /**
     * 主控开锁
     */
    @POST(rcsPath + "m/reservationOrders/{id}/masterOpen")
    Observable<BaseResponseModel<Object>> masterOpenReservation(@Path("id") String id, @Body RequestBody body);

    /**
     * payOnWay
     * 途中费用支付接口
     */
    @POST("tsl/api/app/sr/payment/pay-on-way")
    Observable<BaseResponseModel<TsOrderPayBean>> payOnWay(@Body Map<String, Object> requestBody);

    /**
     * submitIdCard
     * 身份证上传接口
     */
    @POST(appPath + "third-party-auth/submit-id-card")
    Observable<BaseResponseModel<String>> submitIdCard(@Body RequestBody body);

    /**
     * listUsableSubscribes
     * 获取可用订阅列表
     */
    @GET(appPath + "subscribe/order-usable")
    Observable<BaseResponseModel<List<OrderPaymentUseableSubscribeBean>>> listUsableSubscribes(@Query("businessLine") String businessLine,
                                                                                               @Query("modelPackage") String modelPackage, @Query("modelPackageOutDuration") String modelPackageOutDuration,
                                                                                               @Query("modelPackageOutMileage") String modelPackageOutMileage, @Query("orderId") String orderId,
                                                                                               @Query("allianceBusiness") String allianceBusiness, @Query("supportEnterpriseUser") String supportEnterpriseUser,
                                                                                               @Query("cityCode") String cityCode, @Query("vehicleCode") String vehicleCode,
                                                                                               @Query(value = "startOrderTime", encoded = true) String startOrderTime,
                                                                                               @Query(value = "endOrderTime", encoded = true) String endOrderTime, @Query("modelPackageDuration") String modelPackageDuration,
                                                                                               @Query("modelPackageMileage") String modelPackageMileage, @Query("orderDuration") String orderDuration,
                                                                                               @Query("orderMileage") String orderMileage, @Query("orderGuarantee") String orderGuarantee);

    /**
     * getCapsulePopup
     * 获取订单完成弹窗信息
     */
    @GET(appPath + "operation/activity/capsule/complete-popup")
    Observable<BaseResponseModel<FirstOrderCapsulePopupResultBean>> getCapsulePopup(@Query("userId") int userId, @Query("orderNo") String orderNo);

    /**
     * listOperationCities
     * 获取可用城市接口
     * 获取可用城市列表
     */
    @GET(appPath + "config/operation-city/app-operation-city")
    Observable<BaseResponseModel<List<UserCity>>> listOperationCities();

    /**
     * getGoingOutBubbleLocation
     * 获取网点气泡信息
     */
    @GET(appPath + "ignore/goingout-home/location-bubble")
    Observable<BaseResponseModel<HomeCar>> getGoingOutBubbleLocation(@QueryMap Map<String, String> queryMap);

    /**
     * preValidateReturnOrder
     * 判断订单是否允许还车
     */
    @GET(appPath + "order-sr/core/pre-validate/return-order")
    Observable<BaseResponseModel<Boolean>> preValidateReturnOrder(@Query("orderNo") String orderNo);

    /**
     * getAllowCancelCount
     * 获取允许取消订单的次数
     */
    @GET(appPath + "order/common/allow-cancel-count")
    Observable<BaseResponseModel<AllowCancelCountBean>> getAllowCancelCount(@Query("bookPickUpTime") String bookPickUpTime,
                                                                                        @Query("cityCode") String cityCode, @Query("seriesCode") String seriesCode,
                                                                                        @Query("lob") String lob);

    /**
     * listMessages
     * 获取消息列表
     */
    @GET(appPath + "message/page")
    Observable<BaseResponseModel<List<MessageEntity>>> listMessages(@QueryMap Map<String, String> queryMap);

    /**
     * submitTakeCarReport
     * 提交提车验车信息
     */
    @POST(appPath + "order-sr/vehicle-condition/take-car/report")
    Observable<BaseResponseModel> submitTakeCarReport(@Body RequestBody body);

    /**
     * getFirstOrderGift
     * 获取用户首单有礼信息
     *
     */
    @GET(appPath + "operation/activity/app/first-order-gift")
    Observable<BaseResponseModel<FirstOrderGiftResultBean>> getFirstOrderGift(@Query("cityCode") String cityCode);

    /**
     * getTsPaymentResult
     * 获取支付结果
     */
    @GET(appPath + "order-ts/core/payment-result")
    Observable<BaseResponseModel<Boolean>> getTsPaymentResult(@Query("orderId") String orderId);

    /**
     * 解锁车辆
     */
    @POST(rcsPath + "m/reservationOrders/{id}/open")
    Observable<BaseResponseModel<Object>> reservationOrderOpen(@Path("id") String orderId, @Body RequestBody requestBody);

    /**
     * 确认下单
     */
    @POST(rcsPath + "m/reservationOrders/v2")
    Observable<BaseResponseModel<Object>> reservationOrderV3Day(@Body RequestBody body);

    /**
     * 确认下单
     */
    @POST(rcsPath + "m/reservationOrders/v6")
    Observable<BaseResponseModel<Object>> reservationOrderV6(@Body RequestBody requestBody);

    /**
     * 多订单退款
     */
    @POST(rcsPath + "m/reservationOrders/{id}/multiOrderRefund")
    Observable<BaseResponseModel<Object>> reservationMultiOrderRefund(@Path("id") String id, @Query("cardId") String cardId,
                                                                      @Query("wallet") boolean isWallet);

    /**
     * 检查能否还车
     */
    @GET(appPath + "order/common/return-car-valid")
    Observable<BaseResponseModel<ReturnCarIsBean>> getReturnCarIsBean(@Query("vehicleLongitude") String vehicleLongitude,
                                                                       @Query("vehicleLatitude") String vehicleLatitude, @Query("userLongitude") String userLongitude,
                                                                       @Query("userLatitude") String userLatitude, @Query("vin") String vin, @Query("orderNo") String orderNo,
                                                                       @Query("lob") String lob);

    /**
     * getUserLevelInfo
     * 用户等级信息
     */
    @GET(appPath + "operation/member/user-level-info")
    Observable<BaseResponseModel<MemberVo>> getUserLevelInfo();
    /**
     * getInvoiceIssueDetails
     */
    @POST(rcsPath + "m/invoiceIssueRecords/{id}")
    Observable<BaseResponseModel<InvoiceDetails>> getInvoiceIssueDetails(@Path("id") String id);

    /**
     * checkInvoiceJudgment
     * 判断订单是否可以申请发票
     */
    @GET(rcsPath + "w/invoiceIssueRecords/invoiceJudgment")
    Observable<BaseResponseModel<Object>> checkInvoiceJudgment(@Query("payments") String payments, @Query("orderType") String orderType);

    /**
     * getSubOrder
     * 获取子订单
     */
    @GET(rcsPath + "m/reservationOrders/subOrder/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> getSubOrder(@Path("orderNo") String orderNo);

    /**
     * emailInvoice
     * 邮件发送发票接口
     */
    @POST(appPath + "finance/invoice/email")
    Observable<BaseResponseModel<Object>> emailInvoice(@Body RequestBody body);

    /**
     * getRequestResetCode
     * 获取验证码
     */
    @POST(appPath + "enrollee/phone-reset/captcha")
    Observable<BaseResponseModel<String>> getRequestResetCode(@Body RequestBody body);

    /**
     * getCheckPicInfo
     * 获取提车验车信息
     */
    @GET(appPath + "order-sr/vehicle-condition/query")
    Observable<BaseResponseModel<OrderVehicleReportBean>> getCheckPicInfo(@Query("orderNo") String orderNo, @Query("type") String type);

    /**
     * 保证金银行卡退款申请
     */
    @PUT(appPath + "foregift-account/refund/bank-card-refund-apply/V2")
    Observable<BaseResponseModel<String>> buyCardSubmitInfo(@Body RequestBody body);

    /**
     * checkReturnOrderNet
     * 还车前检车验证
     */
    @POST(appPath + "order/common/check-return-order-net")
    Observable<BaseResponseModel<RL_GetCheckCarCodeResult>> checkReturnOrderNet(@Body RequestBody body);

    /**
     * getFaceBizToken
     * 人脸识别获取bizToken接口
     */
    @POST(rcsPath + "m/enrollees/face/getBizToken")
    Observable<BaseResponseModel<FacePlusCheckForPhone>> getFaceBizToken(@Body RequestBody body);

    /**
     * submitComment
     * 提交评论信息
     */
    @POST(appPath + "order/comment/submit")
    Observable<BaseResponseModel<String>> submitComment(@Body RequestBody body);

    /**
     * cancelScheduledOrder
     * 取消预约用车订单接口
     */
    @PUT(appPath + "order-sr/scheduled/cancel-order")
    Observable<BaseResponseModel<CancelRSLOrderStatus>> cancelScheduledOrder(@Body RequestBody body);

    /**
     * 根据订单号查询预约订单
     */
    @GET(rcsPath + "m/reservationOrders/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> reservationOrderRoading(@Path("orderNo") String orderNo);

    /**
     * listUnusableWallets
     * 获取钱包不可用订阅列表
     */
    @GET(appPath + "subscribe/wallet-unusable")
    Observable<BaseResponseModel<List<WalletSubscribeBean>>> listUnusableWallets();

    /**
     * 预约订单还车
     */
    @POST(rcsPath + "m/reservationOrders/{orderNo}/returnLV")
    Observable<BaseResponseModel<String>> reservationOrderReturnLV(@Path("orderNo") String orderNo, @Body RequestBody requestBody);

    /**
     * getCancelAccountStatus
     * 获取账户注销状态
     */
    @POST(appPath + "enrollee-write-off-record/status")
    Observable<BaseResponseModel<CancelAccountBean>> getCancelAccountStatus();

    /**
     * syncEnrolleeLocation
     * 上传当前用户的地理位置信息
     */
    @POST(rcsPath + "w/enrollees/syncEnrolleeLocation")
    Observable<BaseResponseModel<String>> syncEnrolleeLocation(@Body Map<String, Object> queryMap);

    /**
     * listPushFreeRecords
     * 获取用户下推免费明细
     */
    @GET(appPath + "push-free/{enrolleeId}/page")
    Observable<BaseResponseModel<List<PayCostVo>>> listPushFreeRecords(@Path("enrolleeId") String enrolleeId, @Query("current") int page,
                                                                        @Query("size") int size);
    /**
     * getAllowCancelCountSr
     * 获取取消接口允许取消的次数
     */
    @GET(appPath + "order-sr/core/allow-cancel-count")
    Observable<BaseResponseModel<CancelOrderBean>> getAllowCancelCountSr();

    /**
     * getAuth
     * 接口权限校验
     */
    @GET(appPath + "order/common/getAuth")
    Observable<BaseResponseModel<String>> getAuth(@Query("aid") String aid, @Query("vin") String vin);

    /**
     * listHomeBanners
     * 顶部大图广告位接口
     */
    @GET(appPath + "config/resource/advert")
    Observable<BaseResponseModel<List<HomeBannerBean>>> listHomeBanners();

    /**
     * payAccount
     * 支付宝账户支付
     */
    @POST(rcsPath + "m/accounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> payAccount(@Body RequestBody body);

    /**
     * cancelRefundOrder
     * 取消已付款待退款的预约订单
     */
    @PUT(appPath + "order-sr/scheduled/cancel-refund-order")
    Observable<BaseResponseModel<Object>> cancelRefundOrder(@Body RequestBody body);

    /**
     * safeLockByBluetooth
     * 蓝牙连接车辆后锁车
     */
    @POST(appPath + "vehicle/bluetooth/safe-lock-by-bluetooth")
    Observable<BaseResponseModel<Object>> safeLockByBluetooth(@Body Map<String, String> queryMap);

    /**
     * getLatestAppVersion
     * 获取最新版本应用信息
     */
    @GET(appPath + "app-version/latestVersion")
    Observable<BaseResponseModel<UpdateEntity>> getLatestAppVersion(@Query("applicationType") String applicationType,
                                                                    @Query("systemType") String systemType);

    /**
     * checkEarlyReturn
     * 判断是否可以提前还车
     */
    @GET(appPath + "order-sr/vehicle-condition/sc-order/early-return")
    Observable<BaseResponseModel<Boolean>> checkEarlyReturn(@Query("orderNo") String orderNo);

    /**
     * leaseBookCancel
     * 取消长租预约
     */
    @POST(appPath + "order-sr/scheduled/lease-book-cancel")
    Observable<BaseResponseModel<Boolean>> leaseBookCancel(@Body Map<String, String> confirmVO);

    /**
     * uploadPrivateResult
     * 上传私有结果
     * 用于上传文件并获取私有结果的 URL
     */
    @Multipart
    @POST(appPath + "oss/private/upload-result-url")
    Observable<BaseResponseModel<UploadFileBean>> uploadPrivateResult(@Query("classify") String classify,
                                                                      @Part MultipartBody.Part file);

    /**
     * listUserScheduledOrders
     * 获取用户预约用车订单列表
     */
    @GET(appPath + "order-sr/scheduled/user-order-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listUserScheduledOrders(@Query("current") int current,
                                                                                   @Query("size") int size);

    /**
     * facePlus2FaceAuthWithoutPhone
     * 未绑定手机号时的人脸认证
     */
    @POST(rcsPath + "m/enrollees/facePlus2FaceAuthWithoutPhone")
    Observable<BaseResponseModel<FacePlusCheckForPhone>> facePlus2FaceAuthWithoutPhone(@Body RequestBody body);

    /**
     * passVehicleConditionTs
     * 提交验车通过
     */
    @POST(appPath + "order-ts/vehicle-condition/pass")
    Observable<BaseResponseModel> passVehicleConditionTs(@Body RequestBody body);
    /**
     * returnPay
     * 还车支付接口
     */
    @POST("tsl/api/app/sr/payment/return-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> returnPay(@Body Map<String, Object> requestBody);
    /**
     * listNearbyCarsByModel
     * 获取附近车辆列表，依托车型
     */
    @Deprecated
    @GET(rcsPath + "m/locationResources/listLV")
    Observable<BaseResponseModel<HomeCar>> listNearbyCarsByModel(@Query("longitude") double longitude, @Query("latitude") double latitude,
                                                                  @Query("modelId") List<Integer> modelIds, @Query("radius") int radius);

    /**
     * checkReturnCarValidNet
     * 检查是否可以还车
     */
    @GET(appPath + "order/common/return-car-valid-net")
    Observable<BaseResponseModel<ReturnCarIsBean>> checkReturnCarValidNet(@Query("vin") String vin, @Query("orderNo") String orderNo,
                                                                           @Query("lob") String lob);

    /**
     * listForegiftRefunds
     * 获取保证金退款
     */
    @GET(appPath + "foregift-account/refund")
    Observable<BaseResponseModel<List<BankRefundDetails>>> listForegiftRefunds();

    /**
     * wxPayRoadingV3
     * 微信 --途中支付
     */
    @POST(rcsPath + "m/reservationOrders/{id}/wxPayV3ForRoading")
    Observable<BaseResponseModel<WxPayEntity>> wxPayRoadingV3(@Path("id") String id, @Query("wallet") boolean wallet);

    /**
     * returnOrderTs
     * 主动还车接口
     */
    @PUT(appPath + "order-ts/core/return-order")
    Observable<BaseResponseModel<Object>> returnOrderTs(@Body Map<String, String> requestMap);

    /**
     * submitTakeCarReportTs
     * 提交提车验车报告
     */
    @POST(appPath + "order-ts/vehicle-condition/take-car/report")
    Observable<BaseResponseModel> submitTakeCarReportTs(@Body RequestBody body);

    /**
     * listBillOrders
     * 获取用户预约用车计费订单列表
     */
    @GET(appPath + "order-sr/scheduled/bill-order-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listBillOrders(@Query("current") int current,
                                                                          @Query("size") int size);

    /**
     * loginCaptcha
     * 验证码登陆
     */
    @POST(appPath + "captcha/login")
    Observable<BaseResponseModel<String>> loginCaptcha(@Body RequestBody body);

    /**
     * markTargetRead
     * 标注消息为已读
     */
    @POST(appPath + "message/target-read")
    Observable<BaseResponseModel<Object>> markTargetRead(@Body HashMap map);

    /**
     * listCoreUserOrders
     * 获取用户预约用车订单列表
     */
    @GET(appPath + "order-sr/core/user-order-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listCoreUserOrders(@Query("current") int current,
                                                                              @Query("size") int size);

    /**
     * getBookCalculate
     * 获取预约计算信息
     */
    @GET(appPath + "order-sr/scheduled/v2/book-calculate")
    Observable<BaseResponseModel<OrderBean>> getBookCalculate(@Query("orderNo") String orderNo);

    /**
     * listActivityShareInProgress
     * 获取正在进行的活动分享信息
     */
    @GET(rcsPath + "activityShare/m/getCurrentInProgressByCity")
    Observable<BaseResponseModel<List<SharedSeasonBean>>> listActivityShareInProgress(@Query("cityCode") String cityCode);

    /**
     * getReservationWaiting
     * 用于等待预约结果
     */
    @GET(rcsPath + "m/reservationOrders/waitting")
    Observable<BaseResponseModel<String>> getReservationWaiting(@Query("orderNo") String orderNo);

    /**
     * uploadPublicPicture
     * 上传图片
     */
    @Multipart
    @POST(appPath + "oss/v2/private/upload-result-url?prefix=mobje-oss")
    Observable<BaseResponseModel<PicUpBean>> uploadPublicPicture(@Part MultipartBody.Part file);

    /**
     * registerUser
     * 注册新用户
     */
    @POST(appPath + "enrollee/user/registered")
    Observable<BaseResponseModel<User>> registerUser(@Body RequestBody body);

    /**
     * accOnVehicle
     * 远程起车
     */
    @GET(appPath + "sc-order/vehicle/acc-on")
    Observable<BaseResponseModel<Object>> accOnVehicle(@Query("vin") String vin, @Query("aid") String aid);

    /**
     * listProvinces
     * 获取省份列表
     */
    @GET(rcsPath + "m/locationProvince")
    Observable<BaseResponseModel<List<City>>> listProvinces(@Query("page") int page, @Query("size") int size,
                                                             @Query("searchable") String searchable);

    /**
     * payBook
     * 预约用车预约付款
     */
    @POST(appPath + "order-sr/payment/book-pay")
    Observable<BaseResponseModel<Object>> payBook(@Body HashMap<String, Object> requestMap);

    /**
     * listOperationCityBubbles
     * 获取运营城市气泡列表
     */
    @GET(appPath + "config/operation-city/app-operation-city-bubble")
    Observable<BaseResponseModel<List<CityInfo>>> listOperationCityBubbles();

    /**
     * listTsUserOrders
     * 获取用户订单列表
     */
    @GET(appPath + "order-ts/core/user-order-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listTsUserOrders(@Query("current") int current,
                                                                            @Query("size") int size);
    /**
     * checkActivityShareIcon
     * 检查活动分享
     */
    @GET(rcsPath + "activityShare/m/checkActivityShareIconByOrder")
    Observable<BaseResponseModel<JoinActivityBean>> checkActivityShareIcon(@Query("orderNo") String orderNo,
                                                                            @Query("orderType") String orderType);
    /**
     * downloadExternal
     * 外部下载接口
     */
    @POST(ossPath + "external/download")
    Observable<BaseResponseModel<UploadFileBean>> downloadExternal(@Body RequestBody body);

    /**
     * bookPaySr
     * 预约支付
     */
    @POST(appPath + "sr/payment/book-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> bookPaySr(@Body Map<String, Object> requestMap);

    /**
     * waiting
     * 预约订单还车
     */
    @POST(rcsPath + "m/reservationOrders/{orderNo}/return")
    Observable<BaseResponseModel<String>> waiting(@Path("orderNo") String orderNo);

    /**
     * sendWriteOffCode
     * 发送注销验证码
     */
    @POST(appPath + "enrollee-write-off-record/send-mob-code")
    Observable<BaseResponseModel<Object>> sendWriteOffCode();

    /**
     * checkReturnOrder
     * 还车前检车验证
     * 用于检车验证
     */
    @POST(appPath + "order/common/check-return-order")
    Observable<BaseResponseModel<RL_GetCheckCarCodeResult>> checkReturnOrder(@Body RequestBody body);

    /**
     * listCardCarSeries
     * 获取车系列表
     */
    @GET(appPath + "config/sc-order/series-list")
    Observable<BaseResponseModel<List<MapCardCarListBean>>> listCardCarSeries(@QueryMap Map<String, String> queryMap);

    /**
     * checkUserPhone
     * 检查用户手机号接口
     */
    @GET(appPath + "third-party-auth/user-phone-check")
    Observable<BaseResponseModel<String>> checkUserPhone(@QueryMap Map<String, String> queryMap);

    /**
     * listRecommendSubscriptions
     * 获取推荐订阅列表
     * 根据特定条件获取推荐的订阅产品
     */
    @GET(appPath + "subscribe/order-recommend")
    Observable<BaseResponseModel<List<OrderPaymentRecommendSubscribeBean>>> listRecommendSubscriptions(@Query("allianceBusiness") String allianceBusiness,
                                                                                                       @Query("supportEnterpriseUser") String supportEnterpriseUser, @Query("cityCode") String cityCode,
                                                                                                       @Query("orderId") String orderId, @Query("vehicleCode") String vehicleCode,
                                                                                                       @Query(value = "startOrderTime", encoded = true) String startOrderTime,
                                                                                                       @Query(value = "endOrderTime", encoded = true) String endOrderTime, @Query("modelPackageDuration") String modelPackageDuration,
                                                                                                       @Query("modelPackageMileage") String modelPackageMileage, @Query("orderDuration") String orderDuration,
                                                                                                       @Query("orderMileage") String orderMileage, @Query("orderGuarantee") String orderGuarantee);

    /**
     * getStationDetail
     * 获取地图页网点数据
     */
    @GET(appPath + "ignore/goingout-home/location-detail")
    Observable<BaseResponseModel<StationCardDetailsResponse>> getStationDetail(@QueryMap Map<String, String> queryMap);

    /**
     * getTimeHorizon
     * 获取预约时间范围配置
     */
    @GET(appPath + "config/sc-order/time-horizon")
    Observable<BaseResponseModel<ReserveRentTimeConfigBean>> getTimeHorizon(@Query("cityCode") String cityCode);
    /**
     * updatePaidLease
     * 更新已付款的租赁单
     */
    @POST(appPath + "order-sr/payment/lease-update-paid")
    Observable<BaseResponseModel<Boolean>> updatePaidLease(@Query("leaseNo") String leaseNo);
    /**
     * listPublicOrders
     */
    @GET(rcsPath + "m/reservationOrders/getPublicList")
    Observable<BaseResponseModel<List<ReservationOrder>>> listPublicOrders(@Query("page") int page, @Query("size") int size);
    /**
     * checkNewOrderInterface
     * 检查是否为新订单接口
     */
    @GET(appPath + "config/order/new-interface")
    Observable<BaseResponseModel<Boolean>> checkNewOrderInterface(@QueryMap Map<String, String> queryMap);

    /**
     * checkResourceValid
     * 检查资源是否有效
     */
    @GET(appPath + "config/resource/query")
    Observable<BaseResponseModel<Boolean>> checkResourceValid(@Query("resourceCode") String resourceCode, @Query("cityCode") String cityCode);
    /**
     * submitWriteOff
     * 提交注销申请
     */
    @POST(appPath + "enrollee-write-off-record/submit-writeoff")
    Observable<BaseResponseModel<Object>> submitWriteOff();

    /**
     * listAppModels
     * 获取车型列表
     */
    @GET(appPath + "ignore/goingout-home/app-model")
    Observable<BaseResponseModel<List<CarTypeList.DataBean>>> listAppModels(@Query("cityCode") String cityCode);
    /**
     * checkVehicleReturnValid
     */
    @GET(appPath + "sc-order/vehicle/return-car-valid")
    Observable<BaseResponseModel<ReturnCarIsBean>> checkVehicleReturnValid(@Query("vehicleLongitude") String vehicleLongitude,
                                                                            @Query("vehicleLatitude") String vehicleLatitude, @Query("userLongitude") String userLongitude,
                                                                            @Query("userLatitude") String userLatitude, @Query("vin") String vin, @Query("orderId") String orderId);

    /**
     * verifyFacePlusPlus
     */
    @POST(rcsPath + "m/validation/verifyFacePlusPlus")
    Observable<BaseResponseModel<Object>> verifyFacePlusPlus(@Body RequestBody body);

    /**
     * walletPayRoading
     * 途中钱包支付
     */
    @POST(rcsPath + "m/reservationOrders/{id}/walletPayForRoading")
    Observable<BaseResponseModel<Object>> walletPayRoading(@Path("id") String id);

    /**
     * uploadExternal
     * 上传外部内容
     * 用于将外部内容上传至服务器
     */
    @POST(ossPath + "external/upload")
    Observable<BaseResponseModel<UploadFileBean>> uploadExternal(@Body RequestBody body);

    /**
     * getInvitorCode
     */
    @GET(rcsPath + "m/enrollees/getInvitetorCode")
    Observable<BaseResponseModel<String>> getInvitorCode(@Query("enrolleeId") int enrollerId);

    /**
     * getEnrolleeExpired
     * 获取用户过期信息
     */
    @GET(appPath + "enrollee/is-expired")
    Observable<BaseResponseModel<ExpiredBean>> getEnrolleeExpired();

    /**
     * getLeaseOrderCalculate
     * 长租订单计费
     */
    @GET(appPath + "order-sr/scheduled/lease-order-calculate")
    Observable<BaseResponseModel<LeaseFeeServerBean>> getLeaseOrderCalculate(@QueryMap Map<String, String> queryMap);


    /**
     * getNewPaymentDetail
     * 获取新支付详情
     */
    @GET(appPath + "order-ts/core/payment-detail")
    Observable<BaseResponseModel<OrderPaymentFeeDetailsBean>> getNewPaymentDetail(@Query("useScene") String useScene, @Query("cityCode") String cityCode,
                                                                                   @Query("modelName") String modelName, @Query("vehicleSystemName") String vehicleSystemName, @Query("orderId") String orderId,
                                                                                   @Query("isDepartmentUser") String isDepartmentUser
    );

    /**
     * checkCityValid
     * 检查城市是否有效
     * 用于确定特定服务在指定城市内是否可用
     */
    @GET(appPath + "config/sc-order/city-valid")
    Observable<BaseResponseModel<Boolean>> checkCityValid(@Query("cityCode") String cityCode, @Query("serviceType") String serviceType);

    /**
     * goGoingOut
     * 获取附近网点和车辆
     */
    @GET(appPath + "ignore/goingout-home/go")
    Observable<BaseResponseModel<Nearly>> goGoingOut(@Query("departmentNo") String departmentNo, @Query("longitude") double longitude,
                                                      @Query("latitude") double latitude, @Query("modelCode") String modelCode, @Query("seriesCode") String seriesCode);

    /**
     * addAdvertNumber
     * 增加广告点击数
     */
    @GET(appPath + "advert/add-number/{id}")
    Observable<BaseResponseModel<String>> addAdvertNumber(@Path("id") String id);
    /**
     * cancelInvoiceWithdraw
     */
    @POST(appPath + "finance/invoice/cancel-withdraw/{invoiceNo}")
    Observable<BaseResponseModel<Object>> cancelInvoiceWithdraw(@Path("invoiceNo") String invoiceNo);

    /**
     * setDomain
     */
    @POST(rcsPath + "m/enrollees/domain")
    Observable<BaseResponseModel<Object>> setDomain(@Body RequestBody body);

    /**
     * payTs
     */
    @POST(appPath + "order-ts/payment/pay")
    Observable<BaseResponseModel<Object>> payTs(@Body RequestBody body);

    /**
     * listInvoiceJourneys
     */
    @GET(appPath + "order-ts/invoice-issue-records/journey-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listInvoiceJourneys(@Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize, @Query("invoiceNo") String invoiceNo);
    /**
     * listDailyProtocols
     */
    @GET(appPath + "config/protocol-configuration/protocols")
    Observable<BaseResponseModel<List<DailyRentProtocolsBean>>> listDailyProtocols(@Query("vin") String vin);

    /**
     * logout
     */
    @GET(appPath + "enrollee/user/logout")
    Observable<BaseResponseModel<String>> logout();
    /**
     * getReturnOrderCalculate
     */
    @GET(appPath + "order-sr/scheduled/v2/return-order-calculate")
    Observable<BaseResponseModel<ReturnOrderCalculateBean>> getReturnOrderCalculate(@Query("orderNo") String orderNo,
                                                                                     @Query("couponId") String couponId, @Query("wallet") boolean wallet);
    /**
     * getTsPaymentResultSr
     */
    @GET(appPath + "sr/payment/payment-result")
    Observable<BaseResponseModel<Boolean>> getTsPaymentResultSr(@Query("orderNo") String orderNo);

    /**
     * checkVehicleReturnValidNet
     */
    @GET(appPath + "sc-order/vehicle/return-car-valid-net")
    Observable<BaseResponseModel<ReturnCarIsBean>> checkVehicleReturnValidNet(@Query("vin") String vin, @Query("orderId") String orderId);
    /**
     * changeCaptchaPassword
     */
    @POST(appPath + "captcha/change-password")
    Observable<BaseResponseModel<String>> changeCaptchaPassword(@Body RequestBody body);
    /**
     * cancelOrderSr
     */
    @PUT(appPath + "order-sr/scheduled/cancel-order")
    Observable<BaseResponseModel<CancelOrderBean>> cancelOrderSr(@Body RequestBody body);

    /**
     * listFreeReturnPoints
     */
    @GET(appPath + "ignore/goingout-home/Free-return-points")
    Observable<BaseResponseModel<List<Points>>> listFreeReturnPoints(@Query("cityCode") String cityCode);
    /**
     * getHistoryExpense
     */
    @GET(appPath + "order-ts/special-format/history-expense")
    Observable<BaseResponseModel<OrderDetailsFeeInfoBean>> getHistoryExpense(@Query("orderId") String orderId);

    /**
     * getZhimaAuth
     */
    @POST(rcsPath + "m/enrollees/zhimaAuthDTO")
    Observable<BaseResponseModel<String>> getZhimaAuth();

    /**
     * submitFaultPreparation
     */
    @POST(appPath + "fault-preparation/submit")
    Observable<BaseResponseModel<Object>> submitFaultPreparation(@Body RequestBody body);

    /**
     * applyInvoiceTs
     */
    @POST(appPath + "finance/invoice/apply-ts")
    Observable<BaseResponseModel<Object>> applyInvoiceTs(@Body RequestBody body);
    /**
     * getAnnualReport
     */
    @GET(appPath + "annual-report")
    Observable<BaseResponseModel<Boolean>> getAnnualReport();
    /**
     * listDiamonds
     */
    @GET(appPath + "ignore/operation/diamond/")
    Observable<BaseResponseModel<List<JGModel>>> listDiamonds();
    /**
     * returnOrderSr
     */
    @PUT(appPath + "order-sr/scheduled/return-order")
    Observable<BaseResponseModel<Object>> returnOrderSr(@Body RequestBody body);
    /**
     * getNewYearSwitch
     */
    @GET(appPath + "ignore/operation/activity/app/new-year-switch")
    Observable<BaseResponseModel<Boolean>> getNewYearSwitch();
    /**
     * getHistoryPaymentDetail
     */
    @GET(appPath + "order-ts/core/history-payment-detail")
    Observable<BaseResponseModel<PaymentDetail>> getHistoryPaymentDetail(@Query("orderId") String orderId);
    /**
     * getProcessOrder
     */
    @GET(appPath + "order-ts/core/process")
    Observable<BaseResponseModel<ReservationOrder>> getProcessOrder();

    /**
     * pickUpOrderTs
     */
    @PUT(appPath + "order-ts/core/pick-up-order")
    Observable<BaseResponseModel<Object>> pickUpOrderTs(@Body RequestBody body);

    /**
     * lockReservation
     */
    @POST(rcsPath + "m/reservationOrders/{id}/lock")
    Observable<BaseResponseModel<Object>> lockReservation(@Path("id") String id);

    /**
     * getDetailSr
     */
    @GET(appPath + "order-sr/core/detail")
    Observable<BaseResponseModel<DzHistoryOrderModel>> getDetailSr(@Query("orderId") String orderId, @Query("orderNo") String orderNo);
    /**
     * insertUserGray
     */
    @POST(rcsPath + "m/enrollees/insertUserGray")
    Observable<BaseResponseModel<Object>> insertUserGray(@Body Map<String, Object> paramMap);
    /**
     * submitFeedback
     */
    @POST(appPath + "feedback/submit")
    Observable<BaseResponseModel<Object>> submitFeedback(@Body RequestBody body);

    /**
     * getSpringFestivalSwitch
     */
    @GET(appPath + "config/order/spring-festival")
    Observable<BaseResponseModel<Boolean>> getSpringFestivalSwitch();

    /**
     * getResidueTime
     */
    @GET(appPath + "order-sr/scheduled/residue-time")
    Observable<BaseResponseModel<String>> getResidueTime(@Query("orderId") String orderId);

    /**
     * getInvoiceCount
     */
    @GET(appPath + "finance/invoice/count")
    Observable<BaseResponseModel<String>> getInvoiceCount(@Query("licensePlateNumber") String licensePlateNumber);

    /**
     * getReturnVehicleStatus
     */
    @POST("tsl/api/srorder/order/getReturnVehicleStatus")
    Observable<BaseResponseModel<DailyOrderStatus>> getReturnVehicleStatus(@Body RequestBody body);

    /**
     * submitReservationReason
     */
    @POST(rcsPath + "m/reservationOrders/reason")
    Observable<BaseResponseModel<Object>> submitReservationReason(@Body RequestBody body);
    /**
     * checkPhone
     */
    @POST(appPath + "enrollee/v1/check-phone")
    Observable<BaseResponseModel<Object>> checkPhone(@Body RequestBody body);
    /**
     * getAmountOnWay
     */
    @POST(rcsPath + "m/reservationOrders/{id}/amountOnWay")
    Observable<BaseResponseModel<Double>> getAmountOnWay(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);
    /**
     * getReservationAmount
     */
    @POST(rcsPath + "m/reservationOrders/{id}/amount")
    Observable<BaseResponseModel<Double>> getReservationAmount(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    /**
     * getCardByVehicleVin
     */
    @GET(appPath + "ignore/goingout-home/vehicles/{vehicleVin}")
    Observable<BaseResponseModel<Card>> getCardByVehicleVin(@Path("vehicleVin") String vehicleVin);

    /**
     * getActiveFaceBizToken
     */
    @GET(appPath + "enrollee/face-verify/active-face-biz-token")
    Observable<BaseResponseModel<HasNewBizTokenModel>> getActiveFaceBizToken();

    /**
     * getEventPromoter
     */
    @GET(appPath + "operation/event-promoter/{cityCode}")
    Observable<BaseResponseModel<String>> getEventPromoter(@Path("cityCode") String cityCode);
    /**
     * getVerifyCode
     */
    @Deprecated
    @POST(rcsPath + "m/password2/checkVerifCode")
    Observable<BaseResponseModel<Object>> getVerifyCode(@Body RequestBody checkVerfityCodeVO);

    /**
     * getUserOrderProcess
     */
    @GET(appPath + "order-sr/core/user-order-process")
    Observable<BaseResponseModel<ReservationUserOrder>> getUserOrderProcess();
    /**
     * listOperationCitiesSc
     */
    @GET(appPath + "config/sc-order/operation-city-list")
    Observable<BaseResponseModel<List<UserCity>>> listOperationCitiesSc();
    /**
     * loginOnceToken
     */
    @POST(appPath + "enrollee/user/login-once-token")
    Observable<BaseResponseModel<User>> loginOnceToken(@Body RequestBody body);
    /**
     * getPushFreeDetail
     */
    @GET(appPath + "push-free/{id}")
    Observable<BaseResponseModel<PlatformCostDetailResponse>> getPushFreeDetail(@Path("id") int id);
    /**
     * saveIdCardOcr
     */
    @POST(appPath + "third-party-auth/id-card-ocr")
    Observable<BaseResponseModel<NewIdCard>> saveIdCardOcr(@Body RequestBody body);
    /**
     * getBookOrderCalculate
     */
    @GET(appPath + "order-sr/scheduled/v2/book-order-calculate")
    Observable<BaseResponseModel<ReserveRentBookOrderFeeBean>> getBookOrderCalculate(@Query(value = "bookPickUpTime", encoded = true) String bookPickUpTime,
                                                                                      @Query(value = "bookReturnTime", encoded = true) String bookReturnTime, @Query("serviceConfigId") String serviceConfigId,
                                                                                      @Query("version") String version, @Query("seriesId") String seriesId,
                                                                                      @Query(value = "guaranteeIds", encoded = true) String guaranteeIds, @Query("packageId") String packageId, @Query("couponId") String couponId,
                                                                                      @Query("wallet") String walletIdList);

    /**
     * payOrderSrv
     */
    @POST(srOrderPath + "order/payOrder")
    Observable<BaseResponseModel<WxPayEntity>> payOrderSrv(@Body RequestBody requestBody);
    /**
     * addRealTimeLogBluetooth
     */
    @PUT(appPath + "order/common/addRealTimeLogBluetooth")
    Observable<BaseResponseModel> addRealTimeLogBluetooth(@Query("controlType") String controlValue, @Query("orderNumbers") String cobo,
			@Query("result") String resultF, @Query("type") String lob, @Query("userid") String userId, @Query("vin") String vin);

    /**
     * getScheduledDetail
     */
    @GET(appPath + "order-sr/scheduled/detail")
    Observable<BaseResponseModel<ShortLeaseCarOperateBean>> getScheduledDetail(@Query("orderId") String orderId);
    /**
     * getPaymentSwitchHsb
     */
    @POST(appPath + "config/payment-switch/getPaymentSwitchByHsb")
    Observable<BaseResponseModel<Boolean>> getPaymentSwitchHsb();

    /**
     * returnPaySr
     */
    @POST(appPath + "order-sr/payment/return-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> returnPaySr(@Body RequestBody body);

    /**
     * submitBackHeadPicture
     */
    @POST(appPath + "enrollee/reset/head-portrait")
    Observable<BaseResponseModel<Object>> submitBackHeadPicture(@Body RequestBody body);

    /**
     * facePlus2FaceCheckWithoutPhone
     */
    @POST(rcsPath + "m/enrollees/facePlus2FaceCheckWithoutPhone")
    Observable<BaseResponseModel<Object>> facePlus2FaceCheckWithoutPhone(@Body RequestBody body);
    /**
     * resetPhoneUser
     */
    @POST(appPath + "enrollee/user/reset-phone")
    Observable<BaseResponseModel<User>> resetPhoneUser(@Body RequestBody body);
    /**
     * applyForegiftRefund
     */
    @PUT(appPath + "foregift-account/refund/apply")
    Observable<BaseResponseModel<Object>> applyForegiftRefund(@Body RequestBody body);
    /**
     * returnCarReportTs
     */
    @POST(appPath + "order-ts/vehicle-condition/return-car/report")
    Observable<BaseResponseModel> returnCarReportTs(@Body RequestBody body);

    /**
     * listForegiftLogs
     */
    @GET(appPath + "foregift-account/foregift-account-log")
    Observable<BaseResponseModel<List<WalletDetails>>> listForegiftLogs(@Query("page") int page,
                                                                        @Query("size") int size, @Query("phone") String phone);

    /**
     * getNearlyReturnStation
     */
    @GET(rcsPath + "m/locationResources/nearly/return")
    Observable<BaseResponseModel<Station>> getNearlyReturnStation(@Query("orderNo") String orderNo);
    /**
     * listAdvertPositions
     */
    @GET(appPath + "operation/activity/app/advert-position")
    Observable<BaseResponseModel<List<SharedSeasonBean>>> listAdvertPositions(@Query("cityCode") String cityCode, @Query("showLocation") String showLocation);
    /**
     * checkReturnOrderNetResult
     */
    @GET(appPath + "order/common/check-return-order-net-result")
    Observable<BaseResponseModel<RL_GetCheckCarCodeResult>> checkReturnOrderNetResult(@Query("orderNo") String orderNo, @Query("lob") String lob,
                                                                                       @Query("orderId") String orderId);
    /**
     * getVehicleDetail
     */
    @POST(appPath + "order-vehicle/vehicle-detail")
    Observable<BaseResponseModel<VehicleDetailsBean>> getVehicleDetail(@QueryMap Map<String, String> queryMap);
    /**
     * listCostPackages
     */
    @POST(appPath + "order-ts/core/lv-cost-package-list")
    Observable<BaseResponseModel<CostPackageResponse>> listCostPackages(@Body Map<String, String> params);
    /**
     * submitDrivingLicense
     */
    @POST(appPath + "third-party-auth/submit-driving-license")
    Observable<BaseResponseModel<String>> submitDrivingLicense(@Body RequestBody body);
    /**
     * control
     */
    @POST(appPath + "sc-order/vehicle/control")
    Observable<BaseResponseModel<Object>> control(@Body RequestBody requestBody);
    /**
     * payHsb
     */
    @POST(srOrderPath + "order/payOrder/hsb")
    Observable<BaseResponseModel<HsbPayBean>> payHsb(@Body RequestBody requestBody);
    /**
     * getBookOrderRefund
     */
    @GET(appPath + "order-sr/scheduled/book-order-refund")
    Observable<BaseResponseModel<ShortRentCancelOrderFeeBean>> getBookOrderRefund(@Query("orderId") String orderId);
    /**
     * getNearlyV2
     */
    @GET(rcsPath + "m/locationResources/nearlyV2")
    Observable<BaseResponseModel<Nearly>> getNearlyV2(@Query("longitude") double longitude, @Query("latitude") double latitude);
    /**
     * payOnWayTs
     */
    @POST(appPath + "order-ts/core/pay-on-way")
    Observable<BaseResponseModel<TsOrderPayBean>> payOnWayTs(@Body RequestBody body);
    /**
     * addLogBluetooth
     */
    @PUT(appPath + "order/common/addLogBluetooth")
    Observable<BaseResponseModel> addLogBluetooth(@Body RequestBody body);
    /**
     * appRefundV2
     */
    @POST(srPaymentPath + "m/refund/appRefundV2")
    Observable<BaseResponseModel<Object>> appRefundV2(@Body RequestBody body);
    /**
     * changePasswordV2
     */
    @POST(appPath + "enrollee/user/v2/change-password")
    Observable<BaseResponseModel<Object>> changePasswordV2(@Body RequestBody body);

    /**
     * getReturnFestivalConfig
     */
    @GET(appPath + "config/sc-order/return-festival-config")
    Observable<BaseResponseModel<SpringConfigBean>> getReturnFestivalConfig(@Query("no") String cityCode);

    /**
     * wxOrAliPay
     */
    @POST(appPath + "push-free/wx-or-ali/pay")
    Observable<BaseResponseModel<AlPayEntity>> wxOrAliPay(@Body RequestBody body);

    /**
     * blast
     */
    @POST(rcsPath + "m/reservationOrders/{id}/blast")
    Observable<BaseResponseModel<Object>> blast(@Path("id") String id, @Body RequestBody body);
    /**
     * getDotDetail
     */
    @GET(appPath + "ignore/goingout-home/location-detail")
    Observable<BaseResponseModel<DotDetailsBean>> getDotDetail(@QueryMap Map<String, String> queryMap);
    /**
     * generateShare
     */
    @POST(rcsPath + "m/share/generate")
    Observable<BaseResponseModel<GenerateBean>> generateShare(@Body RequestBody body);

    /**
     * hsbPay
     */
    @POST(appPath + "push-free/hsb-pay")
    Observable<BaseResponseModel<HsbPayBean>> hsbPay(@Body RequestBody body);

    /**
     * checkLocationResourceValid
     */
    @GET(appPath + "config/sc-order/location-resource-valid")
    Observable<BaseResponseModel<Boolean>> checkLocationResourceValid(@Query("no") String no);
    /**
     * inLocationResource
     */
    @POST(rcsPath + "m/reservationOrders/{orderNo}/inLocationResource")
    Observable<BaseResponseModel<Station>> inLocationResource(@Path("orderNo") String orderNo);
    /**
     * postLocationNotice
     */
    @POST(rcsPath + "m/locationNotice")
    Observable<BaseResponseModel<Object>> postLocationNotice(@Body RequestBody body);

    /**
     * getUserOrderTripDetail
     */
    @POST("tsl/api/srorder/order/mobile/dz/getUserOrderDetail/{orderNo}")
    Observable<BaseResponseModel<DailyOrderTripDetail>> getUserOrderTripDetail(@Path("orderNo") String orderNo);

    /**
     * getPayStatus
     */
    @POST(srPaymentPath + "payment/getPaystatus/hsb/{orderNo}")
    Observable<BaseResponseModel<HsbPayStateBean>> getPayStatus(@Path("orderNo") String packageExchangeOrderNo);
    /**
     * verifyFacePlusPlus2
     */
    @POST(rcsPath + "m/enrollees/facePlus2FaceCheckV3")
    Observable<BaseResponseModel<Object>> verifyFacePlusPlus2(@Body RequestBody requestBody);

    /**
     * post
     */
    @POST(appPath + "captcha/check")
    Observable<BaseResponseModel<String>> post(@Body RequestBody requestBody);

    /**
     * unionPayV3
     */
    @POST(rcsPath + "m/reservationOrders/{id}/unionpayV3")
    Observable<BaseResponseModel<UnionPayEntity>> unionPayV3(@Path("id") String id, @Query("cardId") String cardId,
                                                             @Query("wallet") boolean wallet);

    /**
     * listAdverts
     */
    @GET(appPath + "advert/list")
    Observable<BaseResponseModel<List<RL_HomeAdModel>>> listAdverts(@Query("cityCode") String lob);
    /**
     * checkPickUpOrder
     */
    @GET(appPath + "order/common/check-pick-up-order")
    Observable<BaseResponseModel<Object>> checkPickUpOrder(@Query("lob") String lob);
    /**
     * changePasswordUser
     */
    @POST(appPath + "enrollee/user/change-password")
    Observable<BaseResponseModel<Object>> changePasswordUser(@Body RequestBody requestBody);

    /**
     * foregiftRecharge
     */
    @POST(appPath + "foregift-account/foregift-account/foregift-recharge")
    Observable<BaseResponseModel<UnionPayEntity>> foregiftRecharge(@Body Map<String, String> map);

    /**
     * checkBookOrderStore
     */
    @GET(appPath + "order-sr/core/book-order-check-store")
    Observable<BaseResponseModel<CheckBean>> checkBookOrderStore(@QueryMap Map<String, Object> params);

    /**
     * returnCarReportSr
     */
    @POST(appPath + "order-sr/vehicle-condition/return-car/report")
    Observable<BaseResponseModel> returnCarReportSr(@Body RequestBody body);

    /**
     * getUserInfo
     */
    @GET(appPath + "enrollee/personal-details")
    Observable<BaseResponseModel<UserInfo>> getUserInfo();
    /**
     * verifyMobCode
     */
    @POST(appPath + "enrollee-write-off-record/verification-mob-code")
    Observable<BaseResponseModel<Object>> verifyMobCode(@Body RequestBody requestBody);
    /**
     * activeFaceVerify
     */
    @POST(appPath + "enrollee/face-verify/active-face-verify")
    Observable<BaseResponseModel<Object>> activeFaceVerify(@Body Map<String, String> body);
    /**
     * exchangeCard
     */
    @GET(rcsPath + "m/cards/exchangeCard/{cardPassword}")
    Observable<BaseResponseModel<Object>> exchangeCard(@Path("cardPassword") String cardPassword);

    /**
     * 主动人脸识别
     *
     * @param file 上传的文件
     * @return 识别结果
     */
    @Multipart
    @POST(appPath + "third-party-auth/face-distinguish-active")
    Observable<BaseResponseModel<String>> faceDistinguishActive(@Part List<MultipartBody.Part> file);

    /**
     * Posts a caller-built body to the trip trace of the order whose id fills {id}.
     * getTraceTraveled issues a GET against the same path with a zoom query. Both calls declare a
     * String result, so Retrofit hands the payload back unparsed and the caller must decode any
     * point list itself. An id containing reserved characters is percent-encoded before it is
     * placed in the path.
     */
    @POST(rcsPath + "m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> traceTraveled(@Path("id") String id, @Body RequestBody body);

    @Multipart
    @POST(appPath + "third-party-auth/face-distinguish-passive")
    Observable<BaseResponseModel<String>> faceDistinguishpassive(@QueryMap Map<String, String> map,
                                                                 @Part List<MultipartBody.Part> file);

    /**
     * getOrderDetailSr
     */
    @GET(appPath + "order-sr/core/detail")
    Observable<BaseResponseModel<DzHistoryOrderModel>> getOrderDetailSr(@Query("orderNo") String orderId);

    /**
     * getVehicleCondition
     */
    @GET(appPath + "order-sr/vehicle-condition/query")
    Observable<BaseResponseModel<CheckCarReportStatusBean>> getVehicleCondition(@Query("orderNo") String id);

    /**
     * wxPayV2
     */
    @POST(rcsPath + "m/reservationOrders/{id}/wxPayV2")
    Observable<BaseResponseModel<WxPayEntity>> wxPayV2(@Path("id") String id, @Query("cardId") String cardId,
                                                       @Query("wallet") boolean wallet);

    /**
     * bookOrderSr
     */
    @POST(appPath + "order-sr/core/book-order")
    Observable<BaseResponseModel<DailyRentBookBean>> bookOrderSr(@Body Map<String, Object> params);

    /**
     * getPushFreePayStatus
     */
    @GET(appPath + "push-free/pay/status/{no}")
    Observable<BaseResponseModel<HsbPayStateBean>> getPushFreePayStatus(@Path("no") String no);
    /**
     * getAppGpsCity
     */
    @POST(appPath + "config/operation-city/app-gps")
    Observable<BaseResponseModel<QueryCurrentCityBean>> getAppGpsCity(@Body RequestBody requestBody, @Query("lob") String lob);

    /**
     * postVehicleNotice
     */
    @POST(rcsPath + "m/vehicleNotice")
    Observable<BaseResponseModel<Object>> postVehicleNotice(@Body RequestBody body);
    /**
     * getStopBill
     */
    @GET(appPath + "stop-bill/app/{orderNo}")
    Observable<BaseResponseModel<StopBillBean>> getStopBill(@Path("orderNo") String orderNo);
    /**
     * postCondition
     */
    @POST(rcsPath + "m/reservationOrders/{no}/condition")
    Observable<BaseResponseModel<Object>> postCondition(@Path("no") String no, @Body RequestBody body);
    /**
     * checkEvaluation
     */
    @GET(appPath + "order/comment/query")
    Observable<BaseResponseModel<HaveEvaluationBean>> checkEvaluation(@Query("no") String orderNo, @Query("lob") String lob);

    /**
     * renewPay
     */
    @POST(appPath + "order-sr/payment/renew-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> renewPay(@Body Map<String, String> orderVO);
    /**
     * createOrderTs
     */
    @POST(appPath + "order-ts/core/create-order")
    Observable<BaseResponseModel<Object>> createOrderTs(@Body RequestBody body);

    /**
     * listWalletUsable
     */
    @GET(appPath + "subscribe/wallet-usable")
    Observable<BaseResponseModel<List<WalletSubscribeBean>>> listWalletUsable();

    /**
     * getReturnOrderCalculateSr
     */
    @GET(appPath + "order-sr/core/return-order-calculate")
    Observable<BaseResponseModel<ReturnOrderCalculateModel>> getReturnOrderCalculateSr(@Query("orderId") String orderId, @Query("orderNo") String orderNo,
                                                                                        @Query("wallet") Boolean wallet);

    /**
     * listOperationFences
     */
    @POST(appPath + "config/operation-city/app-operation-city-fence")
    Observable<BaseResponseModel<List<Points>>> listOperationFences();

    /**
     * submitOrderComment
     * 评论
     *
     * @param orderNo 订单号
     * @param body    包含评论内容的请求体
     * @return 返回评论提交结果
     */
    @POST(rcsPath + "m/reservationOrders/v3/{orderNo}/comment")
    Observable<BaseResponseModel<Object>> submitOrderComment(@Path("orderNo") String orderNo, @Body RequestBody body);
    /**
     * listInvoiceEntities
     */
    @POST("tsl/api/app/finance/invoice/app-page")
    Observable<BaseResponseModel<List<InvoicEntity>>> listInvoiceEntities(@Body RequestBody body);

    /**
     * checkStockValid
     */
    @GET(appPath + "config/sc-order/stock-valid")
    Observable<BaseResponseModel<String>> checkStockValid(@Query("cityCode") String cityCode, @Query("seriesCode") String seriesCode);

    /**
     * cancelOrderCore
     */
    @PUT(appPath + "order-sr/core/cancel-order")
    Observable<BaseResponseModel<Object>> cancelOrderCore(@Body RequestBody body);
    /**
     * getHistoryPaymentDetailTs
     */
    @GET(appPath + "order-ts/core/history-payment-detail")
    Observable<BaseResponseModel<PaymentDetail>> getHistoryPaymentDetailTs(@Query("orderId") String orderId);
    /**
     * checkActivityShareByPhone
     */
    @GET(rcsPath + "activityShare/m/checkActivityShareByPhone")
    Observable<BaseResponseModel<JoinActivityBean>> checkActivityShareByPhone(@QueryMap Map<String, String> queryParam);

    /**
     * aliPayAuth
     */
    @POST(rcsPath + "m/enrollees/alipayAuthDTOSelf")
    Observable<BaseResponseModel<FaceCheck>> aliPayAuth(@Body RequestBody body);

    /**
     * listUnfinishedOrders
     */
    @GET(appPath + "order-sr/scheduled/un-finish-order-list")
    Observable<BaseResponseModel<List<ReserveRentOrderBean>>> listUnfinishedOrders();
    /**
     * listHistoryOrders
     */
    @GET(appPath + "order-sr/core/user-history-list")
    Observable<BaseResponseModel<List<DzHistoryModel>>> listHistoryOrders(@Query("size") int pageSize, @Query("current") int pageNumber);
    /**
     * checkBookOrder
     */
    @GET(appPath + "order/common/check-book-order")
    Observable<BaseResponseModel> checkBookOrder(@Query("lob") String lob);

    /**
     * getVehicleConfig
     */
    @GET(appPath + "config/vehicle")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<BaseResponseModel<CarSwitchConfigBean>> getVehicleConfig(@Query("lob") String lob, @Query("cityCode") String cityCode);

    /**
     * listFaultTypes
     */
    @GET(appPath + "fault-preparation/malfunction")
    Observable<BaseResponseModel<List<FalutTypeModel>>> listFaultTypes();
    /**
     * listStationsDeprecated
     */
    @Deprecated
    @GET("tsl/api/rcs/m/locationResources")
    Observable<BaseResponseModel<List<Station>>> listStationsDeprecated(@Query("longitude") double longitude, @Query("latitude") double latitude,
                                                                          @Query("radius") int radius, @Query("modelId") List<Integer> modelId);

    /**
     * aliPayAuthV2
     */
    @POST(rcsPath + "m/enrollees2/alipayAuthDTOV2")
    Observable<BaseResponseModel<FaceCheck>> aliPayAuthV2(@Body RequestBody params);
    /**
     * getReturnOrderNetResultByOrderId
     */
    @GET(appPath + "order/common/check-return-order-net-result")
    Observable<BaseResponseModel<RL_GetCheckCarCodeResult>> getReturnOrderNetResultByOrderId(@Query("orderId") String orderId);

    /**
     * listStations
     */
    @GET(rcsPath + "m/locationResources")
    Observable<BaseResponseModel<List<Station>>> listStations(@Query("longitude") double longitude,
                                                               @Query("latitude") double latitude,
                                                               @Query("radius") int radius,
                                                               @Query("page") int page,
                                                               @Query("size") int size,
                                                               @Query("key") String key,
                                                               @Query("cityKey") String cityKey);

    /**
     * getDrivingData
     *
     * @param vin
     * @return
     */
    @GET(appPath + "vehicle/driving-data")
    Observable<BaseResponseModel<DrivingBean>> getDrivingData(@Query("vin") String vin);

    /**
     * payTsOrder
     *
     * @param body
     * @return
     */
    @POST(tsOrderPath + "core/pay")
    Observable<BaseResponseModel<TsOrderPayBean>> payTsOrder(@Body RequestBody body);

    /**
     * Takes one city code and returns a single UserCity from the city tree under rcsPath.
     * listUserCities returns the whole list from that same tree. If cityCode is null, Retrofit
     * leaves the cityCode parameter out of the URL entirely rather than sending an empty value, so
     * the server receives no code at all.
     */
    @GET(rcsPath + "city/getProvincialCapitalByCityCode")
    Observable<BaseResponseModel<UserCity>> getProvincialCapitalByCityCode(@Query("cityCode") String cityCode);

    /**
     * Posts a caller-built body to message/read and gets back a list of MessageEntity.
     * markTargetRead, in contrast, posts a raw HashMap to message/target-read and returns an
     * untyped Object. The two read-marking calls therefore differ in both path and result: only
     * this one returns message beans the caller can use to refresh its list after marking.
     */
    @POST(appPath + "message/read")
    Observable<BaseResponseModel<List<MessageEntity>>> readMessage(@Body RequestBody body);

    /**
     * This is one of three pick-up calls, and each is a PUT to a different order tree.
     * pickUpScheduledOrder uses order-sr/scheduled, pickUpOrderTs uses order-ts/core, and this one
     * uses order-sr/core. The right call depends on which tree created the order. The body is
     * passed through as-is, so its content type is whatever the caller's RequestBody declares.
     */
    @PUT(appPath + "order-sr/core/pick-up-order")
    Observable<BaseResponseModel<Object>> courseVehicleReceived(@Body RequestBody body);

    /**
     * 预约订单取车
     */
    @POST(rcsPath + "m/reservationOrders/{orderNo}/pickup")
    Observable<BaseResponseModel<Object>> reservationOrderPickUp(@Path("orderNo") String orderNo, @Body RequestBody body);

    /**
     * Declares no parameters, so the request carries no query and no caller data. POST requires a
     * body, so Retrofit sends an empty one. The user is identified only by whatever the shared
     * HTTP client adds to every request. The result is untyped, so callers can rely only on the
     * status fields of BaseResponseModel.
     */
    @POST(tsOrderPath + "core/saveUserFaceAccept")
    Observable<BaseResponseModel<Object>> saveUserFaceAccept();
    /**
     * cancelTsOrder
     */
    @PUT(tsOrderPath + "core/cancel")
    Observable<BaseResponseModel<CheckCarReportSkipBean>> cancelTsOrder(@Body RequestBody requestBody);

    /**
     * cancelInvoiceApply
     */
    @POST(appPath + "finance/invoice/cancel-apply/{invoiceNo}")
    Observable<BaseResponseModel<Object>> cancelInvoiceApply(@Path("invoiceNo") String invoiceNo);

    /**
     * getSharedReservation
     */
    @GET(rcsPath + "m/reservationOrders/shared/{no}")
    Observable<BaseResponseModel<String>> getSharedReservation(@Path("no") String no);

    /**
     * applyInvoiceSr
     */
    @POST(appPath + "finance/invoice/apply-sr")
    Observable<BaseResponseModel<Object>> applyInvoiceSr(@Body RequestBody body);
    /**
     * loginCaptchaUser
     */
    @POST(appPath + "enrollee/user/login-captcha")
    Observable<BaseResponseModel<User>> loginCaptchaUser(@Body RequestBody body);

    /**
     * getTraceTraveled
     */
    @GET(rcsPath + "m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Query("zoom") String zoom);
    /**
     * getMjCancelCount
     */
    @GET(appPath + "order-sr/core/allow-cancel-count")
    Observable<BaseResponseModel<MjOrderCancelCountBean>> getMjCancelCount();
    /**
     * getFaceBalance
     */
    @GET(appPath + "config/face/balance")
    Observable<BaseResponseModel<FaceConfigBean>> getFaceBalance(@Query("authNode") String authNode);
    /**
     * listCoupons
     */
    @GET(rcsPath + "m/cards/getCards/{status}")
    Observable<BaseResponseModel<List<Coupon>>> listCoupons(@Path("status") String status);
    /**
     * postBluetoothLogNew
     */
    @POST(appPath + "vehicle/bluetooth/log/new")
    Observable<BaseResponseModel<Object>> postBluetoothLogNew(@Body Map<String, Object> map);

    /**
     * alipayV3Roading
     */
    @POST(rcsPath + "m/reservationOrders/{id}/alipayV3ForRoading")
    Observable<BaseResponseModel<AlPayEntity>> alipayV3Roading(@Path("id") String id, @Query("wallet") boolean wallet);
    /**
     * getReturnVehicleInfo
     */
    @POST(srOrderPath + "order/getReturnVehicleInfo")
    Observable<BaseResponseModel<DailyOrderPayDetail>> getReturnVehicleInfo(@Body RequestBody requestBody);
    /**
     * getAuthKey
     */
    @GET(appPath + "order/common/getAuthKey")
    Observable<BaseResponseModel<String>> getAuthKey(@Query("aid") String aid, @Query("vin") String vin);
    /**
     * listCompanies
     *
     * @param keyword The search keyword to filter companies
     * @param page    The page number for pagination
     * @param limit   The number of items per page
     * @return A list of companies matching the search criteria
     */
    @GET(rcsPath + "m/company/list")
    Observable<BaseResponseModel<List<Company>>> listCompanies(@Query("page") int page, @Query("size") int limit,
                                                                @Query("key") String keyword);

    /**
     * Posts a caller-built body to captcha/registered and receives the answer as a bare String,
     * which the caller must interpret. getCaptchaImage, in contrast, reads from captcha/image-code
     * with a GET and returns a parsed PicCodeBean. The two captcha calls are not interchangeable:
     * they differ in HTTP method, path and result type.
     */
    @POST(appPath + "captcha/registered")
    Observable<BaseResponseModel<String>> getPicCode(@Body RequestBody requestBody);

    /**
     * payOrder
     *
     * @param requestBody The request body containing the payment information
     * @return The response model wrapping the AlPayEntity
     */
    @POST(srOrderPath + "order/payOrder")
    Observable<BaseResponseModel<AlPayEntity>> payOrder(@Body RequestBody requestBody);


    /**
     * listAvailableVehicles
     *
     * @param locationNo The location number for which to fetch available vehicles
     * @return The response model wrapping a list of Card objects
     */
    @GET("tsl/api/app/ignore/goingout-home/{locationNo}/available-vehicles")
    Observable<BaseResponseModel<List<Card>>> listAvailableVehicles(@Path("locationNo") String locationNo,
                                                                     @Query("cityCode") String cityCode,
                                                                     @Query("modelCode") String modelCode,
                                                                     @Query("seriesCode") String seriesCode);

    /**
     * 提交停车费账单
     */
    @POST(appPath + "stop-bill")
    Observable<BaseResponseModel<StopBillBean>> orderDepositRefundResult(@Body RequestBody body);

    /**
     * cancelSrCore
     *
     * @param body
     * @return
     */
    @PUT(appPath + "order-sr/core/cancel-order")
    Observable<BaseResponseModel<Object>> cancelSrCore(@Body RequestBody body);

    /**
     * isCitySubscribed
     *
     * @param cityCode
     * @return
     */
    @GET(appPath + "config/order/subscribe-city")
    Observable<BaseResponseModel<Boolean>> isCitySubscribed(@Query("cityCode") String cityCode);
    /**
     * bookCarOrder
     */
    @POST(appPath + "order-sr/scheduled/book-order")
    Observable<BaseResponseModel<AdvanceOrderBean>> bookCarOrder(@Body RequestBody body);

    /**
     * getHasPayOrder
     */
    @GET(appPath + "order-sr/scheduled/unpaid-exist")
    Observable<BaseResponseModel<HasPayBean>> getHasPayOrder(@Query("no") String no);
    /**
     * getBookOrderCalculateV2
     * 预约租车计费下单获取预约计算费用
     */
    @GET(appPath + "config/order-sr/scheduled/v2/book-order-calculate")
    Observable<BaseResponseModel<ReserveRentBookOrderFeeBean>> getBookOrderCalculateV2(@Query(value = "bookPickUpTime", encoded = true) String bookPickUpTime,
                                                                                        @Query(value = "bookReturnTime", encoded = true) String bookReturnTime, @Query("serviceConfigId") String serviceConfigId,
                                                                                        @Query("version") String version, @Query("seriesId") String seriesId,
                                                                                        @Query(value = "guaranteeIds", encoded = true) String guaranteeIds, @Query("packageId") String packageId, @Query("couponId") String couponId,
                                                                                        @Query("wallet") String walletIdList);
    /**
     * getOutletDetail
     */
    @GET(appPath + "ignore/goingout-home/dot-detail")
    Observable<BaseResponseModel<OutletDetailBean>> getOutletDetail(@QueryMap Map<String, String> queryMap);
    /**
     * checkCityLocationValid
     */
    @GET(appPath + "config/sc-order/city-location-valid")
    Observable<BaseResponseModel<Boolean>> checkCityLocationValid(@Query("cityCode") String cityCode, @Query("serviceType") String serviceType,
                                                                   @Query("strlocationNo") String strlocationNo, @Query("endlocationNo") String endlocationNo,
                                                                   @Query("defaultBeginTime") long defaultBeginTime,
                                                                   @Query("defaultEndTime") long defaultEndTime);

    /**
     * getOrderVehicleReportByOrderId
     */
    @GET(appPath + "order-sr/vehicle-condition/order-vehicle-report")
    Observable<BaseResponseModel<OrderVehicleReportBean>> getOrderVehicleReportByOrderId(@Query("orderId") String orderId,
                                                                                          @Query("type") String type);
    /**
     * Computes the on-the-way payment for an order in the order-ts tree. Here wallet is a boolean,
     * which Retrofit turns into the text "true" or "false"; for example, orderId "88" with wallet
     * false queries core/payment-calculate-on-way?orderId=88&wallet=false. getPaymentCalculation
     * takes wallet as a String, so the caller decides the exact text, and a null there drops the
     * parameter. This boolean can never be omitted that way.
     */
    @GET(tsOrderPath + "core/payment-calculate-on-way")
    Observable<BaseResponseModel<TsOrderOnwayPayInfoBean>> getTsOrderOnwayPayInfoBean(@Query("orderId") String orderId,
                                                                                        @Query("wallet") boolean wallet);

    /**
     * captchaCheck
     */
    @POST(appPath + "captcha/captcha-check")
    Observable<BaseResponseModel<String>> captchaCheck(@Body RequestBody body);
    /**
     * setResetPhoneNumber
     */
    @POST(appPath + "captcha/reset-phone")
    Observable<BaseResponseModel<String>> setResetPhoneNumber(@Body RequestBody body);

    /**
     * getH5Switch
     */
    @GET(appPath + "config/purchase-car/h5-switch")
    Observable<BaseResponseModel<Boolean>> getH5Switch();

    /**
     * getCoreCancelCount
     */
    @GET(appPath + "order-ts/core/allow-cancel-count")
    Observable<BaseResponseModel<MjOrderCancelCountBean>> getCoreCancelCount();

    /**
     * returnOrderSrCore
     */
    @PUT(appPath + "order-sr/core/return-order")
    Observable<BaseResponseModel<Object>> returnOrderSrCore(@Body Map<String, Object> map);

    /**
     * listInvoicesApp
     */
    @POST(appPath + "finance/invoice/app-page")
    Observable<BaseResponseModel<List<InvoicEntity>>> listInvoicesApp(@Body RequestBody body);

    /**
     * getOnWayOrderCalculate
     */
    @GET(appPath + "order-sr/core/on-way-order-calculate")
    Observable<BaseResponseModel<DailyPayingBean>> getOnWayOrderCalculate(@Query("orderNo") String orderNo,
                                                                           @Query("wallet") boolean wallet);

    /**
     * checkPassiveFaceBizToken
     */
    @GET(appPath + "enrollee/face-verify/passive-face-biz-token")
    Observable<BaseResponseModel<HasNewBizTokenModel>> checkPassiveFaceBizToken(@Query("faceReason") String faceReason,
                                                                                 @Query("phone") String phone);
    /**
     * checkEarlyReturnQuery
     */
    @GET(appPath + "order-sr/vehicle-condition/early-return/query")
    Observable<BaseResponseModel> checkEarlyReturnQuery(@Query("orderNo") String orderNo);
    /**
     * batchDownload
     */
    @POST(ossPath + "external/batchDownload")
    Observable<BaseResponseModel<UploadFileBean>> batchDownload(@Body RequestBody body);

    /**
     * getBookOrderCalculateSr
     */
    @GET(appPath + "order-sr/core/book-order-calculate")
    Observable<BaseResponseModel<ReserveRentBookOrderFeeBean>> getBookOrderCalculateSr(@Query(value = "bookPickUpTime",
            encoded = true)
                                                                                       String bookPickUpTime,
                                                                                       @Query(value = "bookReturnTime", encoded = true) String bookReturnTime,
                                                                                       @Query("couponId") String couponId, @Query("guaranteeIds") String guaranteeIds,
                                                                                       @Query("packageId") String packageId, @Query("vin") String vin, @Query("wallet") String wallet);

    /**
     * listDrivingHistory
     */
    @GET(tsOrderPath + "core/driving-history")
    Observable<BaseResponseModel<List<TraveledPoints>>> listDrivingHistory(@Query("orderId") String orderId);

    /**
     * bookRefund
     */
    @POST(appPath + "order-sr/payment/book-refund")
    Observable<BaseResponseModel<Object>> bookRefund(@Query("orderId") String orderId);

    /**
     * getCurrentCityGps
     */
    @POST(appPath + "config/operation-city/app-gps")
    Observable<BaseResponseModel<QueryCurrentCityBean>> getCurrentCityGps(@Body RequestBody body);

    /**
     * checkPaid
     */
    @GET(rcsPath + "m/reservationOrders/checkPaid")
    Observable<BaseResponseModel<Object>> checkPaid(@Query("businessId") String orderNo);

    /**
     * checkm
     */
    @POST(rcsPath + "m/applicesings/checkm")
    Observable<BaseResponseModel<String>> checkm();

    /**
     * alipayForegiftRecharge
     */
    @POST(appPath + "foregift-account/foregift-account/foregift-recharge")
    Observable<BaseResponseModel<AlPayEntity>> alipayForegiftRecharge(@Body Map<String, String> map);

    /**
     * changePhoneReset
     */
    @POST(appPath + "enrollee/phone-reset/change")
    Observable<BaseResponseModel<Object>> changePhoneReset(@Body RequestBody body);

    /**
     * checkAlipayAuth
     */
    @POST(rcsPath + "m/enrollees2/alipayAuthCheck")
    Observable<BaseResponseModel<Object>> checkAlipayAuth(@Body RequestBody body);

    /**
     * wxOrAliPayPush
     */
    @POST(appPath + "push-free/wx-or-ali/pay")
    Observable<BaseResponseModel<WxPayEntity>> wxOrAliPayPush(@Body RequestBody body);

    /**
     * getPassQuery
     */
    @GET(appPath + "order-sr/vehicle-condition/pass/query")
    Observable<BaseResponseModel<CheckCarReportSkipBean>> getPassQuery(@Query("orderNo") String orderNo);

    /**
     * getInvoiceDetail
     */
    @GET(appPath + "finance/invoice/invoice/{invoiceNo}")
    Observable<BaseResponseModel<InvoiceDetails>> getInvoiceDetail(@Path("invoiceNo") String invoiceNo);
    /**
     * listForbidPoints
     */
    @GET(rcsPath + "m/forbidPoints")
    Observable<BaseResponseModel<List<Points>>> listForbidPoints();

    /**
     * mjCancelCount
     */
    @GET(appPath + "order/common/allow-cancel-count")
    Observable<BaseResponseModel<CancelOrderBean>> mjCancelCount(@Query("id") String id,
                                                                 @Query("bookPickUpTime") String bookPickUpTime, @Query("cityCode") String cityCode,
                                                                 @Query("seriesCode") String seriesCode, @Query("lob") String lob);

    /**
     * listBillOrdersByUser
     *
     * @param userId
     * @param current
     * @param size
     * @param zfbOrderNo
     * @return
     */
    @GET(appPath + "order-sr/core/bill-order-list")
    Observable<BaseResponseModel<List<ReservationOrder>>> listBillOrdersByUser(@Query("userId") String userId,
                                                                                @Query("current") int current, @Query("size") int size, @Query("invoiceNo") String zfbOrderNo);

    /**
     * loginPassword
     *
     * @param body
     * @return
     */
    @POST(appPath + "enrollee/user/login-password")
    Observable<BaseResponseModel<User>> loginPassword(@Body RequestBody body);

    /**
     * getPassQueryTs
     *
     * @param orderNo
     * @return
     */
    @GET(tsOrderPath + "vehicle-condition/pass/query")
    Observable<BaseResponseModel<CheckCarReportSkipBean>> getPassQueryTs(@Query("orderNo") String orderNo);

    /**
     * zhimaAuthForegift
     */
    @FormUrlEncoded
    @POST(rcsPath + "m/foregiftAccounts/zhima")
    Observable<BaseResponseModel<String>> zhimaAuthForegift(@Field("authCode") String authCode);

    /**
     * getModelPic
     */
    @GET(rcsPath + "m/models/{plateLicenseNo}/findPic")
    Observable<BaseResponseModel<List<HistoryPicBean>>> getModelPic(@Path("plateLicenseNo") String plateLicenseNo);

    /**
     * walletPayReservation
     */
    @POST(rcsPath + "m/reservationOrders/{id}/walletPay")
    Observable<BaseResponseModel<Object>> walletPayReservation(@Path("id") String id, @Query("cardId") String cardId);


    /**
     * leaseBookOrder
     */
    @POST(appPath + "order-sr/scheduled/lease-book-order")
    Observable<BaseResponseModel<String>> leaseBookOrder(@Body Map<String, String> queryMap);
    /**
     * payBookSr
     */
    @POST(appPath + "order-sr/payment/book-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> payBookSr(@Body RequestBody requestBody);

    /**
     * cancelReservation
     */
    @POST(rcsPath + "m/reservationOrders/{orderNo}/cancel")
    Observable<BaseResponseModel<Object>> cancelReservation(@Path("orderNo") String orderNo);
    /**
     * preAuth
     */
    @POST(appPath + "pre-auth/auth")
    Observable<BaseResponseModel<AlPayEntity>> preAuth();

    /**
     * identifyDrivingLicense
     *
     * @param body
     * @return
     */
    @POST(appPath + "third-party-auth/identify-driving-license")
    Observable<BaseResponseModel<DriverBaiduResponse>> identifyDrivingLicense(@Body RequestBody body);

    /**
     * applyInvoice
     */
    @POST(appPath + "finance/invoice/apply")
    Observable<BaseResponseModel<Object>> applyInvoice(@Body RequestBody body);
    /**
     * listForegiftLevels
     */
    @GET(appPath + "foregift-account/foregift-level/query")
    Observable<BaseResponseModel<List<DepositLevelEntity>>> listForegiftLevels();

    /**
     * getMaxAgreementVersion
     */
    @GET(appPath + "agreement/v1/max-version")
    Observable<BaseResponseModel<String>> getMaxAgreementVersion(@Query("type") String type);

    /**
     * getAdvertSupplier
     */
    @GET(appPath + "advert/supplier")
    Observable<BaseResponseModel<Integer>> getAdvertSupplier();
    /**
     * listForbidPointsNearby
     */
    @GET(appPath + "ignore/goingout-home/forbid-points")
    Observable<BaseResponseModel<List<Points>>> listForbidPointsNearby(@Query("longitude") double longitude,
                                                                        @Query("latitude") double latitude, @Query("radius") double radiu,
                                                                        @Query("cityCode") String cityCode);

    /**
     * passVehicleConditionSr
     */
    @POST(appPath + "order-sr/vehicle-condition/pass")
    Observable<BaseResponseModel> passVehicleConditionSr(@Body RequestBody body);

    /**
     * foregiftRechargeWx
     */
    @POST(appPath + "foregift-account/foregift-account/foregift-recharge")
    Observable<BaseResponseModel<WxPayEntity>> foregiftRechargeWx(@Body Map<String, String> map);

    /**
     * facePlus2FaceAuthV3
     */
    @POST(rcsPath + "m/enrollees/facePlus2FaceAuthV3")
    Observable<BaseResponseModel<FacePlusCheckForPhone>> facePlus2FaceAuthV3();
    /**
     * passiveFaceVerify
     */
    @POST(appPath + "enrollee/face-verify/passive-face-verify")
    Observable<BaseResponseModel<Object>> passiveFaceVerify(@Body Map<String, String> params);

    /* Calls of the wallet and trip screens. */

    @POST(tsOrderPath + "core/create-order-pay")
    Observable<BaseResponseModel<TsOrderPayBean>> createTsOrder(@Body RequestBody body);

    /**
     * Reads a value from the payment-switch config tree, keyed by payType. The result is a plain
     * String, so any parsing is up to the caller. getPaymentSwitchHsb reads from the same tree but
     * uses POST and returns a Boolean, so the two calls are not interchangeable even though their
     * paths are siblings.
     */
    @GET(appPath + "config/payment-switch/payment-string")
    Observable<BaseResponseModel<String>> getPaymentString(@Query("payType") String payType);

    /**
     * Sibling of payHsb under srOrderPath. payHsb posts to order/payOrder/hsb and returns an
     * HsbPayBean, while this call posts to order/payOrder/hsb-alipay and returns only a Boolean.
     * The caller gets a yes or no answer, not payment parameters to hand on. getPayStatus under
     * srPaymentPath is the call that returns an HsbPayStateBean.
     */
    @POST(srOrderPath + "order/payOrder/hsb-alipay")
    Observable<BaseResponseModel<Boolean>> submitHsbAliPay(@Body RequestBody body);

    /**
     * GETs from appPath + "sr/payment/", which resolves to tsl/api/app/sr/payment/. That is the
     * same tree that payOnWay and returnPay reach through literal paths, and the one
     * getTsPaymentResultSr queries by orderNo. It is not the srPaymentPath tree
     * (tsl/api/srpayment/), despite the similar name. The pay order number comes back as a bare
     * String.
     */
    @GET(appPath + "sr/payment/pay-order-no")
    Observable<BaseResponseModel<String>> fetchPayOrderNo(@Query("orderNo") String orderNo);

    /**
     * Posts a caller-built body to order-sr/core/order-detail. getDetailSr and getOrderDetailSr
     * instead GET order-sr/core/detail with query parameters and return a typed
     * DzHistoryOrderModel. This call declares an Object result, so no bean type is named for the
     * payload, and the caller must inspect or convert it before using any field.
     */
    @POST(appPath + "order-sr/core/order-detail")
    Observable<BaseResponseModel<Object>> queryOrderDetail(@Body RequestBody body);

    /**
     * payReservationOrder
     */
    @POST(appPath + "pay-reservation-order")
    Observable<BaseResponseModel<Object>> payReservationOrder(@Body RequestBody p1);

    /**
     * payOrder (order number, coupon number and test flag as query parameters)
     */
    @POST(appPath + "pay-order")
    Observable<BaseResponseModel<Object>> payOrder(@Query("orderNo") String orderNo, @Query("couponNo") String couponNo, @Query("isTest") boolean isTest);

    /**
     * getModouPayParams
     */
    @GET(appPath + "get-modou-pay-params")
    Observable<BaseResponseModel<String>> getModouPayParams(@Query("orderNo") String orderNo);

    /**
     * getPayParams
     */
    @GET(appPath + "get-pay-params")
    Observable<BaseResponseModel<String>> getPayParams(@Query("orderNo") String orderNo, @Query("couponNo") String couponNo);


    /**
     * verifyOrderCode
     */
    @POST(appPath + "verify-order-code")
    Observable<BaseResponseModel<Object>> verifyOrderCode(@Query("orderId") String orderId, @Query("aid") String aid);

    /**
     * updateUserInfo
     * 修改个人资料（头像、姓名、性别、邮箱）
     */
    @POST(appPath + "enrollee/personal-details/update")
    Observable<BaseResponseModel<Object>> updateUserInfo(@Body RequestBody body);

    /**
     * queryByType
     */
    @GET(appPath + "enrollee/personal-details/query-by-type")
    Observable<BaseResponseModel<String>> queryByType(@Query("type") int type);

    /**
     * uploadFile
     * 上传证件照片
     */
    @Multipart
    @POST(appPath + "oss/upload-file")
    Observable<BaseResponseModel<List<com.quarero.gac.passengercar.bean.UpLoad>>> uploadFile(@Part MultipartBody.Part file);
}
