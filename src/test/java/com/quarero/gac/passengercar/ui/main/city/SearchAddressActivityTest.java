/*
 * Opens SearchAddressActivity for result from a plain activity, with the location city saved
 * first, and types 广州塔 to list places. One test picks the first result and checks the latitude
 * returned and that reopening shows the search again in the history layout; the other repeats the
 * search under a German default locale and checks the distance format.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.prefs.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {

    /** The search screen as the main screen opens it in 广州市, once a search for 广州塔 has listed places. */
    private static SearchAddressActivity searchForTheTower(Activity main) throws InterruptedException {
        // Saved before the screen starts, so the search runs in this city.
        PrefStore.saveLocationCity(main, "广州市");
        // Request code 7; the intent captured next builds the screen.
        SearchAddressActivity.start(main, 7);
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) activity.findViewById(R.id.search_address_edit)).setText("广州塔");
        RecyclerView results = activity.findViewById(R.id.search_address_recycler);
        // Results come back asynchronously, so the test waits for at least one row.
        StandInAppBackend.await(() -> results.getChildCount() > 0);
        return activity;
    }

    @Test
    public void typingAPlaceAndPickingItReturnsItsPositionAndKeepsItForNextTime() throws InterruptedException {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SearchAddressActivity activity = searchForTheTower(main);
        RecyclerView results = activity.findViewById(R.id.search_address_recycler);

        results.getChildAt(0).findViewById(R.id.address_root).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Compared within 1e-6, so small float differences still pass.
        assertEquals(23.105842, shadowOf(activity).getResultIntent().getDoubleExtra("Latitude", 0), 1e-6);

        SearchAddressActivity.start(main, 7);
        SearchAddressActivity again = Robolectric.buildActivity(SearchAddressActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Reopened from the same caller, the screen lists 广州塔 in its history layout.
        assertNotNull(AccountTestUser.withText(again.findViewById(R.id.flow_layout), "广州塔"));
    }

    @Test
    public void aPhoneThatWritesDecimalsWithACommaListsThePlacesToo() throws InterruptedException {
        // The default locale is saved and restored in finally, so later tests keep theirs.
        Locale locale = Locale.getDefault();
        // GERMANY writes decimals with a comma.
        Locale.setDefault(Locale.GERMANY);
        try {
            SearchAddressActivity activity = searchForTheTower(Robolectric.buildActivity(Activity.class).setup().get());
            RecyclerView results = activity.findViewById(R.id.search_address_recycler);
            String distance = ((TextView) results.getChildAt(0).findViewById(R.id.distance)).getText().toString();
            // Must look like 3.2km with a point and one decimal; 3,2km would fail.
            assertTrue(distance, distance.matches("\\d+\\.\\dkm"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
