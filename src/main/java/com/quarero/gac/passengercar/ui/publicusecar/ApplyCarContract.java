/*
 * Declares the presenter, view and model roles for the car-application screen. The view forwards
 * user actions to the presenter, the presenter validates input and calls the model, and the model
 * reports back through ResultCallback, after which the presenter updates the view.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 申请公车合同类
 */

public interface ApplyCarContract {
    interface ApplyCarPresenter extends Presenter {
        /**
         * The choose methods open a picker seeded with the given time, while the set methods only
         * store a value and show nothing.
         */
        void chooseStartTime(String startTime);


        void setEndTime(String endTime);


        void setStartTime(String startTime);


        void chooseEndTime(String endTime);

        void chooseVehicleType();


        void queryApplyCarDetail(String orderNo);


        /**
         * Uses the times and vehicle type the presenter already holds, so a start time and an end
         * time must be chosen or set first.
         */
        void submitApply(String departmentNo, String startingPoint, String endPoint, String carReason);


        void withdrawApproval(String no, String departmentNo, String groupUserId);

    }

    interface ApplyCarView extends BaseView {

        void showStartTime(String startTime);

        void showEndTime(String endTime);

        void showVehicleType(String vehicleType);

        void showApplyCarDetail(ApplyCarDetailsBean applyCarDetailsBean);

        void onSubmitSuccess();

        void showWithdrawSuccess(String message);

        void showWithdrawError(String message);

    }

    interface ApplyCarModel extends Destroyable {

        /**
         * Each callback receives either the result or an error message string.
         */
        void queryApplyCarList(ApplyCarRequestBody requestBody, ResultCallback<List<ApplyCarDetailsBean>> callback);

        void submitApplyCar(ApplyCarRequestBody requestBody, ResultCallback<String> callback);

        void withdrawApply(String cancelId, ApplyCarRequestBody requestBody, ResultCallback<String> callback);

    }

}
