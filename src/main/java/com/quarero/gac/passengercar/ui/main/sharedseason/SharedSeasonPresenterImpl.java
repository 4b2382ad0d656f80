/*
 * Drives the shared-season screen: it shows a loading indicator, asks the model built in initModel
 * for the city's entries, and passes the outcome back to the view.
 */
package com.quarero.gac.passengercar.ui.main.sharedseason;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class SharedSeasonPresenterImpl extends BasePresenter<SharedSeasonContract.SharedSeasonView,SharedSeasonContract.SharedSeasonModel>
        implements SharedSeasonContract.SharedSeasonPresenter {

    @Override
    public void loadSharedSeasons(String cityId) {
        view.showLoading();
        // Success and ordinary errors both dismiss the loading indicator before showing the list
        // or the message; status errors are handed, together with this callback, to
        // CallbackHelper.notifyStatusError.
        model.requestSharedSeasons(cityId, new RequestCallback<List<SharedSeasonBean>>() {
            @Override
            public void onSuccess(List<SharedSeasonBean> data) {
                view.dismissLoading();
                view.showSharedSeasons(data);
            }

            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code,msg);
            }
        });

    }

    public SharedSeasonPresenterImpl(SharedSeasonContract.SharedSeasonView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // The model field used by loadSharedSeasons is the SharedSeasonModelImpl created here.
        model = new SharedSeasonModelImpl();
    }
}
