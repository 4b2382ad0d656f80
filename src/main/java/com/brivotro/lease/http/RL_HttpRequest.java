/*
 * Requests a list of started coupons from the server and hands the asynchronous result to a
 * listener. The parameters are signed, then sent through a Retrofit service. A caller registers a
 * CouponListCallback with setCouponListCallBack and then calls getCouponList. The response or
 * failure is forwarded unchanged to that listener.
 */
package com.brivotro.lease.http;

import com.brivotro.lease.util.RL_HttpUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_HttpRequest {

    /**
     * Receives every response and failure of getCouponList. It is only read when the request
     * finishes, so it has to be set before then.
     */
    private CouponListCallback callback;
    /**
     * 获取带过免费优惠券列表信息
     */
    public void getCouponList(String aid, int pageon, int pageonCount, String starttime, String price) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", aid);
        map.put("pageon", pageon);
        map.put("pageonCount", 1000);
        map.put("starttime", starttime);
        map.put("price", price);
        String urlString = "/interfaces/selectStartedCoupon";
        // The signature is built over the same values passed to getMayCoupon below, including the
        // fixed page count of 1000, so the two must be changed together.
        String msg = RL_HttpUtils.getSignCheckContentV1(map, urlString,
                RL_HttpUtils.TM_PASSWORD);

        MyRetrofitService service = HttpRequestClient.getRetrofitHttpClient()
                .create(MyRetrofitService.class);
        Call<RL_StartedCouponResult> call = service.getMayCoupon(msg, aid, pageon, 1000,starttime,price);
        call.enqueue(new Callback<RL_StartedCouponResult>() {
            @Override
            public void onResponse(Call<RL_StartedCouponResult> call, Response<RL_StartedCouponResult> response) {
                callback.couponListSuccessCallBack(call,response);
            }

            @Override
            public void onFailure(Call<RL_StartedCouponResult> call, Throwable t) {
                callback.couponListFailureCallBack(call,t);
            }
        });
    }

    public void setCouponListCallBack(CouponListCallback callBack) {
        this.callback = callBack;
    }

    public interface CouponListCallback {
        /**
         * @param call     返回对应的call
         * @param response 返回数据
         */
        void couponListSuccessCallBack(Call<RL_StartedCouponResult> call, Response<RL_StartedCouponResult> response);

        /**
         * @param call  返回对应的call
         * @param error 返回失败信息
         */
        void couponListFailureCallBack(Call<RL_StartedCouponResult> call, Throwable error);
    }
}
