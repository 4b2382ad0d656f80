package ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import core.AdCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSupplierLoaderTest {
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

    /** The stand-in has no material for the slot, so the caller's load callback hears of the failure. */
    @Test
    public void interstitialWithoutMaterialReportsItsFailureToTheLoadCallback() throws Exception {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        new AdSupplierLoader().loadInterstitial(RuntimeEnvironment.getApplication(), "r1", "interstitial-slot", null, new AdCallback() {
            @Override
            public void onLoadSuccess(String platform, String adId, int price) {
                results.add("loaded");
            }

            @Override
            public void onLoadFail(String platform, String adId) {
                results.add("failed");
            }
        });

        assertEquals("failed", results.poll(10, TimeUnit.SECONDS));
    }
}
