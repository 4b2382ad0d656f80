/*
 * Handles one native ad load and, on success, wires up and renders the ad for posId.
 * topOnState.timedOut settles the request once: whichever of onNativeAdLoaded and
 * onNativeAdLoadFail runs first sets it, and the other returns. On load, the ad is fetched from
 * topOnState.nativeAd and priced when topOnState.loading is set. It is then reported, reduced,
 * given event and dislike listeners, rendered into a new ATNativeAdView, and offered through
 * loadCallback.onReady. topOnState.retryCount carries the price throughout: it starts as the
 * floor, is replaced by the bid, and then by the reduced value.
 */
package ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import core.AdCallback;
import core.AdReporter;
import ad.callback.NativeAdCallback;
import log.LogUtil;
import util.StringUtil;

public class TopOnNativeListener implements ATNativeNetworkListener {
    public final AnyThinkAdHolder topOnState;
    public final String posId;
    public final String reqId;
    public final AdCallback loadCallback;
    public final NativeAdCallback interactionCallback;
    public final Context context;
    public final String appKey;

    public TopOnNativeListener(AnyThinkAdHolder topOnState, String posId, String reqId, AdCallback loadCallback, NativeAdCallback interactionCallback, Context context, String appKey) {
        this.topOnState = topOnState;
        this.posId = posId;
        this.reqId = reqId;
        this.loadCallback = loadCallback;
        this.interactionCallback = interactionCallback;
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void onNativeAdLoaded() {
        if (topOnState.timedOut) {
            return;
        }
        topOnState.timedOut = true;
        // The loaded ad is taken from the loader held in topOnState, not passed in. A null result
        // settles the request as a failure.
        NativeAd nativeAd = topOnState.nativeAd.getNativeAd();
        if (nativeAd == null) {
            StringUtil.appendAndLog(StringUtil.newBuilder("tk-"), posId, "-nativeAd=null", topOnState.requestTag);
            AdReporter.reportLoadFail("tk", posId, reqId, "nativeAd=null");
            if (null != loadCallback) {
                loadCallback.onFail("tk", posId);
            }
            return;
        }
        // Pricing runs only when loading is set and both checkAdStatus() and its top ad info are
        // present. Otherwise the existing retryCount is used unchanged as the price.
        if (topOnState.loading) {
            if (topOnState.nativeAd.checkAdStatus() != null) {
                if (topOnState.nativeAd.checkAdStatus().getATTopAdInfo() != null) {
                    ATAdInfo adInfo = topOnState.nativeAd.checkAdStatus().getATTopAdInfo();
                    // The eCPM is multiplied by 100 and truncated; USD prices are then multiplied
                    // by 7 and CNY prices are kept. For example, an eCPM of 1.5 gives 150, or 1050
                    // in USD.
                    int price = (int) (adInfo.getEcpm() * 100);
                    if (adInfo.getCurrency().equals("USD")) {
                        price = price * 7;
                    } else if (!adInfo.getCurrency().equals("CNY")) {
                        AdReporter.reportLoadFail("tk", posId, reqId, "\u8d27\u5e01\u5355\u4f4d\u4e0d\u652f\u6301-" + adInfo.getCurrency());
                        LogUtil.error(topOnState.requestTag, "tk-" + posId + "-\u8d27\u5e01\u5355\u4f4d\u4e0d\u652f\u6301-" + adInfo.getCurrency());
                        if (null != loadCallback) {
                            loadCallback.onFail("tk", posId);
                        }
                        return;
                    }
                    // A price below retryCount fails the load; an equal or higher one replaces it.
                    if (price < topOnState.retryCount) {
                        AdReporter.reportLoadFail("tk", posId, reqId, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                        StringUtil.appendAndLog(StringUtil.newBuilder("tk-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", topOnState.requestTag);
                        if (null != loadCallback) {
                            loadCallback.onFail("tk", posId);
                        }
                        return;
                    }
                    topOnState.retryCount = price;
                }
            }
        }
        // The report is made before the reduction, so it carries the price before priority is
        // taken off.
        AdReporter.reportBidPrice("tk", topOnState.retryCount, topOnState.priority, posId, reqId);
        // Reduces by priority parts in 10000. For example, 1050 with priority 1000 gives
        // (int)(1050 * 0.9) = 945, the value later used for show and click reports and passed to
        // onReady.
        topOnState.retryCount = (int) (topOnState.retryCount * ((10000 - topOnState.priority) / 10000.0));
        // The impression and click handlers forward to interactionCallback when it is present,
        // then report, reading retryCount and priority when the event fires. The video and
        // deeplink events do nothing.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //广告曝光回调

                if (interactionCallback != null) {
                    interactionCallback.onImpression(atNativeAdView);
                }
                AdReporter.reportShow(context, appKey, "tk", posId, topOnState.retryCount, topOnState.priority, topOnState.adUnitId, reqId);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //广告点击回调
                if (interactionCallback != null) {
                    interactionCallback.onClick(atNativeAdView);
                }
                AdReporter.reportClick(context, appKey, "tk", posId, topOnState.retryCount, topOnState.priority, topOnState.adUnitId, reqId);
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                //视频开始播放回调
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                //视频播放结束回调
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                //视频播放进度回调
            }
        });
        // A close-button tap is forwarded as a dislike with its view; nothing is reported.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                if (interactionCallback != null) {
                    interactionCallback.onDislike(view);
                }
            }
        });
        //render self rendering view
        topOnState.nativeAdView = new ATNativeAdView(context);
        // The view is stored on topOnState just above and is rendered and then prepared before
        // loadCallback.onReady is called.
        nativeAd.renderAdContainer(topOnState.nativeAdView, null);
        //Call prepare after rendering
        nativeAd.prepare(topOnState.nativeAdView, null);
        if (null != loadCallback) {
            loadCallback.onReady("tk", posId, topOnState.retryCount);
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (topOnState.timedOut) {
            return;
        }
        topOnState.timedOut = true;
        // The failure is logged with its code and description, but only the code is reported.
        LogUtil.error(topOnState.requestTag, "tk-" + posId + "-" + adError.getCode() + "-" + adError.getDesc());
        AdReporter.reportLoadFail("tk", posId, reqId, adError.getCode());
        if (null != loadCallback) {
            loadCallback.onFail("tk", posId);
        }
    }
}
