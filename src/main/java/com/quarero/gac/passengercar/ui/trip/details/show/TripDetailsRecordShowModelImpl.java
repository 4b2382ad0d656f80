/*
 * Fetches the data behind the trip-details record screen from the server API. The traveled route
 * points and the stop bill of an order are requested directly. Payment details are delegated to
 * the cost-details model. Both direct requests run on the RxJava io scheduler, switch to the
 * Android main thread for results, and pass their observer through addObserver from
 * ObserverManager before subscribing. Results and error messages reach the caller's IDataListener
 * through attach or failure.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 历史订单详情
 */

public class TripDetailsRecordShowModelImpl extends ObserverManager implements TripDetailsRecordShowContract.TripDetailsRecordShowModel {

    /**
     * Created lazily on the first getPaymentDetail call and then reused, so every payment request
     * goes through the same DetailsofChargesModelImpl instance.
     */
    private DetailsofChargesModelImpl detailsofChargesModel;

    @Override
    public void traveledPoints(String orderId, IDataListener<List<TraveledPoints>> iDataListener) {
        AppControl.getApiControlService().getTraceTraveledPoints(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> list) {
                        // The list is passed on as received, without filtering or sorting.
                        iDataListener.attach(list);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the error message text is forwarded, and the presenter uses it to
                        // detect a login timeout.
                        iDataListener.failure(modeErrorMessage.getErrmsg());
                    }
                }));

    }

    @Override
    public void getPaymentDetail(String orderId, IDataListener<PaymentDetail> iDataListener) {
        if (detailsofChargesModel == null){
            detailsofChargesModel = new DetailsofChargesModelImpl();
        }
        // The caller's listener is handed unchanged to the delegate, which reports through the
        // same attach and failure calls.
        detailsofChargesModel.getPaymentDetail(orderId, iDataListener);
    }

    @Override
    public void getStopBillInfo(String orderNo, IDataListener<StopBillBean> iDataListener) {
        // The stop bill is keyed by order number rather than order id, matching the presenter's
        // getStopBillInfo.
        AppControl.getApiControlService().getStopBill(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean stopBillBean) {
                        iDataListener.attach(stopBillBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        iDataListener.failure(modeErrorMessage.getErrmsg());
                    }
                }));
    }
}
