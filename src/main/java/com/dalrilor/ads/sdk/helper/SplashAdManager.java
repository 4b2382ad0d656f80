/*
 * Process-wide splash-ad helper that is configured through chained setters, initialised once and
 * then asked to load a full-screen splash ad into a container. init reads the stored
 * personalised-ads preference, passes it to the ad SDK and starts the SDK with a controller that
 * answers true to every device-info question. loadSplashAd builds a SplashAd whose listener drives
 * the supplied PlayerControl: it starts it after a load failure, pauses it when the ad closes, and
 * stops it when loading cannot begin at all. Callers must call setContext, setSpFileName and
 * setPersonalizedAdsKey, then init, then loadSplashAd; before init, a load call only stops the
 * PlayerControl.
 */
package com.dalrilor.ads.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalrilor.fusion.AdListener;
import com.dalrilor.fusion.DalriLorCustomController;
import com.dalrilor.fusion.BeiZis;
import com.dalrilor.fusion.SplashAd;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import adconfig.AdSlotIds;
import adconfig.DisplayUtils;
import playback.PlayerControl;

import dalvenix.zensator.cc.core.utils.SPUtils;

public class SplashAdManager {

    public static final String TAG = "a";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SplashAdManager instance;
    private Context context;
    private SplashAd splashAd;
    /**
     * Set only as the last step of init, so if a missing name throws, this stays false and later
     * loads keep bailing out.
     */
    private boolean initialized;
    private String spFileName;
    private String personalizedAdsKey;

    public static SplashAdManager getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private SplashAdManager() {
    }

    public SplashAdManager setSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public SplashAdManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public SplashAdManager setPersonalizedAdsKey(String personalizedAdsKey) {
        this.personalizedAdsKey = personalizedAdsKey;
        return this;
    }

    /**
     * Both names are checked up front and throw if empty, but context is not checked and goes
     * straight into the preference read and the SDK init.
     */
    public void init() {
        if (StringUtils.isEmpty(spFileName)) {
            throw new IllegalArgumentException("未设置SP文件名名称");
        }
        if (StringUtils.isEmpty(personalizedAdsKey)) {
            throw new IllegalArgumentException("未设置个性化推荐广告Key值");
        }

        // A missing preference defaults to true, so personalised ads stay on until a stored value
        // turns them off.
        boolean personalizedRecommendationAdsState = (boolean) SPUtils.get(context, spFileName, personalizedAdsKey, true);
        LogUtils.dTag(TAG, "appSpUserName: " + spFileName, "personalizedRecommendationAdsStateSpKey: " + personalizedAdsKey, "personalizedRecommendationAdsState: " + personalizedRecommendationAdsState);

        // The personalisation flag is passed before the SDK init call that follows.
        BeiZis.setSupportPersonalized(personalizedRecommendationAdsState);
        // 初始化广告
        BeiZis.init(context, AdSlotIds.appId, new DalriLorCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUseOaid() {
                return true;
            }

            @Override
            public boolean isCanUseGaid() {
                return true;
            }
        });
        initialized = true;
    }

    public void loadSplashAd(Activity activity, int splashType, ViewGroup container, PlayerControl playerControl) {

        // A missing container or PlayerControl is treated as a caller error and throws, while an
        // unready manager or a dead activity is handled softly below.
        if (container == null || playerControl == null) {
            throw new IllegalArgumentException("广告参数异常");
        }

        // If init has not run, or the activity is null or destroyed, no ad is requested and the
        // PlayerControl is stopped at once.
        if (!initialized || activity == null || activity.isDestroyed()) {
            playerControl.stop();
            return;
        }

        // Each call replaces the single held splashAd, and the listener reads the field, so it
        // acts on whichever ad was created last.
        splashAd = new SplashAd(activity, null, AdSlotIds.splashAdSlotId, new AdListener() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功回调（广告请求到服务有返回）
                if (splashAd != null) {
                    // An ad that arrives after the PlayerControl is no longer active is reported
                    // as not shown instead of being added to the container.
                    if (playerControl.isActive()) {
                        splashAd.show(container);
                    } else {
                        splashAd.reportNotShow();
                    }
                }
            }

            // On failure the PlayerControl is started, so the flow carries on without an ad.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 广告加载失败回调
                new StringBuilder().append("onAdFailedToLoad:").append(errorCode);
                // 继续开屏其他逻辑
                playerControl.start();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                // 计时器返回
            }

            @Override
            public void onAdClosed() {
                // 广告关闭回调
                playerControl.pause();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShown() {
                // 广告曝光回调
            }
        }, splashType);

        // The screen size from DisplayUtils is cast to int before the request, dropping any
        // fraction.
        splashAd.loadAd((int) DisplayUtils.getScreenWidth(activity), (int) DisplayUtils.getScreenHeight(activity));
        // The click-eye listener is set only after loadAd has been called.
        splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
            @Override
            public void isSupportSplashClickEye(boolean isSupport) {
                new StringBuilder().append("isSupportSplashClickEye isSupport == ").append(isSupport);
            }

            @Override
            public void onSplashClickEyeAnimationFinish() {
            }
        });
    }

}
