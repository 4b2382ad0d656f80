package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cj.mobile.model.AdInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashViewTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A tap on the shown splash ad closes it once: the view goes and the countdown stops. */
    @Test
    public void tapOnTheAdBeforeTheCountdownEndsClosesTheSplashOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> closes = new ArrayList<>();
        SplashView splash = new SplashView();
        splash.context = activity;
        splash.adInfo = new AdInfo();
        splash.listener = new SplashEventListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                closes.add("close");
            }
        };
        splash.show(activity);
        new FrameLayout(activity).addView(splash.splashRoot);
        // As SplashLayoutListener starts it once the splash is on screen.
        splash.handler.postDelayed(splash.countdownTask, 1000L);

        splash.splashRoot.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, closes.size());
        assertNull(splash.splashRoot.getParent());
    }
}
