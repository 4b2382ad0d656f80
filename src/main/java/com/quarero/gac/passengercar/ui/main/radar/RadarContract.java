/*
 * Declares the radar screen's MVP contract. The view shows range, time and location. The presenter
 * reacts to range and time choices, receives location and address, and opens the radar. The model
 * posts a radar notice and returns its result as a String.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface RadarContract {
    interface RadarView extends BaseView {
        void showRange(String rangeText);
        void showTime(String timeText);
        void showLocation(LatLonPoint currentLocation);

    }

    interface RadarPresenter extends Presenter {
        void chooseRange();
        void chooseTime();
        void reportLocation(LatLonPoint currentLocation);
        void reportAddress(String address);
        void openRadar();

    }

    interface RadarModel extends Destroyable{
        void createRadarNotice(String time, int range, String address, double latitude, double longitude,
                               ResultCallback<String> callback);
    }
}
