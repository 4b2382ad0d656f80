/*
 * Loads the pending-approval and history lists page by page for the current public user and
 * forwards the results to the view. The First and Next methods move a single page counter and then
 * call the (page, size) loaders. Those loaders build a request body and hand the model a listener
 * that routes first pages, later pages and failures to different view methods. Both lists share
 * the counter, and the loading indicator shows only until this presenter's first request has been
 * issued.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ApprovalCarListPresenterImpl extends BasePresenter<ApprovalCarListContract.ApprovalCarListView, ApprovalCarListContract.ApprovalCarListModel>
        implements ApprovalCarListContract.ApprovalCarListPresenter {

    /**
     * This is refreshed from the stored user on every load request and is sent to the server as a
     * string.
     */
    private int enrolleeId;
    /**
     * Zero-based page index for whichever list was loaded last; both lists read and change this
     * one field, so switching lists should start with a First call.
     */
    private int page;
    private int size = 10;

    /**
     * Starts true and is cleared after the first request is sent, so only the first load shows the
     * indicator; dismissLoading is still called on every reply.
     */
    private boolean isShowLoading = true;

    public ApprovalCarListPresenterImpl(ApprovalCarListContract.ApprovalCarListView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Does not change the page field; to keep the counter in step, callers use
     * getApprovalCarListFirst or getApprovalCarListNext.
     */
    @Override
    public void getApprovalCarList(final int page, int size) {
        final UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            enrolleeId = userInfoForPublic.getId();
            ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
            applyCarRequestBody.setPage(page);
            applyCarRequestBody.setSize(size);
            if (isShowLoading) {
                view.showLoading();
            }
            model.getApprovalCarList("" + enrolleeId, applyCarRequestBody, new IDataArrayListener<List<ApplyCarDetailsBean>>() {
                @Override
                public void attach(List<ApplyCarDetailsBean> applyCarDetailsBeanList) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.attachApprovalCarList(applyCarDetailsBeanList);
                }

                @Override
                public void attachNext(List<ApplyCarDetailsBean> applyCarDetailsBeanList) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.attachNextApprovalCarList(applyCarDetailsBeanList);
                }

                @Override
                public void failure(String errorMessage) {
                    if (view == null) return;
                    // Here page is the final parameter, which shadows the field, so the field is
                    // named through the outer instance to roll it back. A failed first page clears
                    // the list with null. A failed later page, for example page 2, sets the
                    // counter back to 1, so the next Next call asks for page 2 again.
                    if (page == 0) {
                        view.attachApprovalCarList(null);
                    } else {
                        ApprovalCarListPresenterImpl.this.page--;
                        view.loadError(errorMessage);
                    }
                    view.dismissLoading();
                    view.showMessage(errorMessage);
                }
            });
            isShowLoading = false;
        }
    }

    @Override
    public void getApprovalCarListNext() {
        // Advances before loading, and a failed load rolls this increment back.
        page++;
        getApprovalCarList(page, size);
    }

    @Override
    public void getApprovalCarListFirst() {
        page = 0;
        getApprovalCarList(page, size);
    }

    @Override
    public void updateApprovalCarListStatus(final int position, String id) {
        // An id that StringHelper reports as empty sends nothing, and the view gets no callback.
        if (StringHelper.isEmpty(id)) {
            return;
        }
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setNo(id);
        model.updateApprovalCarListStatus(position, applyCarRequestBody, new IDataListener<String>() {
            @Override
            public void attach(String s) {
                // Only success reaches the view, with the position the caller passed; failures are
                // ignored.
                view.updateApprovalCarListStatus(position);
            }

            @Override
            public void failure(String errorMessage) {}
        });
    }

    @Override
    public void getApprovalCarHistoryList(final int page, int size) {
        final UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            enrolleeId = userInfoForPublic.getId();
            ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
            applyCarRequestBody.setPage(page);
            applyCarRequestBody.setSize(size);
            // The history list differs from the pending list only in this sort, newest created
            // first, and in the view methods it calls.
            applyCarRequestBody.setSort("created_date,desc");
            if (isShowLoading) {
                view.showLoading();
            }
            model.getApprovalCarHistoryList("" + enrolleeId, applyCarRequestBody, new IDataArrayListener<List<ApplyCarDetailsBean>>() {
                @Override
                public void attach(List<ApplyCarDetailsBean> applyCarDetailsBeanList) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.attachApprovalCarHistoryList(applyCarDetailsBeanList);
                }

                @Override
                public void attachNext(List<ApplyCarDetailsBean> applyCarDetailsBeanList) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.attachNextApprovalCarHistoryList(applyCarDetailsBeanList);
                }

                @Override
                public void failure(String errorMessage) {
                    if (view == null) return;
                    if (page == 0) {
                        view.attachApprovalCarHistoryList(null);
                    } else {
                        // Same rollback as the pending list, applied to the shared counter.
                        ApprovalCarListPresenterImpl.this.page--;
                        view.loadError(errorMessage);
                    }
                    view.dismissLoading();
                    view.showMessage(errorMessage);
                }
            });
            isShowLoading = false;
        }
    }

    @Override
    public void getApprovalCarHistoryListNext() {
        page++;
        getApprovalCarHistoryList(page, size);
    }

    @Override
    public void getApprovalCarHistoryListFirst() {
        page = 0;
        getApprovalCarHistoryList(page, size);
    }

    @Override
    protected void initModel() {
        model = new ApprovalCarListModelImpl();
    }
}
