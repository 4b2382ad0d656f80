/*
 * Connects ReturnCarDialog's requests to ReturnCarRemoteSource and sends each reply back to a
 * matching view method. Return requests report to onReturnCarResult or onNetworkError, polling
 * reports to onCheckCodeResult or onRequestFailed, and location or order checks report to
 * onReturnCarInfo or showError. Every onError first checks CodeUtils.isType401 and logs out
 * instead of notifying the view. Status errors go to CallbackHelper.notifyStatusError, and each
 * view call is skipped when view is null.
 */
package com.quarero.gac.passengercar.new_return_car;

import android.app.Activity;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;

public class ReturnCarPresenter extends BasePresenter<ReturnCarView, ReturnCarRemoteSource> {

    /**
     * Created in initModel and used by every request method, so initModel must have run before any
     * request.
     */
    ReturnCarRemoteSource  model2;

    public ReturnCarPresenter(ReturnCarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model2 = new ReturnCarRemoteSource();
    }

    /**
     * Sends the Bluetooth-path body, with vehicle data and any user coordinates, built by
     * proceedReturn.
     */
    public void requestReturnCar(RequestBody body) {
        model2.postReturnCarRecord(body, new ResultCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if (CodeUtils.isType401(msg)) {
                        logout();
                    } else {
                        view.onNetworkError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.onReturnCarResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
    /**
     * Sends the plain body from sendBackCarRequest. Success reaches the same onReturnCarResult,
     * where the dialog tells the two paths apart by isFirstAttempt.
     */
    public void requestBackCarInfo(RequestBody body) {
        model2.postReturnCarRequest(body, new ResultCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if (CodeUtils.isType401(msg)) {
                        logout();
                    } else {
                        view.onNetworkError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.onReturnCarResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
    /**
     * One poll for the return outcome. Errors go to onRequestFailed, which ignores them until 10
     * polls.
     */
    public void requestCheckCarCode(String orderNo,String lob,String vin) {
        model2.getCheckCarCode(orderNo, lob,vin, new ResultCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if (CodeUtils.isType401(msg)) {
                        logout();
                    } else {
                        view.onRequestFailed(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.onCheckCodeResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
    /**
     * Location-based check with vehicle and, when available, user coordinates. Its result decides
     * whether proceedReturn runs.
     */
    public void requestReturnCheck(HashMap<String, String> params) {


        model2.verifyReturnLocation(params, new ResultCallback<ReturnCarIsBean>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if (CodeUtils.isType401(msg)) {
                        logout();
                    } else {
                        view.showError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(ReturnCarIsBean result) {
                if (view != null) {
                    view.onReturnCarInfo(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
    /**
     * Order-only check used when Bluetooth data is unavailable. It feeds the same onReturnCarInfo
     * as the location check.
     */
    public void requestVehicleCheck(HashMap<String, String> params) {

        model2.verifyReturnOrder(params, new ResultCallback<ReturnCarIsBean>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if (CodeUtils.isType401(msg)) {
                        logout();
                    } else {
                        view.showError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(ReturnCarIsBean result) {
                if (view != null) {
                    view.onReturnCarInfo(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
}
