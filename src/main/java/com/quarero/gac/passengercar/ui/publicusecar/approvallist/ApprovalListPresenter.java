/*
 * Drives paging for two approval lists, a current list and a history list, through
 * ApprovalListModel and reports the outcomes to the approval view. Both lists share one pageIndex
 * cursor and one firstLoad flag. Refresh resets the cursor to 0, and load-more increments it
 * before the request. A failed later page decrements it again, so the next load-more asks for the
 * same page. The user id is read from AppControl on every load, and nothing is requested when no
 * public user info is present.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ApprovalListPresenter extends BasePresenter<ApprovalContract.ApprovalView,
        ApprovalContract.ApprovalModel> implements ApprovalContract.ApprovalPresenterContract {
    /**
     * Zero-based page cursor shared by the current list and the history list. Moving between them
     * without a refresh carries the cursor over.
     */
    private int pageIndex;
    private int pageSize = 10;
    private int userId;
    /**
     * Only the first request sent after creation shows the loading indicator. The flag is shared,
     * so whichever list loads first clears it for both.
     */
    private boolean firstLoad = true;

    public ApprovalListPresenter(ApprovalContract.ApprovalView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new ApprovalListModel();

    }

    /**
     * 当前
     */
    @Override
    public void loadMoreList() {
        // Incremented before the request. If that page fails, onError in loadPageRange decrements
        // it. Example: with cursor 2, load-more asks for page 3; a failure puts the cursor back to
        // 2.
        pageIndex++;
        loadPageRange(pageIndex,pageSize);
    }

    /**
     * 确认已读
     * @param position
     * @param no
     */
    @Override
    public void markApplyRead(final int position, String no) {
        // A blank number returns before the model or the view is touched.
        if (StringUtils.isBlank(no)) return;
        ApplyCarRequestBody carRequestBody = new ApplyCarRequestBody();
        carRequestBody.setNo(no);
        model.submitApply(position,carRequestBody,new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // position is captured when the call starts, so the view updates that row index
                // once the server answers.
                view.markItemRead(position);
            }

            @Override
            public void onError(String errMsg) {

            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }
        });
    }

    /**
     * 当前
     */
    @Override
    public void refreshList() {
        // Page 0 makes the model answer through onSuccess, which replaces the whole list in the
        // view.
        pageIndex = 0;
        loadPageRange(pageIndex,pageSize);
    }


    @Override
    public void loadPageRange(final int page, int size) {
        // Without public user info the method returns quietly. No request is sent, no loading is
        // shown and firstLoad stays true.
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null){
            // userId is an int and becomes the path string through "" + userId.
            userId = userInfo.getId();
            ApplyCarRequestBody carRequestBody = new ApplyCarRequestBody();
            carRequestBody.setPage(page);
            carRequestBody.setSize(size);
            if (firstLoad) view.showLoading();
            model.fetchApplies("" + userId, carRequestBody, new SimpleCallback<List<ApplyCarDetailsBean>>() {
                @Override
                public void onSuccess(List<ApplyCarDetailsBean> info) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.showRefreshedList(info);
                }

                @Override
                public void onComplete(List<ApplyCarDetailsBean> applies) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.appendMoreList(applies);

                }

                @Override
                public void onError(String errMsg) {
                    if (view == null) return;
                    // Failure on page 0 clears the list by passing null. Failure on a later page
                    // keeps the shown rows and rolls back the shared pageIndex field, not the
                    // final page parameter.
                    if (page == 0){
                        view.showRefreshedList(null);
                    }else {
                        //加载失败，变回原索引
                        pageIndex--;
                        view.showError(errMsg);
                    }
                    view.dismissLoading();
                    view.showMessage(errMsg);
                }
            });
            // Cleared as soon as the first request is sent, before its result is known.
            firstLoad = false;
        }
    }

    /**
     * 创建时间，降序
     */
    @Override
    public void loadMoreHistory() {
        pageIndex++;
        setPageRange(pageIndex,pageSize);
    }

    @Override
    public void refreshHistory() {
        pageIndex = 0;
        setPageRange(pageIndex,pageSize);
    }
    /**
     *历史按时间降序
     */
    @Override
    public void setPageRange(final int page,int size) {
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null){
            userId = userInfo.getId();
            ApplyCarRequestBody carRequestBody = new ApplyCarRequestBody();
            carRequestBody.setPage(page);
            carRequestBody.setSize(size);
            // History requests ask for descending creation date; current-list requests send no
            // sort.
            carRequestBody.setSort("created_date,desc");
            if (firstLoad) view.showLoading();
            model.fetchSortedApplies("" + userId, carRequestBody, new SimpleCallback<List<ApplyCarDetailsBean>>() {
                @Override
                public void onSuccess(List<ApplyCarDetailsBean> info) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.showHistoryList(info);
                }

                @Override
                public void onComplete(List<ApplyCarDetailsBean> applies) {
                    if (view == null) return;
                    view.dismissLoading();
                    view.appendHistoryList(applies);
                }

                @Override
                public void onError(String errMsg) {
                    if (view == null) return;
                    // Same recovery as the current list: page 0 empties the history view, and a
                    // later page restores the cursor and reports the error.
                    if (page == 0){
                        view.showHistoryList(null);
                    }else {
                        //加载失败，变回原索引
                        pageIndex--;
                        view.showError(errMsg);
                    }
                    view.dismissLoading();
                    view.showMessage(errMsg);
                }
            });
            firstLoad = false;
        }

    }

}
