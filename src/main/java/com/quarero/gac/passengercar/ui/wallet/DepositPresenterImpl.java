/*
 * Drives the deposit screen's business-card request. It shows loading, asks its own
 * DepositModelImpl for the card, and on either outcome hides loading and hands the result to the
 * view. Status errors are passed on to CallbackHelper. logout broadcasts a user-change event and
 * then restarts navigation.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import dalvenix.zensator.common.core.BasePresenter;

public class DepositPresenterImpl extends BasePresenter<DepositContract.DepositView, DepositContract.DepositModel> implements DepositContract.DepositPresenter {

    /**
     * Kept in this class's own field rather than the base class's model; initModel must run before
     * applyBusinessCard or the call has no model.
     */
    private DepositContract.DepositModel depositModel;

    public DepositPresenterImpl(DepositContract.DepositView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void applyBusinessCard(String userCode) {
        view.showLoading();
        depositModel.requestBusinessCard(userCode, new RequestCallback<BusinessCardInfo>() {
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
                // On failure the view still gets a call, with null, so it can clear any card it
                // was showing.
                view.showBusinessCard(null);
            }

            @Override
            public void onSuccess(BusinessCardInfo businessCardInfo) {
                view.dismissLoading();
                view.showBusinessCard(businessCardInfo);
            }

            @Override
            public void onStatusError(String status, String message) {
                // The callback passes itself, so CallbackHelper can route the status back through
                // this same onError or onSuccess handling.
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    @Override
    protected void initModel() {
        depositModel = new DepositModelImpl();
    }

    @Override
    public void start() {
    }

    @Override
    public void logout() {
        // The permission argument limits delivery to receivers holding that permission.
        getActivity().sendBroadcast(new Intent("logingchang"),
                "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        ActivityUtils.startActivitySafely(getActivity(), null);
    }
}
