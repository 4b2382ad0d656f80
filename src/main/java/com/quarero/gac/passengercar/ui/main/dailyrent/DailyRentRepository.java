/*
 * Sends two daily-rent order requests through AppControl's API service. Each call runs on an
 * RxJava io thread and delivers its result on the Android main thread. Each response goes through
 * a BaseNewObserver registered via the inherited addObserver. That observer routes success to
 * callback.onSuccess and errors to callback.onResult with the error code, message and response
 * body, so callers can branch on the code.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DailyRentBookBean;
import com.quarero.gac.passengercar.internet.TaggedCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.NewObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseNewObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DailyRentRepository extends NewObserverManager {

    /**
     * Forwards the string map unchanged to leaseBookOrder; the String body on success is passed
     * through without parsing.
     */
    public void requestRentParams(Map<String, String> params, TaggedCallback<String> callback) {
        AppControl.getApiService().leaseBookOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseNewObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error, String body) {
                        callback.onResult(error.getErrcode(), error.getErrmsg(), body);
                    }
                }));
    }

    /**
     * Posts the booking map to bookOrderSr. On error the DailyRentBookBean body is still handed
     * back, which lets DialyRentViewModel read its lob when it builds the overlapping-order
     * dialog.
     */
    public void requestRentBook(HashMap<String, Object> params, TaggedCallback<DailyRentBookBean> callback) {
        AppControl.getApiService().bookOrderSr(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseNewObserver<DailyRentBookBean>() {
                    @Override
                    protected void onAttachSuccess(DailyRentBookBean body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error, DailyRentBookBean body) {
                        callback.onResult(error.getErrcode(), error.getErrmsg(), body);
                    }
                }));
    }
}
