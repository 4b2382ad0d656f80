/*
 * Declares Retrofit endpoints for application records, business cards, group users and reservation
 * orders. Every method posts a caller-built RequestBody and returns the reply wrapped in
 * BaseResponseModel as an RxJava Observable. The request is only sent once the Observable is
 * subscribed to. Five methods also send a caller-supplied token as the approval header.
 */
package api;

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
 * The methods with no token parameter (group users, eligibility check, unread flag, single record,
 * add record and reservation) add no header themselves. searchApplicationRecord returns a List
 * even though it fetches one record, so callers read the record from the list.
 */
public interface ApplicationApi {

    String basePath = "tsl/api/rcsp/";

    /**
     * 查询员工申请记录列表
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/searchStaffApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> searchStaffApplications(@Header("approval") String token, @Body RequestBody body);

    /**
     * 查询企业名片
     */
    @POST("tsl/api/rcsp/rcsp/businessCard/searchBusinessCardListApp")
    Observable<BaseResponseModel<BusinessCardInfo>> searchBusinessCards(@Header("approval") String token, @Body RequestBody body);

    /**
     * 查询企业下用户
     */
    @POST("tsl/api/rcsp/rcsp/groupUser/searchGroupUserList")
    Observable<BaseResponseModel<UserInfoForPublic>> searchGroupUsers(@Body RequestBody body);

    /**
     *  申请记录审核
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/updateStatusApplicationRecordApp")
    Observable<BaseResponseModel<String>>  updateApplicationStatus(@Header("approval") String token, @Body RequestBody body);

    /**
     * 查询我的申请记录列表
     * @param token
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/searchMyApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> searchMyApplications(@Header("approval") String token, @Body RequestBody body);

    /**
     * 查询申请记录历史记录
     *
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/searchApplicationRecordAppHistory")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> searchApplicationHistory(@Header("approval") String token, @Body RequestBody body);

    /**
     * 查询是否能创建新的申请单
     *
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/selectApplicationTrueOrFalse")
    Observable<BaseResponseModel<String>> checkApplicationTrueOrFalse(@Body RequestBody body);


    /**
     * 更新申请记录未读状态
     *
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/updateApplicationUnread")
    Observable<BaseResponseModel<String>> markApplicationUnread(@Body RequestBody body);


    /**
     * 查询单条申请记录详情
     *
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/searchApplicationRecordOneApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> searchApplicationRecord(@Body RequestBody body);

    /**
     * 添加申请记录
     *
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/applicationRecord/addApplicationRecordApp")
    Observable<BaseResponseModel<String>> addApplicationRecord(@Body RequestBody body);

    /**
     * 添加预约订单
     * @param body
     * @return
     */
    @POST("tsl/api/rcsp/rcsp/baseReservationOrder/addBaseReservationOrder")
    Observable<BaseResponseModel<Object>> addReservationOrder(@Body RequestBody body);
}
