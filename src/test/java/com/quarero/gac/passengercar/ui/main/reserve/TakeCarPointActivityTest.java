/*
 * Prepares location access before the pick-up point screen is built: sets a location in the
 * amap.location system property, grants both location permissions and enables the GPS provider.
 * The test then accepts the location hint, waits for the city's two points, checks that the list
 * request names the city, and picks the first point as the result.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeCarPointActivityTest {

    @Test
    public void pickingAPickUpPointFromTheCitysListReturnsIt() throws InterruptedException {
        StandInAppBackend.use();
        // The coordinates go in before the activity is built, so they are in place when the screen
        // starts locating.
        System.setProperty("amap.location", "23.1291,113.2644");
        // Granting both permissions up front means the screen starts with location access already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider is enabled on the shadowed LocationManager, so location does not show
        // as switched off.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TakeCarPointActivity activity = Robolectric.buildActivity(TakeCarPointActivity.class, new Intent()
                .putExtra("cityName", "广州市").putExtra("cityCode", "440100").putExtra("isShowStopNumber", false)).setup().get();
        // The location hint asks first; the person agrees.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        RecyclerView points = activity.findViewById(R.id.rv_point);
        // Exactly two points must arrive; a different count in the backend's answer would fail
        // this wait.
        StandInAppBackend.await(() -> points.getAdapter().getItemCount() == 2);
        // One second of looper time passes before the tap, as in the other booking tests that tap
        // right after loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String body = StandInAppBackend.last("tsl/api/app/config/sc-order/reservation-location-page").body;
        assertTrue(body, body.contains("\"cityCode\":\"440100\""));

        // findViewById on the list finds the first row's root, so the first point, P01, is picked.
        points.findViewById(R.id.ll_root).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The point comes back as a serializable extra under the key the caller reads.
        ReserveRentPointBean point = (ReserveRentPointBean) shadowOf(activity).getResultIntent().getSerializableExtra("reserve_rent_point_data");
        assertEquals("P01", point.getNo());
    }
}
