/*
 * Walks the app's start through StartRun and checks each handover. After prepare, the splash
 * screen must start GuideActivity within 1500 simulated milliseconds. StartRun.act ticks and
 * agrees the terms and taps the guide's start button; the agreement must then be stored and
 * MainActivity started. StartRun.locate taps the locate button and its hint, after which both city
 * texts must show 广州市.
 */
package com.quarero.gac.passengercar.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.splash.GuideActivity;
import com.quarero.gac.passengercar.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefStore;

/** The app starts: the launch screen leads, once the privacy terms are agreed, to the main screen, which locates. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchScreenLeadsThroughTheAgreementToTheMainScreen() throws Exception {
        StartRun.prepare();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        // run steps the main looper in 100 ms slices with a 20 ms sleep after each; 1500 means 15
        // slices, t from 0 to 1400.
        StartRun.run(1500);
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertNotNull(guideIntent);
        // Compared by class name, because the intent names only its component.
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        // open resolves the component's class, then builds and sets up that activity.
        Activity guide = StartRun.open(guideIntent);
        StartRun.act(guide);
        StartRun.run(1000);
        // The agreement must already be stored in PrefStore by the time the main screen is
        // started.
        assertTrue(PrefStore.isAgreement(guide));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = StartRun.open(next);
        // Confirms that the named component resolved to a real MainActivity.
        assertTrue(main instanceof MainActivity);

        // Located in Guangzhou (amap.location), the main screen and its reserve panel show that city.
        StartRun.locate(main);
        assertEquals("广州市", ((TextView) main.findViewById(R.id.top_city_name)).getText().toString());
        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_take_car_city)).getText().toString());
    }
}
