/*
 * Checks two settings switches while signed out. The ads switch is opened as the personal centre
 * opens it; tapping its row turns the switch off and stores false under the ads key joined with
 * the stored phone. The test switch needs ApiConfig.testMode and is turned on and then off through
 * its confirmation dialog. After each pass the stored flag and ApiConfig.baseUrl must follow. The
 * static ApiConfig fields outlive the test, so they are put back in a finally block.
 */
package com.quarero.gac.passengercar.ui.about;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.AccountTestUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PrefKeys;
import app.prefs.PrefStore;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void turningOffPersonalisedAdsIsKeptForTheAccount() {
        // As the personal centre opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra("show_feedback", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        tap(settings.findViewById(R.id.ll_personalized_recommendation_ads));

        assertFalse(settings.swPersonalizedRecommendationAds.isChecked());
        // The default is true, so reading false proves that false was written, under the key for
        // the current phone.
        assertEquals(false, MobjeStorage.getData(settings, PrefKeys.ALLOW_PERSONALIZED_ADS_KEY + PrefStore.getPhone(settings), true));
    }

    /** A signed-out tester turns the test switch on and then off again, confirming each time. */
    @Test
    public void theTestSwitchMovesTheAppToTheTestEnvironmentAndBack() {
        // The switch rewrites these static fields, so they are saved here to be put back in
        // finally.
        String baseUrl = ApiConfig.baseUrl, fullUrl = ApiConfig.fullUrl;
        // Set before the screen is built, so it is already in place when the screen sets up its
        // test switch.
        ApiConfig.testMode = true;
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The first pass confirms turning on with 继续开启 and the second confirms turning off
            // with 继续关闭; the second pass starts from the state the first one left.
            for (String confirm : new String[]{"继续开启", "继续关闭"}) {
                // The switch stays pressed during the tap, as a finger's touch would leave it, and
                // is released once the tap is done.
                settings.swTest.setPressed(true);
                tap(settings.swTest);
                settings.swTest.setPressed(false);
                tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm));
                boolean on = confirm.equals("继续开启");
                // The default is !on, so the assert passes only if the value was written: true
                // after turning on, false after turning off.
                assertEquals(on, MobjeStorage.getData(settings, PrefKeys.ON_TEST_SWITCH_KEY, !on));
                // On, the base url must be the test server's address; off, it must be
                // ApiConfig.prodBaseUrl.
                assertEquals(on ? "https://service.example/" : ApiConfig.prodBaseUrl, ApiConfig.baseUrl);
            }
        } finally {
            ApiConfig.testMode = false;
            ApiConfig.baseUrl = baseUrl;
            ApiConfig.fullUrl = fullUrl;
        }
    }
}
