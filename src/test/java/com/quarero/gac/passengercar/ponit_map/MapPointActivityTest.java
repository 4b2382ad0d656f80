/*
 * Exercises the station map screen MapPointActivity together with MapSearchActivity. Each test
 * opens a screen with string extras for city, city code and coordinates. The first two tests wait
 * for the station text to show "北京路步行街停车场". The main test taps search, builds the search screen
 * from the intent that was started for a result, searches, taps the one tip and hands the result
 * back. It then waits for a location-bubble request carrying the chosen longitude, taps the set
 * button and reads the pick from HomeReserveRentViewControll's static event. The other tests cover
 * opening without "params" and searching with GPS off.
 */
package com.quarero.gac.passengercar.ponit_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.PickOrReturnBean;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.ponit_map.search.MapSearchActivity;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home screen's pick-up point button: the person searches a place, and sets the station the map then shows. */
@RunWith(RobolectricTestRunner.class)
public class MapPointActivityTest {

    /**
     * The station detail path; its last recorded query must name the station that is shown.
     */
    private static final String DETAIL = "tsl/api/app/ignore/goingout-home/location-detail";

    @Test
    public void searchingAPlaceAndSettingItsStationHandsItToTheHomeScreen() throws InterruptedException {
        StandInAppBackend.use();
        // The same point as the latitude and longitude extras below, written as lat,lng, and set
        // before the activity starts.
        System.setProperty("amap.location", "23.1291,113.2644");
        // Location permissions granted and the GPS provider on, so the GPS-off banner checked
        // below must stay hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SelectCarSeriesParam params = new SelectCarSeriesParam();
        params.setPickCity("广州市");
        params.setReturnCity("广州市");
        // Pick-up and return city are the same, with the different-point flag on.
        params.setDifferentPointFlag(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapPointActivity.class)
                .putExtra("cityName", "广州市").putExtra("locationCityName", "广州市").putExtra("cityCode", "440100")
                .putExtra("latitude", "23.1291").putExtra("longitude", "113.2644")
                .putExtra("userLat", "23.1291").putExtra("userLng", "113.2644").putExtra("pick", true).putExtra("params", params);
        // setup() takes the activity through create, start, resume and visible before any wait
        // runs.
        MapPointActivity activity = Robolectric.buildActivity(MapPointActivity.class, open).setup().get();
        TextView station = activity.findViewById(R.id.ninth_text);
        // contentEquals compares the CharSequence that getText returns, without converting it
        // first.
        StandInAppBackend.await(() -> "北京路步行街停车场".contentEquals(station.getText()));
        assertTrue(StandInAppBackend.last(DETAIL).query.contains("stationNo=GZ-YX-0001"));
        assertFalse("GPS is on: no GPS-off banner", activity.findViewById(R.id.gps_top).isShown());

        activity.findViewById(R.id.search_input).performClick();
        // The search screen was only requested; here its intent is taken from the shadow and built
        // into a real MapSearchActivity by hand.
        Intent toSearch = shadowOf(activity).getNextStartedActivityForResult().intent;
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
        // Waits for the address line to hold text before typing a query.
        StandInAppBackend.await(() -> ((TextView) search.findViewById(R.id.address_text)).length() > 0);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("广州塔");
        // Fires the IME search action, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView tips = search.findViewById(R.id.poi_list);
        // Exactly one tip must come back for the query, and the tap below takes it as child 0.
        StandInAppBackend.await(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 1);
        // Advances the clock one second so posted work, including the list's layout, runs before
        // the child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tips.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Hands the search screen's result intent back to the map screen as an OK result for the
        // request started earlier.
        shadowOf(activity).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The wait ends once any recorded request to a path ending in location-bubble has
        // longitude=113.324513 in its query.
        StandInAppBackend.await(() -> StandInAppBackend.use().requests().stream().anyMatch(r -> r.path.endsWith("location-bubble")
                && r.query.contains("longitude=113.324513")));

        StandInAppBackend.await(() -> activity.findViewById(R.id.eighth_text).isShown());
        // Tapped only once it is shown; the map screen must then finish.
        activity.findViewById(R.id.eighth_text).performClick();
        assertTrue(activity.isFinishing());
        PickOrReturnBean picked = HomeReserveRentViewControll.pickOrReturnEvent.getValue();
        assertTrue(picked.isPick());
        // The pick must be flagged as a pick and carry station GZ-YX-0001, the same number the
        // detail query held at start.
        assertEquals("GZ-YX-0001", picked.getData().getNo());
    }

    @Test
    public void openedWithoutReservationParamsShowsTheFirstStation() throws InterruptedException {
        // As the city chooser opens it when its own caller passed no "params" extra.
        StandInAppBackend.use();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapPointActivity.class)
                .putExtra("cityName", "广州市").putExtra("locationCityName", "广州市").putExtra("cityCode", "440100")
                .putExtra("latitude", "23.1291").putExtra("longitude", "113.2644")
                .putExtra("userLat", "23.1291").putExtra("userLng", "113.2644");
        MapPointActivity activity = Robolectric.buildActivity(MapPointActivity.class, open).setup().get();
        TextView station = activity.findViewById(R.id.ninth_text);
        StandInAppBackend.await(() -> "北京路步行街停车场".contentEquals(station.getText()));
        // Without "params" the screen must still load the station and stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchingWithGpsOffKeepsTheSearchScreenOpen() {
        StandInAppBackend.use();
        // Only the GPS provider is switched off here; this test grants no location permission.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class)
                .putExtra("cityCode", "440100").putExtra("cityName", "广州市");
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, open).setup().get();
        // With no position available, the address line must hold exactly this message.
        assertEquals("位置获取失败,请重试...", ((TextView) search.findViewById(R.id.address_text)).getText().toString());

        EditText input = search.findViewById(R.id.search_input);
        input.setText("广州塔");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search without a position must not close the search screen.
        assertFalse(search.isFinishing());
    }
}
