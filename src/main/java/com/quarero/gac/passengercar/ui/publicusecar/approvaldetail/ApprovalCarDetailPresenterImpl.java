/*
 * Turns an approver's decision into an ApplyCarRequestBody and drives the loading indicator around
 * the model call. updateApplyStatus builds the body from the status, and doUpdateStatus shows
 * loading and calls the model. On either outcome it hides loading before reporting back with the
 * same status string the caller passed.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ApprovalCarDetailPresenterImpl extends BasePresenter<ApprovalCarDetailContract.ApprovalCarDetailView, ApprovalCarDetailContract.ApprovalCarDetailModel>
        implements ApprovalCarDetailContract.ApprovalCarDetailPresenter
{

    public ApprovalCarDetailPresenterImpl(ApprovalCarDetailContract.ApprovalCarDetailView view, Activity activity)
    {
        super(view, activity);
    }

    @Override
    public void updateApplyStatus(String no, String status, String msg) {
        final UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        // With no stored public user nothing is sent and the view gets no callback.
        if (userInfoForPublic != null) {
            // Only "pass" and "refuse" are handled, and any other status value sends nothing. Only
            // the refusal body carries msg.
            if (StringHelper.isEquals("pass", status)) {
                ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
                applyCarRequestBody.setNo(no);
                applyCarRequestBody.setApprovalStatus("SUCCESSAPPROVAL");
                doUpdateStatus(status, userInfoForPublic.getId(), applyCarRequestBody);
            } else if (StringHelper.isEquals("refuse", status)) {
                ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
                applyCarRequestBody.setNo(no);
                applyCarRequestBody.setApprovalStatus("REFUSEAPPROVAL");
                applyCarRequestBody.setMsg(msg);
                doUpdateStatus(status, userInfoForPublic.getId(), applyCarRequestBody);
            }
        }
    }

    private void doUpdateStatus(final String status, int enrolleeId, ApplyCarRequestBody applyCarRequestBody) {
        view.showLoading();
        // The int user id becomes a string by concatenation, for example 42 becomes "42".
        model.adoptApply("" + enrolleeId, applyCarRequestBody, new IDataListener<String>() {
            @Override
            public void attach(String s) {
                view.dismissLoading();
                view.attachApprovalSuccess(status);
            }

            @Override
            public void failure(String errorMessage) {
                view.dismissLoading();
                view.attachApprovalFail(status);
            }
        });
    }

    @Override
    protected void initModel()
    {
        model = new ApprovalCarDetailModelImpl();
    }
}
