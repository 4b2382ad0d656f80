/*
 * Declares the Retrofit endpoints the app calls on one backend: reservation orders and their
 * payment, station and vehicle lookup, login and verification codes, identity checks, deposits,
 * wallets, invoices and map boundaries. Retrofit turns each method into an HTTP request, and the
 * relative path, which has no leading slash, is resolved against the base URL. Callers subscribe
 * to the returned Observable, except for autoLogin2, which returns a Call that the caller runs
 * itself. Every reply is wrapped in BaseResponseModel with the declared payload type. Many methods
 * share one path and differ only in HTTP method, arguments or payload type, so the method a caller
 * picks decides what is sent and how the reply is typed.
 */
package com.quarero.gac.passengercar.api;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.bean.WxPayEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 控车的Api接口
 */
public interface ApiControlService {

    /**
     * Sends the caller-built RequestBody unchanged, so the caller fixes its content and media
     * type. The reply payload is typed only as Object, so any parsing of it falls to the caller.
     */
    @POST("m/locationNotice")
    Observable<BaseResponseModel<Object>> createLocationNotice(@Body RequestBody requestBody);

    /**
     * 预约
     */
    @POST("m/reservationOrders/v2")
    Observable<BaseResponseModel<Object>> createOrder(@Body RequestBody requestBody);

    /**
     * 预约
     */
    @POST("m/reservationOrders/v3")
    Observable<BaseResponseModel<Object>> createOrderV3(@Body RequestBody requestBody);

    /**
     * 预约
     */
    @POST("m/reservationOrders/v4")
    Observable<BaseResponseModel<Object>> createOrderV4(@Body RequestBody requestBody);

    /**
     * 取消订单
     */
    @POST("m/reservationOrders/{orderNo}/cancel")
    Observable<BaseResponseModel<Object>> cancelOrder(@Path("orderNo") String orderNo);

    /**
     * 提车
     */
    @POST("m/reservationOrders/{orderNo}/pickup")
    Observable<BaseResponseModel<Object>> pickupKey(@Path("orderNo") String orderNo, @Body RequestBody requestBody);

    /**
     * @return 获取轮播图数据
     */
    @GET("m/activities")
    Observable<BaseResponseModel<List<CampaignBean>>> activities();

    /**
     * @param id 门店编号
     * @return 门店下可用的车辆
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<Object>> getStationCardList2(@Path("locationNo") String id);


    /**
     * The first argument is sent as the longitude query value and the second as latitude, whatever
     * the parameter names say. Retrofit drops a query parameter whose value is null, so passing
     * null for key or cityKey leaves that filter out of the request. The int and double values are
     * always sent.
     */
    @GET("m/locationResources")
    Observable<BaseResponseModel<List<Station>>> carInfoList(@Query("longitude") double currLatitude,
                                                             @Query("latitude") double currLongitude, @Query("radius") int cityParms, @Query("page") int page, @Query("size") int size, @Query("key") String name, @Query("cityKey") String checkStartNum);

    @GET("m/enrollees")
    Observable<BaseResponseModel<UserInfo>> getUserInfo();

    /**
     * The wrapped payload is parsed straight into a list of the nested CarTypeList.DataBean type,
     * not into a CarTypeList.
     */
    @GET("m/models/listDic")
    Observable<BaseResponseModel<List<CarTypeList.DataBean>>> getCarTypeList();


    /**
     * login, autoLogin2 and autoLogin all post a caller-built body to the same m/login path and
     * expect a User; they differ only in how the call is run.
     */
    @POST("m/login")
    Observable<BaseResponseModel<User>> login(@Body RequestBody requestBody);

    /**
     * Returns a Retrofit Call instead of an Observable, so the caller either runs it synchronously
     * with execute() on the current thread or queues it with enqueue().
     */
    @POST("m/login")
    Call<BaseResponseModel<User>> autoLogin2(@Body RequestBody requestBody);

    /**
     * Identical to login in path, body and reply type; nothing in the request tells the two apart.
     */
    @POST("m/login")
    Observable<BaseResponseModel<User>> autoLogin(@Body RequestBody requestBody);

    /**
     * Registration answers with the same User payload as login.
     */
    @POST("m/regist")
    Observable<BaseResponseModel<User>> register(@Body RequestBody requestBody);

    @POST("m/resetPassword")
    Observable<BaseResponseModel<Object>> resetPasswor(@Body RequestBody requestBody);


    @POST("m/enrollees/username")
    Observable<BaseResponseModel<Object>> updateMobile(@Body RequestBody requestBody);

    @POST("m/password/checkVerifCode")
    Observable<BaseResponseModel<Object>> checkCode(@Body RequestBody requestBody);

    @POST("m/password/updatePassword")
    Observable<BaseResponseModel<Object>> changUserPwd(@Body RequestBody requestBody);

    /**
     * This method and the other m/password code requests (login, regist, resetCode, resetPhone)
     * each post a caller-built body and read the reply payload as a String; only the path differs
     * between them.
     */
    @POST("m/password")
    Observable<BaseResponseModel<String>> getLoginCode(@Body RequestBody requestBody);

    /**
     * The value is substituted into the path segment. Retrofit URL-encodes it by default, so
     * characters such as a slash or a space cannot split or break the path.
     */
    @GET("m/cards/exchangeCard/{cardPassword}")
    Observable<BaseResponseModel<Object>> exchangCard(@Path("cardPassword") String cardPassword);

    @POST("m/password/login")
    Observable<BaseResponseModel<String>> getLoginCodeNew(@Body RequestBody requestBody);


    @POST("m/password/regist")
    Observable<BaseResponseModel<String>> getRegistCode(@Body RequestBody requestBody);

    @POST("m/userCalls/refund")
    Observable<BaseResponseModel<Object>> refundMoney(@Body RequestBody requestBody);

    @POST("m/password/resetCode")
    Observable<BaseResponseModel<String>> getResetCode(@Body RequestBody requestBody);

    @POST("m/password/resetPhone")
    Observable<BaseResponseModel<String>> getResetPhoneCode(@Body RequestBody requestBody);

    /**
     * There are three getStationlist overloads. This one and the next query listLV and return
     * HomeCar, while the third queries m/locationResources and returns a list of Station. As in
     * carInfoList, the first argument is sent as longitude and the second as latitude.
     */
    @GET("m/locationResources/listLV")
    Observable<BaseResponseModel<HomeCar>> getStationlist(@Query("longitude") double currLatitude,
                                                          @Query("latitude") double currLongitude, @Query("radius") int cityParms);

    /**
     * {@link #getStationlist(double, double, int)}
     */
    @GET("m/locationResources/listLV")
    Observable<BaseResponseModel<HomeCar>> getStationlist(@Query("longitude") double currLatitude,
                                                          @Query("latitude") double currLongitude, @Query("modelId") List<Integer> list, @Query("radius") int cityParms);

    /**
     * Java picks the overload from the argument types. Passing (lon, lat, radius, modelIds)
     * selects this endpoint and its Station list, while (lon, lat, modelIds, radius) selects
     * listLV and HomeCar. Each element of the modelId list becomes its own repeated query
     * parameter; for example, [3, 7] sends modelId=3&modelId=7.
     */
    @GET("m/locationResources")
    Observable<BaseResponseModel<List<Station>>> getStationlist(@Query("longitude") double currLatitude,
                                                                @Query("latitude") double currLongitude, @Query("radius") int cityParms, @Query("modelId") List<Integer> list);

    /**
     * 获取指定门店下可用的车辆  列表
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<List<Card>>> getStationCardList(@Path("locationNo") String locationNo);

    /**
     * 获取指定门店下可用的车辆  列表
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<List<Card>>> getStationCardList(@Path("locationNo") String locationNo,
                                                                 @Query("modelId") String list);

    /**
     * The modelId list is expanded the same way. An empty list adds no modelId parameter at all,
     * and a null list is dropped like any null query value.
     */
    @GET("m/locationResources/listLVStationsCards")
    Observable<BaseResponseModel<HomeCar>> getLVStationsCards(@Query("longitude") double longitude,
                                                              @Query("latitude") double latitude,
                                                              @Query("radius") int radius,
                                                              @Query("modelId") List<Integer> modelId);


    /**
     * @param page  页码
     * @param size  页码大小
     * @param phone 手机号码
     * @return 分页查询
     */
    @GET("m/flowInfo")
    Observable<BaseResponseModel<List<WalletDetails>>> flowInfo(@Query("page") int page, @Query("size") int size, @Query("phone") String phone);

    /**
     * Paged like flowInfo, but without a phone filter.
     */
    @GET("m/message")
    Observable<BaseResponseModel<List<MessageEntity>>> messageList(@Query("page") int page, @Query("size") int size);

    /**
     * Logout is a GET that reads its reply payload as a String.
     */
    @GET("m/enrollees/loginOut")
    Observable<BaseResponseModel<String>> loginOut();

    /**
     * 标记消息已读
     */
    @POST("m/message/readed")
    Observable<BaseResponseModel<List<MessageEntity>>> markMessageRead(@Body RequestBody body);

    /**
     * Posts a caller-built body and gets an AlPayEntity back; wxPay does the same with a
     * WxPayEntity.
     */
    @POST("m/accounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> alipay(@Body RequestBody body);

    /**
     * Shares its path with newAliPayDeposit but sends no parameters, so no deposit level id
     * reaches the server from this method. Choosing between the two decides whether
     * foreigitfLevelId is sent.
     */
    @POST("m/foregiftAccounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> alipayDeposit();

    @POST("m/foregiftAccounts/zhimaPreAuth")
    Observable<BaseResponseModel<AlPayEntity>> zhimaPreAuth();

    /**
     * Posts nothing and reads the reply payload as a String.
     */
    @POST("m/applicesings/checkm")
    Observable<BaseResponseModel<String>> returnPreAuth();

    @POST("m/accounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPay(@Body RequestBody body);

    /**
     * Same path as newWXPayDeposit, again without the level id field.
     */
    @POST("m/foregiftAccounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPayDeposit();

    /**
     * orderNo is URL-encoded into the path, the same pattern used by cancel, pickup and the return
     * calls.
     */
    @GET("m/reservationOrders/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> getOrderInfo(@Path("orderNo") String orderNo);

    //预约最新一个订单
    @GET("m/reservationOrders/process")
    Observable<BaseResponseModel<ReservationOrder>> reservationOrders();

    //获取缴纳押金 相关数据
    @GET("m/foregiftLevel")
    Observable<BaseResponseModel<List<DepositLevelEntity>>> getForeGiftLevel();


    @POST("m/vehicleNotice")
    Observable<BaseResponseModel<Object>> radarVehicleNotice(@Body RequestBody requestBody);


    /**
     * @param requestBody authCode 芝麻授权码
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/zhima")
    Observable<BaseResponseModel<String>> checkZiMa(@Field("authCode") String requestBody);

    /**
     * 订单评价
     */
    @POST("m/reservationOrders/v3/{orderNo}/comment")
    Observable<BaseResponseModel<Object>> review(@Path("orderNo") String orderNo, @Body RequestBody requestBody);

    /**
     * Returns the same FaceCheck type as faceAliPayAuth, but from the alipayAuthDTOSelf path.
     */
    @POST("m/enrollees/alipayAuthDTOSelf")
    Observable<BaseResponseModel<FaceCheck>> createOrderBefore(@Body RequestBody body);

    /**
     * 获取用户授权
     * 返回 类似交易事务返回信息
     */
    @POST("m/enrollees/alipayAuthDTOV2")
    Observable<BaseResponseModel<FaceCheck>> faceAliPayAuth(@Body RequestBody body);

    /**
     * 支付宝认证结果校验
     */
    @POST("m/enrollees/alipayAuthCheck")
    Observable<BaseResponseModel<Object>> faceAuthCheck(@Body RequestBody body);


    /**
     * 获取投诉原因
     */
    @POST("m/reservationOrders/reason")
    Observable<BaseResponseModel<Object>> reason(@Body RequestBody requestBody);

    /**
     * 意见反馈
     */
    @POST("m/feedback")
    Observable<BaseResponseModel<Object>> feedback(@Body RequestBody body);

    /**
     * 通钥匙进车
     */
    @POST("m/reservationOrders/{id}/masterOpen")
    Observable<BaseResponseModel<Object>> masterOpen(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * The order number goes into the path, and the caller-built body s is posted unchanged to the
     * condition endpoint.
     */
    @POST("m/reservationOrders/{no}/condition")
    Observable<BaseResponseModel<Object>> checking(@Path("no") String no, @Body RequestBody s);

    /**
     * 获取邀请码
     */
    @GET("m/enrollees/getInvitetorCode")
    Observable<BaseResponseModel<String>> getInvitationCode(@Query("enrolleeId") int id);


    /**
     * Although these are POSTs, cardId and wallet travel as query parameters and no body is sent.
     * A null cardId is left out of the URL, and wallet is always sent as the text true or false.
     */
    @POST("m/reservationOrders/{id}/alipay")
    Observable<BaseResponseModel<AlPayEntity>> reservationOrdersAlpy(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    @POST("m/reservationOrders/{id}/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> reservationOrdersWx(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    /**
     * Unlike the other order payments, this one takes no wallet flag and returns an untyped
     * payload.
     */
    @POST("m/reservationOrders/{id}/walletPay")
    Observable<BaseResponseModel<Object>> reservationOrdersWalletPay(@Path("id") String id, @Query("cardId") String cardId);

    /**
     * Takes the same id, cardId and wallet inputs as the alipay, wxPay and unionpay order payments
     * and returns the amount as a Double.
     */
    @POST("m/reservationOrders/{id}/amount")
    Observable<BaseResponseModel<Double>> scaleMoney(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    /**
     * Union pay variant of the same order payment, returning a UnionPayEntity.
     */
    @POST("m/reservationOrders/{id}/unionpay")
    Observable<BaseResponseModel<UnionPayEntity>> reservationOrdersYl(@Path("id") String id, @Query("cardId") String cardId, @Query("wallet") boolean wallet);

    /**
     * Form-encoded: the level id is sent as a foreigitfLevelId field in an
     * application/x-www-form-urlencoded body, written as decimal text such as foreigitfLevelId=2.
     * The field name must match what the server reads, character for character.
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/unionpay")
    Observable<BaseResponseModel<UnionPayEntity>> newYlPayDeposit(@Field("foreigitfLevelId") int id);

    @FormUrlEncoded
    @POST("m/foregiftAccounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> newAliPayDeposit(@Field("foreigitfLevelId") int id);

    @FormUrlEncoded
    @POST("m/foregiftAccounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> newWXPayDeposit(@Field("foreigitfLevelId") int id);


    /**
     * Posts with no body and returns a single Station for the order.
     */
    @POST("m/reservationOrders/{orderNo}/inLocationResource")
    Observable<BaseResponseModel<Station>> inLocationResource(@Path("orderNo") String orderNo);

    /**
     * Returns the same Station payload as inLocationResource, but as a GET with orderNo in the
     * query instead of the path.
     */
    @GET("m/locationResources/nearly/return")
    Observable<BaseResponseModel<Station>> nearlyReturn(@Query("orderNo") String orderNo);

    /**
     * The two getTraceTraveled overloads share a path but not an HTTP method. This one is a GET
     * with a zoom query value; the other is a POST carrying a caller-built body. Both return a
     * String.
     */
    @GET("m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Query("zoom") String zoom);

    /**
     * Looks up payment state by businessId rather than by order number.
     */
    @GET("m/reservationOrders/checkPaid")
    Observable<BaseResponseModel<Object>> getYlPayStatus(@Query("businessId") String businessId);

    @GET("m/reservationOrders/{id}/paymentDetail")
    Observable<BaseResponseModel<PaymentDetail>> getPaymentDetail(@Path("id") String id);

    @POST("m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Body RequestBody s);

    @GET("m/reservationOrders/waitting")
    Observable<BaseResponseModel<String>> getNoticeOrderPay(@Query("orderNo") String orderNo);

    /**
     * A POST with no body whose reply is parsed into a list of TraveledPoints.
     */
    @POST("m/reservationOrders/{id}/traceTraveledPoints")
    Observable<BaseResponseModel<List<TraveledPoints>>> getTraceTraveledPoints(@Path("id") String id);

    /**
     * Has no model filter; the overload below adds repeated modelId parameters, one per list
     * element.
     */
    @GET("m/locationResources/nearlyV2")
    Observable<BaseResponseModel<Nearly>> nearly(@Query("longitude") double longitude,
                                                 @Query("latitude") double latitude);

    @GET("m/locationResources/nearlyV2")
    Observable<BaseResponseModel<Nearly>> nearly(@Query("longitude") double longitude,
                                                 @Query("latitude") double latitude, @Query("modelId") List<Integer> idList);


    /**
     * searchable is a String, so it is sent exactly as given; null drops it from the query.
     */
    @GET("m/locationProvince")
    Observable<BaseResponseModel<List<City>>> cityList(@Query("page") int page,
                                                       @Query("size") int size, @Query("searchable") String status);

    @GET("m/company/list")
    Observable<BaseResponseModel<List<Company>>> companyList(@Query("page") int page,
                                                             @Query("size") int size, @Query("key") String key);

    @POST("m/enrollees/domain")
    Observable<BaseResponseModel<Object>> commitCompany(@Body RequestBody body);

    @POST("m/enrollees")
    Observable<BaseResponseModel<Object>> changUserInfo(@Body RequestBody requestBody);

    @POST("m/losePhone")
    Observable<BaseResponseModel<User>> changeLosePhone(@Body RequestBody requestBody);

    @POST("m/enrollees/zhimaAuthDTO")
    Observable<BaseResponseModel<String>> getAuthByZhiMa();

    /**
     * 获取 history 列表
     */
    @GET("m/reservationOrders/journeyList")
    Observable<BaseResponseModel<List<ReservationOrder>>> journeyList(@Query("page") int page,
                                                                      @Query("size") int size);

    /**
     * Same paging and ReservationOrder list as journeyList, but from the getPublicList path.
     */
    @GET("m/reservationOrders/getPublicList")
    Observable<BaseResponseModel<List<ReservationOrder>>> journeyPublicList(@Query("page") int page,
                                                                            @Query("size") int size);

    @POST("m/reservationOrders/{id}/blast")
    Observable<BaseResponseModel<Object>> cardBlast(@Path("id") String orderNo, @Body RequestBody requestBody);

    @POST("m/reservationOrders/{id}/open")
    Observable<BaseResponseModel<Object>> cardOpen(@Path("id") String orderNo, @Body RequestBody requestBody);

    /**
     * Locking posts no body, unlike blast and open, which each post a caller-built body.
     */
    @POST("m/reservationOrders/{id}/lock")
    Observable<BaseResponseModel<Object>> cardClose(@Path("id") String orderNo);

    @POST("m/reservationOrders/{orderNo}/return")
    Observable<BaseResponseModel<String>> cardReturn(@Path("orderNo") String orderNo);

    /**
     * The returnLV variant adds a caller-built body and, like return, reads the reply as a String.
     */
    @POST("m/reservationOrders/{orderNo}/returnLV")
    Observable<BaseResponseModel<String>> cardReturnNew(@Path("orderNo") String orderNo, @Body RequestBody str);

    /**
     * Multipart upload to a path outside the m/ prefix. The caller builds the Part, including its
     * form field name and file name, and the reply is a list of UpLoad entries.
     */
    @Multipart
    @POST("upload")
    Observable<BaseResponseModel<List<UpLoad>>> upload(@Part MultipartBody.Part file);

    /**
     * Uses the same single-part multipart form as upload, but the reply is a NewIdCard.
     */
    @Multipart
    @POST("m/enrollees/IDCardFileCheck")
    Observable<BaseResponseModel<NewIdCard>> idCardFileCheck(@Part MultipartBody.Part file);

    /**
     * The reply payload is read as a Boolean.
     */
    @POST("m/faultPreparation")
    Observable<BaseResponseModel<Boolean>> faultPreparation(@Body RequestBody param);

    @GET("m/appversion/android/rcs/latest")
    Observable<BaseResponseModel<UpdateEntity>> latest();

    @GET("m/invoiceIssueRecords/historyList")
    Observable<BaseResponseModel<List<InvoicEntity>>> invoiceIssueRecords(@Query("page") int page,
                                                                          @Query("size") int size);

    /**
     * Details are fetched with a POST that carries only the id in the path.
     */
    @POST("m/invoiceIssueRecords/{id}")
    Observable<BaseResponseModel<InvoiceDetails>> invoiceDetails(@Path("id") String id);

    @GET("m/invoiceIssueRecords/journeyList")
    Observable<BaseResponseModel<List<ReservationOrder>>> invoiceJourneyList(@Query("page") int page,
                                                                             @Query("size") int size);

    @GET("m/invoiceIssueRecords/getAmount")
    Observable<BaseResponseModel<String>> getInvoiceAmount();

    @POST("m/invoiceIssueRecords")
    Observable<BaseResponseModel<Object>> addInvoiceInfo(@Body RequestBody requestBody);

    @GET("m/models/{plateLicenseNo}/findPic")
    Observable<BaseResponseModel<List<HistoryPicBean>>> getHistoryPic(@Path("plateLicenseNo") String plateLicenseNo);

    /**
     * stopBill posts a new record and getStopBill reads one back by order number; both use
     * StopBillBean.
     */
    @POST("m/stopBill")
    Observable<BaseResponseModel<StopBillBean>> stopBill(@Body RequestBody requestBody);

    @GET("m/stopBill/{orderNo}")
    Observable<BaseResponseModel<StopBillBean>> getStopBill(@Path("orderNo") String orderNo);


    /**
     * Both point lists use the same Points type; getRealProvincePoints below reads from the
     * boundary sub-path.
     */
    @GET("m/forbidPoints")
    Observable<BaseResponseModel<List<Points>>> getForbidPoints();

    @GET("m/provincePoints")
    Observable<BaseResponseModel<List<Points>>> getProvincePoints();

    /**
     * 获取划定区域范围
     */
    @GET("m/provincePoints/boundary")
    Observable<BaseResponseModel<List<Points>>> getRealProvincePoints();

    /**
     * The face checks come in request and check pairs: faceAuthDTOV3 with faceAuthCheckV3,
     * facePlus2FaceAuthV3 with facePlus2FaceCheckV3, and the WithoutPhone pair. In each pair only
     * the request side returns a typed payload.
     */
    @POST("m/enrollees/faceAuthDTOV3")
    Observable<BaseResponseModel<FacePlusCheck>> facePlusAuth(@Body RequestBody body);

    @POST("m/enrollees/faceAuthCheckV3")
    Observable<BaseResponseModel<Object>> facePlusAuthCheck(@Body RequestBody body);

    /**
     * Posts no body, unlike its WithoutPhone counterpart, which posts one and returns
     * FacePlusCheckForPhone.
     */
    @POST("m/enrollees/facePlus2FaceAuthV3")
    Observable<BaseResponseModel<FacePlusCheck>> facePlus2Auth();

    @POST("m/enrollees/facePlus2FaceAuthWithoutPhone")
    Observable<BaseResponseModel<FacePlusCheckForPhone>> facePlus2AuthPhone(@Body RequestBody request);

    @POST("m/enrollees/facePlus2FaceCheckWithoutPhone")
    Observable<BaseResponseModel<Object>> facePlus2AuthPhoneCheck(@Body RequestBody request);


    @POST("m/enrollees/facePlus2FaceCheckV3")
    Observable<BaseResponseModel<Object>> facePlus2AuthCheck(@Body RequestBody body);

    /**
     * Retrofit's converter serializes the Map as the request body, so each entry becomes one
     * key-value pair in it; getLVStationCardDetails sends its Map the same way.
     */
    @POST("m/locationResources/listLVCostPackage")
    Observable<BaseResponseModel<CostPackageResponse>> getLVCostPackage(@Body Map<String, String> request);

    @POST("m/locationResources/listLVStationCardDetails")
    Observable<BaseResponseModel<StationCardDetailsResponse>> getLVStationCardDetails(@Body Map<String, String> request);

    /**
     * Same page, size and phone inputs and the same WalletDetails list as flowInfo, but from the
     * foregitf sub-path.
     */
    @GET("m/flowInfo/foregitf")
    Observable<BaseResponseModel<List<WalletDetails>>> getDepositFlowInfo(@Query("page") int page, @Query("size") int size, @Query("phone") String phone);

    @GET("m/locationResources/cityLV")
    Observable<BaseResponseModel<List<CityInfo>>> getCityInfo();

    /**
     * 按状态获取优惠券
     */
    @GET("m/cards/getCards/{status}")
    Observable<BaseResponseModel<List<Coupon>>> getCards(@Path("status") String body);
}
