/*
 * Keeps the ad aggregator's process-wide state in public static fields that any thread may read or
 * write: each network's keys and ids, flags for which networks are enabled and which SDKs finished
 * init, device values, and the handler, thread and pool that loads run on. Its helpers derive ids
 * and tokens from those fields and pass price events to AdReporter.event. getSalt and the helpers
 * built on it read appKey and randomToken at call time, so they see whatever those fields hold
 * then.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide state of the ad aggregator: the app key, which networks the server enabled and
 * which SDKs finished their init, device values, and the threads loads run on.
 */
public class AdConfig {
    /**
     * Work posted to this handler runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static HandlerThread workerThread = new HandlerThread("ad-worker");
    /**
     * workThread refers to the same HandlerThread object as workerThread, not a second thread.
     */
    public static HandlerThread workThread = workerThread;
    /**
     * Cached pool: threads are created as needed and reused, with no upper bound on their number.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static boolean initialized;
    public static boolean initDisabled;
    public static boolean debugEnabled;
    public static boolean privacyMode;
    public static boolean privacyRestricted;
    public static boolean restrictPrivacy;
    public static boolean restrictAppList;
    public static boolean collectAppInstall;
    public static boolean mediationEnabled;
    public static boolean useGm;
    public static int simFlag = 1;
    public static int simState = 1;
    public static int simRequired = 1;
    public static int screenWidth;
    public static int screenHeight;
    public static int expressWidth;
    public static int expressHeight;
    public static int dailyLimit;
    public static int ymValue;

    /**
     * The string ids start empty rather than null, so concatenating them or calling equals on them
     * does not throw before they are set.
     */
    public static String appKey = "";
    public static String appId = "";
    public static String csjAppId = "";
    public static String ksAppId = "";
    public static String ksAppKey = "";
    public static String bdAppId = "";
    public static String bdAppSid = "";
    public static String baiduAppSid = "";
    public static String sigAppId = "";
    public static String sigToken = "";
    public static String dalrilorAppKey = "";
    public static String devId = "";
    public static String oaid = "";
    public static String imei = "";
    public static String randomId = "";
    public static String randomToken = "";

    /**
     * The enabled flags record which networks the server turned on; clearState resets only these,
     * not the initialized or inited flags below.
     */
    public static boolean gdtEnabled, csjEnabled, gmEnabled, ksEnabled, bdEnabled, sigEnabled, tkEnabled, zyEnabled,
            ymEnabled, jjEnabled, qmEnabled, ytEnabled, jdEnabled, hailiangEnabled, dalriLorEnabled, flashEnabled;
    public static boolean gdtInitialized, csjInitialized, gmInitialized, ksInitialized, bdInitialized, sigInitialized;
    public static boolean gdtInited, csjInited, gmInited, tkInited;

    /**
     * Keyed by adId and platform joined with a hyphen; for example, adId 1001 and platform gdt
     * give the key 1001-gdt.
     */
    private static final Map<String, Integer> prices = new HashMap<>();
    private static String requestId = "";

    /**
     * Clears what one init stored, so a second init starts from the server's answer again.
     */
    public static void clearState() {
        gdtEnabled = csjEnabled = gmEnabled = ksEnabled = bdEnabled = sigEnabled = tkEnabled = zyEnabled = false;
        ymEnabled = jjEnabled = qmEnabled = ytEnabled = jdEnabled = hailiangEnabled = dalriLorEnabled = flashEnabled = false;
    }

    public static String deviceIdOf(Context context) {
        // The id is read from the system once and cached in devId; an empty result is not cached,
        // so the next call reads it again.
        if (devId == null || devId.equals("")) {
            devId = getAndroidId(context);
        }
        return devId;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes an empty string.
        return id == null ? "" : id;
    }

    public static String getOaid(Context context) {
        // The context is not used; this returns whatever is currently stored in oaid.
        return oaid;
    }

    public static String generateRequestId() {
        // A random UUID with its hyphens removed, 32 hex characters, which is also stored as
        // requestId.
        requestId = UUID.randomUUID().toString().replace("-", "");
        return requestId;
    }

    public static String getRequestId() {
        // Each call generates and stores a new id instead of returning the stored one.
        return generateRequestId();
    }

    public static String getChannel() {
        // Without a context the channel is appKey; with one it is the package name.
        return appKey;
    }

    public static String getChannel(Context context) {
        return context.getPackageName();
    }

    public static String getSalt() {
        // Plain concatenation with no separator: appKey ab and randomToken cd give abcd. getSecret
        // and getVersion return this same value.
        return appKey + randomToken;
    }

    public static String getSecret() {
        return getSalt();
    }

    public static String getVersion() {
        return getSalt();
    }

    public static String getUserId() {
        return randomId;
    }

    /**
     * The last price each platform filled at for an ad id, so a later load can compare with it.
     */
    public static void recordPrice(Context context, String adId, String platform, int price) {
        // A later record for the same adId and platform replaces the earlier price.
        prices.put(adId + "-" + platform, price);
        AdReporter.event(context, "price", adId, platform, String.valueOf(price));
    }

    public static void reportBid(Activity activity, String adId, String platform, int price) {
        // The report helpers differ only in the event name they pass to AdReporter.event; each
        // sends the price as a decimal string.
        AdReporter.event(activity, "bid", adId, platform, String.valueOf(price));
    }

    public static void reportResult(Activity activity, String adId, String platform, int price) {
        AdReporter.event(activity, "result", adId, platform, String.valueOf(price));
    }

    public static void reportShow(Context context, String adId, String platform, int price) {
        AdReporter.event(context, "show", adId, platform, String.valueOf(price));
    }
}
