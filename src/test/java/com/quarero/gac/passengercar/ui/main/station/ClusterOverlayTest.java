/*
 * Feeds the stations from the backend's station list into a ClusterOverlay on an AMap map and
 * checks how they group into markers. Each station becomes a ClusterPoint. The overlay asks the
 * data listener for each marker's icon and reports taps through the marker listener, and both
 * listeners record into lists the asserts read. At zoom 13 two nearby stations share one marker.
 * After zooming to 19 and telling the overlay the camera moved, each station gets its own, and
 * clear() removes them all.
 */
package com.quarero.gac.passengercar.ui.main.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Station;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

@RunWith(RobolectricTestRunner.class)
public class ClusterOverlayTest {

    @Before
    public void useBackend() {
        StandInAppBackend.use();
    }

    /**
     * A down then an up at one point, 50 ms apart, so the map reads a tap and not a drag.
     */
    private static void tap(TextureMapView view, Point point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    @Test
    public void backendStationsBecomeMarkersAndNearOnesShareOne() {
        // blockingFirst waits for the first emitted response, so the request is done before it is
        // checked.
        BaseResponseModel<HomeCar> answer = AppControl.getApiControlService()
                .getStationlist(113.322, 23.125, 5000).blockingFirst();
        assertNotNull(StandInAppBackend.last("m/locationResources/listLV"));
        List<Station> stations = answer.getData().getLocationMDTO();
        assertEquals(3, stations.size());

        Context context = RuntimeEnvironment.getApplication();
        TextureMapView view = new TextureMapView(context);
        // Laying the view out at 1080x1920 gives the projection a screen size to turn positions
        // into pixels.
        view.layout(0, 0, 1080, 1920);
        AMap map = view.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.125, 113.322), 13));
        List<ClusterPoint> points = new ArrayList<>();
        for (Station station : stations) {
            points.add(new ClusterPoint(new LatLng(station.getLatitude(), station.getLongitude()), station));
        }

        // Built after the camera is set, so the first grouping happens at zoom 13.
        ClusterOverlay overlay = new ClusterOverlay(map, points, 90, context);
        List<String> icons = new ArrayList<>();
        // Each icon request records the type, the point count and the station number, or a dash
        // when no station is passed.
        overlay.setDataListener((type, count, vehicle, station, city) -> {
            icons.add(type + "/" + count + "/" + (station == null ? "-" : station.getNo()));
            return new ColorDrawable(0xff1e88e5);
        });
        List<List<ClusterPoint>> opened = new ArrayList<>();
        overlay.setMarkerListener((marker, clusterPoints) -> opened.add(clusterPoints));
        // Idling the main looper lets queued overlay work run before the markers are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // the two Tianhe stations lie a few pixels apart at zoom 13: one marker for both, counting
        // their cars; the tower station stands alone
        assertEquals(2, map.getMarkers().size());
        assertTrue(icons.toString(), icons.contains("2/3/-"));
        assertTrue(icons.toString(), icons.contains("1/1/GZ-HZ-001"));

        Station tianhe = stations.get(0);
        // The tap lands where the first station projects on screen, which is the shared marker; it
        // reports both of its points.
        tap(view, map.getProjection().toScreenLocation(new LatLng(tianhe.getLatitude(), tianhe.getLongitude())));
        assertEquals(1, opened.size());
        assertEquals(2, opened.get(0).size());

        // close in, the two come apart
        map.moveCamera(CameraUpdateFactory.zoomTo(19));
        // The overlay is told of the finished camera change directly, so it regroups at zoom 19
        // and the three markers appear.
        overlay.onCameraChangeFinish(map.getCameraPosition());
        assertEquals(3, map.getMarkers().size());

        overlay.clear();
        assertTrue(map.getMarkers().isEmpty());
    }
}
