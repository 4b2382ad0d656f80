package com.quarero.gac.passengercar.ponit_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.PickOrReturnBean;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's pick-up point button: the map shows the nearest station, and setting it hands it back to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MapPointActivityTest {

    @Test
    public void settingTheShownStationHandsItToTheHomeScreen() throws InterruptedException {
        StandInAppBackend.use();
        SelectCarSeriesParam params = new SelectCarSeriesParam();
        params.setPickCity("广州市");
        params.setReturnCity("广州市");
        params.setDifferentPointFlag(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapPointActivity.class);
        open.putExtra("cityName", "广州市");
        open.putExtra("locationCityName", "广州市");
        open.putExtra("cityCode", "440100");
        open.putExtra("latitude", "23.1291");
        open.putExtra("longitude", "113.2644");
        open.putExtra("userLat", "23.1291");
        open.putExtra("userLng", "113.2644");
        open.putExtra("pick", true);
        open.putExtra("params", params);
        MapPointActivity activity = Robolectric.buildActivity(MapPointActivity.class, open).setup().get();
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/ignore/goingout-home/location-detail") != null);
        assertTrue(StandInAppBackend.last("tsl/api/app/ignore/goingout-home/location-detail").query.contains("stationNo=GZ-YX-0001"));

        StandInAppBackend.await(() -> activity.findViewById(R.id.eighth_text) != null && activity.findViewById(R.id.eighth_text).isShown());
        activity.findViewById(R.id.eighth_text).performClick();
        assertTrue(activity.isFinishing());
        PickOrReturnBean picked = HomeReserveRentViewControll.pickOrReturnEvent.getValue();
        assertTrue(picked.isPick());
        assertEquals("GZ-YX-0001", picked.getData().getNo());
        assertEquals("北京路步行街停车场", picked.getData().getName());
    }
}
