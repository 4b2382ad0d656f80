/*
 * Loads the cost package for a vehicle and reports the result through three observable events: a
 * loading flag, the response, and a flag raised when the error is classed as type 401.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class TimeSharingViewModel extends BaseModel {

    public SingleLiveEvent<Boolean> loadingLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<CostPackageResponse> costPackageLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> vinCheckLiveData = new SingleLiveEvent<>();


    /**
     * Sets loading to true, then sends a one-entry map, with the VIN under vehicleVin, through a
     * new MainPresenter. On success the response is published before loading turns false, so
     * observers see the data first. On error loading turns false, and vinCheckLiveData fires only
     * when CodeUtils.isType401 matches the error string. Status errors use the callback's default
     * handling.
     */
    public void queryCostPackage(String vin) {
        loadingLiveData.setValue(true);
        Map<String, String> map = new HashMap<>(1);
        map.put("vehicleVin", vin);
        new MainPresenter().getCostPackage(map, new RequestCallback<CostPackageResponse>() {
            @Override
            public void onSuccess(CostPackageResponse response) {
                costPackageLiveData.setValue(response);
                loadingLiveData.setValue(false);
            }

            @Override
            public void onError(String e) {
                loadingLiveData.setValue(false);

                if (CodeUtils.isType401(e)) {
                    vinCheckLiveData.setValue(true);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

}
