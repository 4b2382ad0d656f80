package com.quarero.gac.passengercar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.main.outletdetails.OutletDetailsActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentSelectCarSeriesActivity;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import app.prefs.PrefStore;
import backend.BackendServer;

/** A station tapped on the main screen's map shows its cars, and its details open the station's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The stand-in of a case that answers some paths otherwise, or null. */
    private BackendServer backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }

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

    /** In reserve mode, a city that sets no lead time (empty appointmentTime): 选择车型 opens the car series. */
    @Test
    public void aReservationInACityWithNoLeadTimeOpensTheCarSeries() throws Exception {
        MainActivity main = openLocatedReserve("", dayAfterTomorrowAt(10));

        AccountTestUser.tap(main.findViewById(R.id.tv_rent_select_car));
        StandInAppBackend.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReserveRentSelectCarSeriesActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** A pick-up time on a later day within the point's hours (10:00, the day after tomorrow) reaches the car series as chosen. */
    @Test
    public void aLaterDaysPickUpTimeWithinOpeningHoursIsKept() throws Exception {
        long fetchTime = dayAfterTomorrowAt(10);
        MainActivity main = openLocatedReserve("1", fetchTime);

        AccountTestUser.tap(main.findViewById(R.id.tv_rent_select_car));
        StandInAppBackend.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReserveRentSelectCarSeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(fetchTime), ((SelectCarSeriesParam) next.getSerializableExtra("params")).getFetchTime());
    }

    /**
     * The main screen in reserve mode, located in Guangzhou (nearest point 天河体育中心站, open 08:00 to 20:00),
     * whose city's time config gives the lead time in hours and the pick-up time; nothing started yet.
     */
    private MainActivity openLocatedReserve(String appointmentTime, long fetchTime) throws Exception {
        StartRun.prepare();
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        Files.write(data.resolve("tsl/api/app/config/sc-order/city-business-config.json"), "{\"recommendBusiness\": \"1\"}".getBytes("UTF-8"));
        Files.write(data.resolve("tsl/api/app/config/sc-order/time-horizon.json"), ("{\"appointmentTime\": \"" + appointmentTime
                + "\", \"calendarMonthNum\": \"3\", \"openTime\": \"08:00\", \"closeTime\": \"22:00\", \"starOperationTime\": \"08:00\", "
                + "\"endOperationTime\": \"22:00\", \"fetchTime\": \"" + fetchTime + "\", \"returnTime\": \"" + (fetchTime + 2 * 86400000L)
                + "\", \"maxTenancyTerm\": 30}").getBytes("UTF-8"));
        backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        PrefStore.setAgreement(RuntimeEnvironment.getApplication(), true);
        // Location was granted on an earlier run (the mode that follows the first grant is skipped).
        MobjeStorage.putString(RuntimeEnvironment.getApplication(), "first_location_granted", "false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        StartRun.locate(main);
        StandInAppBackend.await(() -> main.findViewById(R.id.rl_reserve_rent).getVisibility() == View.VISIBLE
                && "天河体育中心站".contentEquals(((TextView) main.findViewById(R.id.tv_take_car_point)).getText()));
        StandInAppBackend.settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The day after tomorrow at the given hour, device time. */
    private static long dayAfterTomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** The marker of the station GZ-YX-0001 (at 23.1253, 113.2701). */
    private static Marker station(AMap map) {
        return map.getMarkers().stream().filter(m -> m.getPosition() != null
                && m.getPosition().latitude == 23.1253 && m.getPosition().longitude == 113.2701).findFirst().orElse(null);
    }
}
