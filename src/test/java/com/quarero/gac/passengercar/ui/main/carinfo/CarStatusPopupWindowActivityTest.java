/*
 * Opens the car status popup for a car in gear P under the OIL model and checks the texts it puts
 * in its fields: the label and unit for fuel, the fuel value, the mileage and the update line.
 */
package com.quarero.gac.passengercar.ui.main.carinfo;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DrivingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarStatusPopupWindowActivityTest {

    @Test
    public void showsTheFuelCarsStateBeforeDriving() {
        DrivingBean car = new DrivingBean();
        car.setGear("P");
        car.setOil("32");
        car.setAllMileage("12500");
        car.setTime("2026-12-16 08:00");
        CarStatusPopupWindowActivity activity = Robolectric.buildActivity(CarStatusPopupWindowActivity.class,
                new Intent().putExtra("carInfo", car).putExtra("vehicleDynamicModel", "OIL")).setup().get();
        assertEquals("油量", text(activity, R.id.second_text));
        assertEquals("32", text(activity, R.id.fourth_text));
        assertEquals("L", text(activity, R.id.third_text));
        // The mileage 12500 is shown as 12.5, i.e. divided by 1000.
        assertEquals("12.5", text(activity, R.id.seventh_text));
        assertEquals("更新于:2026-12-16 08:00", text(activity, R.id.ninth_text));
    }

    /**
     * Casts without a check, so an id missing from the layout or not a TextView fails the test
     * here.
     */
    private static String text(CarStatusPopupWindowActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
