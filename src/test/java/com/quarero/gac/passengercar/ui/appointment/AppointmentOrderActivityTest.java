/*
 * Builds the reservation order screen from a station and a card with a time cost of 0.5 and a
 * distance cost of 1.2, and checks that the price line joins both into one text. Both extras go in
 * under the activity's own key constants.
 */
package com.quarero.gac.passengercar.ui.appointment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order screen for reserving a car at a station: it shows the car's prices before the order is placed. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentOrderActivityTest {

    @Test
    public void showsThePricePerMinuteAndThePricePerKilometre() {
        StandInAppBackend.use();
        Card card = new Card(false);
        card.setTimeCost(0.5);
        card.setDistanceCost(1.2);
        Station station = new Station();
        station.setName("天河体育中心站");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppointmentOrderActivity.class)
                .putExtra(AppointmentOrderActivity.CARD_KEY, card).putExtra(AppointmentOrderActivity.STATION_KEY, station);
        AppointmentOrderActivity screen = Robolectric.buildActivity(AppointmentOrderActivity.class, open).setup().get();

        // Both costs appear as they were set: 0.5 followed by /分钟, then + and 1.2 followed by
        // 元/公里.
        assertEquals("0.5/分钟+1.2元/公里", screen.tvTimeCost.getText().toString());
    }
}
