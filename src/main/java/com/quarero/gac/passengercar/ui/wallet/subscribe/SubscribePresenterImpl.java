/*
 * Presenter for the subscription wallet screen, connecting the view to the model. Each load shows
 * the loading indicator, asks the model for one list, and on a result dismisses the indicator and
 * either renders the list or shows the error message. Status errors go to CallbackHelper.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.WalletSubscribeBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class SubscribePresenterImpl extends BasePresenter<SubscribeContract.SubscribeView, SubscribeContract.SubscribeModel> implements SubscribeContract.SubscribePresenter {

    public SubscribePresenterImpl(SubscribeContract.SubscribeView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // The model is created here rather than in the constructor.
        model = new SubscribeModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCanUse() {
        // Each load pairs its own showLoading with a dismissLoading in its success or error path.
        view.showLoading();
        model.fetchCanUse(new ResultCallback<List<WalletSubscribeBean>>() {
            @Override
            public void onSuccess(List<WalletSubscribeBean> data) {
                // A late response after the view has been cleared returns here without touching
                // the screen.
                if (view == null) return;
                view.dismissLoading();
                view.showCanUseList(data);
            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                // Passes this callback, code and message to CallbackHelper, which decides how the
                // status error is reported.
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void loadCannotUse() {
        // Mirrors loadCanUse but renders through showCannotUseList.
        view.showLoading();
        model.fetchCannotUse(new ResultCallback<List<WalletSubscribeBean>>() {
            @Override
            public void onSuccess(List<WalletSubscribeBean> data) {
                if (view == null) return;
                view.dismissLoading();
                view.showCannotUseList(data);
            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
