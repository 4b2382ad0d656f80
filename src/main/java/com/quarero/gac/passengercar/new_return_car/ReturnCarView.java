/*
 * Callbacks that ReturnCarPresenter invokes on the dialog for check results, return results and
 * the two error kinds, network and request failure.
 */
package com.quarero.gac.passengercar.new_return_car;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;

import dalvenix.zensator.common.core.BaseView;

public interface ReturnCarView extends BaseView {
    void showError(String msg);
    void onCheckCodeResult(RL_GetCheckCarCodeResult result);
    void onRequestFailed(String message);
    void onNetworkError(String message);
    void onReturnCarInfo(ReturnCarIsBean bean);

    void onReturnCarResult(RL_GetCheckCarCodeResult result);
}
