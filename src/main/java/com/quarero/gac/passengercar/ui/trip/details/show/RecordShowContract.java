/*
 * Declares the three roles for the trip record screen. The view has five callbacks that display
 * results, the model has five calls that fetch them through a RequestCallback, and the presenter
 * has five requests that the screen triggers. The methods line up by subject; for example,
 * requestStopBill, fetchStopBill and showStopBill all deal with the stop bill for one order
 * number.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface RecordShowContract {
    interface View2 extends BaseView {
        void showTraveledPoints(List<TraveledPoints> results);

        void showJoinActivity(JoinActivityBean results);

        void showGenerateBill(GenerateBean results);

        void showStopBill(StopBillBean results);

        void showPaymentDetail(PaymentDetail results);

    }

    interface Model extends Destroyable {


        void fetchTraveledPoints(String orderNo, RequestCallback<List<TraveledPoints>> callback);

        /**
         * Needs an activity id as well as the order number, unlike the other order lookups.
         */
        void fetchJoinActivity(String orderNo, String activityId, RequestCallback<JoinActivityBean> callback);

        /**
         * Takes a request body that is already built, not separate values.
         */
        void generateBill(RequestBody params, RequestCallback<GenerateBean> callback);

        void fetchStopBill(String orderNo, RequestCallback<StopBillBean> callback);

        void fetchPaymentDetail(String orderNo, RequestCallback<PaymentDetail> callback);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {

        /**
         * Takes the share values as five separate arguments, while the model's generateBill takes
         * a prepared request body.
         */
        void requestGenerateBill(int sourceType, int sourceId, String orderNo, int shareType, int targetType);

        void requestJoinActivity(String orderNo, String activityId);

        void requestTraveledPoints(String orderNo);

        void requestPaymentDetail(String orderNo);

        void requestStopBill(String orderNo);
    }
}
