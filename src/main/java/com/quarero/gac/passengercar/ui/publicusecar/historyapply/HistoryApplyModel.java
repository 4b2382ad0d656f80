/*
 * Fetches one page of the user's applications for the history screen and hands it to the
 * presenter's callback. The body is turned into JSON and the call runs on the io scheduler.
 * Results return on the main thread, and the observer is passed through addObserver from
 * ObserverManager.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HistoryApplyModel extends ObserverManager implements HistoryApplyContract.Model {
    @Override
    public void fetchApplyHistory(String userId, ApplyCarRequestBody applyCarRequestBody, final SimpleCallback<List<ApplyCarDetailsBean>> callback) {
        // The page in the sent body decides the callback on success: page 0 goes to onSuccess to
        // replace the list, and any later page goes to onComplete to append. An error passes only
        // its errmsg text to onError.
        AppControl.getLocationApiService().searchMyApplications(userId, RequestBodies.bodyToJsonRequest(applyCarRequestBody))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> applyCarDetailsBeans) {
                        if (applyCarRequestBody.getPage() > 0){
                            callback.onComplete(applyCarDetailsBeans);
                        }else {
                            callback.onSuccess(applyCarDetailsBeans);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        callback.onError(e.getErrmsg());
                    }
                }));
    }
}
