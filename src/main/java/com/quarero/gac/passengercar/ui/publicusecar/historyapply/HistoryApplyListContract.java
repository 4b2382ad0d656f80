/*
 * Declares the three roles of the history-application list screen: the model fetches one page of
 * apply-car records for an enrollee, the presenter keeps the paging state and chooses which view
 * callback receives a reply, and the view takes a first page, a following page, or an error text.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface HistoryApplyListContract {

    interface HistoryApplyListModel extends Destroyable {
        void getHistoryApplyList(String enrolleeId, ApplyCarRequestBody body, IDataArrayListener<List<ApplyCarDetailsBean>> listener);
    }

    interface HistoryApplyListView extends BaseView {
        void attachHistoryApplyList(List<ApplyCarDetailsBean> carBean);

        /**
         * Receives pages whose index is above zero, while attachHistoryApplyList gets page zero
         * and also the null list sent when page zero fails.
         */
        void attachNextHistoryApplyList(List<ApplyCarDetailsBean> carBean);

        void loadError(String message);
    }

    interface HistoryApplyListPresenter extends Presenter {

        void getHistoryApplyListNext();

        void getHistoryApplyListFirst();

        void getHistoryApplyList(int page, int size);
    }
}
