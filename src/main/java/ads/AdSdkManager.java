/*
 * Wraps the TTAdSdk ad SDK. initSdk applies a config built from AdConfig and starts the SDK, and
 * the bind methods attach listeners to express, full-screen, splash, native express and reward
 * ads. Every listener reads the manager's public fields (platform, codeId, ecpm, discountRate,
 * extraInfo) at event time to report shows and clicks through AdReporter, then forwards the event
 * to the caller's callback, so those fields must be set before the ad is shown. Load results go to
 * an AdCallback. For native express ads, timeoutHandler and the render-success callback share
 * timeoutFlags, so whichever fires first for a codeId settles the load and the other returns
 * early.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import log.Logger;
import ad.callback.AdInteractionCallback;
import ad.callback.AdInteractionCallback2;
import ad.callback.ExpressAdCallback;
import ad.callback.RewardVideoCallback;
import ad.callback.NativeAdCallback;
import ad.callback.SplashAdCallback;

public class AdSdkManager {
    public TTRewardVideoAd rewardVideoAd;
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Held separately from fullScreenVideoAd; releaseFullScreenAd clears only this one.
     */
    public TTFullScreenVideoAd pendingFullScreenAd;
    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd feedAd;
    public TTNativeExpressAd bannerAd;
    public CSJSplashAd splashAd;
    public View expressView;
    public View splashView;
    public View adView;
    public String slotId;
    /**
     * Starts as the raw eCPM. Native express render success overwrites it with the discounted
     * value, which later show and click reports then carry.
     */
    public int ecpm;
    /**
     * Discount in ten-thousandths of ecpm: 0 keeps the full value, and 10000 reduces it to zero.
     */
    public int discountRate;
    public String extraInfo;
    public String platform;
    public String codeId;
    public String logTag;
    /**
     * Per codeId, true once the load is settled by a timeout or by native render success. Both
     * readers unbox the stored value directly, so an entry for the codeId must be put before a
     * timeout message or render callback can arrive.
     */
    public Map<String, Boolean> timeoutFlags = new HashMap<>();
    public String sessionId;
    public AdCallback loadListener;
    public boolean isLoaded;
    /**
     * Chooses when RewardVideoListener reports a reward to the server. True reports about one
     * second after the ad shows; false waits for onRewardArrived with a completed reward.
     */
    public boolean rewardOnShow;
    /**
     * 超时
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String codeId = (String) msg.obj;
            // A render success already settled this codeId, so a late timeout is ignored.
            if (timeoutFlags.get(codeId)) {
                return;
            }
            // Marked before notifying, so a render success arriving afterwards returns early
            // instead of reporting a second outcome.
            timeoutFlags.put(codeId, true);
            Logger.warn(logTag, platform + "-" + codeId + "----timeOut");
            AdReporter.reportFail(platform, codeId, sessionId, "timeOut");
            // loadListener is read here at message time, so it must be assigned before the timeout
            // message is delivered.
            loadListener.onFailed(platform, codeId);
        }
    };

    public AdSdkManager() {
        // Chosen once from AdConfig.mediationEnabled, so a later change to that flag does not
        // update an existing manager. createAdConfig, by contrast, reads the flag each time it is
        // called.
        platform = AdConfig.mediationEnabled ? "gm" : "csj";
    }

    /**
     * 初始化广告sdk
     */
    public void initSdk() {
        // The config must be applied before start, so the SDK starts with this app id and
        // mediation setting.
        TTAdSdk.updateAdConfig(createAdConfig(AdConfig.csjAppId));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int i, String s) {

            }
        });
    }

    /**
     * Builds the SDK config from the given app id. Mediation follows AdConfig.mediationEnabled and
     * multi-process support is turned off.
     */
    public final TTAdConfig createAdConfig(String appId) {
        return new TTAdConfig.Builder()
                // 穿山甲媒体ID
                .appId(appId).useMediation(AdConfig.mediationEnabled)
                .allowShowNotify(true)
                // 支持多进程
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        // Read each time the SDK asks, so app-list access is allowed while
                        // AdConfig.restrictAppList is false.
                        return !AdConfig.restrictAppList;
                    }
                })
                .build();
    }

    /**
     * Shows and clicks are reported with the sessionId argument and forwarded to adListener, while
     * render results go to loadListener. The reported codeId and ecpm come from the manager's
     * fields.
     */
    public final void bindExpressAdListener(final Activity activity,
                                       final TTNativeExpressAd expressAdView, final String sessionId,
                                       String scene, final ExpressAdCallback adListener, final AdCallback loadListener) {
        expressAdView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdReporter.reportClick(activity, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                adListener.onClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                AdReporter.reportShow(activity, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                adListener.onShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure reports through onLoadFail, not onFailed, and does not touch
                // timeoutFlags.
                loadListener.onLoadFail(platform, codeId);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered ad and its view are stored before onLoaded, so the load callback
                // can read expressAd and expressView from this manager.
                AdSdkManager.this.expressAd = expressAdView;
                AdSdkManager.this.expressView = expressAdView.getExpressAdView();
                loadListener.onLoaded(platform, codeId, ecpm);
            }
        });
        // Dislike events are handed to CsjDislikeCallback together with this manager, the
        // activity, the caller's listener and the ad.
        expressAdView.setDislikeCallback(activity, new CsjDislikeCallback(this, activity, adListener,
                expressAdView));
    }

    /**
     * Reports show and click, then forwards them to the callback along with close and
     * video-complete; skips are not forwarded.
     */
    public final void bindFullScreenAdListener(final Activity activity, final String sessionId, final String scene,
                                          TTFullScreenVideoAd fullScreenAd, final AdInteractionCallback callback) {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


            @Override
            public void onAdShow() {
                AdReporter.reportShow(activity, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                callback.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                AdReporter.reportClick(activity, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                callback.onClick();
            }

            @Override
            public void onAdClose() {
                callback.onClose();
            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete();
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Unlike the other bind methods, the splash callback may be null. Reporting still happens;
     * only the forwarding is skipped.
     */
    public final void bindSplashAdListener(final Context context, CSJSplashAd ad, final String sessionId,
                                      final String scene, final SplashAdCallback callback) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                AdReporter.reportShow(context, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                AdReporter.reportClick(context, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int i) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    public final void bindFullScreenVideoListener(final Context context, final String scene, final String sessionId,
                                             TTFullScreenVideoAd ad, final AdInteractionCallback2 listener) {
        // Event handling is delegated to CsjFullScreenListener, which receives this manager so it
        // can read the same reporting fields.
        ad.setFullScreenVideoAdInteractionListener(new CsjFullScreenListener(this, context,
                scene, sessionId, listener));
    }

    /**
     * 绑定信息流的互动回调
     */
    public final void bindNativeExpressListener(final Context context, final String sessionId, final String scene,
                                           final TTNativeExpressAd expressAd, final AdCallback loadListener,
                                           final NativeAdCallback callback) {
        // 设置渲染监听回调，渲染成功后即可获取整个广告View
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //渲染成功
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //每个广告只处理一次
                if (timeoutFlags.get(codeId)) {
                    // The timeout already settled this codeId, so a late render is not reported as
                    // loaded.
                    return;
                }
                // Marked first, so a timeout message delivered later is ignored.
                timeoutFlags.put(codeId, true);
                //eCPM由原始值，衰减到最终展示的值
                int deductEcpm = (int) ((10000 - discountRate) / 10000.0 * ecpm);
                // Overwrites the raw eCPM with the discounted one, truncated toward zero. For
                // example, ecpm 2000 and discountRate 1500 give 0.85 × 2000 = 1700, and later show
                // and click reports carry 1700.
                ecpm = deductEcpm;
                // The loaded report and the load callback both receive the discounted value.
                AdReporter.reportLoaded(platform, deductEcpm, discountRate, codeId, sessionId);
                loadListener.onLoaded(platform, codeId, ecpm);
            }

            //渲染失败
            @Override
            public void onRenderFail(View view, String s, int i) {
                // Only logged. Neither loadListener nor timeoutFlags is touched, so a pending
                // timeout message can still fail this load.
                Logger.warn("NativeExpress", platform + i + "---" + s);
            }

            //广告展示回调
            @Override
            public void onAdShow(View view, int type) {
                AdReporter.reportShow(context, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                // The current ad view is passed with each show and click so the caller can act on
                // it.
                callback.onShow(expressAd.getExpressAdView());
            }

            //广告点击回调
            @Override
            public void onAdClicked(View view, int type) {
                AdReporter.reportClick(context, scene, platform, codeId, ecpm, discountRate, extraInfo,
                        sessionId);
                callback.onClick(expressAd.getExpressAdView());
            }
        });
        // 设置dislike回调监听
        if (context instanceof Activity) {
            // setDislikeCallback takes an Activity, so with any other Context no dislike handling
            // is attached.
            expressAd.setDislikeCallback((Activity) context, new DislikeCallback(this, callback, expressAd));
        }
    }

    public final void bindRewardVideoListener(final Context context, final String scene, final String sessionId,
                                         TTRewardVideoAd rewardAd, RewardVideoCallback adListener) {
        // RewardVideoListener keeps this manager and reads its fields at event time, so changes
        // made after binding still affect reports.
        rewardAd.setRewardAdInteractionListener(new RewardVideoListener(this, context, scene, sessionId, adListener));
    }

    public void releaseFullScreenAd() {
        if (pendingFullScreenAd != null) {
            // Only the reference is cleared; the ad object is not otherwise released here.
            pendingFullScreenAd = null;
        }
    }

}
