package com.quarero.gac.passengercar.ui.main.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.amap.api.maps.model.Marker;
import com.quarero.gac.passengercar.bean.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClusterOverlayTest {

    private static Station station(String no, double latitude, double longitude, int cars) {
        Station station = new Station();
        station.setNo(no);
        station.setLatitude(latitude);
        station.setLongitude(longitude);
        station.setVehicleCount(cars);
        return station;
    }

    private static void tap(TextureMapView view, Point point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    @Test
    public void nearStationsShareOneMarkerThatOpensToItsStations() {
        Context context = RuntimeEnvironment.getApplication();
        TextureMapView view = new TextureMapView(context);
        view.layout(0, 0, 1080, 1920);
        AMap map = view.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.125, 113.322), 13));

        Station tianhe = station("S1", 23.137930, 113.322525, 2);
        Station tianheEast = station("S2", 23.138100, 113.322900, 0);
        Station tower = station("S3", 23.105842, 113.324513, 0);
        List<ClusterPoint> points = new ArrayList<>();
        for (Station s : new Station[]{tianhe, tianheEast, tower}) {
            points.add(new ClusterPoint(new LatLng(s.getLatitude(), s.getLongitude()), s));
        }

        ClusterOverlay overlay = new ClusterOverlay(map, points, 90, context);
        List<String> icons = new ArrayList<>();
        overlay.setDataListener((type, count, vehicle, station, city) -> {
            icons.add(type + "/" + count + "/" + (station == null ? "-" : station.getNo()));
            return new ColorDrawable(0xff1e88e5);
        });
        List<List<ClusterPoint>> opened = new ArrayList<>();
        overlay.setMarkerListener((marker, clusterPoints) -> opened.add(clusterPoints));
        shadowOf(Looper.getMainLooper()).idle();

        // the two Tianhe stations lie a few pixels apart at zoom 13: one marker for both, counting
        // their cars; the tower stands alone
        assertEquals(2, map.getMarkers().size());
        assertTrue(icons.toString(), icons.contains("2/2/-"));
        assertTrue(icons.toString(), icons.contains("1/0/S3"));

        tap(view, map.getProjection().toScreenLocation(new LatLng(tianhe.getLatitude(), tianhe.getLongitude())));
        assertEquals(1, opened.size());
        assertEquals(2, opened.get(0).size());

        // close in, the two come apart
        map.moveCamera(CameraUpdateFactory.zoomTo(19));
        overlay.onCameraChangeFinish(map.getCameraPosition());
        assertEquals(3, map.getMarkers().size());

        overlay.clear();
        for (Marker marker : map.getMarkers()) {
            throw new AssertionError("marker left after clear: " + marker.getObject());
        }
    }
}
