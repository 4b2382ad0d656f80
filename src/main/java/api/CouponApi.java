/*
 * Declares Retrofit endpoints for listing usable and owned coupons, granting a coupon and
 * redeeming a code. Each posts a RequestBody and returns an Observable of a BaseResponseModel;
 * only the grant and redeem calls send a timaToken header.
 */
package api;

import com.quarero.gac.passengercar.bean.CoupnoListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 卡券接口
 */
public interface CouponApi {

    /**
     * Only the grant and redeem paths begin with this prefix. The two list paths sit under
     * tsl/api/app/coupon, and every path is spelled out in full.
     */
    String basePath = "tsl/api/coupon/";

    /**
     * 查询订单可用优惠券
     * @param body
     * @return
     */
    @POST("tsl/api/app/coupon/order-usable")
    Observable<BaseResponseModel<CoupnoListBean>> getUsableCoupons(@Body RequestBody body);

    /**
     * 领取优惠券接口
     * @param body
     * @return
     */
    @POST("tsl/api/coupon/coupon/interfaces/automaticCouponGrantApp")
    Observable<BaseResponseModel<String>> grantAutomaticCoupon(@Header("timaToken") String token, @Body RequestBody body);

    /**
     * 查询我的优惠券列表
     */
    @POST("tsl/api/app/coupon/member-page")
    Observable<BaseResponseModel<CoupnoListBean>> getCoupons(@Body RequestBody body);

    /**
     * 兑换码兑换
     */
    @POST("tsl/api/coupon/coupon/interfaces/exchangeRedemptionCode")
    Observable<BaseResponseModel<String>> exchangeRedemptionCode(@Header("timaToken") String token, @Body RequestBody body);
}
