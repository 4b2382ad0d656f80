/*
 * Builds a booking-check request from the pick-up and return times and the vehicle details, sends
 * it through the app's API service, and hands the phone numbers from the response to a callback.
 * The request runs on an IO thread and the result is delivered on the Android main thread, so
 * callbacks can touch views directly.
 */
package com.quarero.gac.passengercar.ui.calendar;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CheckBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CalendarModelImpl extends ObserverManager
        implements CalendarSelectContract.CalendarModel {

    @Override
    public void destroy() {

    }

    @Override
    public void fetchPhoneNumbers(String bookPickUpTime, String bookReturnTime, int type, String id, String vin, RequestCallback<List<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookPickUpTime", bookPickUpTime);
        params.put("bookReturnTime", bookReturnTime);
        params.put("id", type);
        params.put("vin", vin);
        // The observer goes through the inherited addObserver, and whatever that returns is the
        // observer that actually subscribes.
        AppControl.getApiService().checkBookOrderStore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckBean>() {
                    @Override
                    protected void onAttachSuccess(CheckBean response) {
                        // A null response, a null list and an empty list all end in onSuccess with
                        // a new empty list, so success never delivers null and never falls through
                        // to onError.
                        if (response != null) {
                            List<String> out = response.getPhoneNumbers();
                            if (out != null && !out.isEmpty()) {
                                callback.onSuccess(out);
                            } else {
                                callback.onSuccess(new ArrayList<>());
                            }
                        } else {
                            callback.onSuccess(new ArrayList<>());
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        // Runs the base error handling first, then forwards only the message text;
                        // the error code is not passed to the callback.
                        super.onAttachError(errorMsg);
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }
}
