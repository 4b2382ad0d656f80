/*
 * Validates the chosen rental duration, then shows loading around the model's reason request and
 * routes the result to the view's success or error method. initModel supplies the model that
 * reason calls.
 */
package com.quarero.gac.passengercar.ui.main.apply;

import android.app.Activity;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BasePresenter;

public class CarApplyPresenterImpl extends BasePresenter<CarApplyContract.CarApplyView, CarApplyContract.CarApplyModel>
        implements CarApplyContract.CarApplyPresenter {

    public CarApplyPresenterImpl(CarApplyContract.CarApplyView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    protected void initModel() {
        model = new CarApplyModelImpl();
    }

    @Override
    public void reason(final int rentCarTime, String id, String orId, String agentSource) {
        // Zero means no duration was picked. For example, rentCarTime 0 shows a prompt and returns
        // before showLoading, so no request is sent and no loading needs dismissing. Any other
        // value, including a negative one, goes through.
        if (rentCarTime == 0) {
            view.showMessage("请选择使用时长");
            return;
        }
        view.showLoading();
        model.reason(rentCarTime, id, orId, agentSource, new IDataListener<String>() {
            @Override
            public void attach(String response) {
                // Each callback delivers its result first and then dismisses the loading shown
                // above.
                view.attachReason(response);
                view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                view.attachReasonError(msg);
                view.dismissLoading();
            }
        });
    }
}
