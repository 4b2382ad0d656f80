/*
 * Runs an auction for one full-screen ad position across several ad SDKs and then shows the
 * winner. load() resets state, arms an overall timeout and fetches a config, from cache first and
 * otherwise from the network, which onAdResponse parses into a waterfall array and a bid array. It
 * then posts batchLoadTask and bidLoopTask to a worker handler. These walk the arrays and pause
 * once maxConcurrent loads are pending, while loadListener and bidListener keep the highest price
 * in bestPrice, bestPlat and bestId. innerListener decides when the run is finished, finishAds
 * reports win and loss prices and frees the losers, and show() plays the winning ad.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import ads.AdSdkManager;
import ads.BaiduAdWrapper;
import ads.BiddingAdSession;
import ads.CsjFullScreenAdListener;
import ads.KsAdHolder;
import ads.SigSdk;

import ad.callback.AdInteractionCallback;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HttpCallback;

import log.Logger;
import util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAdManager {
    public String posId;                                                       // 广告位id
    public Activity activity;
    /**
     * Caller's listener; innerListener forwards every event to it.
     */
    public AdInteractionCallback listener;

    public int processedCount;                                                 // 已处理广告数量
    public int maxConcurrent = 6;                                              // 最大并发数
    public int loadTimeout;                                                    // 加载超时时间，单位毫秒
    public boolean timedOut = false;                                                  // 超时标志

    public boolean aborted;                                                    // 终止标志
    public int pendingCount;                                                   // 当前正在待处理数量
    /**
     * Bid loads started but not yet answered, kept apart from pendingCount so the bid path and the
     * waterfall path can each tell when they are idle.
     */
    public int pendingBidCount;
    /**
     * Set by finishAds so that auction reporting and cleanup run once per load; reset clears it.
     */
    public boolean reported;
    /**
     * configDone and dataDone are set by failAfterInit and failNoAd; an error is delivered only by
     * the runnable that finds both of them set.
     */
    public boolean configDone;
    public boolean dataDone;

    /**
     * Highest price so far, -1 while nothing has filled; bestPlat and bestId name the winning
     * platform and ad unit. bestPlat is "" before a fill and after show, and "destroy" after
     * clearAds.
     */
    public int bestPrice;
    public String bestPlat;
    public String bestId;
    public String requestId;
    /**
     * Length of bidArray, 0 when the config has no "bid" array; adListSize is the same for adArray
     * but can be cut short by the loaders.
     */
    public int bidListSize;
    /**
     * Set when load starts; finishAds reports the elapsed milliseconds.
     */
    public long startTime;
    /**
     * Count of bidArray entries already taken; bidLoopTask resumes from this index after each
     * pause.
     */
    public int processedBidCount;
    public String token = "";
    /**
     * Whether the current best came from the bid path; finishAds passes it to the GDT loss
     * notices.
     */
    public boolean bidding;
    /**
     * Filled in before an error runnable is posted, then read by that runnable.
     */
    public String errorCode;
    public String errorMessage;

    public int adListSize;                                                     // 总数据数据量

    public Handler handler;
    public JSONArray adArray;
    public JSONArray bidArray;
    /**
     * Config value "mId", applied as a reduction in parts per 10000 to waterfall prices; 0 turns
     * it off. Example: 1500 keeps 85% of each price.
     */
    public int discount;

    /**
     * The best result before the latest replacement, -1 if there was none; finishAds sends
     * prevPrice to the winner as the runner-up price.
     */
    public int prevPrice;
    public String prevPlat;
    public String prevId;

    /**
     * Config value "lns"; GDT entries are skipped when both this and AdConfig.simState are 0.
     */
    public int simState = 1;
    public boolean prevBidding;

    /**
     * Live ad objects per platform, keyed by ad unit id, with "gm" ads stored in csjAds. Load
     * tasks fill these maps, finishAds notifies their entries, and destroyStaleAds and clearAds
     * empty them.
     */
    public Map<String, BiddingAdSession> gdtAds = new HashMap<>();
    public Map<String, AdSdkManager> csjAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();
    public Map<String, BaiduAdWrapper> bdAds = new HashMap<>();
    public Map<String, SigSdk> sigAds = new HashMap<>();

    /**
     * Gate between the SDK events and the caller. onError and onLoaded each call finishAds and
     * then set aborted, so once one final result has been passed on, later ones are ignored; the
     * other events pass straight through.
     */
    public AdInteractionCallback innerListener = new AdInteractionCallback() {

        @Override
        public void onError(String code, String msg) {
            if (!aborted) {
                finishAds();
                if (listener != null) {
                    aborted = true;
                    listener.onError(code, msg);
                }
            }
        }

        @Override
        public void onLoaded() {
            // Completion test: nothing is pending on either path and both arrays have been fully
            // walked, or the overall timeout has fired. Example: adListSize 3, processedCount 3,
            // pendingCount 0, bidListSize 0 and processedBidCount 0 count as done.
            if ((pendingCount <= 0 && pendingBidCount <= 0) || timedOut) {
                if (processedCount >= adListSize && processedBidCount >= bidListSize || timedOut) {
                    if (aborted) {
                        return;
                    }
                    // Every load has answered but nothing filled, so this is reported as a fill
                    // failure through onError, which also runs finishAds.
                    if (bestPrice < 0) {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        innerListener.onError(errorCode, errorMessage);
                    } else {
                        finishAds();
                        if (listener != null) {
                            aborted = true;
                            listener.onLoaded();
                        }
                    }
                }
            }
        }

        @Override
        public void onVideoStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }
    };

    /**
     * Overall timeout, posted by load() after loadTimeout ms. Setting timedOut stops the load
     * callbacks from scheduling more work; the run then finishes with the current best, or fails
     * with a timeout code if there is none.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!aborted) {
                timedOut = true;
                if (bestPrice >= 0) {
                    innerListener.onLoaded();
                } else {
                    errorCode = "CJ-10008";
                    errorMessage = "加载超时";
                    innerListener.onError(errorCode, errorMessage);
                }
            }
        }
    };

    /**
     * failAfterInit and failNoAd are posted as a pair on the error paths in load and onAdResponse.
     * Each sets its own flag, and only the one that finds both flags set delivers errorCode and
     * errorMessage.
     */
    public Runnable failAfterInit = new Runnable() {
        @Override
        public void run() {
            configDone = true;
            if (dataDone && configDone && !aborted) {
                innerListener.onError(errorCode, errorMessage);
            }
        }
    };

    public Runnable failNoAd = new Runnable() {
        @Override
        public void run() {
            dataDone = true;
            if (dataDone && configDone && bestPrice < 0) {
                innerListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Starts with no winner and a 10000 ms overall timeout; reset() sets the remaining fields
     * before each load.
     */
    public FullScreenAdManager() {
        bestPlat = "";
        token = "";
        bestPrice = -1;
        loadTimeout = 10000;
        timedOut = false;
    }

    /**
     * Called before each load task is posted, so the pending count covers the request before the
     * SDK starts. It is synchronized on this, like the decrements in loadListener and bidListener.
     */
    public final synchronized void countRequest(boolean bidding) {
        if (bidding) {
            pendingBidCount++;
        } else {
            pendingCount++;
        }
    }

    /**
     * Drops every stored ad: GDT and Sigmob objects are destroyed, while the others only lose
     * their reference. Setting bestPlat to "destroy" makes load callbacks and show() return early
     * until reset() clears it.
     */
    public void clearAds() {
        bestPlat = "destroy";
        bestId = "";
        for (Map.Entry<String, AdSdkManager> entry : csjAds.entrySet()) {
            AdSdkManager entryVal = entry.getValue();
            if (entryVal.fullScreenVideoAd != null) {
                entryVal.fullScreenVideoAd = null;
            }
        }
        csjAds.clear();

        for (Map.Entry<String, BiddingAdSession> entry : gdtAds.entrySet()) {
            BiddingAdSession entryVal = entry.getValue();
            if (entryVal.interstitialAd != null) {
                entryVal.interstitialAd.destroy();
            }
        }
        gdtAds.clear();

        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder entryVal = entry.getValue();
            if (entryVal.fullScreenVideoAd != null) {
                entryVal.fullScreenVideoAd = null;
            }
        }
        ksAds.clear();
        for (Map.Entry<String, SigSdk> entry : sigAds.entrySet()) {
            SigSdk entryVal = entry.getValue();
            if (entryVal.interstitialAd != null) {
                entryVal.interstitialAd.destroy();
            }
        }
        sigAds.clear();
        for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
            BaiduAdWrapper entryVal = entry.getValue();
            if (entryVal.fullScreenVideoAd != null) {
                entryVal.fullScreenVideoAd = null;
            }
        }
        bdAds.clear();
    }

    /**
     * finishAds runs first so that auction results are reported before the ad is displayed; it
     * does nothing if onLoaded has already run it.
     */
    public void show(Activity activity) {
        if (bestPlat.equals("destroy")) {
            return;
        }
        finishAds();
        StringUtil.logBuilder(new StringBuilder().append(bestPlat).append("-"), bestId, "fullScreen-show");
        if (bestPlat == null || bestPlat.equals("")) {
            listener.onError("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
        // Picks the stored ad for bestId from the winning platform's map and calls that SDK's show
        // method; a null ad object shows nothing.
        switch (bestPlat) {
            case "gdt":
                UnifiedInterstitialAD gAd = gdtAds.get(bestId).interstitialAd;
                if (gAd != null) {
                    gAd.showFullScreenAD(activity);
                }
                break;
            case "csj":
                TTFullScreenVideoAd tAd = csjAds.get(bestId).fullScreenVideoAd;
                if (tAd != null) {
                    tAd.showFullScreenVideoAd(activity);
                }
                break;
            case "ks":
                KsFullScreenVideoAd kAd = ksAds.get(bestId).fullScreenVideoAd;
                if (kAd != null) {
                    kAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                }
                break;
            case "bd":
                FullScreenVideoAd bAd = bdAds.get(bestId).fullScreenVideoAd;
                if (bAd != null) {
                    bAd.show();
                }
                break;
            case "sig":
                WindNewInterstitialAd wAd = sigAds.get(bestId).interstitialAd;
                if (wAd != null) {
                    wAd.show(null);
                }
                break;
            default:
        }
        // Clearing bestPlat makes isReady() return false, so each load can be shown once; a second
        // call to show gets the CJ-10007 error.
        bestPlat = "";
    }

    /**
     * Walks bidArray from processedBidCount and starts one bid load for each usable entry.
     * onAdResponse posts it once and bidListener reposts it after each answer, so it picks up
     * where it paused.
     */
    public Runnable bidLoopTask = new Runnable() {
        @Override
        public void run() {
            JSONArray bidArray = FullScreenAdManager.this.bidArray;
            for (int i = processedBidCount; i < bidListSize; i++) {
                JSONObject item = bidArray.optJSONObject(i);
                // Advanced before any skip, so a skipped or failed entry is never tried again.
                processedBidCount = i + 1;
                String posId = item.optString("plat");
                int bidPrice = item.optInt("sort");
                String adUnitId = item.optString("id");
                // Plat values are cut at the first dash, so "ks-2" is routed as "ks". A dash at
                // index 0 leaves the value unchanged, and it then falls to the default case.
                if (posId.indexOf("-") > 0) {
                    posId = posId.substring(0, posId.indexOf("-"));
                }
                String callId = item.optString("token");

                switch (posId) {
                    case "gdt":
                        // GDT is skipped only when both SIM checks report 0.
                        if (simState == 0 && AdConfig.simState == 0) {
                            StringUtil.logWithPlat("fullScreen----", posId, "无手机卡，跳过");
                        } else {
                            if (TextUtils.isEmpty(adUnitId) || !AdConfig.gdtInitialized) {
                                StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                                break;
                            }
                            loadGdt(adUnitId.trim(), bidPrice, true, bidListener);
                        }
                        break;
                    case "csj":
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.csjInitialized) {
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        loadCsj(adUnitId.trim(), bidPrice, true, bidListener);
                        break;
                    // gm entries load through loadCsj and share csjAds, but they require
                    // AdConfig.gmInitialized.
                    case "gm":
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.gmInitialized) {
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        loadCsj(adUnitId.trim(), bidPrice, true, bidListener);
                        break;
                    case "ks":
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.ksInitialized) {
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        // Kuaishou bids also pass the entry's "token" to the load task.
                        loadKs(adUnitId.trim(), callId, bidPrice, true, bidListener);
                        break;
                    case "bd":
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.bdInitialized) {
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        loadBaidu(adUnitId.trim(), bidPrice, true, bidListener);
                        break;
                    case "sig":
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.sigInitialized) {
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        loadSigmob(adUnitId.trim(), bidPrice, true, bidListener);
                        break;
                    default:
                        StringUtil.logWithPlat("fullScreen----", posId, "不在正规渠道内，请联系广告商且提供log日志");
                }
                // Pauses once pendingBidCount reaches maxConcurrent; each bid callback reposts this
                // task so the walk continues.
                if (pendingBidCount >= maxConcurrent) {
                    return;
                }
            }
            // End of the walk. If no waterfall load is pending, nothing has filled and the
            // waterfall is fully walked, a fill failure is queued. Otherwise, when no bid is
            // pending, onLoaded runs the completion check.
            if (pendingCount <= 0 && bestPrice < 0 && processedCount >= adListSize) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                AdConfig.mainHandler.post(failAfterInit);
            } else if (pendingBidCount <= 0) {
                innerListener.onLoaded();
            }
        }
    };

    /**
     * First waterfall pass, covering up to maxConcurrent entries from processedCount; later
     * one-entry passes come from loadListener.onLoadFail.
     */
    public Runnable batchLoadTask = new Runnable() {
        @Override
        public void run() {
            loadBatch(adArray, processedCount, maxConcurrent);
        }
    };

    /**
     * Waterfall callback. A higher price becomes the new best and the old best moves into the prev
     * fields; bidding becomes false because the winner came from the waterfall.
     */
    public AdCallback loadListener = new AdCallback() {
        @Override
        public void onLoadSuccess(String plat, String mId, int price) {
            StringUtil.logParts(plat, "-", mId, "fullScreen-loadSuccess");
            if (bestPlat.equals("destroy")) {
                return;
            }
            if (price > bestPrice) {
                prevPlat = bestPlat;
                prevPrice = bestPrice;
                prevBidding = bidding;
                bidding = false;
                prevId = bestId;
                bestPrice = price;
                bestPlat = plat;
                bestId = mId;
            }
            synchronized (FullScreenAdManager.this) {
                // Still decremented after the timeout, but the checks below are skipped then
                // because timeoutTask has already driven completion.
                pendingCount--;
            }
            if (timedOut) {
                return;
            }
            // Once nothing is pending after a success, adListSize is set one below processedCount,
            // so the walk counts as finished and onLoaded can complete. Example: processedCount 4
            // gives adListSize 3.
            if (pendingCount <= 0) {
                adListSize = processedCount - 1;
                innerListener.onLoaded();
            }
        }

        @Override
        public void onLoadFail(String plat, String desc) {
            if (bestPlat.equals("destroy")) {
                return;
            }
            synchronized (FullScreenAdManager.this) {
                pendingCount--;
            }
            if (timedOut) {
                return;
            }
            // If entries remain, one more is requested on the worker handler to take the place of
            // the failed load.
            if (pendingCount <= 0 && processedCount >= adListSize) {
                innerListener.onLoaded();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBatch(adArray, processedCount, 1);
                    }
                });
            }
        }
    };

    /**
     * Bid callback. Unlike loadListener, it decrements pendingBidCount before the "destroy" check,
     * and it sets bidding to true when its price becomes the best.
     */
    public final AdCallback bidListener = new AdCallback() {
        @Override
        public void onLoadSuccess(String plat, String mId, int price) {
            StringUtil.logParts(plat, "-", mId, "fullScreen-loadSuccess");
            synchronized (FullScreenAdManager.this) {
                pendingBidCount--;
            }
            if (bestPlat.equals("destroy")) {
                return;
            }
            if (price > bestPrice) {
                prevPlat = bestPlat;
                prevPrice = bestPrice;
                prevBidding = bidding;
                bidding = true;
                prevId = bestId;
                bestPrice = price;
                bestPlat = plat;
                bestId = mId;
            }
            if (timedOut) {
                return;
            }
            if (pendingBidCount <= 0 && processedBidCount >= bidListSize) {
                innerListener.onLoaded();
            } else {
                // Bids still pending or entries left: repost the loop so the remaining bid entries
                // get requested.
                handler.post(bidLoopTask);
            }
        }

        @Override
        public void onLoadFail(String plat, String desc) {
            synchronized (FullScreenAdManager.this) {
                pendingBidCount--;
            }
            if (bestPlat.equals("destroy")) {
                return;
            }
            if (timedOut) {
                return;
            }
            // Same rule as on success: finish when every bid has answered and every entry has been
            // taken, otherwise continue the walk.
            if (pendingBidCount <= 0 && processedBidCount >= bidListSize) {
                innerListener.onLoaded();
            } else {
                handler.post(bidLoopTask);
            }
        }
    };

    /**
     * Requests waterfall entries from startIndex until batchSize entries have been tried or the
     * list ends. Each skipped entry (missing id, uninitialized SDK, no SIM, unknown platform) adds
     * one to batchSize so it does not use up a slot. The pass also stops once pendingCount reaches
     * maxConcurrent.
     */
    public void loadBatch(JSONArray adArray, int startIndex, int batchSize) {
        for (int i = startIndex; i < startIndex + batchSize && adListSize - 1 >= i; i++) {
            JSONObject item = adArray.optJSONObject(i);
            // processedCount moves past each entry before it is tried, so a reposted pass
            // continues with the next one.
            processedCount = i + 1;
            String posId = item.optString("plat");
            int sort = item.optInt("sort");
            String adUnitId = item.optString("id");
            if (posId.indexOf("-") > 0) {
                posId = posId.substring(0, posId.indexOf("-"));
            }
            // Discounted price. Example: discount 2000 and sort 500 give (10000 − 2000) × 500 /
            // 10000 = 400; with discount 0 the sort value is used as is.
            int realPrice = (discount != 0) ? (int) ((10000.0 - discount) * sort / 10000.0) : sort;

            // An entry priced below the current best ends the walk, and adListSize is cut to the
            // entries already passed. If it is the first entry of this pass, onLoaded is called
            // directly, because this pass has started no load that could answer.
            if (realPrice < bestPrice) {
                Logger.debug("fullScreen", "已有更高价格：" + posId + "-" + adUnitId);
                adListSize = processedCount - 1;
                if (i == startIndex) {
                    innerListener.onLoaded();
                }
                return;
            }

            // Only the Kuaishou case uses the token.
            String token = item.optString("token");
            switch (posId) {
                case "bd":
                    if (TextUtils.isEmpty(adUnitId) || !AdConfig.bdInitialized) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                        break;
                    }
                    loadBaidu(adUnitId.trim(), sort, false, loadListener);
                    break;
                case "gdt":
                    if (simState == 0 && AdConfig.simState == 0) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "无手机卡，跳过");
                    } else {
                        if (TextUtils.isEmpty(adUnitId) || !AdConfig.gdtInitialized) {
                            batchSize++;
                            StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                            break;
                        }
                        loadGdt(adUnitId.trim(), sort, false, loadListener);
                    }
                    break;
                case "csj":
                    if (TextUtils.isEmpty(adUnitId) || !AdConfig.csjInitialized) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                        break;
                    }
                    loadCsj(adUnitId.trim(), sort, false, loadListener);
                    break;
                case "gm":
                    if (TextUtils.isEmpty(adUnitId) || !AdConfig.gmInitialized) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                        break;
                    }
                    loadCsj(adUnitId.trim(), sort, false, loadListener);
                    break;
                case "ks":
                    if (TextUtils.isEmpty(adUnitId) || !AdConfig.ksInitialized) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                        break;
                    }
                    loadKs(adUnitId.trim(), token, sort, false, loadListener);
                    break;
                case "sig":
                    if (TextUtils.isEmpty(adUnitId) || !AdConfig.sigInitialized) {
                        batchSize++;
                        StringUtil.logWithPlat("fullScreen----", posId, "未初始化，跳过");
                        break;
                    }
                    loadSigmob(adUnitId.trim(), sort, false, loadListener);
                    break;
                default:
                    batchSize++;
                    StringUtil.logWithPlat("fullScreen----", posId, "不在正规渠道内，请联系广告商且提供log日志");
            }
            if (pendingCount >= maxConcurrent) {
                return;
            }
        }
        // No waterfall load is pending, nothing has filled and the list is exhausted, so a fill
        // failure is queued on the main handler.
        if (pendingCount <= 0 && bestPrice < 0 && processedCount >= adListSize) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig.mainHandler.post(failAfterInit);
        }
    }

    /**
     * True from a successful fill until show() sets bestPlat to "" or clearAds sets it to
     * "destroy".
     */
    public boolean isReady() {
        if (bestPlat == null || bestPlat.equals("") || bestPlat.equals("destroy")) {
            return false;
        }
        return true;
    }

    // 删除已存储的过期广告
    public final void destroyStaleAds(JSONArray adData) {
        if (adData == null) {
            return;
        }
        for (int i = 0; i < adData.length(); i++) {
            JSONObject item = adData.optJSONObject(i);
            String plat = item.optString("plat");
            String adId = item.optString("id");

            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            if (adId.equals(bestId)) {
                continue;
            }
            switch (plat) {
                case "gdt":
                    if (gdtAds.get(adId) != null) {
                        UnifiedInterstitialAD adObj = gdtAds.get(adId).interstitialAd;
                        if (adObj != null) {
                            adObj.destroy();
                        }
                        gdtAds.remove(adId);
                    }
                    break;
                case "ks":
                    if (ksAds.get(adId) != null) {
                        KsAdHolder adObj = ksAds.get(adId);
                        if (adObj.fullScreenVideoAd != null) {
                            adObj.fullScreenVideoAd = null;
                        }
                        ksAds.remove(adId);
                    }
                    break;
                case "csj":
                case "gm":
                    if (csjAds.get(adId) != null) {
                        AdSdkManager adObj = csjAds.get(adId);
                        if (adObj.fullScreenVideoAd != null) {
                            adObj.fullScreenVideoAd = null;
                        }
                        csjAds.remove(adId);
                    }
                    break;
                case "bd":
                    if (bdAds.get(adId) != null) {
                        BaiduAdWrapper adObj = bdAds.get(adId);
                        if (adObj.fullScreenVideoAd != null) {
                            adObj.fullScreenVideoAd = null;
                        }
                        bdAds.remove(adId);
                    }
                    break;
                case "sig":
                    if (sigAds.get(adId) != null) {
                        SigSdk adObj = sigAds.get(adId);
                        if (adObj.interstitialAd != null) {
                            adObj.interstitialAd.destroy();
                        }
                        sigAds.remove(adId);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Counts the request on the calling thread, then posts a BaiduLoadTask to the main handler,
     * where the SDK load runs; loadGdt, loadKs and loadSigmob work the same way.
     */
    public final void loadBaidu(String adUnit, int bidPrice, boolean biddingFlag, AdCallback cb) {
        countRequest(biddingFlag);

        Runnable task = new BaiduLoadTask(this, adUnit, biddingFlag, bidPrice, cb);
        AdConfig.mainHandler.post(task);
    }

    /**
     * clearAds and reset must run before startTime and the timeout are set, so nothing from the
     * previous load leaks into this one. A cached config stored under "ad"+posId is used at once;
     * the network reply then only refreshes the cache and is parsed only when no cache exists.
     */
    public void load(final Activity activity, String id, final AdInteractionCallback listener) {
        if (!AdConfig.initialized) {
            // An uninitialized SDK is reported straight to the caller, and no state is changed.
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        posId = id;
        this.listener = listener;
        clearAds();
        reset();
        startTime = System.currentTimeMillis();
        Logger.info("开始调用fullScreen", id);
        String cache = Logger.getString(activity, "ad" + posId);
        if (!cache.equals("")) {
            onAdResponse(Logger.getString(activity, StringUtil.newBuilder("ad").append(posId).toString()), "");
        }
        // Removing first stops a timeout posted by an earlier load from firing during this one.
        AdConfig.mainHandler.removeCallbacks(timeoutTask);
        AdConfig.mainHandler.postDelayed(timeoutTask, loadTimeout);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", id);
        AdReporter.post(activity, "https://api.adserver.example/ad/map", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                String cached = Logger.getString(activity, StringUtil.newBuilder("ad").append(posId).toString());
                if (cached.equals("")) {    // 无缓存时，才报错
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    AdConfig.mainHandler.post(failAfterInit);
                    AdConfig.mainHandler.post(failNoAd);
                }
            }

            @Override
            public void onSuccess(String body) {
                String cache = Logger.getString(activity, StringUtil.newBuilder("ad").append(posId).toString());
                if (cache.equals("")) {     // 网络请求时，无缓存才进行处理广告填充逻辑
                    onAdResponse(body, AdConfig.getRequestId());
                }
                // The reply is always cached, so the next load can start from it.
                Logger.putString(activity, StringUtil.newBuilder("ad").append(posId).toString(), body);
            }
        });
    }

    /**
     * Parses the config reply. Code 1 means success; any other code becomes "CJ-" plus the code,
     * with the server's message, and bad JSON becomes CJ-10002. On success it sets the limits,
     * then posts the waterfall loop and the bid loop to the worker handler.
     */
    public final void onAdResponse(String body, String msId) {
        if (!AdConfig.initialized) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            AdConfig.mainHandler.post(failAfterInit);
            AdConfig.mainHandler.post(failNoAd);
            return;
        }
        try {
            JSONObject jo = new JSONObject(body);
            int code = jo.optInt("code");
            String message = jo.optString("message");
            if (code == 1) {
                adArray = jo.optJSONArray("data");
                bidArray = jo.optJSONArray("bid");
                // A non-empty msId, which comes from the network path, takes priority; the cache
                // path passes "" and uses the body's "rId" instead.
                if (!msId.equals("")) {
                    requestId = msId;
                } else {
                    requestId = jo.optString("rId");
                }
                // Config limits with fallbacks: a "con" below 1 gives 6 concurrent loads, and a
                // "load" below 100 gives 10000 ms.
                maxConcurrent = jo.optInt("con");
                if (maxConcurrent < 1) {
                    maxConcurrent = 6;
                }
                simState = jo.optInt("lns");
                discount = jo.optInt("mId");
                loadTimeout = jo.optInt("load");
                if (loadTimeout < 100) {
                    loadTimeout = 10000;
                }
                // A missing array counts as length 0, so its loop does nothing.
                adListSize = adArray == null ? 0 : adArray.length();
                bidListSize = bidArray == null ? 0 : bidArray.length();
                Logger.info("fullScreen-http", requestId + "-" + maxConcurrent);
                // Both loops use the same worker handler, so their runs never overlap.
                handler.post(batchLoadTask);
                handler.post(bidLoopTask);
            } else {
                errorCode = "CJ-" + code;
                errorMessage = message;
                AdConfig.mainHandler.post(failAfterInit);
                AdConfig.mainHandler.post(failNoAd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig.mainHandler.post(failAfterInit);
            AdConfig.mainHandler.post(failNoAd);
        }

    }

    public String getToken() {
        return token;
    }

    /**
     * Exposes bestPrice only when a discount is configured and returns 0 otherwise; -1 means
     * discounting is on but nothing has filled.
     */
    public int getPrice() {
        return discount == 0 ? 0 : bestPrice;
    }

    /**
     * Returns the auction state to its start values and binds a new worker Handler for this load.
     */
    public void reset() {
        discount = 0;
        bestId = "";
        bestPlat = "";
        requestId = "";
        token = "";
        prevPrice = -1;
        bidListSize = 0;
        adListSize = 0;
        bidding = false;
        processedCount = 0;
        pendingCount = 0;
        pendingBidCount = 0;
        reported = false;
        dataDone = false;
        configDone = false;
        bestPrice = -1;
        processedBidCount = 0;
        aborted = false;
        timedOut = false;
        // The worker thread is started only while it has no looper, so later loads reuse the
        // thread that is already running.
        if (AdConfig.workerThread.getLooper() == null) {
            AdConfig.workerThread.start();
        }
        handler = new Handler(AdConfig.workerThread.getLooper());
    }

    public final void loadGdt(String adUnit, int ecpm, boolean biddingFlag, AdCallback cb) {
        countRequest(biddingFlag);
        Runnable task = new GdtLoadTask(this, adUnit, biddingFlag, ecpm, cb);
        AdConfig.mainHandler.post(task);
    }

    /**
     * CSJ and gm loads are done inline rather than in a task class. On the main handler it reuses
     * or creates the AdSdkManager for codeId and copies the discount, price and request id into
     * it. It then queues a 2000 ms timeout message carrying codeId and loads through TTAdSdk with
     * a CsjFullScreenAdListener.
     */
    public final void loadCsj(final String codeId, final int ecpm, final boolean bidding, final AdCallback loadCallback) {
        countRequest(bidding);
        AdConfig.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 检查是否需要创建新的CSJ广告实例
                if (csjAds.get(codeId) == null) {
                    csjAds.put(codeId, new AdSdkManager());
                }
                AdSdkManager manager = csjAds.get(codeId);
                manager.discountRate = discount;
                manager.ecpm = ecpm;
                final Activity activity = FullScreenAdManager.this.activity;
                final String posId = FullScreenAdManager.this.posId;
                final String reqId = requestId;
                final AdInteractionCallback loadListener = innerListener;

                // 存储广告配置参数
                manager.codeId = codeId;
                manager.loadListener = loadCallback;
                manager.sessionId = reqId;
                manager.logTag = "fullScreen";

                Message msg = StringUtil.timeoutMessage(false, manager.timeoutFlags, codeId);

                msg.obj = codeId;
                manager.timeoutHandler.sendMessageDelayed(msg, 2000L);
                manager.initSdk();
                Logger.debug(StringUtil.appendAll(new StringBuilder(), manager.logTag, "-load"), manager.platform + "-" + codeId);
                AdSlot slot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
                AdReporter.reportRequest(manager.platform, codeId, reqId);
                TTAdSdk.getAdManager().createAdNative(activity)
                        .loadFullScreenVideoAd(slot, new CsjFullScreenAdListener(manager, codeId, reqId, loadCallback, loadListener, activity, posId));
            }
        });
    }

    public final void loadKs(String req, String codeId, int bidPrice, boolean bidding, AdCallback cb) {
        countRequest(bidding);

        Runnable task = new KsLoadTask(this, req, bidding, codeId, bidPrice, cb);
        AdConfig.mainHandler.post(task);
    }

    public final void loadSigmob(String adCode, int adPrice, boolean biddingFlag, AdCallback callback) {
        countRequest(biddingFlag);

        Runnable task = new SigmobLoadTask(this, adCode, biddingFlag, adPrice, callback);
        AdConfig.mainHandler.post(task);
    }

    /**
     * Runs once per load: reports the winner and the load time, tells each stored ad whether it
     * won, then frees the losers listed in both arrays.
     */
    public void finishAds() {
        if (reported) {
            return;
        }
        reported = true;
        int winPrice = bestPrice;
        int secondPrice = prevPrice;
        if (discount != 0) {
            // Undoes the discount from loadBatch. With discount 2000 and bestPrice 400, winPrice =
            // 400 / 0.8 = 500. A prevPrice of -1 stays -1 after the cast.
            winPrice = (int) (winPrice / ((10000 - discount) / 10000.0));
            secondPrice = (int) (secondPrice / ((10000 - discount) / 10000.0));
        }
        AdConfig.reportResult(activity, posId, bestPlat, winPrice);
        long ms = System.currentTimeMillis() - startTime;
        AdReporter.reportLoadTime(activity, posId, discount, requestId, ms);

        for (Map.Entry<String, BiddingAdSession> entry : gdtAds.entrySet()) {
            BiddingAdSession item = entry.getValue();
            if (!entry.getKey().equals(bestId)) {
                // Losers receive the winning price; the winner receives the runner-up price.
                // "csj" and "gm" ads get no notice here.
                item.notifyBidLoss(winPrice, bidding, bestPlat);
            } else {
                item.notifyBidWin(secondPrice);
            }
        }

        // Kuaishou, Sigmob and Baidu follow the same win and loss rule, each with its own report
        // calls.
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder item = entry.getValue();
            if (!entry.getKey().equals(bestId)) {
                item.reportExposureFailed(winPrice, bestPlat);
            } else {
                item.reportBidEcpm(secondPrice);
            }
        }

        for (Map.Entry<String, SigSdk> entry : sigAds.entrySet()) {
            SigSdk item = entry.getValue();
            if (!entry.getKey().equals(bestId)) {
                item.reportLoss(winPrice, bestPlat);
            } else {
                item.reportWin(secondPrice);
            }
        }

        for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
            BaiduAdWrapper item = entry.getValue();
            if (!entry.getKey().equals(bestId)) {
                item.reportBiddingFail(winPrice);
            } else {
                item.reportBiddingSuccess(secondPrice);
            }
        }
        // Cleanup comes after the notices, so the losing ads are still stored when they are told
        // the result.
        destroyStaleAds(adArray);
        destroyStaleAds(bidArray);
    }
}
