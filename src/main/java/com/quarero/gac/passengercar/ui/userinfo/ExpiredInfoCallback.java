/*
 * Receives the result of a request for an ExpiredBean. A successful result goes to the static
 * UserDetailInfoActivity.updateExpiredTip together with the activity held here. Status errors and
 * plain errors are forwarded to CallbackHelper with this callback as the source.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

public final class ExpiredInfoCallback implements RequestCallback<ExpiredBean> {
    public final UserDetailInfoActivity activity;

    public ExpiredInfoCallback(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusError(String errCode, String errorMsg) {
        CallbackHelper.notifyStatusError(this, errCode, errorMsg);
    }

    @Override
    public void onError(String msg) {
        CallbackHelper.notifyError(this, msg);
    }

    @Override
    public final void onSuccess(ExpiredBean expiredBean) {
        UserDetailInfoActivity.updateExpiredTip(this.activity, expiredBean);
    }
}
