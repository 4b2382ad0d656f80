package com.quarero.gac.passengercar.ui.about;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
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

import app.prefs.PrefKeys;
import app.prefs.PrefStore;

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
        assertEquals(false, MobjeStorage.getData(settings, PrefKeys.ALLOW_PERSONALIZED_ADS_KEY + PrefStore.getPhone(settings), true));
    }
}
