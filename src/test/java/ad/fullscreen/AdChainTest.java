/*
 * Robolectric tests that drive the ad loaders and listeners and check which app callbacks fire,
 * and in what order. Each test starts a BackendServer, publishes its url through the "backend.url"
 * system property, and records callback names into events. The tests then drain the main looper
 * while background work finishes. Static state such as AdConfig's flags and
 * AdSdkManager.initConfig is shared across tests, and tearDown resets the AdConfig flags. Some
 * tests build listeners or views by hand to check one step without any network.
 */
package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.dalrilor.ads.sdk.helper.SplashAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ad.callback.AdInteractionCallback;
import ad.callback.AdListener2;
import ad.callback.AdListener3;
import ad.callback.AdListener4;
import ad.callback.InitCallback;
import ad.callback.SplashAdCallback;
import ad.splash.SplashEventListener;
import ad.splash.SplashView;
import adconfig.AdSlotIds;
import ads.AdSupplierLoader;
import ads.CsjFullScreenAdListener;
import ads.KsAdHolder;
import ads.KsSplashListener;
import backend.BackendServer;
import cj.mobile.model.AdInfo;
import core.AdCallback;
import core.AdConfig;
import log.Logger;
import playback.PlayerControl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdChainTest {
    /**
     * A new server for every test; tearDown stops it and clears the property.
     */
    private BackendServer backend;
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() {
        // These flags are static and would otherwise carry into the next test, for example the
        // initialized = true that several tests set by hand.
        AdConfig.initialized = false;
        AdConfig.gdtEnabled = false;
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Forty rounds of draining the main looper with 25 ms sleeps, about one second in all. This
     * lets results posted from background threads run. It is a fixed count, not a wait for a
     * condition.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Only onError and onLoad are recorded, so events hold just the load outcome.
     */
    private SplashAdCallback splashCallback() {
        return new SplashAdCallback() {
            @Override
            public void onError(String code, String message) {
                events.add("splash-error:" + code);
            }

            @Override
            public void onLoad() {
                events.add("splash-load");
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }
        };
    }

    /**
     * As with the splash callback, only the load outcome is recorded: onError and onLoaded.
     */
    private AdListener4 rewardListener() {
        return new AdListener4() {
            @Override
            public void onError(String code, String msg) {
                events.add("reward-error:" + code);
            }

            @Override
            public void onLoaded() {
                events.add("reward-loaded");
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoError(String msg) {
            }
        };
    }

    /**
     * The start screen's order: the Dalrilor splash first; its failure (start) hands on to the
     * aggregator's splash, whose failure ends the chain.
     */
    @Test
    public void splashChainEndsInCallbacksWhenBothSourcesFail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is configured and initialised before loadSplashAd is called on it.
        SplashAdManager.getInstance().setContext(app).setSpFileName("ad_sp").setPersonalizedAdsKey("personalized").init();
        final SplashSession session = new SplashSession();
        // PlayerControl serves as the hook: start records the failure and begins the aggregator's
        // splash with the recording callback.
        SplashAdManager.getInstance().loadSplashAd(activity, 5000, new FrameLayout(activity), new PlayerControl() {
            @Override
            public void start() {
                events.add("dalrilor-failed");
                session.loadAd(activity, "splash-slot", 1080, 1920, splashCallback());
            }

            @Override
            public void pause() {
                events.add("dalrilor-closed");
            }

            @Override
            public void stop() {
                events.add("dalrilor-stopped");
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
        idle();

        // Exactly two events means neither a close nor a stop was reported and no splash loaded.
        // The error code after "splash-error:" is not fixed here.
        assertEquals(2, events.size());
        assertEquals("dalrilor-failed", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("splash-error:"));
    }

    /**
     * An ad map with two networks: the first one's no-fill makes the waterfall load the second, and
     * the list running out reports no fill.
     */
    @Test
    public void splashLoadFallsBackToTheNextNetwork() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set by hand so that the session's response handling goes ahead; tearDown resets it.
        AdConfig.initialized = true;
        SplashSession session = new SplashSession();
        session.context = activity;
        session.adId = "splash-slot";
        session.splashCallback = splashCallback();
        // The answer lists g-1 (plat gdt, sort 300) before 1001 (plat ks, sort 200).
        session.onAdResponse("{\"code\":1,\"rId\":\"r1\",\"mId\":0,\"data\":["
                + "{\"plat\":\"gdt\",\"id\":\"g-1\",\"sort\":300},"
                + "{\"plat\":\"ks\",\"id\":\"1001\",\"sort\":200}]}");
        idle();

        // A holder for each id shows that both entries were tried; the one event is the no-fill
        // code CJ-10004, reported after the list runs out.
        assertTrue(session.gdtHolders.containsKey("g-1"));
        assertTrue(session.ksHolders.containsKey("1001"));
        assertEquals(1, events.size());
        assertEquals("splash-error:CJ-10004", events.get(0));
    }

    /**
     * A waterfall won by Kuaishou: the start screen shows the ad on load, and its view goes into
     * the container instead of a not-loaded error.
     */
    @Test
    public void splashWonByKuaishouShowsItsView() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        final View adView = new View(activity);
        final SplashSession session = new SplashSession();
        session.context = activity;
        session.splashCallback = new SplashAdCallback() {
            @Override public void onError(String code, String message) { events.add("splash-error:" + code); }
            // Shows the ad inside the load callback itself, as the start screen does.
            @Override public void onLoad() { session.showAd(activity, container); }
            @Override public void onClick() { }
            @Override public void onClose() { }
            @Override public void onShow() { }
        };
        KsAdHolder holder = new KsAdHolder();
        // Stands in for the entry that a load records before its timeout (see
        // StringUtil.createTimeoutMessage), so the listener finds one for "1001".
        holder.loadedFlags.put("1001", false);
        session.ksHolders.put("1001", holder);

        // The listener's load callback is called directly with an ad whose getView returns adView,
        // with no network involved.
        new KsSplashListener(holder, "1001", "r1", session.loadCallback, activity, "splash-slot", session.splashCallback)
                .onSplashScreenAdLoad(new KsSplashScreenAd() {
                    @Override
                    public View getView(Context context, SplashScreenAdInteractionListener listener) {
                        return adView;
                    }
                });

        // No error reached the callback, and the ad's own view became the container's first child.
        assertEquals(new ArrayList<String>(), events);
        assertSame(adView, container.getChildAt(0));
    }

    /**
     * After the SDK init as AppControl starts it (from the config a previous launch stored, which
     * enables GDT), a reward load whose only network reports no fill ends in the app's onError.
     */
    @Test
    public void rewardFailureReachesItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config is stored under "init" plus the app id in "ad_cache", as a previous launch
        // would have left it.
        Logger.store(app, "init" + AdSlotIds.appId, "{\"code\":1,\"data\":[{\"plat\":\"gdt\",\"id\":\"gdt-app\"}]}");
        AdSdkManager.init(app, AdSlotIds.appId, new InitCallback() {
            @Override
            public void onSuccess() {
                events.add("init");
            }

            @Override
            public void onFailure(String message) {
                events.add("init-failed:" + message);
            }
        });
        idle();
        // The slot's answer is cached under "ad" plus the slot passed to load below. It has one
        // gdt entry, g-2, and an empty bid list.
        Logger.writeCache(app, "adreward-slot", "{\"code\":1,\"rId\":\"r2\",\"con\":1,\"load\":5000,"
                + "\"data\":[{\"plat\":\"gdt\",\"id\":\"g-2\",\"sort\":500}],\"bid\":[]}");
        RewardAdManager.getInstance().setContext(app).setListener(rewardListener()).load("reward-slot");
        idle();

        // The list must be exact: init first, then a single no-fill error. A timeout or a second
        // error would make it longer.
        assertEquals(Arrays.asList("init", "reward-error:CJ-10004"), events);
    }

    /**
     * A start whose config request gets a failed answer (the stand-in has no ad config) keeps the
     * config that a previous launch stored, so the next start still initialises from it.
     */
    @Test
    public void aFailedConfigAnswerLeavesTheStoredConfigForTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitCallback callback = new InitCallback() {
            @Override
            public void onSuccess() {
                events.add("init");
            }

            @Override
            public void onFailure(String message) {
                events.add("init-failed:" + message);
            }
        };
        Logger.store(app, "init" + AdSlotIds.appId, "{\"code\":1,\"data\":[{\"plat\":\"gdt\",\"id\":\"gdt-app\"}]}");
        // Clears the static config to act like a fresh process.
        AdSdkManager.initConfig = null;
        AdSdkManager.init(app, AdSlotIds.appId, callback);
        // Waits for the config request and its answer before the second start.
        idleUntilAsked("app/map");
        // The next launch: nothing in memory, only what was stored.
        AdSdkManager.initConfig = null;
        AdSdkManager.init(app, AdSlotIds.appId, callback);
        idle();

        // The second "init" is only possible if the stored config survived the failed answer.
        assertEquals(Arrays.asList("init", "init"), events);
    }

    /**
     * A reward load whose data list is used up and whose one fallback load gets no fill ends in
     * the app's onError as no fill, not in the load's timeout.
     */
    @Test
    public void rewardFallbackWithoutFillReportsNoFill() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig.initialized = true;
        // With an empty data list and "fp":1, the load goes to its fallback, which asks for
        // "ad/mat".
        Logger.writeCache(app, "adreward-fp", "{\"code\":1,\"rId\":\"r3\",\"fp\":1,\"load\":5000,"
                + "\"data\":[],\"bid\":[]}");
        RewardAdManager.getInstance().setContext(app).setListener(rewardListener()).load("reward-fp");
        idleUntilAsked("ad/mat");

        // A single entry: a later timeout error would add a second one.
        assertEquals(Arrays.asList("reward-error:CJ-10004"), events);
    }

    /** Idles until the stand-in got a request for path, then lets its answer land. */
    private void idleUntilAsked(String path) throws InterruptedException {
        // Checks up to 200 times, 25 ms apart (about five seconds). If the path never arrives it
        // returns quietly, and the test's assertion reports the failure.
        for (int i = 0; i < 200; i++) {
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.equals(path)) {
                    // A full idle after the request is seen, so its answer is handled before the
                    // caller goes on.
                    idle();
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** A tap on the shown splash ad closes it once: the view goes and the countdown stops. */
    @Test
    public void tapOnTheAdBeforeTheCountdownEndsClosesTheSplashOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> closes = new ArrayList<>();
        // Fields are set directly, without a loader, so the test covers only the view's click and
        // countdown.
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
        // Gives the root a parent, so the later assertNull shows the close removed it.
        new FrameLayout(activity).addView(splash.splashRoot);
        // As SplashLayoutListener starts it once the splash is on screen.
        splash.handler.postDelayed(splash.countdownTask, 1000L);

        // performClick runs the view's click listener synchronously.
        splash.splashRoot.performClick();
        // Six seconds of looper time run the countdown past the point where it would close by
        // itself; a second close at that point would make the count 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, closes.size());
        assertNull(splash.splashRoot.getParent());
    }

    /** A listener that shows the full-screen ad as soon as it hears of the load shows it and hears of the show. */
    @Test
    public void fullScreenAdShownOnItsLoadReportsTheShow() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Written in full because AdSdkManager without a package, as used in other tests, is the
        // same-package class, a different one.
        final ads.AdSdkManager config = new ads.AdSdkManager();
        // The entry exists and is false, as before a load.
        config.timeoutFlags.put("csj-1", false);
        AdInteractionCallback showOnLoad = new AdInteractionCallback() {
            @Override public void onError(String code, String msg) { }
            @Override public void onLoaded() { config.fullScreenVideoAd.showFullScreenVideoAd(activity); }
            @Override public void onVideoStart() { }
            @Override public void onVideoComplete() { }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClose() { }
            @Override public void onClick() { }
        };
        // show calls the bound listener's onAdShow directly, so "show" appears only if the loader
        // binds its listener and stores the ad in config before it calls onLoaded.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd() {
            private FullScreenVideoAdInteractionListener bound;
            @Override public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { bound = listener; }
            @Override public void showFullScreenVideoAd(Activity at) { bound.onAdShow(); }
        };
        AdCallback loadCallback = new AdCallback() {
            @Override public void onLoadSuccess(String platform, String adId, int price) { }
            @Override public void onLoadFail(String platform, String adId) { }
        };

        new CsjFullScreenAdListener(config, "csj-1", "r1", loadCallback, showOnLoad, activity, "user").onFullScreenVideoAdLoad(ad);

        // The show is reported once, and nothing else reaches the recorder.
        assertEquals(Arrays.asList("show"), events);
    }

    /** Every loader's ad map request names the app key as the splash load's does. */
    @Test
    public void adMapRequestsNameTheAppKey() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.initialized = true;
        // Four loaders with do-nothing listeners; each should send one request to "ad/map".
        new BannerManager().load(activity, "banner-map", 320, 50, ignoring(AdListener2.class));
        new FullScreenAdManager().load(activity, "full-map", ignoring(AdInteractionCallback.class));
        RewardAdManager.getInstance().setContext(activity).setListener(ignoring(AdListener4.class)).load("reward-map");
        new NativeAdLoader().load(activity, "native-map", ignoring(AdListener3.class));
        List<String> bodies = new ArrayList<>();
        // Polls up to 200 times, 25 ms apart, rebuilding the list from all requests on each pass
        // until four "ad/map" bodies are found.
        for (int i = 0; i < 200 && bodies.size() < 4; i++) {
            bodies.clear();
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.equals("ad/map")) {
                    bodies.add(request.body);
                }
            }
            Thread.sleep(25);
        }
        // Lets pending callbacks finish before tearDown stops the server.
        idle();

        assertEquals(4, bodies.size());
        for (String body : bodies) {
            // A substring check for the quoted JSON name "appKey"; its value is not checked.
            assertTrue(body, body.contains("\"appKey\""));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T ignoring(Class<T> type) {
        // The handler returns null for every method. That suits void methods, but a method with a
        // primitive return would throw NullPointerException when unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }

    /** The stand-in has no material for the slot, so the caller's load callback hears of the failure. */
    @Test
    public void interstitialWithoutMaterialReportsItsFailureToTheLoadCallback() throws Exception {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        // The blocking queue accepts the callback from any thread; the fourth argument is null.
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

        // poll waits up to ten seconds and returns null if no callback came, which fails the
        // assertEquals.
        assertEquals("failed", results.poll(10, TimeUnit.SECONDS));
    }
}
