/*
 * Declares the view, presenter and model roles for a paged list of car applications awaiting
 * approval, a paged history list, and marking one application as read. The model reports a first
 * page through attach and later pages through attachNext, and the presenter maps these to the
 * matching view methods. loadError is used when a later page fails.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ApprovalCarListContract {
    interface ApprovalCarListView extends BaseView {
        void attachApprovalCarList(List<ApplyCarDetailsBean> applyCarDetailsBeanList);
        void attachNextApprovalCarList(List<ApplyCarDetailsBean> applyCarDetailsBeanList);
        /**
         * position is the list index handed in by the caller and echoed back once the server
         * accepts the change.
         */
        void updateApprovalCarListStatus(int position);
        void loadError(String errorMessage);
        void attachApprovalCarHistoryList(List<ApplyCarDetailsBean> applyCarDetailsBeanList);
        void attachNextApprovalCarHistoryList(List<ApplyCarDetailsBean> applyCarDetailsBeanList);
    }

    interface ApprovalCarListPresenter extends Presenter {
        void getApprovalCarList(int page, int size);
        /**
         * The Next and First variants page through a counter kept by the presenter, while the
         * (page, size) forms request exactly the page given.
         */
        void getApprovalCarListNext();
        void getApprovalCarListFirst();
        void updateApprovalCarListStatus(int position, String id);
        void getApprovalCarHistoryList(int page, int size);
        void getApprovalCarHistoryListNext();
        void getApprovalCarHistoryListFirst();
    }

    interface ApprovalCarListModel extends Destroyable {
        void getApprovalCarList(String enrolleeId, ApplyCarRequestBody applyCarRequestBody, IDataArrayListener<List<ApplyCarDetailsBean>> listener);
        void updateApprovalCarListStatus(int position, ApplyCarRequestBody applyCarRequestBody, IDataListener<String> listener);
        void getApprovalCarHistoryList(String enrolleeId, ApplyCarRequestBody applyCarRequestBody, IDataArrayListener<List<ApplyCarDetailsBean>> listener);
    }
}
