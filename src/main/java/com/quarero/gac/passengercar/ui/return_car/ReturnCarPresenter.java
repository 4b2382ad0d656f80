/*
 * Sends return-car requests through ReturnCarModel and routes each answer to one of the
 * ReturnCarView methods. Each request method builds an anonymous RequestCallback, and the public
 * methods all treat errors the same way. If CodeUtils.isType401 matches the message, logout is
 * called. Otherwise the message goes to a view error method. Success and error handling only run
 * while view is non-null. Status errors go to CallbackHelper instead of the view.
 */
package com.quarero.gac.passengercar.ui.return_car;

import android.app.Activity;

import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * Presenter for the return-car screen. Each public method sends one request through
 * returnCarModel and passes the answer to the view.
 */
public class ReturnCarPresenter extends BasePresenter<ReturnCarView, ReturnCarModel> {

    public ReturnCarPresenter(ReturnCarView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // returnCarModel is assigned only here, and every request method in this class goes
        // through it.
        returnCarModel = new ReturnCarModel();
    }

    /**
     * 忽略验车
     */
    private void queryOrder(HashMap params){

        // Unlike the public methods, errors here go straight to showToast with no 401 check, and
        // the result reaches the view as a plain Object.
        returnCarModel.ignoreResult(params,new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                if(view!=null){
                    view.showToast(msg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if(view!=null){
                    view.showResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors are handed to CallbackHelper together with this callback, not
                // passed to the view.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 校验还车单位号
     */
    public void submitReturnCheck(RequestBody requestBody) {
        // Calls submitCarData and reports through the same showCarCodeResult/showCarCodeError pair
        // as submitReturnInspection, so the view gets no sign of which of the two requests
        // answered.
        returnCarModel.submitCarData(requestBody, new RequestCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    // A 401-type message ends the session through logout instead of reaching the
                    // view, and the check only runs while a view is attached.
                    if(CodeUtils.isType401(msg)){
                        logout();
                    }else {
                        view.showCarCodeError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.showCarCodeResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 单位号验车
     */
    public void submitReturnInspection(RequestBody requestBody) {
        // Same callback shape as submitReturnCheck, but the request goes through checkCarCode
        // instead of submitCarData.
        returnCarModel.checkCarCode(requestBody, new RequestCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if(CodeUtils.isType401(msg)){
                        logout();
                    }else {
                        view.showCarCodeError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.showCarCodeResult(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 查询车单位号
     */
    public void queryReturnCode(String carId) {
        // Looks the code up by a single carId string and reports through its own pair,
        // showReturnCode/showCodeError, separate from the car-code check pair.
        returnCarModel.queryCheckCarCode(carId, new RequestCallback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if(CodeUtils.isType401(msg)){
                        logout();
                    }else {
                        view.showCodeError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(RL_GetCheckCarCodeResult result) {
                if (view != null) {
                    view.showReturnCode(result);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 检查还车位置
     */
    public void queryReturnStatus(HashMap<String, String> carId) {
        // The map named carId holds the request parameters. The location check and
        // queryReturnStatusAlt share showReturnCarIsResult and showReturnCarError.
        returnCarModel.checkReturnCarLocation(carId, new RequestCallback<ReturnCarIsBean>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if(CodeUtils.isType401(msg)){
                        logout();
                    }else {
                        view.showReturnCarError(msg);
                    }

                }
            }

            @Override
            public void onSuccess(ReturnCarIsBean bean) {
                if (view != null) {
                    view.showReturnCarIsResult(bean);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * 检查还车
     */
    public void queryReturnStatusAlt(HashMap<String, String> carId) {
        // Differs from queryReturnStatus only in calling queryReturnCar instead of
        // checkReturnCarLocation.
        returnCarModel.queryReturnCar(carId, new RequestCallback<ReturnCarIsBean>() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    if(CodeUtils.isType401(msg)){
                        logout();
                    }else {
                        view.showReturnCarError(msg);
                    }
                }
            }

            @Override
            public void onSuccess(ReturnCarIsBean bean) {
                if (view != null) {
                    view.showReturnCarIsResult(bean);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }


    /**
     * Package-private and null until initModel runs.
     */
    ReturnCarModel returnCarModel;
}
