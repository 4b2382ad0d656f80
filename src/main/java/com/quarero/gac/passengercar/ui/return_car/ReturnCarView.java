/*
 * Callbacks that ReturnCarPresenter invokes for the return-car screen. There are result/error
 * pairs for the car-code checks, the code lookup and the return-status checks, plus showToast and
 * showResult for the ignore request.
 */
package com.quarero.gac.passengercar.ui.return_car;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;

import dalvenix.zensator.common.core.BaseView;

public interface ReturnCarView extends BaseView {

    void showToast(String msg);
    void showResult(Object result);
    void showReturnCarError(String msg);
    void showReturnCode(RL_GetCheckCarCodeResult result);
    void showCarCodeResult(RL_GetCheckCarCodeResult result);
    void showCodeError(String msg);
    void showCarCodeError(String msg);
    void showReturnCarIsResult(ReturnCarIsBean bean);


}
