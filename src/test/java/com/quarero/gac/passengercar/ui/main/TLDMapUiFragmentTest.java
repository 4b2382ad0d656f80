/*
 * Drives the main activity under Robolectric and checks its map fragment against the requests
 * StandInAppBackend records and the markers on the map. The first test clicks the locate view and
 * compares the stations in the JSON file the backend answers from with marker positions. The
 * second taps two station markers in turn by turning each marker's position into a screen point
 * and dispatching a down/up touch pair, then reads the plates held in cluster markers through
 * carsOnMap. Markers are matched by exact double equality, so the literal coordinates must equal
 * the data's values digit for digit.
 */
package com.quarero.gac.passengercar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.util.List;
import java.util.TreeSet;

import app.prefs.PrefStore;

/** The main screen's map, located on its own locate button, shows the stations the backend gives around the device. */
@RunWith(RobolectricTestRunner.class)
public class TLDMapUiFragmentTest {

    /**
     * The same path is the key for StandInAppBackend.last and, at the file read below, part of the
     * JSON file name, so both uses change together.
     */
    private static final String STATIONS = "tsl/api/app/ignore/goingout-home/location-bubble";

    @Test
    public void locatingShowsTheNearbyStationsOnTheMap() throws Exception {
        // Prepared before the activity is built; the run calls that follow come before the
        // fragment is read and after the click, so requests and markers are looked for only once
        // they have run.
        StartRun.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        TLDMapUiFragment fragment = main.getMapFragment();
        fragment.getView().findViewById(R.id.tv_map_location).performClick();
        StartRun.run(2000);

        // A substring check, so any latitude value whose text begins with 23.1291 passes.
        assertTrue(StandInAppBackend.last(STATIONS).query.contains("latitude=23.1291"));
        String forbidden = StandInAppBackend.last("tsl/api/app/ignore/goingout-home/forbid-points").query;
        // The query doubles as the assertion message, so a failure prints what was actually sent.
        assertTrue(forbidden, forbidden.contains("latitude=23.1") && forbidden.contains("longitude=113.2"));
        // The file is read relative to the test's working directory; the expected stations come
        // from the same data the backend serves rather than from literals here.
        HomeCar given = new Gson().fromJson(new FileReader("stubs/backend/data/" + STATIONS + ".json"), HomeCar.class);
        AMap map = ((TextureMapView) fragment.getView().findViewById(R.id.map)).getMap();
        // Pins the count at three so the loop below cannot pass on an empty list.
        assertEquals(3, given.getLocationMDTO().size());
        for (Station station : given.getLocationMDTO()) {
            // Each station needs a marker at exactly its latitude and longitude; markers without a
            // position are skipped rather than dereferenced.
            assertTrue(station.getName(), map.getMarkers().stream().anyMatch(m -> m.getPosition() != null
                    && m.getPosition().latitude == station.getLatitude() && m.getPosition().longitude == station.getLongitude()));
        }
    }

    /** A second station tapped swaps the first station's cars on the map for its own. */
    @Test
    public void tappingAnotherStationShowsOnlyItsCars() throws Exception {
        StartRun.prepare();
        // Set before the activity is built, which the first test does not do.
        PrefStore.setAgreement(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StartRun.run(500);
        View view = main.getMapFragment().getView();
        view.findViewById(R.id.tv_map_location).performClick();
        AMap map = ((TextureMapView) view.findViewById(R.id.map)).getMap();
        View cards = main.findViewById(R.id.mRecyclerView);
        // Waits for the first station's marker, since tap dereferences the marker it is given and
        // would fail on null.
        StandInAppBackend.await(() -> marker(map, 23.1253, 113.2701) != null);
        tap(view, map, marker(map, 23.1253, 113.2701));
        // Both conditions must hold: the plate appears among the cards and four plates are read
        // from the map's clusters.
        StandInAppBackend.await(() -> AccountTestUser.withText(cards, "粤A10137D") != null && carsOnMap(map).size() == 4);

        // The second station is tapped without a marker wait, as the first station's wait has
        // already loaded the markers.
        tap(view, map, marker(map, 23.1392, 113.2668));
        StandInAppBackend.await(() -> AccountTestUser.withText(cards, "粤A10685D") != null);
        // A further run after the card appears gives the map time to replace the first station's
        // cluster markers before they are read.
        StartRun.run(500);
        assertEquals("[粤A10685D, 粤A10822D]", carsOnMap(map).toString());
    }

    /**
     * Returns the first marker whose position matches both coordinates exactly, or null when none
     * does.
     */
    private static Marker marker(AMap map, double latitude, double longitude) {
        return map.getMarkers().stream().filter(m -> m.getPosition() != null
                && m.getPosition().latitude == latitude && m.getPosition().longitude == longitude).findFirst().orElse(null);
    }

    private static void tap(View fragment, AMap map, Marker marker) {
        // Converts the marker's map position to pixel coordinates within the map view, where the
        // touch events are aimed.
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        View view = fragment.findViewById(R.id.map);
        // Both events share one down time; the UP is stamped 50 ms later at the same point, so the
        // pair reads as a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    /** The plates of the cars in the map's markers (each marker holds the points of its cluster). */
    private static TreeSet<String> carsOnMap(AMap map) {
        // A TreeSet sorts and drops repeats, so toString is stable, e.g. [粤A10685D, 粤A10822D]
        // whatever the marker order.
        TreeSet<String> plates = new TreeSet<>();
        for (Marker marker : map.getMarkers()) {
            // The marker object's class is matched by its name ending, so markers with no object
            // or any other object type are passed over.
            if (marker.getObject() == null || !marker.getObject().getClass().getName().endsWith("ClusterOverlay$Cluster")) {
                continue;
            }
            // Reads the private field points by reflection; renaming that field breaks this
            // helper.
            List<ClusterPoint> points = ReflectionHelpers.getField(marker.getObject(), "points");
            for (ClusterPoint point : points) {
                // Only Card data yields a plate; other point data in the same cluster is ignored.
                if (point.getData() instanceof Card) {
                    plates.add(((Card) point.getData()).getPlateLicenseNo());
                }
            }
        }
        return plates;
    }
}
