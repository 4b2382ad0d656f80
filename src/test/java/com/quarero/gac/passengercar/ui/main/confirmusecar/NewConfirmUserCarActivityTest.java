/*
 * Checks that ordering a car on this screen sends the car's vehicle number to the reservation
 * endpoint. The backend's answer is expected to raise a dialog with a 去审核 button. Tapping that
 * button should open face certification.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.content.Intent;
import android.os.Looper;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.userinfo.facepluscertification.FaceCertificationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.AccountTestUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewConfirmUserCarActivityTest {
    /**
     * The AccountTestUser rule runs around each test, so this test sets no user or backend of its
     * own.
     */
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void anUncommittedReviewLeadsFromTheOrderToFaceCertification() throws InterruptedException {
        Card card = new Card(false);
        card.setVehicleNo("V10001");
        card.setPlateLicenseNo("粤A12345");
        card.setBrandName("埃安");
        card.setSeriesName("AION S");
        // Brand, series and price are set along with the vehicle number, and the screen is built
        // from all of them.
        card.setMinPrice(10);
        NewConfirmUserCarActivity activity = Robolectric.buildActivity(NewConfirmUserCarActivity.class,
                new Intent().putExtra("card", card)).setup().get();
        // Lets the screen finish the work it posts during setup before the order button is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // the stand-in answers m/reservationOrders/v4 with the code review.uncommitted
        tap(activity.findViewById(R.id.btn_new_use_car));
        // The dialog is shown only once the reservation answer arrives, so the test waits for the
        // latest dialog to hold the button.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去审核") != null);
        String body = StandInAppBackend.last("m/reservationOrders/v4").body;
        // The vehicle number set on the card must be in the request body.
        assertTrue(body, body.contains("V10001"));

        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去审核"));
        // Face certification is the next screen started from this activity after the dialog's
        // button is tapped.
        assertEquals(FaceCertificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
