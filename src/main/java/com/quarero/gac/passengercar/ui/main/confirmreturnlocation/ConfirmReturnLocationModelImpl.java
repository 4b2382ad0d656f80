/*
 * Serves the return-location confirmation screen's data needs. It posts a stop-bill request built
 * from the order, station, address, remark, two URL lists and mileage. Payment-detail and
 * order-info lookups go to two other models. Callers get results only through the IDataListener
 * they pass in: attach on success, or failure with an error message. The two delegate models are
 * kept in fields and built on first use.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.StopBillRequestBillBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.pay.OrderPayModelImpl;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ConfirmReturnLocationModelImpl extends ObserverManager implements ConfirmReturnLocationContract.ConfirmReturnLocationModel {
    /**
     * Created on the first getPaymentDetail call and reused for later calls.
     */
    private DetailsofChargesModelImpl detailsofChargesModel;
    /**
     * Created on the first getOrderInfo call and reused for later calls.
     */
    private OrderPayModelImpl orderPayModel;

    @Override
    public void uploadConfirReturnLocation(String orderId,
                                           String stationId,
                                           String address,
                                           String remark,
                                           List<String> cloudUrlList,
                                           List<String> chargeUrlList,
                                           double mileage,
                                           final IDataListener<StopBillBean> listener) {
        // The request runs on the RxJava IO scheduler and the observer runs on the Android main
        // thread, so listener callbacks may update the UI directly.
        AppControl.getApiControlService()
                .stopBill(RequestBodyFactory.create(new StopBillRequestBillBody(orderId,stationId,address,remark,cloudUrlList,chargeUrlList,mileage)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean resultEntity) {
                        listener.attach(resultEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the listener, not the whole error
                        // object.
                        listener.failure(error.getErrmsg());
                    }
                }));

    }

    @Override
    public void getPaymentDetail(String reservationId, IDataListener<PaymentDetail> listener) {
        // The null check means the first call builds the delegate and each later call reuses that
        // same instance.
        if(detailsofChargesModel == null){
            detailsofChargesModel = new DetailsofChargesModelImpl();

        }
        detailsofChargesModel.getPaymentDetail(reservationId, listener);
    }

    @Override
    public void getOrderInfo(String orderId, IDataListener<ReservationOrder> listener) {
        if(orderPayModel == null){
            // Same lazy pattern as getPaymentDetail: built once, then reused.
            orderPayModel = new OrderPayModelImpl();

        }
        orderPayModel.getOrderInfo(orderId,listener);
    }
}
