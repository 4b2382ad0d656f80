/*
 * Declares the three roles of the approval screens. The presenter turns a pass or refuse choice
 * into one status update, and the model sends it. The view is then told of success or failure,
 * using the same action string it started with.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 审批 契约
 */
public interface ApprovalContract {

    /**
     * The approver id arrives as a string, and results come back only through the callback.
     */
    interface ApprovalModel extends Destroyable {

        /**
         * 提交审批
         */
        void requestApply(String approverId, ApplyCarRequestBody requestBody, RequestCallback<String> callback);

    }

    interface ApprovalView extends BaseView {
        /**
         * 审批成功
         *
         * @param actionType 审批动作类型 通过 或者 拒绝
         */
        void onActionSuccess(String actionType);

        /**
         * 审批失败
         *
         * @param actionType 审批动作类型 通过 或者 拒绝
         */
        void onActionFailed(String actionType);

    }

    interface ApprovalPresenter extends Presenter {
        /**
         * 提交审批
         */
        void submitApproval(String no, String approvalStatus, String msg);

    }

}
