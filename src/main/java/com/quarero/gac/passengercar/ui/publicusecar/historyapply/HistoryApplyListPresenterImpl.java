/*
 * Drives paging of the history list. getHistoryApplyListFirst resets page to 0, and
 * getHistoryApplyListNext adds one to it; both then call getHistoryApplyList. That method builds a
 * request for the current public user, sorted by creation date descending, and routes the model's
 * reply to the view. The page and size fields are the paging state shared across these calls, and
 * a failed later page rolls page back by one. The loading indicator is shown only for the first
 * request this presenter makes.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class HistoryApplyListPresenterImpl
        extends BasePresenter<HistoryApplyListContract.HistoryApplyListView
        , HistoryApplyListContract.HistoryApplyListModel>
        implements HistoryApplyListContract.HistoryApplyListPresenter {

    /**
     * Zero-based index of the last requested page. It changes only through the First and Next
     * methods and through the rollback on a failed later page.
     */
    private int page;

    private int size = 10;

    private int enrolleeId;

    /**
     * Cleared after the first request, so later refreshes and page loads run without a loading
     * indicator.
     */
    private boolean isShowLoading = true;

    public HistoryApplyListPresenterImpl(HistoryApplyListContract.HistoryApplyListView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getHistoryApplyList(final int page, int size) {
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        // Without a public user no request is sent and no view callback fires, so the loading
        // indicator is never shown for that call.
        if (userInfoForPublic == null) return;

        enrolleeId = userInfoForPublic.getId();
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setPage(page);
        applyCarRequestBody.setSize(size);
        applyCarRequestBody.setSort("created_date,desc");

        if (isShowLoading)
            view.showLoading();
        model.getHistoryApplyList(enrolleeId + "", applyCarRequestBody, new IDataArrayListener<List<ApplyCarDetailsBean>>() {
            @Override
            public void attach(List<ApplyCarDetailsBean> result) {
                // The view can be gone by the time the reply arrives; each callback then returns
                // without touching it.
                if (view == null) return;
                view.dismissLoading();
                view.attachHistoryApplyList(result);
            }

            @Override
            public void attachNext(List<ApplyCarDetailsBean> result) {
                if (view == null) return;
                view.dismissLoading();
                view.attachNextHistoryApplyList(result);
            }

            @Override
            public void failure(String message) {
                if (view == null) return;
                // This tests the method parameter, not the field. A failed page 0 hands the view a
                // null list. A failed later page decrements the field, so after page 2 fails, the
                // next getHistoryApplyListNext asks for page 2 again.
                if (page == 0)
                    view.attachHistoryApplyList(null);
                else {
                    HistoryApplyListPresenterImpl.this.page--;
                    view.loadError(message);
                }
                view.dismissLoading();
                view.showMessage(message);
            }
        });
        isShowLoading = false;
    }

    @Override
    public void getHistoryApplyListNext() {
        page++;
        getHistoryApplyList(page, size);
    }

    @Override
    public void getHistoryApplyListFirst() {
        this.page = 0;
        getHistoryApplyList(this.page, size);
    }

    @Override
    protected void initModel() {
        model = new HistoryApplyListModelImpl();
    }
}
