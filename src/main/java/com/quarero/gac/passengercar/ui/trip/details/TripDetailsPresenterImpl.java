/*
 * Drives the trip details screen. Each request checks the order number, shows a loading state,
 * asks the model for order info, route trace, route points or a review, and hands the result to
 * the view before dismissing loading. It also keeps a map zoom level that enlarge and narrow step
 * between 8 and 18, reloading the trace after each step. Failures are handled differently: order
 * info and trace failures only dismiss loading, while route point and review failures log out when
 * CheckLoginTimeOut flags the message and otherwise show it.
 */
package com.quarero.gac.passengercar.ui.trip.details;

import android.app.Activity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripDetailsPresenterImpl extends
        BasePresenter<TripDetailsContract.TripDetailsView, TripDetailsContract.TripDetailsModel> implements
        TripDetailsContract.TripDetailsPresenter {

    /**
     * Starts at 12, so six enlarge calls reach the top of 18 and four narrow calls reach the floor
     * of 8.
     */
    protected int zoom = 12;

    public TripDetailsPresenterImpl(TripDetailsContract.TripDetailsView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new TripDetailsModelImpl();
    }

    @Override
    public void getOrderInfo(String orderNo) {
        // An empty order number stops here with a message before any loading indicator is shown,
        // so there is nothing to dismiss.
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage("订单编号为空");
            return;
        }
        view.showLoading();
        model.getOrderInfo(orderNo, new IDataListener<ReservationOrder>() {
            @Override
            public void attach(ReservationOrder data) {
                view.attachReservationOrder(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                // No message is shown and no login timeout check is made; the view only leaves the
                // loading state.
                view.dismissLoading();
            }
        });
    }

    @Override
    public void traceTraveled(String orderNo) {
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage("订单id为空");
            return;
        }
        view.showLoading();
        model.traceTraveled(orderNo, String.valueOf(zoom), new IDataListener<String>() {
            @Override
            public void attach(String data) {
                view.attachTraceTraveled(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void traveledPoints(String orderNo) {
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage("订单id为空");
            return;
        }
        view.showLoading();
        model.traveledPoints(orderNo, new IDataListener<List<TraveledPoints>>() {
            @Override
            public void attach(List<TraveledPoints> data) {
                view.attachTraceTraveledPoints(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                // A message that CheckLoginTimeOut flags triggers the inherited logout instead of
                // being shown; loading is dismissed in both cases.
                if (CheckLoginTimeOut.checkTimeOut(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.dismissLoading();
            }
        });
    }

    @Override
    public void enlarge(String orderNo) {
        if (zoom == 18) {
            view.showMessage("已经缩放到最大了");
            return;
        }
        // zoom changes before traceTraveled checks orderNo, so an empty order number still moves
        // the level even though no trace is reloaded.
        zoom = zoom + 1;
        traceTraveled(orderNo);
    }

    @Override
    public void narrow(String orderNo) {
        if (zoom <= 8) {
            view.showMessage("已经缩放到最小了");
            return;
        }
        zoom = zoom - 1;
        traceTraveled(orderNo);
    }

    @Override
    public void review(String orderNo, int starNum, String invoiceContent, String invoiceTitle) {
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }
        view.showLoading();
        model.review(orderNo, starNum, invoiceContent, invoiceTitle, new IDataListener<Boolean>() {

            @Override
            public void attach(Boolean result) {
                // Here loading is dismissed before the view is told of success, the reverse of the
                // order on the other success paths.
                view.dismissLoading();
                view.attachReviewSuccess();
            }

            @Override
            public void failure(String message) {
                if (CheckLoginTimeOut.checkTimeOut(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.dismissLoading();
            }
        });
    }
}
