package com.quarero.gac.passengercar;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;
import config.ApiConfig;
import dalvenix.zensator.cc.core.utils.ClickUtils;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per Robolectric sandbox and points the app at it: the
 * backend.url setting, ApiConfig's base URL (another test in the sandbox may have set it) and
 * AppControl's services, which are rebuilt against it. Taps are let through again too.
 */
public class StandInAppBackend {

    private static BackendServer server;

    public static synchronized BackendServer use() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        pointAt(server);
        return server;
    }

    /** Points the app at a stand-in (the backend.url setting, ApiConfig, AppControl's services) and lets taps through. */
    public static void pointAt(BackendServer backend) {
        System.setProperty("backend.url", backend.url());
        ApiConfig.baseUrl = backend.url();
        AppControl.clearApiServices();
        allowClicks();
    }

    /**
     * ButterKnife ignores clicks until the main looper runs what its last click posted, which
     * Robolectric drops when a test ends; the app's repeated-tap guard keeps its last tap on a
     * clock that each test starts again. Both carry over between tests of one sandbox.
     */
    public static void allowClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /** The last request the stand-in received for a path. */
    public static BackendServer.Request last(String path) {
        return last(server, path);
    }

    /** The last request a given stand-in received for a path. */
    public static BackendServer.Request last(BackendServer from, String path) {
        List<BackendServer.Request> requests = from.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (callbacks arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
