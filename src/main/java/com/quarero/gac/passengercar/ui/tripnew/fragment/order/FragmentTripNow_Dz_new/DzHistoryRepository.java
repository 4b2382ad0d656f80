/*
 * Fetches one page of history orders from the API service and hands the result to a
 * RequestCallback. The request runs on the RxJava io scheduler and its result is delivered on the
 * Android main thread, so the callback methods can update LiveData and views directly.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DzHistoryModel;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DzHistoryRepository extends ObserverManager {

    public void loadHistory(int page, int perPage, RequestCallback<List<DzHistoryModel>> callback) {
        // The service takes the page size before the page number, the reverse of this method's
        // parameter order.
        AppControl.getApiService().listHistoryOrders(perPage,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<DzHistoryModel>>() {
                    @Override
                    protected void onAttachSuccess(List<DzHistoryModel> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
