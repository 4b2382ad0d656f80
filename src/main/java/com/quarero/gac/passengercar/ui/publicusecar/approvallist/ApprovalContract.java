/*
 * Declares the three roles behind the approval list screens: the view callbacks that the
 * activities implement, the presenter operations they call, and the model's request operations.
 * The pending list pairs refreshList and loadMoreList with showRefreshedList and appendMoreList.
 * The history screen pairs refreshHistory and loadMoreHistory with showHistoryList and
 * appendHistoryList.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ApprovalContract {
    interface ApprovalView extends BaseView {
        /**
         * The position is the one that was passed to markApplyRead.
         */
        void markItemRead(int position);

        void showRefreshedList(List<ApplyCarDetailsBean> list);

        void showHistoryList(List<ApplyCarDetailsBean> list);

        void appendMoreList(List<ApplyCarDetailsBean> list);

        void appendHistoryList(List<ApplyCarDetailsBean> list);

        void showError(String string);
    }

    interface ApprovalPresenterContract extends Presenter {
        void setPageRange(int pageStart, int size);

        void refreshList();


        void loadMoreList();

        /**
         * Takes the row position along with the request number so that the view can be told which
         * row to update.
         */
        void markApplyRead(int position, String applyId);

        void refreshHistory();

        void loadMoreHistory();

        void loadPageRange(int pageStart, int size);
    }

    interface ApprovalModel extends Destroyable {
        /**
         * Results come back through the callback rather than as a return value.
         */
        void fetchApplies(String url, ApplyCarRequestBody applyCarRequestBody, SimpleCallback<List<ApplyCarDetailsBean>> callback);

        void fetchSortedApplies(String url, ApplyCarRequestBody applyCarRequestBody, SimpleCallback<List<ApplyCarDetailsBean>> callback);

        void submitApply(int requestCode, ApplyCarRequestBody approvalResultRequestBody, RequestCallback<String> callback);
    }
}
