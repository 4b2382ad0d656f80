/*
 * Opens an outlet's details by station number against the shared backend. It checks that the name
 * and the available-vehicle count come from the backend's answer, and that the station number is
 * sent in the detail query.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OutletDetailsActivityTest {

    @Test
    public void showsTheOutletTheBackendDescribes() throws InterruptedException {
        // Points the app at the shared backend, which records the detail request.
        StandInAppBackend.use();
        OutletDetailsActivity activity = Robolectric.buildActivity(OutletDetailsActivity.class,
                new Intent().putExtra("stationNo", "ST100").putExtra("distance", "1.2km")).setup().get();
        TextView name = activity.findViewById(R.id.TextView_OutletName);
        // The name shows only once the detail answer arrives, so the count below is read after it.
        StandInAppBackend.await(() -> "天河体育中心站".equals(name.getText().toString()));
        assertEquals("4", ((TextView) activity.findViewById(R.id.TextView_Available_Vehicles_Count)).getText().toString());
        // The station number given in the Intent must be in the detail query.
        assertTrue(StandInAppBackend.last("tsl/api/app/ignore/goingout-home/dot-detail").query.contains("stationNo=ST100"));
    }
}
