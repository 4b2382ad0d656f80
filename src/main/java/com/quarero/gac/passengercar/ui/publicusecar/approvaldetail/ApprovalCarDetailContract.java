/*
 * Declares the view, presenter and model roles for approving or refusing one car application. The
 * presenter turns a decision into a request body, the model sends it, and the view is told of
 * success or failure along with the decision type.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ApprovalCarDetailContract {
    interface ApprovalCarDetailView extends BaseView {
        void attachApprovalSuccess(String type);
        void attachApprovalFail(String type);
    }

    interface ApprovalCarDetailPresenter extends Presenter {
        void updateApplyStatus(String no, String status, String msg);
    }

    interface ApprovalCarDetailModel extends Destroyable {
        void adoptApply(String enrolleeId, ApplyCarRequestBody applyCarRequestBody, IDataListener<String> listener);
    }
}
