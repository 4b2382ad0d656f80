package adconfig;

/**
 * The Dalrilor app id and ad slot ids. These are placeholders: the real ids come with the
 * Dalrilor account.
 */
public class AdSlotIds {
    // 应用 ID（初始化）
    public static final String appId = "YOUR_APP_ID";
    // 开屏
    public static final String splashAdSlotId = "YOUR_SPLASH_AD_SLOT_ID";
    // 原生（模板）
    public static final String nativeTemplateAdSlotId = "YOUR_NATIVE_AD_SLOT_ID";
    public static final String nativeTemplateAdSlotId2 = "YOUR_NATIVE_AD_SLOT_ID_2";
    public static final String nativeTemplateAdSlotId3 = "YOUR_NATIVE_AD_SLOT_ID_3";
    // 横幅
    public static final String bannerAdSlotId = "YOUR_BANNER_AD_SLOT_ID";
    // 插屏
    public static final String interstitialAdSlotId = "YOUR_INTERSTITIAL_AD_SLOT_ID";
    // 全屏视频
    public static final String fullScreenVideoAdSlotId = "YOUR_FULL_SCREEN_VIDEO_AD_SLOT_ID";
    // 自渲染、悬浮、通知栏、激励视频
    public static final String nativeAdSlotId = "YOUR_NATIVE_UNIFIED_AD_SLOT_ID";
    public static final String nativeFloatAdSlotId = "YOUR_NATIVE_FLOAT_AD_SLOT_ID";
    public static final String nativeNotificationAdSlotId = "YOUR_NATIVE_NOTIFICATION_AD_SLOT_ID";
    public static final String rewardedVideoAdSlotId = "YOUR_REWARDED_VIDEO_AD_SLOT_ID";
}
