/*
 * Runs the phone-number lookup for the calendar screen: it creates its model, shows a loading
 * state, asks the model for numbers and passes the result to the view.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.app.Activity;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class CalendarPresenter extends BasePresenter<CalendarSelectContract.CalendarView2, CalendarSelectContract.CalendarModel>
        implements CalendarSelectContract.CalendarPresenterContract {

    public CalendarPresenter(CalendarSelectContract.CalendarView2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void initModel() {
        // requestPhoneNumbers dereferences model, so this assignment must have run before any
        // request.
        model = new CalendarModelImpl();
    }

    @Override
    public void requestPhoneNumbers(String bookPickUpTime, String bookReturnTime, int type, String id, String vin, int source) {
        if (null != view) {
            view.showLoading();
        }
        // source is not sent to the model; it is only carried into showPhoneNumbers so the view
        // can tell which caller started the request.
        model.fetchPhoneNumbers(bookPickUpTime, bookReturnTime, type, id, vin, new RequestCallback<List<String>>() {
            @Override
            public void onError(String msg) {
                if (null != view) {
                    view.dismissLoading();
                }
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(List<String> data) {
                if (null != view) {
                    view.dismissLoading();
                }
                // When the model is CalendarModelImpl, data is never null here, because that model
                // substitutes an empty list.
                view.showPhoneNumbers(data, source);
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors go to the shared helper together with this callback, not straight
                // to the view.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
}
