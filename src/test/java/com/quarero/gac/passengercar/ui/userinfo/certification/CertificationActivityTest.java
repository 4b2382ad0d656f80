package com.quarero.gac.passengercar.ui.userinfo.certification;

import static org.junit.Assert.assertNotNull;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    /** The page binds no field of its own: it opens on the certification layout with the signed-in profile. */
    @Test
    public void opensOnTheCertificationLayout() {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.mFrameLayout));
    }
}
