/*
 * Requests shared-season and daily-paying data through a new MainPresenter for each call and
 * publishes each result on a static SingleLiveEvent that any observer can read. Status errors from
 * both requests are passed to CallbackHelper.notifyStatusError.
 */
package com.quarero.gac.passengercar.ui.main;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

public class HomeViewModel extends BaseModel {
    /**
     * Static, so every HomeViewModel instance shares one event.
     */
    public static SingleLiveEvent<List<SharedSeasonBean>> sharedSeasonsEvent = new SingleLiveEvent<>();

    public static SingleLiveEvent<DailyPayingBean> dailyPayingEvent = new SingleLiveEvent<>();

    public void loadSharedSeasons(String token) {

        new MainPresenter().getSharedSeasons(token, new RequestCallback<List<SharedSeasonBean>>() {

            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(List<SharedSeasonBean> result) {
                // Null or empty lists are dropped and request errors ignored, so observers only
                // hear about non-empty results.
                if (result != null && result.size() > 0) {
                    sharedSeasonsEvent.setValue(result);
                }
            }

            @Override
            public void onStatusError(String message, String code) {
                CallbackHelper.notifyStatusError(this, message, code);

            }
        });
    }

    public void loadDailyPaying(String orderNo, boolean wallet) {
        new MainPresenter().getDailyPaying(orderNo, wallet, new RequestCallback<DailyPayingBean>() {

            @Override
            public void onError(String message) {
                // Posts null on failure so observers learn that the request ended without data;
                // they must handle a null value.
                dailyPayingEvent.setValue(null);
            }

            @Override
            public void onStatusError(String message, String code) {
                CallbackHelper.notifyStatusError(this, message, code);

            }

            @Override
            public void onSuccess(DailyPayingBean result) {
                dailyPayingEvent.setValue(result);


            }
        });
    }

}
