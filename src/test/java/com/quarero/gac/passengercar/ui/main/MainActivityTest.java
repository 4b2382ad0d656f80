package com.quarero.gac.passengercar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.main.outletdetails.OutletDetailsActivity;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefStore;

/** A station tapped on the main screen's map shows its cars, and its details open the station's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aTappedStationShowsItsCarsAndOpensItsDetails() throws Exception {
        StartRun.prepare();
        PrefStore.setAgreement(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        View map = main.getMapFragment().getView();
        map.findViewById(R.id.tv_map_location).performClick();
        AMap amap = ((TextureMapView) map.findViewById(R.id.map)).getMap();
        StandInAppBackend.await(() -> station(amap) != null);

        Point at = amap.getProjection().toScreenLocation(station(amap).getPosition());
        long now = SystemClock.uptimeMillis();
        map.findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        View cards = main.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(cards, "粤A10137D") != null);

        main.findViewById(R.id.tv_station_details).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OutletDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GZ-YX-0001", next.getStringExtra("stationNo"));
    }

    /** Located, the main screen takes its mode from its city's business config: "0" is the map, without the reserve panel. */
    @Test
    public void theLocatedCitysConfigSetsTheMapMode() throws Exception {
        StartRun.prepare();
        PrefStore.setAgreement(RuntimeEnvironment.getApplication(), true);
        // Location was granted on an earlier run (the mode that follows the first grant is skipped).
        MobjeStorage.putString(RuntimeEnvironment.getApplication(), "first_location_granted", "false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        StartRun.locate(main);

        assertTrue(StandInAppBackend.last("tsl/api/app/config/sc-order/city-business-config").query.contains("cityCode=440100"));
        StandInAppBackend.await(() -> main.findViewById(R.id.rl_reserve_rent).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.slidingPaneLayout).getVisibility());
        assertTrue(main.getMapFragment().isAdded());
    }

    /** The marker of the station GZ-YX-0001 (at 23.1253, 113.2701). */
    private static Marker station(AMap map) {
        return map.getMarkers().stream().filter(m -> m.getPosition() != null
                && m.getPosition().latitude == 23.1253 && m.getPosition().longitude == 113.2701).findFirst().orElse(null);
    }
}
