/*
 * Declares the three roles of the daily-order detail screen: a model that fetches data and reports
 * through ResultCallback, a view that displays results, and a presenter that the screen calls to
 * start each request and that forwards results to the view.
 */
package com.quarero.gac.passengercar.ui.trip.dailydetail;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.response.DailyOrderTripDetail;
import com.quarero.gac.passengercar.internet.ResultCallback;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DailyOrderDetailContract {
    /**
     * Each method is asynchronous and answers through its callback rather than a return value;
     * Destroyable lets the owner end the model's pending work.
     */
    interface DailyOrderDetailModel extends Destroyable {

        /**
         * 获取行程数据
         */
        void getOrderDetail(String orderNo, ResultCallback<DailyOrderTripDetail> callback);

        void joinActivity(String activityId, String orderNo, ResultCallback<JoinActivityBean> callback);

        /**
         * 分享
         */
        void generateShare(RequestBody requestBody, ResultCallback<GenerateBean> callback);

        /**
         * 获取账单
         *
         * @param orderNo  订单号
         * @param callback 返回
         */
        void getStopBill(String orderNo, ResultCallback<StopBillBean> callback);
    }

    interface DailyOrderDetailView extends BaseView {
        void showOrderDetail(DailyOrderTripDetail body);

        void showShare(GenerateBean body);

        void showJoinActivity(JoinActivityBean body);

        /**
         * 获取账单成功
         *
         * @param bean 返回结果
         */
        void showStopBill(StopBillBean bean);

    }

    interface DailyOrderDetailPresenter extends Presenter {

        void requestOrderDetail(String orderNo);

        /**
         * Takes the five share values separately; the presenter packs them into a request body
         * before calling generateShare.
         */
        void requestShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType);

        void requestJoinActivity(String activityId, String orderNo);

        /**
         * 获取账单，订单号为空时提示
         *
         * @param orderNo 订单号
         */
        void requestStopBill(String orderNo);
        
    }
}
