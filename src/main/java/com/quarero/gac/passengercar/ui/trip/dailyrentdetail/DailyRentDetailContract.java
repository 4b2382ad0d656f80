/*
 * Declares the three roles of the daily rent detail screen. The presenter takes order numbers or
 * report ids and starts requests. The model carries out each request and answers through a
 * RequestCallback. The presenter then calls the matching show or refresh method on the view. Most
 * presenter methods pair with one model method and one view method, for example
 * checkCarReportStatus, loadCarReportStatus and showCarReportStatus. generateReport is the
 * exception: the presenter gets plain values and builds the request body the model receives.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DailyRentDetailContract {
    interface DailyRentDetailPresenter extends Presenter {
        /**
         * The presenter implementation shows a message and sends no request when orderNo is blank.
         */
        void queryStopBill(String orderNo);

        void checkCarReportStatus(String orderNo);

        void loadCarReport(String orderNo);

        void queryOrderDetail(String orderNo);

        void joinActivity(String reportId, String orderNo);

        void loadDzHistoryOrder(String reportId, String orderNo);

        /**
         * The five values are mapped onto request body fields by the presenter before the model
         * call.
         */
        void generateReport(int type, int orderSource, String reportId, int group, int youngControl);
    }

    interface DailyRentDetailView extends BaseView {
        void showStopBill(StopBillBean stopbill);

        void showCarReportStatus(CheckCarReportStatusBean reportStatus);

        /**
         * On a failed load the presenter calls this with null, so implementations must accept
         * null.
         */
        void showCarReport(CheckCarReportStatusBean carReport);

        /**
         * Takes no data. The presenter calls it after the order detail request succeeds and also
         * after it fails.
         */
        void refreshOrder();

        /**
         * The presenter dismisses the loading state before calling this and the other result
         * methods of the loading-based requests.
         */
        void showJoinActivity(JoinActivityBean info);

        void showDzHistoryOrder(DzHistoryOrderModel model);

        void showGenerateResult(GenerateBean info);
    }

    /**
     * destroy comes from Destroyable and is where pending requests and helper objects are
     * released.
     */
    interface DailyRentDetailModel extends Destroyable {
        void loadCarReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        void loadCarReport(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        void queryStopBill(String orderNo, RequestCallback<StopBillBean> callback);

        /**
         * The response is passed on as an untyped Object.
         */
        void queryOrderDetail(String orderNo, RequestCallback<Object> callback);

        void joinActivity(String reportId, String orderNo, RequestCallback<JoinActivityBean> callback);

        void loadDzHistoryOrder(String reportId, String orderNo, RequestCallback<DzHistoryOrderModel> callback);

        /**
         * The body is already serialized JSON, built by the caller.
         */
        void generateReport(RequestBody body, RequestCallback<GenerateBean> callback);
    }
}
