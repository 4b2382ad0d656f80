/*
 * Starts ChooseCityActivity for result from a plain activity, builds it from the intent actually
 * sent, and waits for the two-item city list. Clicking the second item must finish the screen with
 * RESULT_OK and the city name 广州市 as its result.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    @Test
    public void pickingACityFromTheListReturnsItToTheCarSeriesScreen() throws InterruptedException {
        StandInAppBackend.use();
        Activity series = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 1220; the intent captured next is the one this call sent, extras included.
        ChooseCityActivity.startForResult(series, 1220);
        Intent open = shadowOf(series).getNextStartedActivityForResult().intent;
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.city_rv);
        // Waits for the adapter and exactly two rows, since the list fills from a backend answer.
        StandInAppBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("广州市", ((TextView) list.getChildAt(1).findViewById(R.id.tv_city_name)).getText().toString());

        // The click goes to the item's ll_root, not the name text.
        list.getChildAt(1).findViewById(R.id.ll_root).performClick();
        StandInAppBackend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("广州市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
    }
}
