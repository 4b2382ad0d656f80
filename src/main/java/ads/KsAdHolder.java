/*
 * Keeps one request's state for the SDK: the loaded ad of each format, the bidding settings and
 * the ids used in reports. adType picks which loaded ad receives bid prices and exposure failures
 * (5 reward video, 1 splash, 7 draw), and these are sent only while biddingEnabled is set. initSdk
 * starts the SDK on a background thread and is called again from content page callbacks. The
 * main-looper timeoutHandler uses loadedFlags, keyed by position id, so a position that is already
 * marked is not failed again.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;

import ad.callback.ContentPageEvents;
import ad.callback.NativeAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import log.LogUtil;
import util.StringUtil;

public class KsAdHolder {

    public String requestTag;
    public String sdkLogTag;
    public AdCallback callback;

    public boolean started;
    public boolean landscape;
    public boolean videoSoundEnabled = true;

    public int adType;

    public int adSeq;
    public int bidPosition;
    /**
     * Passed to reportAdExposureFailed, and reset to 0 when a load times out.
     */
    public int exposureRound;

    /**
     * Per position id, true once that position has been settled. The timeout handler unboxes the
     * value, so every id it receives needs an entry.
     */
    public Map<String, Boolean> loadedFlags = new HashMap<>();
    public boolean biddingEnabled;
    public String contentPageId;

    public View contentView;

    public View feedView;
    public KsFeedAd feedAd;

    public KsInterstitialAd interstitialAd;
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KsSplashScreenAd splashScreenAd;

    public KsNativeAd nativeAd;

    public KsRewardVideoAd rewardVideoAd;

    public View drawView;
    public KsDrawAd drawAd;

    /**
     * Only drops the reference; nothing is called on the ad itself.
     */
    public void clearInterstitial() {
        if (interstitialAd!= null) {
            interstitialAd = null;
        }
    }

    public String appId;
    public String slotName;
    public String adSlotId;

    /**
     * Sends the price, together with bidPosition, to the ad that matches adType. Any other adType,
     * or an ad that is not loaded, leads to no call.
     */
    public void reportBidEcpm(int ecpm) {
        if (biddingEnabled) {
            if (adType == 5) {
                if (rewardVideoAd != null && biddingEnabled) {
                    rewardVideoAd.setBidEcpm(bidPosition, ecpm);
                }
            } else if (adType == 1) {
                if (splashScreenAd != null && biddingEnabled) {
                    splashScreenAd.setBidEcpm(bidPosition, ecpm);
                }
            } else if (adType == 7) {
                if (drawAd != null && biddingEnabled) {
                    drawAd.setBidEcpm(bidPosition, ecpm);
                }
            }
        }
    }

    /**
     * failedReason names the winning network and must be non-null. "ks" is sent as adnType 1, and
     * any other value as adnType 2 with a name from the switch; an unknown code such as "xyz"
     * gives adnName "other".
     */
    public void reportExposureFailed(int winEcpm, String failedReason) {
        if (biddingEnabled) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            // 竞胜成功的平台
            if (failedReason.equals("ks")) {
                adExposureFailedReason.adnType = 1;
            } else {
                adExposureFailedReason.adnType = 2;
                String adnName;
                switch (failedReason) {
                    case "gdt":
                        adnName = "guangdiantong";
                        break;
                    case "bd":
                        adnName = "baidu";
                        break;
                    case "csj":
                        adnName = "chuanshanjia";
                        break;
                    default:
                        adnName = "other";
                }
                adExposureFailedReason.adnName = adnName;
            }
            // The failure goes to the ad selected by adType, with the current exposureRound; other
            // types send nothing.
            if (adType == 5) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportAdExposureFailed(exposureRound, adExposureFailedReason);
                }
            } else if (adType == 1) {
                if (splashScreenAd != null) {
                    splashScreenAd.reportAdExposureFailed(exposureRound, adExposureFailedReason);
                }
            } else if (adType == 7) {
                if (drawAd != null) {
                    drawAd.reportAdExposureFailed(exposureRound, adExposureFailedReason);
                }
            }
        }
    }

    /**
     * landscape is refreshed on every call and is true only for SCREEN_ORIENTATION_LANDSCAPE, so
     * sensor or reverse landscape values count as portrait. If no ad is loaded, nothing is shown,
     * but landscape is still updated.
     */
    public void showRewardVideo(Activity activity) {
        landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (rewardVideoAd != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(videoSoundEnabled)
                    .showLandscape(landscape).build();
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }

    /**
     * Builds the content page for a numeric page id and hands its fragment to the listener.
     * initSdk only starts a thread, so the page is loaded without waiting for initialization to
     * finish.
     */
    public void loadContentPage(final Activity activity, String contentPageId, final ContentPageEvents listener) {
        initSdk(activity, AdConfig.ksAppId);
        this.contentPageId = contentPageId;
        // The id must parse as a long; otherwise Long.valueOf throws NumberFormatException before
        // any listener is attached.
        KsScene scene = new KsScene.Builder(Long.valueOf(this.contentPageId)).build();
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true);

        // Only d() does work here, starting initSdk again; a, b and c are empty.
        contentPage.setPageListener(new KsContentPage.PageListener() {

            public void a(KsContentPage.ContentItem contentItem) {}

            public void b(KsContentPage.ContentItem contentItem) {}

            public void c(KsContentPage.ContentItem contentItem) {}

            public void d(KsContentPage.ContentItem contentItem) {
                initSdk(activity, AdConfig.ksAppId);
            }
        });

        /** 视频播放事件 */
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            public void a(KsContentPage.ContentItem contentItem) {
                listener.onVideoResume(contentItem);
            }

            public void b(KsContentPage.ContentItem contentItem, int i, int i1) {}

            public void c(KsContentPage.ContentItem contentItem) {
                listener.onVideoPause(contentItem);;
            }

            public void d(KsContentPage.ContentItem contentItem) {
                listener.onVideoStart(contentItem);
            }

            // Completion starts initSdk again and then tells the listener. a, c and d pass resume,
            // pause and start straight through, and b drops its arguments.
            public void e(KsContentPage.ContentItem contentItem) {
                initSdk(activity, AdConfig.ksAppId);
                listener.onVideoComplete(contentItem);
            }
        });
        // Runs after both listeners are attached, so they are in place before the caller can show
        // the fragment.
        listener.onFragmentReady(contentPage.getFragment());
    }

    /**
     * Initializes and starts the SDK off the calling thread. The holder's appId field takes
     * precedence: when it is non-empty, appKey is ignored. The SDK is re-initialized only when it
     * is not yet initialized or is running under a different app id. Only the appKey path records
     * the id in AdConfig.ksAppId.
     */
    public void initSdk(final Context context, final String appKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null context is logged and the thread ends, so no initialization happens.
                if (context == null) {
                    LogUtil.error("init-ks", "context==null");
                    return;
                }
                if (appId != null && !appId.equals("")) {
                    if (!KsAdSDK.haseInit()
                            || KsAdSDK.getAppId() == null
                            || !KsAdSDK.getAppId().equals(appId)) {
                        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                .appId(appId).showNotification(true).customController(new KsCustomController() {
                                    @Override
                                    public boolean canReadInstalledPackages() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canReadLocation() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseMacAddress() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseNetworkState() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUsePhoneState() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseStoragePermission() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                }).build());
                        KsAdSDK.start();
                        LogUtil.info("init-ks", "version-" + KsAdSDK.getSDKVersion());
                    }
                    // Returning here stops the appKey branch from running whenever the holder's
                    // appId is set.
                    return;
                }
                if (appKey != null && !appKey.equals("")) {
                    if (!KsAdSDK.haseInit()
                            || KsAdSDK.getAppId() == null
                            || !KsAdSDK.getAppId().equals(appKey)) {
                        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                .appId(appKey).showNotification(true).customController(new KsCustomController() {
                                    @Override
                                    public boolean canReadInstalledPackages() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canReadLocation() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseMacAddress() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseNetworkState() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUsePhoneState() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                    @Override
                                    public boolean canUseStoragePermission() {
                                        return !AdConfig.privacyRestricted;
                                    }
                                }).build());
                        KsAdSDK.start();
                        // Written only after start, so AdConfig.ksAppId holds an id the SDK was
                        // initialized with.
                        AdConfig.ksAppId = appKey;
                        LogUtil.info("init-ks", StringUtil
                                .newBuilder("version-").append(KsAdSDK.getSDKVersion()).toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread, with msg.obj as the position id. If loadedFlags already marks the
     * position, the timeout is dropped. Otherwise exposureRound is reset to 0, the position is
     * marked, the timeout is reported under slotName and onLoadFailed is called.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String positionId = (String) msg.obj;
            if (loadedFlags.get(positionId)) {
                return;
            }
            exposureRound = 0;
            loadedFlags.put(positionId, true);
            StringUtil.concatAndLog("ks-", positionId, "----timeOut", sdkLogTag);
            AdReporter.reportFailureMessage("ks", positionId, slotName, "timeOut");
            callback.onLoadFailed("ks", positionId);
        }
    };

    /**
     * Wires the feed ad's events to listener and always passes the given view. Show and click are
     * reported with this holder's contentPageId, bidPosition, adSeq and adSlotId, so those fields
     * must be set before the ad appears. Dislike is forwarded without a report, and download
     * dialog events are ignored.
     */
    public final void bindFeedListener(final Context context, final String sourceTag, final String adAppId,
                                     final View view, KsFeedAd ksFeedAd, final NativeAdCallback listener) {
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                AdReporter.reportShow(context, adAppId, "ks", contentPageId,
                        bidPosition, adSeq, adSlotId, sourceTag);
                listener.onShow(view);
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportClick(context, adAppId, "ks", contentPageId,
                        bidPosition, adSeq, adSlotId, sourceTag);
                listener.onClick(view);
            }

            @Override
            public void onDislikeClicked() {
                listener.onDislike(view);
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }
}
