/*
 * Keeps the paging state for the history list and turns repository results into LiveData that the
 * fragment observes. Each loadData call moves the page counter first and then requests six items
 * for that page. On success it records whether the load was a refresh before publishing the data.
 * On failure it rolls the page back and signals that refreshing has ended.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new;

import androidx.lifecycle.MutableLiveData;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.DzHistoryModel;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class DzTripViewModel extends BaseModel {

    /**
     * Static, so every instance shares these events and the fragment observes them through the
     * class.
     */
    public static SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    private DzHistoryRepository repository = new DzHistoryRepository();

    MutableLiveData<List<DzHistoryModel>> historyLiveData = new MutableLiveData<>();

    SingleLiveEvent<Boolean> refreshFinishedEvent = new SingleLiveEvent<>();

    List<DzHistoryModel> historyList = new ArrayList<>();

    int page = 1;
    boolean isRefresh = false;
    /**
     * A refresh resets the counter to page 1; a load-more from page 3 asks for page 4.
     */
    public void loadData(Boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }

        repository.loadHistory(page,6, new RequestCallback<List<DzHistoryModel>>() {
            @Override
            public void onSuccess(List<DzHistoryModel> data) {
                // Set before setValue because the observer reads isRefresh at once to choose
                // between replacing and appending rows.
                isRefresh = refresh;
                historyLiveData.setValue(data);
                if (refresh) {
                    historyList.clear();
                    historyList.addAll(data);
                } else {
                    historyList.addAll(data);
                }
            }

            @Override
            public void onError(String message) {
                if (CodeUtils.isType401(message)) {
                    AppControl.clearUserData();
                } else {
                    errorMessage.setValue(message);
                }
                refreshFinishedEvent.setValue(true);
                // Undoes the earlier increment so the next load-more retries the same page: a
                // failed request for page 2 leaves page at 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onStatusError(String type, String msg) {
                CallbackHelper.notifyStatusError(this, type, msg);
            }
        });
    }

}
