/*
 * Fetches campaigns through CampaignModelImpl and hands the list or the error message to the view,
 * dismissing loading either way. Both callbacks check the view first, so a response that arrives
 * when the view is null is dropped.
 */
package com.quarero.gac.passengercar.ui.main.campaign;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class CampaignPresenterImpl extends BasePresenter<CampaignContract.CampaignView,CampaignContract.CampaignModel>
        implements CampaignContract.CampaignPresenter {
    /**
     * Set in initModel; this is the model that activities calls.
     */
    private CampaignContract.CampaignModel model;
    /**
     * Starts true and is cleared by the first activities call.
     */
    private boolean isShowloading = true;

    public CampaignPresenterImpl(CampaignContract.CampaignView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initModel() {
        model = new CampaignModelImpl();
    }

    @Override
    public void activities() {
        // the loading indicator is only shown on the first request
        if (isShowloading) view.showLoading();
        model.activities(new IDataListener<List<CampaignBean>>() {
            @Override
            public void attach(List<CampaignBean> response) {
                // If the view is null when the response arrives, nothing is delivered and loading
                // is not dismissed.
                if (view == null) {
                    return;
                }
                view.attachActivities(response);
                view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if (view == null) {
                    return;
                }
                view.loadError(msg);
                view.dismissLoading();
            }
        });
        // Cleared right after sending, not on response. If the first request fails, later
        // refreshes still run without the loading indicator.
        isShowloading = false;
    }
}
