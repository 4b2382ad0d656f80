/*
 * Starts a set of optional ad platforms from a JSON configuration that comes from a server or from
 * local storage. init records device facts and probes which platform libraries are on the
 * classpath, each probe in its own try block. It then either parses a stored config or posts the
 * app key to a config endpoint. The static fields appContext, appKey, initConfig and errorMessage
 * carry state from init into the initTask, failCallback and successCallback runnables, which are
 * posted to AdConfig.mainHandler so the InitCallback is called from that handler. initTask walks
 * the config's data array and hands each entry to initPlatform, which starts that platform's init
 * and sets its flags in AdConfig.
 */
package ad.fullscreen;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.jajepay.views.JjSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAds;
import com.wxcjym.views.YmConfig;

import ads.BaiduAdWrapper;
import ads.DalriLorInitTask;
import ads.BiddingAdSession;
import ads.HailiangAdHolder;
import ads.JajepayAdHolder;
import ads.JdAdManager;
import ads.JdInitTask;
import ads.JjSdkInitTask;
import ads.KsAdHolder;
import ads.AnyThinkAdHolder;
import ads.NovelInitTask;
import ads.OctopusAdHolder;
import ads.OctopusInitTask;
import ads.QmInitTask;
import ads.SdkInitRunnable;
import ads.SigSdk;
import ads.SigmobInitTask;
import ads.SplashAdHolder;
import ads.TopOnInitTask;
import ads.TtSdkInitTask;
import ads.YmRewardHolder;
import ads.YoutuAdHolder;
import ads.GdtSdkInitTask;

import flash.FlashInitTask;
import flash.FlashSdk;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import core.HttpCallback;
import log.Logger;
import ad.callback.InitCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告SDK初始化管理类
 */
public class AdSdkManager {
    /**
     * 主线程处理sdk初始化失败回调的执行体
     */
    public static Runnable failCallback = new Runnable() {
        @Override
        public void run() {
            // errorMessage is read when this runs, not when it is posted, so the listener gets
            // whatever was written last before the post; with no callback set the post does
            // nothing.
            if (callback != null) callback.onFailure(errorMessage);
        }
    };
    /**
     * 主线程处理sdk初始化成功回调的执行体
     */
    public static Runnable successCallback = new Runnable() {
        @Override
        public void run() {
            // Posted by initTask after every data entry has been passed to initPlatform, whether
            // or not any platform actually started.
            if (callback != null) callback.onSuccess();
        }
    };
    /**
     * 解析初始化配置并初始化各广告平台的执行体
     */
    public static Runnable initTask = new Runnable() {
        @Override
        public void run() {
            // Copies the shared statics into locals so one run parses one config string, even if
            // init reassigns initConfig while this runnable waits in the handler queue.
            Context context = appContext;
            String appKey = AdSdkManager.appKey;
            String config = initConfig;
            try {
                // Malformed text throws JSONException, which ends in failCallback with the raw
                // config appended to the message.
                JSONObject object = new JSONObject(config);
                // Only code 1 counts as success; any other value takes the server's message as the
                // failure reason.
                if (object.optInt("code") == 1) {
                    initConfig = config;
                    // Persisted under "init" plus the key, e.g. key abc is stored as initabc,
                    // which is the entry init checks on the next launch.
                    Logger.store(context, "init" + appKey, initConfig);
                    JSONArray data = object.optJSONArray("data");
                    // Each entry is handled on its own; initPlatform catches its own exceptions,
                    // so an absent library skips one platform without stopping the loop.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        initPlatform(context, item);
                    }
                    AdConfig.mainHandler.post(successCallback);
                } else {
                    errorMessage = object.optString("message");
                    AdConfig.mainHandler.post(failCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMessage = "数据解析失败：" + config;
                AdConfig.mainHandler.post(failCallback);
            }
        }
    };
    public static Context appContext;
    public static String appKey;
    /**
     * When false, init stops on an emulator before any config request; set through
     * setPrivacyAllowed.
     */
    public static boolean privacyAllowed;
    /**
     * Raw config JSON; null or empty means no config yet, which decides in init whether a network
     * reply is parsed at once or only stored.
     */
    public static String initConfig;
    /**
     * Written just before failCallback is posted and read when it runs.
     */
    public static String errorMessage;
    /**
     * sdk初始化结果回调
     */
    public static InitCallback callback;

    /**
     * 初始化方法
     *
     * @param context  上下文
     * @param key      appkey
     * @param listener sdk加载结果回调
     */
    public static void init(final Context context, final String key, InitCallback listener) {
        // Stored before the emulator check so the early exit below can still report through
        // callback.
        appContext = context;
        appKey = key;
        callback = listener;
        if (!privacyAllowed && HashUtil.isEmulator()) {
            errorMessage = "模拟器禁止加载广告";
            AdConfig.mainHandler.post(failCallback);
            return;
        }
        try {
            // SIM detection is best effort: an exception from the system service is ignored and
            // simFlag keeps its prior value.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //5为SIM卡就绪状态
            if (telephonyManager != null && telephonyManager.getSimState() == 5) {
                Logger.record("hasSim", "true");
            } else {
                Logger.record("hasSim", "false");
                // simFlag is only cleared here; this method never sets it.
                AdConfig.simFlag = 0;
            }
        } catch (Exception ignore) {
        }
        // Each probe loads a platform's entry class by name and builds its holder; if the class is
        // absent Class.forName throws ClassNotFoundException, the empty catch absorbs it, and only
        // present platforms log a code/version line.
        try {
            Class.forName("com.wxcjym.views.YmConfig");
            new YmRewardHolder();
            Logger.info("code-ym", "version-" + YmConfig.getSDKVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.jajepay.views.JjSdk");
            new JajepayAdHolder();
            Logger.info("code-jj", "version-" + JjSdk.getJjSdkVer());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            // The log tag's platform code is read from the holder's platform field rather than
            // written here.
            ads.AdSdkManager adHolder = new ads.AdSdkManager();
            Logger.info("code-" + adHolder.platform, "version-" + TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception e) {
        }
        try {
            // This probe, and the bd and qm probes below, skip the Class.forName step and go
            // straight to the holder and version call.
            new BiddingAdSession();
            Logger.info("code-gdt", "version-" + SDKStatus.getIntegrationSDKVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            new KsAdHolder();
            Logger.info("code-ks", "version-" + KsAdSDK.getSDKVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.sigmob.windad.WindAds");
            new SigSdk();
            Logger.info("code-sig", "version-" + WindAds.getVersion());
        } catch (Exception e) {
        }
        try {
            new BaiduAdWrapper();
            Logger.info("code-bd", "version-" + AdSettings.getSDKVersion());
        } catch (Exception e) {
        }
        try {
            new HailiangAdHolder();
            Logger.info("code-qm", "version-" + AiClkAdManager.getSdkVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.alliance.ssp.ad.api.SAAllianceAdSdk");
            YoutuAdHolder adHolder = new YoutuAdHolder();
            Logger.info("code-yt", "version-" + adHolder.getSdkVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
            JdAdManager adHolder = new JdAdManager();
            Logger.info("code-jd", "version-" + adHolder.getSdkVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.anythink.core.api.ATSDK");
            AnyThinkAdHolder adHolder = new AnyThinkAdHolder();
            Logger.info("code-tk", "version-" + adHolder.getSdkVersion());
        } catch (Exception e) {
        }
        try {
            Class.forName("com.octopus.ad.n");
            OctopusAdHolder adHolder = new OctopusAdHolder();
            Logger.info("code-zy", "version-" + adHolder.getSdkVersion());
        } catch (Exception e) {
        }
        // AdConfig is cleared before the new key is applied; a null or empty key skips the
        // assignment.
        AdConfig.clearState();
        if (key != null && !key.equals("")) {
            AdConfig.appKey = key;
        }
        AdConfig.initialized = true;
        // Called for its effect on AdConfig; the returned id is not used here.
        AdConfig.deviceIdOf(context);
        //提示正在使用测试id
        if (key.trim().equals("YOUR_TEST_APP_KEY")) {
            Toast.makeText(context, "请注意正在使用测试的id进行广告调用，请在发版时换成正式id", Toast.LENGTH_SHORT).show();
        }
        // An empty stored entry for this key clears the in-memory config, so a changed key or
        // cleared storage leads to a fresh request below.
        if (Logger.load(context, "init" + key).equals("")) {
            initConfig = null;
        }
        //已有初始化配置时，读取本地保存的配置直接解析
        if (initConfig == null || initConfig.equals("")) {
            //尚无初始化配置，记录屏幕尺寸并向服务器请求配置
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Screen size is recorded only on this request path, not when a config is already held
            // in memory.
            AdConfig.screenWidth = metrics.widthPixels;
            AdConfig.screenHeight = metrics.heightPixels;
            //记录用户的key和版本信息
            Logger.record("sdk", getVersionName());
            Logger.record("init", key);
            //存在上一次保存的初始化数据时先行解析
            if (!Logger.load(context, "init" + key).equals("")) {
                initConfig = Logger.load(context, "init" + key);
                AdConfig.mainHandler.post(initTask);
            }
            // The request body carries only the app key.
            Map<String, Object> map = new HashMap<>();
            map.put("appKey", key);
            AdReporter.init(context);
            AdReporter.post(context, "https://api.adsdk.example/app/map", map, new HttpCallback() {
                @Override
                public void onFailure(IOException e) {
                    // The exception object's hash is used as the code in both the log and the
                    // failure message, so it differs from one exception instance to the next.
                    Logger.info("init-error", "code:" + e.hashCode() + "-msg:" + e.getMessage());
                    // Ignored when a config is already held, because that config has already been
                    // posted to initTask.
                    if (initConfig == null || initConfig.equals("")) {
                        //检查本地服务器配置记录，直接进行初始化配置解析，否则初始化失败
                        if (!Logger.load(context, "init" + key).equals("")) {
                            initConfig = Logger.load(context, "init" + key);
                            AdConfig.mainHandler.post(initTask);
                        } else {
                            errorMessage = "初始化失败：code：" + e.hashCode() + "--message:" + e.getMessage();
                            AdConfig.mainHandler.post(failCallback);
                        }
                    }
                }

                @Override
                public void onSuccess(String body) {
                    // With no config yet the body goes straight to initTask, which also stores it
                    // if its code is 1.
                    if (initConfig == null || initConfig.equals("")) {
                        //直接进行初始化配置解析
                        initConfig = body;
                        AdConfig.mainHandler.post(initTask);
                    } else {
                        //存入本地，供下次运行时使用
                        try {
                            // Otherwise the body is only stored, and only when its code is 1, so a
                            // failed reply never replaces a good stored config; parse errors are
                            // ignored.
                            if (new JSONObject(body).optInt("code") == 1) {
                                Logger.store(context, "init" + key, body);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        } else {
            initConfig = Logger.load(context, "init" + key);
            AdConfig.mainHandler.post(initTask);
        }
    }

    /**
     * 初始化个别广告平台
     *
     * @param context 上下文
     * @param adData  平台数据
     */
    public static void initPlatform(Context context, JSONObject adData) {
        // Each entry supplies a platform code in plat, the platform's app id in id, and an extra
        // platform-specific value in value.
        String plat = adData.optString("plat"), appId = adData.optString("id"),
                mediaId = adData.optString("value");
        // Entries without an id are skipped, so no platform flag is set for them.
        if (appId == null || appId.equals("")) return;
        //去掉平台名中'-'及其后的部分
        if (plat.indexOf("-") > 0) {
            plat = plat.substring(0, plat.indexOf("-"));
        }
        // Unknown codes fall through with no effect; most cases start their init on a new thread,
        // while ks and bd initialise on the calling thread, which is the handler thread when
        // reached from initTask.
        switch (plat) {
            case "jj":
                try {
                    Class.forName("com.jajepay.views.JjSdk");
                    JajepayAdHolder adHolder = new JajepayAdHolder();
                    new Thread(new JjSdkInitTask(adHolder, context, appId)).start();
                    // Only a value made of digits is parsed; anything else leaves the existing
                    // dailyLimit in place.
                    if (mediaId != null && !mediaId.equals("") && isNumeric(mediaId)) {
                        // A digit string too long for an int makes parseInt throw; the catch below
                        // absorbs it, but the init thread has already started and jjEnabled stays
                        // unchanged.
                        AdConfig.dailyLimit = Integer.parseInt(mediaId);
                    }
                    AdConfig.jjEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "ym":
                try {
                    Class.forName("com.wxcjym.views.YmConfig");
                    YmRewardHolder adHolder = new YmRewardHolder();
                    new Thread(new NovelInitTask(adHolder, context, appId)).start();
                    // The empty check comes first because isNumeric returns true for an empty
                    // string, which parseInt would reject.
                    if (mediaId != null && !mediaId.equals("") && isNumeric(mediaId)) {
                        AdConfig.ymValue = Integer.parseInt(mediaId);
                    }
                    AdConfig.ymEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "gdt":
                try {
                    BiddingAdSession adHolder = new BiddingAdSession();
                    new Thread(new GdtSdkInitTask(adHolder, context, appId)).start();
                    AdConfig.gdtEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "csj":
                try {
                    Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                    // Value "gm" puts this entry in gm mode; any other value clears useGm, so when
                    // both csj and gm entries are present, the later one in the data array decides
                    // useGm.
                    if (mediaId != null && mediaId.equals("gm")) {
                        AdConfig.useGm = true;
                        AdConfig.gmEnabled = true;
                    } else {
                        AdConfig.useGm = false;
                        AdConfig.csjEnabled = true;
                    }
                    ads.AdSdkManager adHolder = new ads.AdSdkManager();
                    // csjAppId is shared by the csj and gm cases, so the last such entry's id is
                    // the one kept.
                    AdConfig.csjAppId = appId;
                    new Thread(new TtSdkInitTask(adHolder, context, appId)).start();
                } catch (Exception ignore) {
                }
                break;
            case "ks":
                try {
                    Class.forName("com.kwad.sdk.api.KsAdSDK");
                    KsAdHolder adHolder = new KsAdHolder();
                    adHolder.initSdk(context, appId);
                    AdConfig.ksEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "gm":
                try {
                    Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                    AdConfig.useGm = true;
                    ads.AdSdkManager adHolder = new ads.AdSdkManager();
                    AdConfig.csjAppId = appId;
                    new Thread(new TtSdkInitTask(adHolder, context, appId)).start();
                    AdConfig.gmEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "tk":
                try {
                    Class.forName("com.anythink.core.api.ATSDK");
                    AnyThinkAdHolder adHolder = new AnyThinkAdHolder();
                    // tk is the only case here that passes value on to its init task together with
                    // the id.
                    new Thread(new TopOnInitTask(adHolder, context, appId, mediaId)).start();
                    AdConfig.tkEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "sig":
                try {
                    Class.forName("com.sigmob.windad.WindAds");
                    // Id and token are stored under keys suffixed with AdConfig.appKey, e.g.
                    // init-sig-abc; this case sets sigAppId and sigToken but no enabled flag.
                    Logger.store(context, "init-sig-" + AdConfig.appKey, appId);
                    Logger.store(context, "init-sig-token-" + AdConfig.appKey, mediaId);
                    SigSdk adHolder = new SigSdk();
                    new Thread(new SigmobInitTask(adHolder, appId, mediaId, context)).start();
                    AdConfig.sigAppId = appId;
                    AdConfig.sigToken = mediaId;
                } catch (Exception ignore) {
                }
                break;
            case "zy":
                try {
                    Class.forName("com.octopus.ad.n");
                    OctopusAdHolder adHolder = new OctopusAdHolder();
                    new Thread(new OctopusInitTask(adHolder, context, appId)).start();
                    AdConfig.zyEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "bd":
                try {
                    BaiduAdWrapper adHolder = new BaiduAdWrapper();
                    adHolder.initSdk(context, appId);
                    AdConfig.bdEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "as":
                try {
                    Class.forName("com.dalrilor.fusion.BeiZis");
                    SplashAdHolder adHolder = new SplashAdHolder();
                    new Thread(new DalriLorInitTask(adHolder, appId, context)).start();
                    AdConfig.dalriLorEnabled = true;
                    Logger.store(context, "init-dalrilor-" + AdConfig.appKey, appId);
                } catch (Exception ignore) {
                }
                break;
            case "qm":
                try {
                    HailiangAdHolder adHolder = new HailiangAdHolder();
                    // qm receives no id; its entry only needs a non-empty id to get past the check
                    // above.
                    new Thread(new QmInitTask(adHolder, context)).start();
                    AdConfig.qmEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "yt":
                try {
                    Class.forName("com.alliance.ssp.ad.api.SAAllianceAdSdk");
                    YoutuAdHolder adHolder = new YoutuAdHolder();
                    new Thread(new SdkInitRunnable(adHolder, appId, context)).start();
                    AdConfig.ytEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "jd":
                try {
                    Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
                    JdAdManager adHolder = new JdAdManager();
                    new Thread(new JdInitTask(adHolder, context, appId)).start();
                    AdConfig.jdEnabled = true;
                } catch (Exception ignore) {
                }
                break;
            case "flash":
                try {
                    // Both classes must load before the flash init starts; value is passed on as
                    // the second setting.
                    Class.forName("com.flashgame.xswsdk.XSWManager");
                    Class.forName("com.flashgame.xswsdk.XswConfig");
                    FlashSdk adHolder = new FlashSdk();
                    new Thread(new FlashInitTask(adHolder, appId, mediaId)).start();
                    AdConfig.flashEnabled = true;
                } catch (Exception ignore) {
                }
                break;
        }
    }

    /**
     * 设置个人广告
     *
     * @param allowed false开启个性化广告，true关闭个性化广告
     */
    public static void setPersonalizedAd(boolean allowed) {
        // Each block builds the platform's holder first, so a platform whose library is absent
        // fails in its own try and is skipped; true passes state 1 and limit-personal true, and
        // the negation to the ks, sig and qm recommend switches.
        try {
            new BiddingAdSession();
            if (allowed) {
                GlobalSetting.setPersonalizedState(1);
            } else {
                GlobalSetting.setPersonalizedState(0);
            }
        } catch (Exception ignore) {
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            new KsAdHolder();
            KsAdSDK.setPersonalRecommend(!allowed);
        } catch (Exception ignore) {
        }
        try {
            Class.forName("com.sigmob.windad.WindAds");
            new SigSdk();
            WindAds.sharedAds().setPersonalizedAdvertisingOn(!allowed);
        } catch (Exception ignore) {
        }
        try {
            new BaiduAdWrapper();
            MobadsPermissionSettings.setLimitPersonalAds(allowed);
        } catch (Exception ignore) {
        }
        try {
            new HailiangAdHolder();
            AiClkAdManager.getInstance().setPersonalRecommend(!allowed);
        } catch (Exception ignore) {
        }
    }

    /**
     * 禁止获取APP安装列表
     */
    public static void setCollectAppInstall(Application application, boolean allowed) {
        // Stored first, so AdConfig reflects the choice even when neither library is present; true
        // turns collection off in both libraries, false turns it on.
        AdConfig.collectAppInstall = allowed;
        try {
            new BiddingAdSession();
            if (allowed) {
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            } else {
                GlobalSetting.setEnableCollectAppInstallStatus(true);
            }
        } catch (Exception ignore) {
        }
        try {
            new BaiduAdWrapper();
            if (allowed) {
                MobadsPermissionSettings.setPermissionAppList(false);
            } else {
                MobadsPermissionSettings.setPermissionAppList(true);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置是否允许在模拟器上加载广告
     *
     * @param enabled 为false且运行在模拟器上时，关闭各广告平台并禁止初始化
     */
    public static void setPrivacyAllowed(boolean enabled) {
        // Flags are only cleared, and only on an emulator; passing true later does not restore
        // them, it just lets init go past its emulator check.
        privacyAllowed = enabled;
        if (!enabled && HashUtil.isEmulator()) {
            AdConfig.gdtEnabled = false;
            AdConfig.csjEnabled = false;
            AdConfig.sigEnabled = false;
            AdConfig.ksEnabled = false;
            AdConfig.bdEnabled = false;
            AdConfig.ymEnabled = false;
            AdConfig.hailiangEnabled = false;
        }
    }

    /**
     * Numeric counterpart of getVersionName.
     */
    public static int getVersionCode() {
        return 20809;
    }

    public static String getVersionName() {
        // Recorded as the sdk value when init takes its request path.
        return "a.2.8.9";
    }

    public static boolean isEmulator() {
        // Same check init uses together with privacyAllowed.
        return HashUtil.isEmulator();
    }

    public static String getDeviceId(Context context) {
        // Delegates to AdConfig, which init also calls with the same context.
        return AdConfig.deviceIdOf(context);
    }

    public static boolean isNumeric(String str) {
        // Scans from the last character back: the loop returns true once the index passes 0, and
        // false at the first non-digit; e.g. "" returns true at once, and "12a" fails at 'a'.
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    public static void setRandomToken(Context context, String token) {
        // Null or empty tokens are ignored, so an earlier value stays in place.
        if (token != null && !token.equals("")) {
            AdConfig.randomToken = token;
            Logger.store(context, "random", token);
            HashUtil.storeRandom(token);
        }
    }

    public static void setRandomId(Context context, String randomId) {
        if (randomId != null && !randomId.equals("")) {
            AdConfig.randomId = randomId;
            // Uses the same "random" storage key as setRandomToken, so whichever call runs last is
            // what storage holds, while AdConfig keeps randomId and randomToken apart.
            Logger.store(context, "random", randomId);
            HashUtil.storeRandom(randomId);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        // Only stored in AdConfig; nothing in this class reads it.
        AdConfig.debugEnabled = enabled;
    }
}
