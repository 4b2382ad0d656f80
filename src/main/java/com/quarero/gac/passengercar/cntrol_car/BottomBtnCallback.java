/*
 * Adapts a network ResultCallback to an RL_BottomBtnViewLayout: a success result goes to the
 * layout's static forwardDialogResult, and plain and status errors go to CallbackHelper with this
 * object as the source.
 */
package com.quarero.gac.passengercar.cntrol_car;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;

public final class BottomBtnCallback implements ResultCallback {
    public final RL_BottomBtnViewLayout bottomBtnLayout;

    public BottomBtnCallback(RL_BottomBtnViewLayout bottomBtnLayout) {
        this.bottomBtnLayout = bottomBtnLayout;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the result is not a Boolean.
        RL_BottomBtnViewLayout.forwardDialogResult(bottomBtnLayout, (Boolean) o);
    }

    @Override
    public void onError(String message) {
        CallbackHelper.notifyError(this, message);
    }

    @Override
    public void onStatusError(String errorCode, String errorMessage) {
        CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
    }
}
