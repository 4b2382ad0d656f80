/*
 * Holds the per-request state for one ad load from the ad SDK and sends bidding outcomes back to
 * it. adType chooses which of four ad objects a bidding result goes to, and nothing is sent unless
 * bidding is set. timeoutHandler settles a load as failed on the main thread unless timedOut is
 * already set, and it records the reason that reportBiddingFail later passes on. initSdk
 * configures and starts the SDK on a background thread and stores the app id in AdConfig.
 * renderExpressAd connects feed ad click, exposure and dislike events to AdReporter and a
 * NativeAdCallback before rendering.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import log.Logger;
import util.StringUtil;
import ad.callback.NativeAdCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BaiduAdWrapper {
    public String posId;
    public String posName;
    public String slotId;
    public int baseEcpm;
    public int minEcpm;
    public int priceReduction;
    public RewardVideoAd rewardVideoAd;
    public AdCallback callback;
    public View adView;
    public String logTag;
    /**
     * Loss reason sent by reportBiddingFail; the timeout handler sets it to "100".
     */
    public String reason;
    public boolean loaded;
    /**
     * Boxed flag shared by the timeout handler and the load callbacks; once it is true, the load
     * is settled and later results are ignored.
     */
    public Boolean timedOut;
    public String scene;
    public boolean bidding;
    public SplashAd splashAd;
    public ExpressResponse expressAd;
    public FullScreenVideoAd fullScreenVideoAd;
    /**
     * Picks the bidding target: 5 is the reward video, 1 the splash, 3 the express interstitial
     * and 6 the express feed ad; any other value sends nothing.
     */
    public int adType;
    public ExpressInterstitialAd expressInterstitialAd;

    // 竞价失败，上报ecpm和竞败原因
    public void reportBiddingFail(int ecpm) {
        // LinkedHashMap keeps ecpm ahead of reason in the map given to the SDK.
        LinkedHashMap<String, Object> biddingResultMap = new LinkedHashMap<>();
        biddingResultMap.put("ecpm", ecpm);
        biddingResultMap.put("reason", reason);
        // The SDK's reply to the bidding result is ignored.
        BiddingListener biddingListener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean success, String msg, HashMap<String, Object> data) {
            }
        };
        // If bidding is false, or the object that adType selects is null, the call does nothing.
        if(bidding){
            if(adType==5 && rewardVideoAd!=null){
                rewardVideoAd.biddingFail(biddingResultMap, biddingListener);
            }else if(adType==1 && splashAd!=null){
                splashAd.biddingFail(biddingResultMap, biddingListener);
            }else if(adType==3 && expressInterstitialAd!=null){
                expressInterstitialAd.biddingFail(biddingResultMap, biddingListener);
            }else if(adType==6 && expressAd !=null){
                expressAd.biddingFail(biddingResultMap, biddingListener);
            }
        }
    }
    /**
     * Bound to the main looper, so the timeout logic runs on the UI thread; the message's obj must
     * be the placement id as a String.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage( @NonNull Message msg) {
            super.handleMessage(msg);
            String placementId = (String) msg.obj;
            // A load or fail result that already arrived turns the timeout into a no-op.
            if (timedOut) {
                return;
            }
            timedOut = true;
            reason = "100";
            StringUtil.formatLog("bd-", placementId, "----timeOut", logTag);

            AdReporter.reportErrorMessage("bd", placementId, slotId, "timeOut");
            // callback must be set before a timeout message is delivered.
            callback.onLoadFail("bd", placementId);
        }
    };

    public void initSdk(Context context, String appId) {
        // Setup runs on a new thread so initSdk returns at once; AdConfig.appId is set only after
        // config.init() returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Permission to read the device id is granted before the config is built.
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                BDDialogParams dialogParams = new BDDialogParams.Builder().
                        setDlDialogType(0).
                        setDlDialogAnimStyle(0).build();
                BDAdConfig config = new BDAdConfig.Builder().setAppsid(appId).setDialogParams(dialogParams).build(context);
                config.init();

                AdConfig.appId = appId;
                Logger.info("init-bd", StringUtil.newBuilder("version-").append(AdSettings.getSDKVersion()).toString());
            }
        }).start();

    }
    /**
     * 信息流广告设置回调并渲染
     *
     * @param context     上下文
     * @param callback    回调
     * @param expressAd   广告
     */
    public final void renderExpressAd(Context context, String posId, String group, NativeAdCallback callback, ExpressResponse expressAd) {
        // Clicks and exposures are reported with this wrapper's scene, baseEcpm, minEcpm and
        // posName, so those fields should be filled before rendering.
        expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, posId, "bd", scene, baseEcpm, minEcpm, posName, group);
                // The callback gets the ad's own view, fetched from the response when the event
                // fires.
                callback.onClick(expressAd.getExpressAdView());
            }

            @Override
            public void onAdExposed() {
                AdReporter.reportShow(context, posId, "bd", scene, baseEcpm, minEcpm, posName, group);
                callback.onExposed(expressAd.getExpressAdView());
            }

            @Override
            public void onAdRenderSuccess(View adView, float width, float height) {

            }

            @Override
            public void onAdRenderFail(View adView, String msg, int code) {

            }

            @Override
            public void onAdUnionClick() {

            }
        });

        expressAd.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String s) {
                // Only the choice of a dislike item is forwarded; opening and closing the dislike
                // window are ignored.
                callback.onDislike(expressAd.getExpressAdView());
            }

            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeWindowClose() {

            }
        });

        // Both listeners are attached first so that events raised by rendering reach them.
        expressAd.render();
    }

    public void reportBiddingSuccess(int ecpm) {
        LinkedHashMap<String, Object> biddingResultMap = new LinkedHashMap<>();
        // 竞价成功，上报ecpm
        biddingResultMap.put("ecpm", ecpm);
        BiddingListener biddingListener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean success, String msg, HashMap<String, Object> data) {
            }
        };
        // Same dispatch by adType as reportBiddingFail, but the map carries only the ecpm.
        if(bidding){
            if(adType==5 && rewardVideoAd!=null){
                rewardVideoAd.biddingSuccess(biddingResultMap, biddingListener);
            }else if(adType==1 && splashAd!=null){
                splashAd.biddingSuccess(biddingResultMap, biddingListener);
            }else if(adType==3 && expressInterstitialAd!=null){
                expressInterstitialAd.biddingSuccess(biddingResultMap, biddingListener);
            }else if(adType==6 && expressAd !=null){
                expressAd.biddingSuccess(biddingResultMap, biddingListener);
            }
        }
    }
}
