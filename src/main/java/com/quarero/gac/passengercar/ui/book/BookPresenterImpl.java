/*
 * Drives the booking screen. Each public method may show a loading indicator, calls the matching
 * model method and turns the callback into view updates. The view and model fields come from
 * BasePresenter, and initModel supplies the model.
 */
package com.quarero.gac.passengercar.ui.book;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import dalvenix.zensator.common.core.BasePresenter;

public class BookPresenterImpl extends BasePresenter<BookContract.BookView, BookContract.BookModel>
        implements BookContract.BookPresenter {
    @Override
    protected void initModel() {
        // Supplies the model used by every load and submit method, and it is always a
        // BookModelImpl.
        model = new BookModelImpl();
    }

    public BookPresenterImpl(BookContract.BookView view, Activity context) {
        super(view, context);
    }

    @Override
    public void loadCancelCost(String orderId, boolean isSys, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.queryCancelCost(orderId, isSys, new SimpleCallback<CancelOrderBean>() {
            @Override
            public void onError(String msg) {
                view.showCancelError(msg);
            }

            @Override
            public void onSuccess(CancelOrderBean s) {
                view.showCancelCost(s);
            }

            // Loading is dismissed only here, not in onError or onSuccess.
            @Override
            public void onComplete(CancelOrderBean s) {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void submitCancellation(String orderId, String canReason, String carLocation, String tailBoxPhoto, String prisonUrl, boolean freeTime) {
        // No loading indicator is shown for a cancellation. Errors go to the general showMessage,
        // and the order id is passed back with the success result so the view knows which order it
        // concerns.
        model.cancelOrder(orderId, canReason, carLocation, tailBoxPhoto, prisonUrl, new SimpleCallback<CancelOrderBean>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(CancelOrderBean s) {
                view.showCancelSuccess(s, orderId);
            }

            // There is nothing to undo here, because no loading indicator was shown.
            @Override
            public void onComplete(CancelOrderBean s) {
            }
        });
    }


    @Override
    public void loadVehicleReport(String orderId, String orderJson) {
        // The view is checked for null here and in both callbacks, so a report that arrives after
        // the view is gone is dropped.
        if (view != null) {
            view.showLoading();
        }
        model.fetchVehicleReport(orderId, new RequestCallback<OrderVehicleReportBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(OrderVehicleReportBean s) {
                if (view == null) return;
                view.dismissLoading();
                // Loading is dismissed before the null check, so an empty report still clears the
                // indicator but shows nothing.
                if (s == null) return;
                view.showVehicleReport(s, orderJson);
            }

            @Override
            public void onStatusError(String statusCode, String msg) {
                // Status errors are handed to CallbackHelper together with this callback.
                CallbackHelper.notifyStatusError(this, statusCode, msg);
            }
        });
    }

    @Override
    public void refreshPaymentStatus(String orderId, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.queryPaymentStatus(orderId, new SimpleCallback<Boolean>() {
            @Override
            public void onError(String msg) {
                // A failed query is treated the same as unpaid, so the view gets one of the two
                // payment outcomes either way.
                view.dismissLoading();
                view.onPaymentUnpaid();
            }

            @Override
            public void onSuccess(Boolean s) {
                view.dismissLoading();
                // A true result calls onPaymentPaid, while false or null calls onPaymentUnpaid.
                if (Boolean.TRUE.equals(s)) {
                    view.onPaymentPaid();
                } else {
                    view.onPaymentUnpaid();
                }
            }

            // dismissLoading is also called in onSuccess and onError, so the view may receive it
            // twice.
            @Override
            public void onComplete(Boolean s) {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void loadOrderDetail(String orderId, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.fetchOrderDetail(orderId, new SimpleCallback<OrderBean>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(OrderBean s) {
                view.dismissLoading();
                view.showOrderDetail(s);
            }

            // As in refreshPaymentStatus, this repeats the dismiss already done in onSuccess and
            // onError.
            @Override
            public void onComplete(OrderBean s) {
                view.dismissLoading();
            }
        });
    }
}
