/*
 * View model holding the search screen's observable state and running the backend point search.
 * fetchSearchResults raises loading and asks MapSearchRepository. It then lowers loading and posts
 * either the result list or the error message. The activity observes these SingleLiveEvent fields.
 */
package com.quarero.gac.passengercar.ponit_map.search;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.MapSearchResultBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;
import java.util.Map;

public class MapSearchViewModel extends BaseModel {
    /**
     * Set by the activity, not here: 0 after the keyword is cleared, 1 after results are shown.
     */
    public SingleLiveEvent<Integer> pageState = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MapSearchResultBean>> searchResults = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public void fetchSearchResults(Map<String, String> params) {
        loading.setValue(true);
        // A new repository is created for every search.
        MapSearchRepository repository = new MapSearchRepository();
        repository.search(params, new RequestCallback<List<MapSearchResultBean>>() {
            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }

            @Override
            public void onSuccess(List<MapSearchResultBean> response) {
                loading.setValue(false);
                searchResults.setValue(response);
            }

            @Override
            public void onStatusError(String errStatus, String errMsg) {
                // Status errors are delegated to CallbackHelper with this callback as the target.
                CallbackHelper.notifyStatusError(this, errStatus, errMsg);
            }
        });
    }
}
