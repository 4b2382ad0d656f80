/*
 * Pages the user's application history for HistoryApplyListActivity through HistoryApplyModel.
 * refresh resets pageIndex to 0, and loadNextPage increments it before calling loadPage. A failed
 * later page decrements the cursor, so the next load-more asks for that page again. Each request
 * asks for 10 entries sorted by creation date, newest first.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class HistoryApplyPresenter extends BasePresenter<HistoryApplyContract.View2, HistoryApplyContract.Model>
        implements HistoryApplyContract.Presenter {

    /**
     * Zero-based cursor of the last page requested.
     */
    private int pageIndex;
    private int userId;
    private int pageSize = 10;
    /**
     * Only the first request sent shows the loading indicator; later refreshes and load-mores skip
     * it.
     */
    private boolean firstLoad = true;

    public HistoryApplyPresenter(HistoryApplyContract.View2 view, Activity mActivity) {
        super(view, mActivity);
    }

    @Override
    public void refresh() {
        pageIndex = 0;
        loadPage(pageIndex, pageSize);
    }

    @Override
    public void loadPage(final int page, int size) {
        // With no public user info, nothing is sent and no view method is called.
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null){
            userId = userInfo.getId();
            ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
            applyCarRequestBody.setPage(page);
            applyCarRequestBody.setSize(size);
            applyCarRequestBody.setSort("created_date,desc");
            if (firstLoad) view.showLoading();
            model.fetchApplyHistory("" + userId, applyCarRequestBody, new SimpleCallback<List<ApplyCarDetailsBean>>() {
                @Override
                public void onSuccess(List<ApplyCarDetailsBean> info) {
                    // The null check covers a response that arrives when the presenter no longer
                    // holds a view.
                    if (view == null) return;
                    view.dismissLoading();
                    view.showApplies(info);
                }

                @Override
                public void onComplete(List<ApplyCarDetailsBean> applies) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.showMoreApplies(applies);
                }

                @Override
                public void onError(String errMsg) {
                    if (view == null) return;
                    // Example: if page 0 fails, the view shows the empty state. If page 3 fails,
                    // the shown rows stay and pageIndex returns to 2.
                    if (page == 0){
                        view.showApplies(null);
                    }else {
                        //加载失败，变回原索引
                        pageIndex--;
                        view.showError(errMsg);
                    }
                    view.dismissLoading();
                    view.showMessage(errMsg);
                }
            });
            // Cleared once the first request is sent, whatever its result.
            firstLoad = false;
        }

    }


    @Override
    protected void initModel() {
        model = new HistoryApplyModel();
    }

    @Override
    public void loadNextPage() {
        // Incremented first so loadPage asks for the next page; onError undoes it on failure.
        pageIndex++;
        loadPage(pageIndex, pageSize);
    }
}
