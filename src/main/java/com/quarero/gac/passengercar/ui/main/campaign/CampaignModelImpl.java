/*
 * Fetches the campaign list from the API and reports it through a listener. The call is subscribed
 * on the IO scheduler and observed on the main thread, so the listener runs where views may be
 * updated. The observer is registered through addObserver from ObserverManager before subscribing.
 */
package com.quarero.gac.passengercar.ui.main.campaign;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CampaignModelImpl extends ObserverManager implements CampaignContract.CampaignModel {
    @Override
    public void activities(final IDataListener<List<CampaignBean>> listener) {
        AppControl.getApiControlService()
                .activities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<CampaignBean>>() {
                    @Override
                    protected void onAttachSuccess(List<CampaignBean> campaignResponse) {
                        // The list is passed on unchanged; it may be null or empty, and the view
                        // handles both.
                        listener.attach(campaignResponse);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage erroMessage) {
                        // Only the error message text reaches the listener.
                        listener.failure(erroMessage.getErrmsg());
                    }
                }));
    }
}
