/*
 * Calls HomeMapModelImpl's two queries directly, without a screen, and checks the parameters each
 * request carries. Each listener sets one flag on success or failure alike, so the wait ends
 * whichever way the backend answers. The assertions then read the recorded request. The first test
 * checks that latitude and longitude are not swapped, and the second that the model id is sent
 * with the station's vehicle request.
 */
package com.quarero.gac.passengercar.ui.main.map;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.internet.IDataListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeMapModelImplTest {

    /** The nearest station is asked for around the point given, latitude as latitude. */
    @Test
    public void theNearestStationIsAskedForAroundTheGivenPoint() throws Exception {
        // Points the app at the shared backend, which records every request for
        // StandInAppBackend.last.
        StandInAppBackend.use();
        AtomicBoolean answered = new AtomicBoolean();
        // The arguments are latitude 23.1291, then longitude 113.2644, with an empty list.
        new HomeMapModelImpl().nearly(23.1291, 113.2644, new ArrayList<>(), new IDataListener<Nearly>() {
            @Override
            public void attach(Nearly nearly) {
                answered.set(true);
            }

            @Override
            public void failure(String msg) {
                // A failure also ends the wait, because only the request sent is checked, not the
                // answer.
                answered.set(true);
            }
        });
        StandInAppBackend.await(answered::get);
        String query = StandInAppBackend.last("m/locationResources/nearlyV2").query;
        // Each value must appear under its own name, so passing them in the wrong order makes this
        // fail.
        assertTrue(query, query.contains("longitude=113.2644") && query.contains("latitude=23.1291"));
    }

    /** A station's cards are asked for with the model id given (the user's car model). */
    @Test
    public void aStationsCardsAreAskedForWithTheGivenModelId() throws Exception {
        StandInAppBackend.use();
        AtomicBoolean answered = new AtomicBoolean();
        // The station number goes into the request path and the model id into the query.
        new HomeMapModelImpl().getStationCardList("GZ-YX-0001", "12", new IDataListener<List<Card>>() {
            @Override
            public void attach(List<Card> cards) {
                answered.set(true);
            }

            @Override
            public void failure(String msg) {
                answered.set(true);
            }
        });
        StandInAppBackend.await(answered::get);
        String query = StandInAppBackend.last("m/locationResources/GZ-YX-0001/availableVehicles").query;
        // Checks for null first, because a request sent without a query would otherwise fail with
        // an exception instead of this assertion.
        assertTrue(query, query != null && query.contains("modelId=12"));
    }
}
