package com.quarero.gac.passengercar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;

/** The main screen's map, located on its own locate button, shows the stations the backend gives around the device. */
@RunWith(RobolectricTestRunner.class)
public class TLDMapUiFragmentTest {

    private static final String STATIONS = "tsl/api/app/ignore/goingout-home/location-bubble";

    @Test
    public void locatingShowsTheNearbyStationsOnTheMap() throws Exception {
        StartRun.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        TLDMapUiFragment fragment = main.getMapFragment();
        fragment.getView().findViewById(R.id.tv_map_location).performClick();
        StartRun.run(2000);

        assertTrue(StandInAppBackend.last(STATIONS).query.contains("latitude=23.1291"));
        String forbidden = StandInAppBackend.last("tsl/api/app/ignore/goingout-home/forbid-points").query;
        assertTrue(forbidden, forbidden.contains("latitude=23.1") && forbidden.contains("longitude=113.2"));
        HomeCar given = new Gson().fromJson(new FileReader("stubs/backend/data/" + STATIONS + ".json"), HomeCar.class);
        AMap map = ((TextureMapView) fragment.getView().findViewById(R.id.map)).getMap();
        assertEquals(3, given.getLocationMDTO().size());
        for (Station station : given.getLocationMDTO()) {
            assertTrue(station.getName(), map.getMarkers().stream().anyMatch(m -> m.getPosition() != null
                    && m.getPosition().latitude == station.getLatitude() && m.getPosition().longitude == station.getLongitude()));
        }
    }
}
