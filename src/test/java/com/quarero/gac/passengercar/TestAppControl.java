package com.quarero.gac.passengercar;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as Robolectric runs it in every test that takes the manifest's application: it loads
 * Test + the application's name in its place, and calls afterTest once each test has ended. The
 * app's background work is counted from its start, and each test waits for the answers that its
 * screens set off (StandInAppBackend.settle), so that none lands in the next test.
 */
public class TestAppControl extends AppControl implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        StandInAppBackend.watchTasks();
        // A device always has an http.agent; the JVM starts without one.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP3A)");
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        StandInAppBackend.settle();
    }
}
