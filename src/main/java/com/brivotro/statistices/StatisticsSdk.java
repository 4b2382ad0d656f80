/*
 * Records page visits, errors, events and message opens, and uploads them to a tracking server in
 * batches. Each kind of record is kept as a list that RDSPFObjectUtil stores under the key "app",
 * "error", "event" or "message". Every track method builds one record and attaches encrypted user
 * details when a "secret" object is stored. It then reads the whole list, appends the record and
 * writes the list back. init must run first: it sets appId, which every track method requires, and
 * it picks the base URL and the Wi-Fi policy, hooks the app lifecycle and network changes, and
 * starts a first upload. uploadStatistics takes at most maxBatchSize records of each kind, posts
 * them, removes them from storage, and puts them back at the front if the post reports failure.
 */
package com.brivotro.statistices;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.brivotro.statistices.util.AppLifecycleWatcher;
import com.brivotro.statistices.util.CryptoUtil;
import com.brivotro.statistices.util.DeviceUtil;
import com.brivotro.statistices.util.LogUtil;
import com.brivotro.statistices.util.StatisticsUtils;
import com.brivotro.statistices.util.RDSPFObjectUtil;
import com.brivotro.statistices.util.TrackerJsonUtil;
import com.brivotro.statistices.vo.AppTracker;
import com.brivotro.statistices.vo.ErrorTracker;
import com.brivotro.statistices.vo.EventTracker;
import com.brivotro.statistices.vo.MessageTracker;
import com.brivotro.statistices.vo.Secret;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大数据统计SDK
 *
 **/
public class StatisticsSdk {

    private static final String logTag = "Statistices";
    /**
     * Caps the records of one kind sent per upload. For example, with 1200 stored events the first
     * 500 are posted, 700 stay stored, and they wait for a later upload.
     */
    private static int maxBatchSize = 500;

    /**
     * Filled by fetchIpInfo from the "result" object of the location reply. trackPageInternal
     * reads its "ip", "ad_info" and "location" entries into each page record.
     */
    public static Map ipInfo; //此设备的ip信息
    /**
     * Holds the active network's extra info, or "uknow". updateNetType compares the current extra
     * info with it to decide whether to fetch IP info again.
     */
    public static String netType = "uknow";
    /**
     * init compares bundleCode with this value to switch baseUrl to trackerBaseUrl.
     */
    public static String envPro = "pro";
    public static String envUat = "uat";
    /**
     * Set to the title of each page ended with a clickType other than "0". It becomes the pageFrom
     * of the next such page.
     */
    public static String previousPage;
    /**
     * Set when such a page starts; nothing in this class reads it.
     */
    public static String currentPage;
    private static String trackerBaseUrl = "https://tracker.example/";  //统计上传接口地址
    private static String analysisBaseUrl = "https://analysis-uat.example/";//数据分析接口地址
    public static String ipLocationUrl = "https://apis.map.qq.com/ws/location/v1/ip?key=YOUR_MAP_KEY&output=json&sig=YOUR_MAP_SIG";
    /**
     * Starts at the analysis address. init replaces it with trackerBaseUrl for "pro", and the
     * system property "backend.url" overrides both. buildUrl appends the paths below to it.
     */
    private static String baseUrl = analysisBaseUrl;  //数据上传路径
    /**
     * buildUrl joins baseUrl, trackPath, trackerPath and one of the four endpoint names, in that
     * order.
     */
    private static String trackPath = "track/";
    private static String trackerPath = "tracker/";
    private static String appTrackerEndpoint = "appTracker";
    private static String errorEndpoint = "appErrorTracker";
    private static String eventEndpoint = "appEventTracker";
    private static String messageEndpoint = "appMessageTracker";
    /**
     * Maps a page title to the formatted time its start call was made. The start call adds the
     * entry and the matching end call reads it and removes it.
     */
    private static HashMap<String, String> pageStartTimes = new HashMap<>();
    /**
     * Working copies loaded in uploadStatistics. After a batch is cut off the front, each holds
     * what is left, and that remainder is written back to storage.
     */
    private static ArrayList<ErrorTracker> errorTrackers = null;
    private static ArrayList<EventTracker> eventTrackers = null;
    private static ArrayList<MessageTracker> messageTrackers = null;
    private static ArrayList<AppTracker> appTrackers = null;
    /**
     * Every track method returns -1 without storing anything while this is null or empty, so
     * tracking only works after init has succeeded.
     */
    public static String appId = null;
    public static String appVersion = null;
    /**
     * Default user id for records whose caller gives none. init restores it from the stored
     * secret, and saveUserInfo updates it.
     */
    public static String userId = null;
    /**
     * Fallback context for the public track methods when a caller passes null.
     */
    public static Context appContext = null;
    public static boolean useHttps = true;
    public static boolean debugMode = false;
    /**
     * Cached result of the last isWifiConnected call. Page records turn it into deviceNet "1" or
     * "2" without checking the network again.
     */
    public static boolean wifiConnected = false;
    /**
     * Kept so that registerNetworkReceiver registers only one receiver, however often it is
     * called.
     */
    private static CBNetworkConnectChangedReceiver networkReceiver;
    /**
     * Fetched lazily by whichever of isNetworkAvailable, updateNetType or isWifiConnected runs
     * first, then reused.
     */
    private static ConnectivityManager connectivityManager = null;

    /**
     * Set from init's hasNet. While true, uploads without Wi-Fi are skipped unless the caller
     * forces them.
     */
    private static boolean uploadOnlyWifi = true;

    /**
     * All four listeners are null until set. Each is called only from the success callback of its
     * own kind of upload.
     */
    private static ErrorUploadListener errorListener = null;
    private static EventUploadListener eventListener = null;
    private static MessageUploadListener messageListener = null;
    private static AppUploadListener appListener = null;

    /**
     * Called only after a successful post, with the batch that was sent and the server's JSON
     * reply. A failed batch is logged and put back at the front of storage.
     */
    public interface AppUploadListener {
        void onUploaded(ArrayList<AppTracker> list, JSONObject j);
    }

    public interface EventUploadListener {
        /**
         * Same contract as AppUploadListener, for event batches.
         */
        void onUploaded(ArrayList<EventTracker> list, JSONObject j);
    }

    public interface ErrorUploadListener {
        /**
         * Same contract as AppUploadListener, for error batches.
         */
        void onUploaded(ArrayList<ErrorTracker> list, JSONObject j);
    }

    public interface MessageUploadListener {
        /**
         * Same contract as AppUploadListener, for message batches.
         */
        void onUploaded(ArrayList<MessageTracker> list, JSONObject j);
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    /**
     * Read by buildUrl on each upload, so a change applies from the next upload on.
     */
    public static void setUseHttps(boolean use) {
        useHttps = use;
    }

    /**
     * @param errorListener the errorListener to set
     */
    public static void setErrorListener(ErrorUploadListener errorListener) {
        StatisticsSdk.errorListener = errorListener;
    }

    /**
     * @param eventListener the eventListener to set
     */
    public static void setEventListener(EventUploadListener eventListener) {
        StatisticsSdk.eventListener = eventListener;
    }

    /**
     * @param messageListener the messageListener to set
     */
    public static void setMessageListener(MessageUploadListener messageListener) {
        StatisticsSdk.messageListener = messageListener;
    }

    /**
     * @param appListener the appListener to set
     */
    public static void setAppListener(AppUploadListener appListener) {
        StatisticsSdk.appListener = appListener;
    }

    // 初始化：bundleCode为"pro"时使用正式环境地址
    public static void init(Context context, String submitAppId, String submitAppVersion, String bundleCode, boolean hasNet) throws CBNoAppIdException {
        // Throws before any state changes, so an app without an id gets no receiver, no lifecycle
        // hook and no upload.
        if (submitAppId == null || "".equals(submitAppId)) {
            throw new CBNoAppIdException();
        }
        // The property override below comes after the "pro" switch, so a set "backend.url" wins
        // over both built-in addresses.
        if (envPro.equals(bundleCode)) {
            baseUrl = trackerBaseUrl;
        }
        baseUrl = System.getProperty("backend.url", baseUrl);
        // The IP-location lookup goes to the same host then, under its own path.
        if (System.getProperty("backend.url") != null) {
            // Replaces the scheme and host part, up to and including the first slash after the
            // host, with the property value. The path and query of the location URL stay the same.
            ipLocationUrl = ipLocationUrl.replaceFirst("^https?://[^/]+/", System.getProperty("backend.url"));
        }
        appVersion = submitAppVersion;
        // Restores the user id saved by saveUserInfo in an earlier run, so records made before the
        // next login still carry it.
        Secret loginInfo = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
        if (loginInfo != null)
            userId = loginInfo.getUserid();
        // hasNet true gives uploadOnlyWifi true and a force flag of false, so uploads happen only
        // on Wi-Fi. hasNet false gives false and true, so uploads run on any network.
        uploadOnlyWifi = hasNet;
        appId = submitAppId;
        // Lifecycle and network hooks are installed before the first upload. updateNetType may
        // start an IP lookup, so later page records can carry location data.
        observeAppState(context);
        registerNetworkReceiver(context);
        updateNetType(context);
        uploadStatisticsOnStart(context, !hasNet);
    }

    /**
     * Needs an Application context to hook the lifecycle. Any other context only logs a message,
     * and then no "APP" page records or foreground uploads happen.
     */
    private static void observeAppState(Context context) {
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        }
        if (application == null) {
            LogUtil.log(logTag, "请在Application子类中调用Build方法");
            return;
        }

        // Foreground starts the "APP" page timer and background ends it. Each background therefore
        // stores one page record spanning the time the app was visible. clickType "0" keeps these
        // calls out of currentPage and previousPage.
        AppLifecycleWatcher.getInstance(application).register(new AppLifecycleWatcher.LifecycleCallback() {
            @Override
            public void onForeground() {
                if (isNetworkAvailable(context)) {
                    // Passes !uploadOnlyWifi as the force flag, so the Wi-Fi policy chosen in init
                    // applies here too.
                    uploadStatisticsOnNetChange(context, !uploadOnlyWifi);
                } else {
                    LogUtil.log(logTag, "网络不可用");
                }
                trackPage(context, "APP", "0", appVersion, null, "", true);
                LogUtil.log(logTag, "++++App进入前台++++");
            }


            @Override
            public void onBackground() {
                //退到后台时结束APP页面统计
                trackPage(context, "APP", "0", appVersion, null, "", false);
                LogUtil.log(logTag, "++++App退至后台++++");
            }
        });
    }

    /**
     * Returns 0 when the package is not installed.
     */
    public static int getVersionCode(Context context, String pack) {
        try {
            return context.getPackageManager().getPackageInfo(pack, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Also overwrites netType with the active network's extra info, which may be null, whenever a
     * network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean available = false;
        if (info != null && info.isAvailable()) {
            available = true;
            netType = info.getExtraInfo();
        }
        return available;
    }

    /**
     * Refreshes wifiConnected first, then netType, which may start a new IP lookup.
     */
    public static void refreshNetworkState(Context context) {
        isWifiConnected(context);
        updateNetType(context);
    }

    /**
     * Registers on the context passed to init. A second call does nothing because networkReceiver
     * is already set.
     */
    private static void registerNetworkReceiver(Context context) {
        if (networkReceiver == null) {
            networkReceiver = new CBNetworkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * 开始或停止定位跟踪
     *
     * @param enabled : 是否需要开始定位
     */
    public static void setLocationTracking(Context context, boolean enabled) {

        if (enabled) {
            // Only the start path falls back to appContext; stop passes the given context as it
            // is.
            Context ctx = context == null ? appContext : context;
            LocationTracker.getInstance().start(ctx);
        } else {
            LocationTracker.stop(context);
        }
    }

    /**
     * Passes context through unchanged; trackPage applies the appContext fallback.
     */
    public static int trackPageWithVersion(Context context, String title, String clickType
            , String idUser
            , String loadTime, boolean isStart) {

        return trackPage(context, title, clickType, appVersion, idUser, loadTime, isStart);
    }

    /**
     * Uses clickType "2", the cached userId and no load time.
     */
    public static int trackPageSimple(Context context, String title, boolean isStart) {
        Context ctx = context == null ? appContext : context;
        return trackPage(ctx, title, "2", appVersion, userId, null, isStart);
    }

    /**
     * Like trackPageSimple, but the given ext map is stored in the record.
     */
    public static int trackPageWithExt(Context context, String title, boolean isStart,
                                       Map<String, Object> ext) {
        Context ctx = context == null ? appContext : context;
        return trackPageInternal(ctx, title, "2", appVersion, userId, null, isStart, ext);
    }


    public static int trackPage(Context context, String title, String clickType,
                                String version, String idUser, String loadTime, boolean isStart) {
        Context ctx = context == null ? appContext : context;
        return trackPageInternal(ctx, title, clickType, version, idUser, loadTime,
                isStart, null);
    }

    /**
     * Each page needs two calls. The start call only notes the time in pageStartTimes and returns
     * 0. The end call builds and stores the full record. Returns -1 without appId, 1 when an
     * Exception is thrown (nothing is stored then), and 0 otherwise, including for a thrown Error.
     */
    public static int trackPageInternal(Context context, String title, String clickType,
                                        String version, String idUser, String loadTime, boolean isStart,
                                        Map<String, Object> ext) {

        if (appId == null || "".equals(appId)) {
            return -1;
        }

        try {
            AppTracker appInfo = new AppTracker();
            if (TextUtils.isEmpty(clickType)) {
                appInfo.setAppIndex("");
            } else {
                appInfo.setAppIndex(clickType);
            }
            appInfo.setAppHref(title);
            if (isStart) {
                if (!TextUtils.isEmpty(title)) { //记录当前页面的开始访问时间
                    String dateString = StatisticsUtils.formatTime(System.currentTimeMillis());
                    // title + "" and "" + title give the same key, and a null title would become
                    // the text "null". Here the check above skips empty titles.
                    pageStartTimes.put(title + "", dateString);
                    LogUtil.log("开始页面统计", title + " start:" + dateString);
                }
                // Entries with clickType "0", such as the "APP" and "启动" calls in this class, do
                // not change the page path.
                if (!"0".equals(clickType)) {
                    currentPage = title; //记录当前页面
                }
                return 0;
            }
            appInfo.setOutTime(StatisticsUtils.formatTime(System.currentTimeMillis()));
            // Builds the visit path. Ending page A and then page B gives B the pageFrom "A", and
            // the first ended page gets "".
            if (!"0".equals(clickType)) {
                if (previousPage == null) {
                    appInfo.setPageFrom(""); //路径来源
                } else {
                    appInfo.setPageFrom(previousPage); //记录上次页面访问
                }
                previousPage = title;
            }
            if (!TextUtils.isEmpty(title)) { //页面的结束时间和访问时间

                String visitTime = pageStartTimes.get("" + title);
                // With no start time, visitTime falls back to now, so visit and out time are
                // nearly equal for this record.
                if (TextUtils.isEmpty(visitTime)) {
                    visitTime = StatisticsUtils.formatTime(System.currentTimeMillis());
                    LogUtil.log("页面统计", "未找到开始访问时间，可能是同一个页面名称调用了两次endTracPage");
                }
                appInfo.setVisitTime(visitTime);
                // Removing the entry means a second end call with the same title also takes the
                // fallback above.
                pageStartTimes.remove(title + "");
            }

            LogUtil.log("结束页面统计", title + " start:" + appInfo.getVisitTime() + " end:" + appInfo.getOutTime());

            if (TextUtils.isEmpty(version)) {
                appInfo.setAppVersion("");
            } else {
                appInfo.setAppVersion(version);
            }
            if (ext != null) {
                appInfo.setExt(ext);
            } else {
                appInfo.setExt(new HashMap<>());

            }
            /*
             * 设备ip和位置信息
             * */
            if (ipInfo != null) {
                // A missing "ip" entry throws here; the catch below then returns 1 and the record
                // is not stored.
                appInfo.setDeviceIp(ipInfo.get("ip").toString());
                appInfo.setAd_info((Map) ipInfo.get("ad_info"));
                appInfo.setLocation((Map) ipInfo.get("location"));
            }

            appInfo.setDeviceModel(android.os.Build.MODEL);
            // 是否wifi
            if (wifiConnected) {
                // Records "1" for Wi-Fi and "2" for anything else.
                appInfo.setDeviceNet("1");
            } else {
                appInfo.setDeviceNet("2");
            }
            appInfo.setDeviceOs("2");  // 2安卓
            // 分辨率
            appInfo.setDeviceResolvingpower(DeviceUtil.getResolution(context));
            String osVersion = android.os.Build.VERSION.RELEASE;
            appInfo.setDeviceOsVersion(osVersion + "");
            String brand = android.os.Build.BRAND;
            appInfo.setDeviceBrand(brand);
            appInfo.setDeviceBrandVersion("");
            // An explicit idUser wins; otherwise the cached userId is used, or "" when there is
            // none.
            if (TextUtils.isEmpty(idUser)) {
                appInfo.setIdUser(userId == null ? "" : userId);
            } else {
                appInfo.setIdUser(idUser);
            }
            if (TextUtils.isEmpty(loadTime)) {
                appInfo.setLoadTime("");
            } else {
                appInfo.setLoadTime(loadTime);
            }

            // 设备的唯一标识符
            appInfo.setIdVisitor(DeviceUtil.getVisitorId(context));
            if (TextUtils.isEmpty(appId)) {
                appInfo.setIdApp("");
            } else {
                appInfo.setIdApp(appId);
            }

            // Read again for every record, so details saved by saveUserInfo apply at once. Fields
            // never set are joined as the text "null".
            Secret secret = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
            if (secret != null) {
                //"userid|username|phone|code|vin"
                String userInfo = secret.getUserid() + "|" + secret.getUsername() + "|" + secret.getPhone() + "|" + secret.getCode() + "|" + secret.getVin();
                // The same joined text is encrypted twice, once with the flag false and once with
                // true, and the results go into two separate fields.
                appInfo.setUserinfo(CryptoUtil.getInstance(appId).encrypt(userInfo, false));
                appInfo.setUserinfos(CryptoUtil.getInstance(appId).encrypt(userInfo, true));
            }


            // Read-modify-write of the whole stored list. It keeps growing until an upload removes
            // a batch.
            ArrayList<AppTracker> infos = (ArrayList<AppTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "app");
            if (infos == null) {
                infos = new ArrayList<>();
                infos.add(appInfo);
            } else {
                infos.add(appInfo);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), infos, "app");
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable t) {
            return 0;
        }

        return 0;
    }


    /**
     * Passes no version, so trackErrorInternal records appVersion.
     */
    public static int trackError(Context context, String errorType) {
        Context ctx = context == null ? appContext : context;
        return trackErrorInternal(ctx, errorType, null);
    }

    public static int trackErrorInternal(Context context, String errorType,
                                         String errorVersion) {
        if (appId == null || "".equals(appId)) {
            return -1;
        }
        try {
            ErrorTracker errorInfo = new ErrorTracker();
            errorInfo.setDayTime(StatisticsUtils.formatTime(System.currentTimeMillis()));
            errorInfo.setErrorOs("android");
            errorInfo.setIdVisitor(DeviceUtil.getVisitorId(context));
            errorInfo.setDeviceModel(android.os.Build.MODEL);
            if (TextUtils.isEmpty(appId)) {
                errorInfo.setIdApp("");
            } else {
                errorInfo.setIdApp(appId);
            }
            // Only null becomes "" here; an empty errorType is stored as it is.
            if (errorType == null) {
                errorInfo.setErrorType("");
            } else {
                errorInfo.setErrorType(errorType);
            }
            // An explicit errorVersion wins; otherwise appVersion is used, or "" before init.
            if (TextUtils.isEmpty(errorVersion)) {
                errorInfo.setErrorVersion(appVersion == null ? "" : appVersion);
            } else {
                errorInfo.setErrorVersion(errorVersion);
            }

            Secret secret = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
            if (secret != null) {
                //"userid|username|phone|code|vin"
                String userInfo = secret.getUserid() + "|" + secret.getUsername() + "|" + secret.getPhone() + "|" + secret.getCode() + "|" + secret.getVin();
                errorInfo.setUserinfo(CryptoUtil.getInstance(appId).encrypt(userInfo, false));
                errorInfo.setUserinfos(CryptoUtil.getInstance(appId).encrypt(userInfo, true));
            }

            // Same append-and-write-back as for page records, under the key "error".
            ArrayList<ErrorTracker> infos = (ArrayList<ErrorTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "error");
            if (infos == null) {
                infos = new ArrayList<>();
                infos.add(errorInfo);
            } else {
                infos.add(errorInfo);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), infos, "error");
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable t) {
            return 0;
        }
        return 0;
    }

    /**
     * Uses the appContext fallback and the cached userId.
     */
    public static int trackEventSimple(Context context, String eventid
            , String eventName, String wzbc) {
        Context ctx = context == null ? appContext : context;
        return trackEvent(ctx, eventid, eventName, wzbc, userId);
    }

    /**
     * Does not apply the appContext fallback; the context is used exactly as given.
     */
    public static int trackEvent(Context context, String eventid
            , String eventName, String wzbc, String idUser) {
        return trackEventInternal(context, eventid, eventName, wzbc, idUser, new HashMap<>());
    }

    public static int trackEventWithExt(Context context, String eventid
            , String eventName, String wzbc, Map<String, Object> ext) {
        Context ctx = context == null ? appContext : context;
        return trackEventInternal(ctx, eventid, eventName, wzbc, userId, ext);
    }

    /**
     * Returns -1 without appId, 1 on an Exception, and 0 otherwise. Empty arguments are stored as
     * "".
     */
    public static int trackEventInternal(Context context, String eventid, String eventName
            , String wzbc, String idUser, Map<String, Object> ext) {
        if (appId == null || "".equals(appId)) {
            return -1;
        }
        try {
            EventTracker eventInfo = new EventTracker();
            eventInfo.setDayTime(StatisticsUtils.formatTime(System.currentTimeMillis()));
            eventInfo.setIdVisitor(DeviceUtil.getVisitorId(context));
            if (TextUtils.isEmpty(appId)) {
                eventInfo.setIdApp("");
            } else {
                eventInfo.setIdApp(appId);
            }
            if (TextUtils.isEmpty(eventid)) {
                eventInfo.setEventHref("");
            } else {
                eventInfo.setEventHref(eventid);
            }
            if (TextUtils.isEmpty(eventName)) {
                eventInfo.setEventName("");
            } else {
                eventInfo.setEventName(eventName);
            }
            if (TextUtils.isEmpty(wzbc)) {
                eventInfo.setEventType("");
            } else {
                eventInfo.setEventType(wzbc);
            }
            if (TextUtils.isEmpty(idUser)) {
                eventInfo.setIdUser(userId == null ? "" : userId);
            } else {
                eventInfo.setIdUser(idUser);
            }
            // A null ext becomes an empty map, so every event record has one.
            if (ext == null) {
                ext = new HashMap<>();
            }
            eventInfo.setExt(ext);

            Secret secret = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
            if (secret != null) {
                //"userid|username|phone|code|vin"
                String userInfo = secret.getUserid() + "|" + secret.getUsername() + "|" + secret.getPhone() + "|" + secret.getCode() + "|" + secret.getVin();
                eventInfo.setUserinfo(CryptoUtil.getInstance(appId).encrypt(userInfo, false));
                eventInfo.setUserinfos(CryptoUtil.getInstance(appId).encrypt(userInfo, true));
            }

            // Appended to the list under "event" and written back in full.
            ArrayList<EventTracker> infos = (ArrayList<EventTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "event");
            if (infos == null) {
                infos = new ArrayList<>();
                infos.add(eventInfo);
            } else {
                infos.add(eventInfo);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), infos, "event");
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable t) {
            return 0;
        }
        return 0;
    }

    /**
     * Builds a message record with the same return codes as the other track methods. Only a null
     * isOpen becomes ""; other values are stored as given.
     */
    public static int trackMessage(Context context, String messageId, String messageName,
                                   String isOpen) {
        if (appId == null || "".equals(appId)) {
            return -1;
        }
        try {
            MessageTracker messageInfo = new MessageTracker();
            messageInfo.setDayTime(StatisticsUtils.formatTime(System.currentTimeMillis()));
            messageInfo.setIdVisitor(DeviceUtil.getVisitorId(context));
            if (TextUtils.isEmpty(appId)) {
                messageInfo.setIdApp("");
            } else {
                messageInfo.setIdApp(appId);
            }
            if (TextUtils.isEmpty(messageId)) {
                messageInfo.setIdMessage("");
            } else {
                messageInfo.setIdMessage(messageId);
            }
            if (TextUtils.isEmpty(messageName)) {
                messageInfo.setMessageName("");
            } else {
                messageInfo.setMessageName(messageName);
            }
            if (isOpen == null) {
                messageInfo.setOpenFlag("");
            } else {
                messageInfo.setOpenFlag(isOpen);
            }
            Secret secret = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
            if (secret != null) {
                //"userid|username|phone|code|vin"
                String userInfo = secret.getUserid() + "|" + secret.getUsername() + "|" + secret.getPhone() + "|" + secret.getCode() + "|" + secret.getVin();
                messageInfo.setUserinfo(CryptoUtil.getInstance(appId).encrypt(userInfo, false));
                messageInfo.setUserinfos(CryptoUtil.getInstance(appId).encrypt(userInfo, true));
            }
            // Appended to the list under "message" and written back in full.
            ArrayList<MessageTracker> infos = (ArrayList<MessageTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "message");
            if (infos == null) {
                infos = new ArrayList<>();
                infos.add(messageInfo);
            } else {
                infos.add(messageInfo);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), infos, "message");
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable t) {
            return 0;
        }
        return 0;
    }

    /**
     * Replaces the stored secret with a new object. Null arguments leave those fields unset rather
     * than keeping old values. userId changes only when uid is not null. Returns -1 if storing
     * throws.
     */
    public static int saveUserInfo(Context context, String uid, String nickname,
                                   String phoneNumber, String certCode, String vin) {
        try {
            Secret secret = new Secret();
            if (uid != null) {
                userId = uid;
                secret.setUserid(uid);
            }
            if (nickname != null) {
                secret.setUsername(nickname);
            }
            if (phoneNumber != null) {
                secret.setPhone(phoneNumber);
            }
            if (certCode != null) {
                secret.setCode(certCode);
            }
            if (vin != null) {
                secret.setVin(vin);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), secret, "secret");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Same as an upload after a network change, except that it also starts the "启动" page timer
     * afterwards.
     */
    public static void uploadStatisticsOnStart(Context context, boolean isConnectOnAnyNetwork) {
        uploadStatistics(context, appVersion, true, isConnectOnAnyNetwork);
    }

    public static void uploadStatisticsOnNetChange(Context context, boolean isConnectOnAnyNetwork) {
        uploadStatistics(context, appVersion, false, isConnectOnAnyNetwork);
    }

    /**
     * Handles the four kinds in a fixed order: error, event, message, page. Each kind whose stored
     * list is empty is skipped on its own.
     */
    private static void uploadStatistics(Context context, String version, boolean appStarted, boolean connectedOnAnyNetwork) {
        // Also refreshes the cached wifiConnected flag that page records use.
        final boolean isWifiConnected = isWifiConnected(context);
        // 如果非wifi不上传统计，且不强制上传
        if (!isWifiConnected && !connectedOnAnyNetwork && uploadOnlyWifi) {
            LogUtil.log(logTag, "网络不是wifi不上传统计，mUploadOnlyWifi");
            return;
        } else {
            LogUtil.log(logTag, "网络是wifi/canUsing4g上传统计/!mUploadOnlyWifi");
        }
        //错误
        errorTrackers = null;
        errorTrackers = (ArrayList<ErrorTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "error");
        if (errorTrackers != null && errorTrackers.size() != 0) {
            final ArrayList<ErrorTracker> batch = new ArrayList<>();
            // Copies at most maxBatchSize records from the front; the callbacks below keep this
            // copy.
            if (errorTrackers.size() > maxBatchSize) {
                batch.addAll(errorTrackers.subList(0, maxBatchSize));
            } else {
                batch.addAll(errorTrackers);
            }
            final JSONArray array = TrackerJsonUtil.toJsonArray(batch);
            LogUtil.log(logTag, "错误统计上传中");
            // The stored list is trimmed as soon as post returns, not when a callback runs. A
            // failed batch is put back through restoreBatch.
            HttpClient.post(buildUrl(errorEndpoint), array.toString(), true, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String url, JSONObject result) {
                    LogUtil.log(logTag, "错误统计上传结果:" + result);
                    if (errorListener != null) {
                        errorListener.onUploaded(batch, result);
                    }
                }

                @Override
                public void onFailure(String url, Exception ex) {
                    LogUtil.log(logTag, "错误统计上传失败" + url);
                    // Puts the batch back at the front, ahead of any records stored since.
                    restoreBatch(context, "error", batch);
                }
            });
            // Drops the posted records from the front. With 1200 stored, 500 removals leave 700;
            // with 500 or fewer the list is emptied.
            if (errorTrackers.size() > maxBatchSize) {
                for (int idx = 0; idx < maxBatchSize; idx++) {
                    errorTrackers.remove(0);
                }
            } else {
                errorTrackers.removeAll(errorTrackers);
            }
            // Writes the remainder, possibly empty, back under "error".
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), errorTrackers, "error");
        }
        //事件
        eventTrackers = (ArrayList<EventTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "event");
        if (eventTrackers != null && eventTrackers.size() != 0) {
            final ArrayList<EventTracker> batch = new ArrayList<>();
            if (eventTrackers.size() > maxBatchSize) {
                batch.addAll(eventTrackers.subList(0, maxBatchSize));
            } else {
                batch.addAll(eventTrackers);
            }
            final JSONArray array = TrackerJsonUtil.toJsonArray(batch);
            LogUtil.log(logTag, "事件统计上传中");
            HttpClient.post(buildUrl(eventEndpoint), array.toString(), true, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String url, JSONObject result) {
                    LogUtil.log(logTag, "事件统计上传结果:" + result);
                    if (eventListener != null) {
                        eventListener.onUploaded(batch, result);
                    }
                }

                @Override
                public void onFailure(String url, Exception ex) {
                    LogUtil.log(logTag, "事件统计上传失败" + url);
                    restoreBatch(context, "event", batch);
                }
            });
            if (eventTrackers.size() > maxBatchSize) {
                for (int idx = 0; idx < maxBatchSize; idx++) {
                    eventTrackers.remove(0);
                }
            } else {
                eventTrackers.removeAll(eventTrackers);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), eventTrackers, "event");
        }

        //消息
        messageTrackers = (ArrayList<MessageTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "message");
        if (messageTrackers != null && messageTrackers.size() != 0) {
            final ArrayList<MessageTracker> batch = new ArrayList<>();
            if (messageTrackers.size() > maxBatchSize) {
                batch.addAll(messageTrackers.subList(0, maxBatchSize));
            } else {
                batch.addAll(messageTrackers);
            }
            final JSONArray array = TrackerJsonUtil.toJsonArray(batch);
            LogUtil.log(logTag, "消息统计上传中");
            HttpClient.post(buildUrl(messageEndpoint), array.toString(), true, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String url, JSONObject result) {
                    LogUtil.log(logTag, "消息统计上传结果:" + result);
                    if (messageListener != null) {
                        messageListener.onUploaded(batch, result);
                    }
                }

                @Override
                public void onFailure(String url, Exception ex) {
                    LogUtil.log(logTag, "消息统计上传失败" + url);
                    restoreBatch(context, "message", batch);
                }
            });
            if (messageTrackers.size() > maxBatchSize) {
                for (int idx = 0; idx < maxBatchSize; idx++) {
                    messageTrackers.remove(0);
                }
            } else {
                messageTrackers.removeAll(messageTrackers);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), messageTrackers, "message");
        }

        //页面
        appTrackers = (ArrayList<AppTracker>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "app");
        if (appTrackers != null && appTrackers.size() != 0) {
            final ArrayList<AppTracker> batch = new ArrayList<>();
            if (appTrackers.size() > maxBatchSize) {
                batch.addAll(appTrackers.subList(0, maxBatchSize));
            } else {
                batch.addAll(appTrackers);
            }
            final JSONArray array = TrackerJsonUtil.toJsonArray(batch);
            LogUtil.log(logTag, "页面统计上传中");
            HttpClient.post(buildUrl(appTrackerEndpoint), array.toString(), true, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String url, JSONObject result) {
                    LogUtil.log(logTag, "页面统计上传结果:" + result);
                    if (appListener != null) {
                        appListener.onUploaded(batch, result);
                    }
                }

                @Override
                public void onFailure(String url, Exception ex) {
                    LogUtil.log(logTag, "页面统计上传失败" + url);
                    restoreBatch(context, "app", batch);
                }
            });
            if (appTrackers.size() > maxBatchSize) {
                for (int idx = 0; idx < maxBatchSize; idx++) {
                    appTrackers.remove(0);
                }
            } else {
                appTrackers.removeAll(appTrackers);
            }
            RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), appTrackers, "app");
        }

        // Only starts the timer; a record for "启动" is stored only when a matching end call is made
        // with that title.
        if (appStarted) {
            trackPage(context, "启动", "0", version, "", "", true);
        }
    }

    /**
     * With a network whose extra info differs from netType, it stores the new value, or "uknow" if
     * that is null, and fetches IP info. With the same value it resets netType to "uknow", so
     * calls alternate: the first call fetches, a second with the same network does not, and a
     * third fetches again. A null netType also resets to "uknow". No network means "uknow" and no
     * fetch.
     */
    public static void updateNetType(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // 存在可用网络并且当前网络状态发生变化时重新获取ip信息，否则将当前网络状态设置成"uknow"
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            if (netType != null && !netType.equals(activeNetInfo.getExtraInfo())) {
                LogUtil.log(logTag, "mNetType:" + netType);
                LogUtil.log(logTag, "getExtraInfo:" + activeNetInfo.getExtraInfo());
                netType = activeNetInfo.getExtraInfo() != null ? activeNetInfo.getExtraInfo() : "uknow";
                fetchIpInfo(context);
            } else {
                netType = "uknow";
            }
        } else {
            netType = "uknow";
            LogUtil.log(logTag, "mNetType:" + netType);
        }
    }

    /**
     * Merges a failed batch back at the front of whatever is stored now, so it goes out first next
     * time. If storage is empty, the batch becomes the whole list.
     */
    private static <T> void restoreBatch(Context context, String key, ArrayList<T> batch) {
        ArrayList<T> stored = (ArrayList<T>) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), key);
        if (stored == null) {
            stored = new ArrayList<>();
        }
        stored.addAll(0, batch);
        RDSPFObjectUtil.putObject(StatisticsUtils.getEditor(context), stored, key);
    }

    private static String buildUrl(String endpoint) {
        if (useHttps) {
            return baseUrl + trackPath + trackerPath + endpoint;
        } else {
            return baseUrl.replace("https://", "http://")
                    + trackPath + trackerPath + endpoint;
        }
    }

    /**
     * Returns null when no secret is stored. Otherwise it returns the joined text and both
     * encrypted forms. If the first encryption throws, both encrypted values stay "". If only the
     * second throws, the first is kept.
     */
    public static Map<String, String> getEncryptedUserInfo(Context context) {

        Secret secret = (Secret) RDSPFObjectUtil.getObject(StatisticsUtils.getPreferences(context), "secret");
        Map<String, String> resultMap = new HashMap<>();
        if (secret != null) {
            //"userid|username|phone|code|vin"
            String userInfo = secret.getUserid() + "|" + secret.getUsername() + "|" + secret.getPhone() + "|" + secret.getCode() + "|" + secret.getVin();
            String userinfo = "";
            String userinfos = "";
            try {
                userinfo = CryptoUtil.getInstance(appId).encrypt(userInfo, false);
                userinfos = CryptoUtil.getInstance(appId).encrypt(userInfo, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            resultMap.put("rawUserInfo", userInfo == null ? "" : userInfo);
            resultMap.put("encryptUserinfo", userinfo == null ? "" : userinfo);
            resultMap.put("encryptUserinfos", userinfos == null ? "" : userinfos);
            return resultMap;
        } else {
            return null;
        }
    }

    /**
     * Queries the Wi-Fi network type. Connecting counts as connected, and the result is cached in
     * wifiConnected.
     */
    public static boolean isWifiConnected(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        wifiConnected = info != null && info.isConnectedOrConnecting();
        return wifiConnected;
    }

    /**
     * Updates ipInfo only when the reply has status 0 and a "result" holding "ip". A missing key
     * throws a JSONException, which is caught, so ipInfo keeps its old value. A failed request is
     * ignored in the same way.
     */
    public static void fetchIpInfo(Context context) {
        HttpClient.get(ipLocationUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String url, JSONObject resultJson) {
                try {
                    if (resultJson.getInt("status") == 0 && resultJson.getJSONObject("result") != null
                            && resultJson.getJSONObject("result").getString("ip") != null) {
                        ipInfo = TrackerJsonUtil.parseIpInfo(resultJson.getJSONObject("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, Exception ex) {

            }
        });
    }
}
