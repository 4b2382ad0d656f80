/*
 * Wraps three remote calls for the approval screen: marking an application, fetching the staff
 * application list and fetching the application history list. Each call turns the request body
 * into JSON through RequestBodies and runs the network work on the RxJava io scheduler. Results
 * are delivered on the Android main thread. Every observer is passed through addObserver, which is
 * inherited from ObserverManager. The two list calls pick a callback by the requested page: page 0
 * goes to onSuccess as a fresh list, and any later page goes to onComplete as rows to append.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ApprovalListModel extends ObserverManager implements ApprovalContract.ApprovalModel {


    /**
     * 确认已读
     * @param position
     * @param applyCarRequestBody
     * @param requestCallback
     */
    @Override
    public void submitApply(int position, ApplyCarRequestBody applyCarRequestBody,  RequestCallback<String> requestCallback) {
        // Success passes the raw response string straight to the callback. Any error is reduced to
        // its errmsg text, so this method never calls the callback's onStatusError.
        AppControl.getLocationApiService().markApplicationUnread(RequestBodies.bodyToJsonRequest(applyCarRequestBody))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        requestCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        requestCallback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * 历史的列表
     * @param userId
     * @param applyCarRequestBody
     * @param requestCallback
     */
    @Override
    public void fetchSortedApplies(String userId,ApplyCarRequestBody applyCarRequestBody,  SimpleCallback<List<ApplyCarDetailsBean>> requestCallback) {
        // This is the history endpoint. The sort order travels inside the body the presenter
        // built; this method adds none.
        AppControl.getLocationApiService().searchApplicationHistory(userId,RequestBodies.bodyToJsonRequest(applyCarRequestBody))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {

                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> applyCarDetailsBeans) {
                        // The page is read from the same body object that was sent, so it matches
                        // the request that produced this response. Example: page 0 calls onSuccess
                        // and the view replaces its rows; page 2 calls onComplete and the view
                        // appends.
                        if (applyCarRequestBody.getPage() > 0){
                            requestCallback.onComplete(applyCarDetailsBeans);
                        }else {
                            requestCallback.onSuccess(applyCarDetailsBeans);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        // Only the errmsg text reaches the callback, so the presenter cannot tell
                        // one failure kind from another.
                        requestCallback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * 新的列表
     * @param userId
     * @param applyCarRequestBody
     * @param requestCallback
     */
    @Override
    public void fetchApplies(String userId,ApplyCarRequestBody applyCarRequestBody,  SimpleCallback<List<ApplyCarDetailsBean>> requestCallback) {
        // Same flow as fetchSortedApplies but against the staff application endpoint. The
        // presenter sends no sort for this list.
        AppControl.getLocationApiService().searchStaffApplications(userId,RequestBodies.bodyToJsonRequest(applyCarRequestBody))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> applyCarDetailsBeans) {
                        // Same page rule as the history call: a page above 0 appends and page 0
                        // replaces.
                        if (applyCarRequestBody.getPage() > 0){
                            requestCallback.onComplete(applyCarDetailsBeans);
                        }else {
                            requestCallback.onSuccess(applyCarDetailsBeans);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        requestCallback.onError(e.getErrmsg());
                    }
                }));
    }
}
