/*
 * Fetches one page of apply-car history from the public-use-car service. The request runs on an IO
 * thread and the reply is delivered on the Android main thread. The request body is converted by
 * RequestBodyFactory, and the observer is registered through the inherited addObserver. The reply
 * is passed to an array listener whose callback is chosen by the requested page number.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HistoryApplyListModelImpl extends ObserverManager
        implements HistoryApplyListContract.HistoryApplyListModel {

    @Override
    public void getHistoryApplyList(String enrolleeId, final ApplyCarRequestBody applyCarRequestBody
            , final IDataArrayListener<List<ApplyCarDetailsBean>> listener) {

        AppControl.getPublicUseCarService().getHistoryApplyList(enrolleeId
                , RequestBodyFactory.create(applyCarRequestBody))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> list) {
                        // The page number in the request body picks the callback. A reply for page
                        // 0 goes to attach, and a reply for page 3 goes to attachNext. A negative
                        // page would also go to attach.
                        if (applyCarRequestBody.getPage() > 0) {
                            listener.attachNext(list);
                        } else {
                            listener.attach(list);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the error text reaches the listener; the error code is dropped
                        // here.
                        listener.failure(message.getErrmsg());
                    }
                }));
    }
}
