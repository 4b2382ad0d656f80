/*
 * Checks two web-page screens. The first opens BuyCarIntentActivity with a location in PrefStore,
 * an empty city code and no user info, then reads the URL its WebView loaded. The second installs
 * the AMap app package, calls TestDriveWebViewActivity's navigation bridge from another thread and
 * expects a dialog. The first test saves the three static PrefStore fields and puts them back in
 * finally, because later tests in the same run share them.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        // An empty city code together with null user info is the case under test: only the
        // location can then reach the URL.
        PrefStore.cityCode = "";
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCarIntentActivity.class)
                    .putExtra("title", "购车意向").putExtra("url", "https://buycar.example/#/");
            ActivityController<BuyCarIntentActivity> screen = Robolectric.buildActivity(BuyCarIntentActivity.class, intent).setup();
            // webView is read by reflection from the activity field of that name, so renaming that
            // field breaks this test.
            WebView page = ReflectionHelpers.getField(screen.get(), "webView");

            // The query is appended after the fragment marker #/ with longitude first, and each
            // value is printed exactly as stored: 113.2644, then 23.1291.
            assertEquals("https://buycar.example/#/?longitude=113.2644&latitude=23.1291", shadowOf(page).getLastLoadedUrl());
            screen.destroy();
        } finally {
            PrefStore.latitude = latitude;
            PrefStore.longitude = longitude;
            PrefStore.cityCode = cityCode;
        }
    }

    /** The test-drive page, a web page of this package too: its navigation button offers the map app. */
    @Test
    public void theTestDrivePagesNavigationButtonOffersTheInstalledMapApp() throws Exception {
        StandInAppBackend.use();
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering a package named com.autonavi.minimap makes the map app appear installed to
        // the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        TestDriveWebViewActivity page = Robolectric.buildActivity(TestDriveWebViewActivity.class).setup().get();
        // The page's script calls the bridge on the WebView's own thread, not the main one.
        Thread bridge = new Thread(() -> page.openMapNavigationWithLocation("23.1291", "113.2644", "天河体育中心"));
        // join waits until the bridge call has returned; idling the main looper afterwards runs
        // any work it posted to the main thread before the dialog is looked for.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
