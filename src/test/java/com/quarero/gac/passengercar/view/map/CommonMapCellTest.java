/*
 * Robolectric tests of CommonMapCell hosted in TestMapActivity, using the AMap SDK classes. The
 * first test places two station markers and taps one at its projected screen point through the map
 * view's touch dispatch. It checks that the marker listener gets that station exactly once and
 * that the centre listener follows camera moves. The second test drives startLocation through the
 * amap.location system property. It expects one location result with its city and a map centred on
 * it, and then a single error callback once the property is cleared.
 */
package com.quarero.gac.passengercar.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonMapCellTest {

    /**
     * Sends a down event and an up event at the same point 50 ms apart, in the view's own
     * coordinates, which the map must take as a tap.
     */
    private static void tap(View view, Point point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    @Test
    public void tappedStationIsHandedBackOnceAndTheMapCentreFollowsTheCamera() {
        TestMapActivity activity = Robolectric.buildActivity(TestMapActivity.class).setup().get();
        CommonMapCell cell = activity.findViewById(R.id.map_cell);
        View mapView = cell.findViewById(R.id.mapview);
        List<Object> picked = new ArrayList<>();
        // Collects whatever object the marker listener hands back, so the test can compare it by
        // identity with the Station it passed in.
        cell.setMapMarkerClickListener(picked::add);
        List<LatLonPoint> centres = new ArrayList<>();
        // Only the reported point is kept; the position argument is ignored.
        cell.setLatLonPointChangInterface((point, position) -> centres.add(point));

        Station north = new Station();
        north.setNo("N1");
        Station south = new Station();
        south.setNo("S1");
        LatLng northAt = new LatLng(23.1379, 113.3225);
        LatLng southAt = new LatLng(23.1058, 113.3245);
        cell.addStationMarker(north, northAt, R.mipmap.dot_normal_iocn);
        cell.addStationMarker(south, southAt, R.mipmap.dot_normal_iocn);
        // Centres the camera on the south station so that its projected screen point falls inside
        // the map view when it is tapped.
        cell.moveToLocation(southAt.latitude, southAt.longitude);
        // Runs what the cell posted to the main looper, so the markers and the camera are in place
        // before the projection is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen point is projected after the camera has moved; a point taken before the move
        // would miss the marker.
        tap(mapView, cell.getAMap().getProjection().toScreenLocation(southAt));
        assertEquals(1, picked.size());
        assertSame(south, picked.get(0));
        // the chosen station turns unclickable: a second tap hands nothing back
        tap(mapView, cell.getAMap().getProjection().toScreenLocation(southAt));
        assertEquals(1, picked.size());

        // The camera is moved directly on the AMap, not through the cell, and with no looper idle
        // afterwards, so the centre report must arrive during moveCamera itself; the newest report
        // is the one checked.
        cell.getAMap().moveCamera(CameraUpdateFactory.newLatLng(northAt));
        LatLonPoint centre = centres.get(centres.size() - 1);
        assertEquals(northAt.latitude, centre.getLatitude(), 1e-9);
        assertEquals(northAt.longitude, centre.getLongitude(), 1e-9);
    }

    @Test
    public void locatingReportsTheConfiguredPositionWithItsCityAndCentresTheMap() {
        TestMapActivity activity = Robolectric.buildActivity(TestMapActivity.class).setup().get();
        CommonMapCell cell = activity.findViewById(R.id.map_cell);
        List<AMapLocation> fixes = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        // Records every callback, putting location results in one list and error or denial as
        // labels in the other, so the test can prove that no other callback fired.
        cell.setLocationListener(new BaseMapCell.LocationCallback() {
            @Override
            public void onLocationError() {
                failures.add("error");
            }

            @Override
            public void onLocationSuccess(AMapLocation amapLocation) {
                fixes.add(amapLocation);
            }

            @Override
            public void onLocationPermissionDenied() {
                failures.add("denied");
            }
        });

        // System properties are shared by the whole JVM, so the earlier value is saved here and
        // restored in finally for the tests that follow.
        String saved = System.getProperty("amap.location");
        try {
            // The property is written as latitude,longitude, as the camera checks below show.
            System.setProperty("amap.location", "23.1379,113.3225");
            cell.startLocation();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, fixes.size());
            // The location result carries a city name resolved for that point, not only
            // coordinates.
            assertEquals("广州市", fixes.get(0).getCity());
            // The camera target must match the configured point to within 1e-9 degrees.
            LatLng centre = cell.getAMap().getCameraPosition().target;
            assertEquals(23.1379, centre.latitude, 1e-9);
            assertEquals(113.3225, centre.longitude, 1e-9);

            // Without the property, the next attempt fails: the results list stays at one and
            // exactly one "error" arrives, with no "denied".
            System.clearProperty("amap.location");
            cell.startLocation();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, fixes.size());
            assertEquals(java.util.Collections.singletonList("error"), failures);
        } finally {
            if (saved == null) {
                System.clearProperty("amap.location");
            } else {
                System.setProperty("amap.location", saved);
            }
        }
    }
}
