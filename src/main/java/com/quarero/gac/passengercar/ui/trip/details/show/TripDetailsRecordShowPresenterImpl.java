/*
 * Handles the trip-details record screen's three requests: route points, payment details and stop
 * bill. Each request checks the order identifier, shows a loading indicator, calls the model, and
 * routes the result to the matching view method. Each request does nothing if no view is attached.
 * When the identifier is empty, it shows a message instead of calling the model. On failure, the
 * route and payment requests check the message for a login timeout and log out in that case,
 * otherwise they show it. Stop-bill failures always show the message. Most callbacks recheck view
 * for null before touching it.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripDetailsRecordShowPresenterImpl extends BasePresenter<TripDetailsRecordShowContract.TripDetailsRecordShowView, TripDetailsRecordShowContract.TripDetailsRecordShowModel> implements TripDetailsRecordShowContract.TripDetailsRecordShowPresenter {

    protected int zoom = 12;

    public TripDetailsRecordShowPresenterImpl(TripDetailsRecordShowContract.TripDetailsRecordShowView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        model = new TripDetailsRecordShowModelImpl();
    }

    @Override
    public void traveledPoints(final String orderId) {
        // Without a view nothing can show loading or results, so the request is dropped silently.
        if (view == null) {
            return;
        }
        // An empty id shows a message and skips the request, so showLoading is never called and
        // nothing needs dismissing.
        if (StringHelper.isEmpty(orderId)) {
            view.showMessage("订单id为空");
        } else {
            view.showLoading();
            model.traveledPoints(orderId, new IDataListener<List<TraveledPoints>>() {
                @Override
                public void attach(List<TraveledPoints> list) {
                    // The list is attached to the view before loading is dismissed.
                    view.attachTraceTraveledPoints(list);
                    view.dismissLoading();
                }

                @Override
                public void failure(String errorMessage) {
                    // A login timeout logs out instead of showing the message, and loading is then
                    // dismissed if the view is still attached.
                    if (CheckLoginTimeOut.checkTimeOut(errorMessage)) {
                        logout();
                    } else {
                        if (view != null) {
                            view.showMessage(errorMessage);
                        }
                    }
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        }

    }

    @Override
    public void getPaymentDetail(String orderId) {
        if (view == null) {
            return;
        }
        // Same guard as traveledPoints with the branches in the opposite order: a non-empty id
        // starts the request.
        if (!StringHelper.isEmpty(orderId)) {
            view.showLoading();
            model.getPaymentDetail(orderId, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail bean) {
                    // View is checked again because this runs later on the main thread, after the
                    // request completes.
                    if (view != null) {
                        view.attachPaymentDetail(bean);
                        view.dismissLoading();
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (CheckLoginTimeOut.checkTimeOut(errorMsg)) {
                        logout();
                    } else {
                        if (view != null) {
                            view.showMessage(errorMsg);
                        }
                    }
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } else {
            // This empty-id message ends with a full-width exclamation mark, unlike the one in
            // traveledPoints.
            view.showMessage("订单id为空！");
        }

    }

    @Override
    public void getStopBillInfo(String orderNo) {
        if (view == null) {
            return;
        }
        // Stop bills are looked up by order number, and the empty case shows its own message.
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage("订单号为空！");
        } else {
            view.showLoading();
            model.getStopBillInfo(orderNo, new IDataListener<StopBillBean>() {
                @Override
                public void attach(StopBillBean stopBillBean) {
                    if (view != null) {
                        // Loading is dismissed before the bill is attached, the reverse order of
                        // the other success paths.
                        view.dismissLoading();
                        view.attachStopBillInfo(stopBillBean);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    // This failure path has no login-timeout check, so the message is shown as
                    // received.
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(errorMsg);
                    }
                }
            });
        }
    }
}
