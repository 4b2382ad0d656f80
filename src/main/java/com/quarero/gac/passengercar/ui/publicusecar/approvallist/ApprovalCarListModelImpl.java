/*
 * Issues the three list-screen requests to the public-use car service: fetch pending applications,
 * fetch history, and mark one application as read. Each request runs on the io scheduler, delivers
 * on the Android main thread and is registered through addObserver. Success and failure are
 * forwarded to the caller's listener, with the error reduced to its message text.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ApprovalCarListModelImpl extends ObserverManager implements ApprovalCarListContract.ApprovalCarListModel {

    @Override
    public void getApprovalCarList(String enrolleeId, final ApplyCarRequestBody applyCarRequestBody, final IDataArrayListener<List<ApplyCarDetailsBean>> listener) {
        AppControl.getPublicUseCarService().getApprovalCarList(enrolleeId, RequestBodyFactory.create(applyCarRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> data) {
                        // The request body is captured, and its page is read when the response
                        // arrives to pick the callback. Page 0 or any negative value goes to
                        // attach, while any positive page, for example 3, goes to attachNext.
                        if (applyCarRequestBody.getPage() > 0) {
                            listener.attachNext(data);
                        } else {
                            listener.attach(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the getErrmsg text is passed on; the presenter shows it and uses
                        // the failure to decide whether to roll back its page counter.
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateApprovalCarListStatus(final int position, ApplyCarRequestBody applyCarRequestBody, final IDataListener<String> listener) {
        // The body sent here carries the application number set by the presenter, and the reply
        // string is passed on unchanged.
        AppControl.getPublicUseCarService().setApprovalRead(RequestBodyFactory.create(applyCarRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getApprovalCarHistoryList(String enrolleeId, final ApplyCarRequestBody applyCarRequestBody, final IDataArrayListener<List<ApplyCarDetailsBean>> listener) {
        AppControl.getPublicUseCarService().getApprovalCarHistoryList(enrolleeId, RequestBodyFactory.create(applyCarRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> data) {
                        // This uses the same routing as the pending list: the captured body's page
                        // decides between attach and attachNext, so a first load must use page 0.
                        if (applyCarRequestBody.getPage() > 0) {
                            listener.attachNext(data);
                        } else {
                            listener.attach(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
