/*
 * Declares the Retrofit endpoints under the rcsp/ prefix: group user lookup, applying for a car,
 * reading and updating application records, business card info and creating an order. Every method
 * is a POST that sends a caller-built RequestBody and returns an Observable of BaseResponseModel.
 * Five of them also carry the caller's type string as an approval header.
 */
package com.quarero.gac.passengercar.api;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 公户用车  接口
 */

public interface ApiPublicUseCarService {
    @POST("rcsp/groupUser/searchGroupUserList")
    Observable<BaseResponseModel< UserInfoForPublic>> getPublicUserInfo(@Body RequestBody request);

    @POST("rcsp/applicationRecord/addApplicationRecordApp")
    Observable<BaseResponseModel<String>> applyUseCar(@Body RequestBody request);

    @POST("rcsp/applicationRecord/searchApplicationRecordOneApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getApplyCarDetails(@Body RequestBody request);

    @POST("rcsp/applicationRecord/updateApplicationUnread")
    Observable<BaseResponseModel<String>> setApprovalRead(@Body RequestBody request);

    @POST("rcsp/applicationRecord/selectApplicationTrueOrFalse")
    Observable<BaseResponseModel<String>> needShowTwoButton(@Body RequestBody request);

    /**
     * The type argument becomes the value of an approval HTTP header on the request, and Retrofit
     * leaves the header off when the value is null. The other record list, status update and
     * business card calls use the same header.
     */
    @POST("rcsp/applicationRecord/searchApplicationRecordAppHistory")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getApprovalCarHistoryList(@Header("approval") String type, @Body RequestBody request);

    @POST("rcsp/applicationRecord/searchStaffApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getApprovalCarList(@Header("approval") String type, @Body RequestBody request);

    @POST("rcsp/applicationRecord/searchMyApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getHistoryApplyList(@Header("approval") String type, @Body RequestBody request);

    @POST("rcsp/applicationRecord/updateStatusApplicationRecordApp")
    Observable<BaseResponseModel<String>> updateApplyStatus(@Header("approval") String type, @Body RequestBody request);

    @POST("rcsp/businessCard/searchBusinessCardListApp")
    Observable<BaseResponseModel<BusinessCardInfo>> getBusinessCardInfo(@Header("approval") String type, @Body RequestBody request);

    /**
     * Posts the order body under rcsp/ with an untyped reply, separate from the
     * m/reservationOrders create calls in ApiControlService.
     */
    @POST("rcsp/baseReservationOrder/addBaseReservationOrder")
    Observable<BaseResponseModel<Object>> createOrderForPublic(@Body RequestBody requestBody);
}
