package com.quarero.gac.passengercar.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonMapCellTest {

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
        cell.setMapMarkerClickListener(picked::add);
        List<LatLonPoint> centres = new ArrayList<>();
        cell.setLatLonPointChangInterface((point, position) -> centres.add(point));

        Station north = new Station();
        north.setNo("N1");
        Station south = new Station();
        south.setNo("S1");
        LatLng northAt = new LatLng(23.1379, 113.3225);
        LatLng southAt = new LatLng(23.1058, 113.3245);
        cell.addStationMarker(north, northAt, R.mipmap.dot_normal_iocn);
        cell.addStationMarker(south, southAt, R.mipmap.dot_normal_iocn);
        cell.moveToLocation(southAt.latitude, southAt.longitude);
        shadowOf(Looper.getMainLooper()).idle();

        tap(mapView, cell.getAMap().getProjection().toScreenLocation(southAt));
        assertEquals(1, picked.size());
        assertSame(south, picked.get(0));
        // the chosen station turns unclickable: a second tap hands nothing back
        tap(mapView, cell.getAMap().getProjection().toScreenLocation(southAt));
        assertEquals(1, picked.size());

        cell.getAMap().moveCamera(CameraUpdateFactory.newLatLng(northAt));
        LatLonPoint centre = centres.get(centres.size() - 1);
        assertEquals(northAt.latitude, centre.getLatitude(), 1e-9);
        assertEquals(northAt.longitude, centre.getLongitude(), 1e-9);
    }
}
