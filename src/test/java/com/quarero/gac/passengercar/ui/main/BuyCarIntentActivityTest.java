package com.quarero.gac.passengercar.ui.main;

import android.content.Intent;
import android.webkit.WebView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The purchase-intent page, opened as the main screen opens it, gets the device's location in its address. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarIntentActivityTest {

    @Test
    public void aLocatedPersonWithoutAccountOrCityOpensThePageWithTheLocation() {
        StandInAppBackend.use();
        AppControl.setCurrentUserInfo(null);
        double latitude = PrefStore.latitude, longitude = PrefStore.longitude;
        String cityCode = PrefStore.cityCode;
        PrefStore.latitude = 23.1291;
        PrefStore.longitude = 113.2644;
        PrefStore.cityCode = "";
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCarIntentActivity.class)
                    .putExtra("title", "购车意向").putExtra("url", "https://buycar.example/#/");
            ActivityController<BuyCarIntentActivity> screen = Robolectric.buildActivity(BuyCarIntentActivity.class, intent).setup();
            WebView page = ReflectionHelpers.getField(screen.get(), "webView");

            assertEquals("https://buycar.example/#/?longitude=113.2644&latitude=23.1291", shadowOf(page).getLastLoadedUrl());
            screen.destroy();
        } finally {
            PrefStore.latitude = latitude;
            PrefStore.longitude = longitude;
            PrefStore.cityCode = cityCode;
        }
    }
}
