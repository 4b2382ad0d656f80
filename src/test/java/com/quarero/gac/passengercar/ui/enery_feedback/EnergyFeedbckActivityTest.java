/*
 * Opens EnergyFeedbckActivity directly with the energy and order extras and checks the start
 * energy it shows. It then enters a remark, submits, and checks what reached
 * tsl/api/app/feedback/submit and the result code the screen finishes with.
 */
package com.quarero.gac.passengercar.ui.enery_feedback;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnergyFeedbckActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theOrdersEnergyIsShownAndSentWithTheRemark() throws Exception {
        // Nothing in the app starts it: opened as the manifest allows, with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnergyFeedbckActivity.class);
        intent.putExtra("startEnergy", 30);
        intent.putExtra("endEnergy", 12);
        intent.putExtra("orderNo", "TS202401010001");
        intent.putExtra("orderType", "1");
        EnergyFeedbckActivity screen = Robolectric.buildActivity(EnergyFeedbckActivity.class, intent).setup().get();
        // The extra startEnergy 30 must be shown with the unit appended, as 30L.
        assertEquals("30L", ((TextView) screen.findViewById(R.id.tv_start_energy)).getText().toString());
        ((TextView) screen.findViewById(R.id.ed_remark)).setText("还车时油量显示有误");
        tap(screen.findViewById(R.id.tv_submit));

        // The screen finishing is the cue that the submit has gone through, so the request body is
        // read only after that.
        StandInAppBackend.await(screen::isFinishing);
        String sent = StandInAppBackend.last("tsl/api/app/feedback/submit").body;
        // The checks match JSON fragments: the order number as a string, both energies as bare
        // numbers rather than strings, and the remark text exactly as typed.
        assertTrue(sent, sent.contains("\"orderNo\":\"TS202401010001\""));
        assertTrue(sent, sent.contains("\"startEnergy\":30") && sent.contains("\"endEnergy\":12"));
        assertTrue(sent, sent.contains("\"remark\":\"还车时油量显示有误\""));
        // The screen must hand its caller exactly 8208 as the result code.
        assertEquals(8208, shadowOf(screen).getResultCode());
    }
}
