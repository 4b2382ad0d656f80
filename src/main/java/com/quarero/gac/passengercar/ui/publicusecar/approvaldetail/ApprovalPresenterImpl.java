/*
 * Turns an approval decision from either activity into a request and relays the result back to the
 * view. submitApproval reads the signed-in user info from AppControl and builds a body whose
 * status depends on whether the action is "pass" or "refuse". It hands that body to
 * submitApplyRequest, which shows loading and calls the model. The callback dismisses loading and
 * reports back with the original action string, which each activity uses to select its own
 * results.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ApprovalPresenterImpl extends BasePresenter<ApprovalContract.ApprovalView, ApprovalContract.ApprovalModel> implements ApprovalContract.ApprovalPresenter {

    @Override
    protected void initModel() {
        model = new ApprovalModelImpl();
    }

    @Override
    public void submitApproval(String no, String approvalStatus, String msg) {
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        // With no user info, or with an action other than "pass" or "refuse", nothing is sent and
        // the view gets neither loading nor a result.
        if (userInfoForPublic != null) {
            if (StringUtils.equalsSafe("pass", approvalStatus)) {
                ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
                applyCarRequestBody.setNo(no);
                applyCarRequestBody.setApprovalStatus("SUCCESSAPPROVAL");
                int approverId = userInfoForPublic.getId();
                submitApplyRequest(approvalStatus,approverId,applyCarRequestBody);
            } else if (StringUtils.equalsSafe("refuse", approvalStatus)) {
                ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
                applyCarRequestBody.setNo(no);
                applyCarRequestBody.setApprovalStatus("REFUSEAPPROVAL");
                // Only a refusal carries the reason text.
                applyCarRequestBody.setMsg(msg);
                int approverId = userInfoForPublic.getId();
                submitApplyRequest(approvalStatus,approverId,applyCarRequestBody);
            }
        }
    }

    private void submitApplyRequest(String approvalStatus,int approverId,ApplyCarRequestBody applyCarRequestBody) {
        view.showLoading();
        // The int id becomes the string the model expects; for example, 42 becomes "42".
        model.requestApply(approverId + "", applyCarRequestBody, new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.onActionFailed(approvalStatus);
            }

            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.onActionSuccess(approvalStatus);
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors go to CallbackHelper together with this callback, the code and the
                // message.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    public ApprovalPresenterImpl(ApprovalContract.ApprovalView view, Activity activity) {
        super(view, activity);
    }

}
