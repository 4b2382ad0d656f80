/*
 * Loads one native ad for an ad slot by running a sequential waterfall list and a concurrently
 * loaded bidding list, then exposes the winning ad's content and view binding. load resets state,
 * uses a stored config response at once if there is one, arms a timeout on the main handler, and
 * fetches a fresh config that is stored for the next call. handleResponse reads both lists and
 * their limits, then posts the waterfall batch and the bidding loop to the worker handler. Each
 * platform load counts itself as pending and reports to sequentialCallback or parallelCallback,
 * which keep bestPrice, platform and currentId on the highest price. The inner callback finishes
 * when neither side has loads in flight or entries left, or when the timeout fires, and
 * reportResult then runs once; after success the getters and bindAdView read the ad stored under
 * currentId.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ads.BiddingAdSession;
import ads.KsAdHolder;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HttpCallback;

import ad.callback.AdListener3;
import log.Logger;
import util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one load at a time; reset clears counters and the winner, so calling load
 * again discards the progress of an earlier load.
 */
public class NativeAdLoader {
    public AdListener3 listener;
    public Context context;
    public String requestId;
    public String advertId;

    /**
     * adArray is the waterfall list from "data" and bidArray the bidding list from "bid"; every
     * entry is read for "plat", "sort", "id" and "token".
     */
    public JSONArray adArray, bidArray;
    /**
     * Maximum number of waterfall loads in flight, from config "con"; values below 1 fall back to
     * 6.
     */
    public int concurrency = 6;
    public int simCardState = 1;//1:有手机卡;0:无手机卡

    public String errorCode;
    public String errorMessage;

    public FrameLayout.LayoutParams layoutParams;

    /**
     * Share in ten-thousandths from config "mId", deducted from waterfall prices in loadBatch and
     * added back in reportResult; 0 means no deduction.
     */
    public int mediaId;
    /**
     * -1 means no ad has loaded yet; every completion path treats bestPrice < 0 as no fill.
     */
    public int bestPrice = -1;
    public String currentId;
    public String platform;
    /**
     * The best price before the current winner took over, sent to the winner as the runner-up
     * price.
     */
    public int prevPrice;
    public String prevPlatform, prevId;

    /**
     * Keyed by placement id; reportResult and destroyStaleAds compare these keys with currentId to
     * tell the winner from the losers.
     */
    public Map<String, BiddingAdSession> gdtAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();

    public boolean usedBidding;//上一个最优广告是否为竞价广告
    public boolean isBidding;//当前最优广告是否为竞价广告
    /**
     * Set by timeoutTask; once true, both load callbacks stop triggering completion and onSuccess
     * no longer waits for pending loads.
     */
    public boolean timedOut = false;

    /**
     * Bound to the shared worker thread and recreated in reset; the batch and bidding loops run on
     * it, while platform loads, the timeout and the error tasks run on AdConfig.mainHandler.
     */
    public Handler handler;
    public long startTime;
    public boolean sent;
    /**
     * Timeout in milliseconds, from config "load"; values below 100 fall back to 10000.
     */
    public int loadTimeout = 10000;

    public int processedCount;//顺序广告已处理数量
    public int dataCount;//顺序广告数量
    public int pendingCount;//正在加载中的顺序广告数
    public int bidCount;//竞价广告数量
    public int listPos;//竞价列表游标
    public int biddingPending;//正在加载中的竞价广告数
    public boolean done;
    public boolean sendDone;//顺序广告是否已结束
    public boolean requestDone;//竞价广告是否已结束

    /**
     * 顺序广告分批并发加载，竞价广告全部并发加载，
     * 全部返回或超时后回调价格最高的广告
     */
    public AdListener3 callback = new AdListener3() {
        // Runs reportResult, then tells the listener once; done is set only when a listener
        // exists, and sent keeps the report from repeating.
        @Override
        public void onFail(String code, String msg) {
            if (!done) {
                reportResult();
                if (listener != null) {
                    done = true;
                    listener.onFail(code, msg);
                }
            }
        }

        // Called after every load result and by the timeout; only a call that finds both lists
        // exhausted, or a timed-out load, actually finishes.
        @Override
        public void onSuccess() {
            // While any waterfall or bidding load is in flight, wait for its result unless the
            // timeout has fired.
            if ((biddingPending > 0 || pendingCount > 0) && !timedOut) return;//滞留的广告未返回
            // Also wait while entries in either list have not been visited yet.
            if ((processedCount < dataCount || listPos < bidCount) && !timedOut)
                return;//可加载的广告未加载
            if (done) return;
            // When every load has ended without a success, completion turns into failure CJ-10004.
            if (bestPrice < 0) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                callback.onFail(errorCode, errorMessage);
            } else {
                reportResult();
                if (listener != null) {
                    done = true;
                    listener.onSuccess();
                }
            }
        }

        @Override
        public void onClick() {
            if (listener != null)
                listener.onClick();
        }

        @Override
        public void onShow() {
            if (listener != null)
                listener.onShow();
        }
    };

    /**
     * Maps the winner's material to 1 for single or small image, 2 for three images and 3 for
     * video; for example a gdt pattern type 3 gives 2, a ks material type 1 gives 3, and any
     * unmatched value gives 1.
     */
    public int getCreativeType() {
        switch (platform) {
            case "gdt":
                int gdtMat = gdtAds.get(currentId).nativeAdData.getAdPatternType();
                if ((gdtMat == 4)
                        || (gdtMat == 1)) {//单图以及图标小图
                    return 1;
                } else if (gdtMat == 3) {//三图
                    return 2;
                } else if (gdtMat == 2) {//视频
                    return 3;
                } else
                    return 1;
            case "ks":
                switch (ksAds.get(currentId).nativeAd.getMaterialType()) {
                    case 1:
                        return 3;
                    case 3:
                        return 2;
                    case 2:
                        return 1;
                }
        }
        return 1;//默认小图
    }

    /**
     * Returns 0 whenever mediaId is 0; otherwise bestPrice, which stays -1 if nothing loaded.
     */
    public int getBestPrice() {
        if (mediaId == 0) {
            return 0;
        }
        return bestPrice;
    }

    public void reset() {
        listPos = 0;
        mediaId = 0;
        bestPrice = -1;
        currentId = "";
        platform = "";
        requestId = "";
        prevPrice = -1;
        bidCount = 0;
        dataCount = 0;
        isBidding = false;
        processedCount = 0;
        pendingCount = 0;
        biddingPending = 0;
        sent = false;
        done = false;
        requestDone = false;
        sendDone = false;
        timedOut = false;
        // Starts the shared worker thread when it has no looper yet, so the handler below has one
        // to bind to.
        if (AdConfig.workerThread.getLooper() == null) AdConfig.workerThread.start();
        handler = new Handler(AdConfig.workerThread.getLooper());
    }

    /**
     * Entry point; the listener receives exactly the outcome produced by the inner callback.
     */
    public void load(final Context context, String advertId, AdListener3 listener) {
        this.listener = listener;
        this.context = context;
        this.advertId = advertId;
        reset();
        this.startTime = System.currentTimeMillis();
        Logger.info("开始调用RenderNative", advertId);
        // A stored response keyed "ad" + advertId is loaded right away with an empty respId, so
        // requestId comes from the response's own "rId".
        String cache = Logger.getString(context, "ad" + advertId);
        if (!cache.equals("")) handleResponse(cache, "");

        // Any earlier timeout is removed before rearming; this runs after the cached response is
        // handled, so a cached "load" value sets the delay.
        AdConfig.mainHandler.removeCallbacks(timeoutTask);
        AdConfig.mainHandler.postDelayed(timeoutTask, loadTimeout);

        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", advertId);
        AdReporter.request(context, "https://api.sdkhost.example/ad/map", params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Re-reads the store: when a cached response was already loaded, the network
                // response is only saved for the next load.
                String cache = Logger.getString(context, "ad" + NativeAdLoader.this.advertId);
                if (cache.equals(""))//无缓存时才用网络结果加载
                    handleResponse(response, AdConfig.getRequestId());
                Logger.putString(context, "ad" + NativeAdLoader.this.advertId, response);
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure is reported only when there was no stored response to load
                // from.
                if (Logger.getString(context, "ad" + NativeAdLoader.this.advertId).equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    // Both tasks are posted because a failure is delivered only after both the
                    // waterfall and bidding flags are set.
                    AdConfig.mainHandler.post(errorTask);
                    AdConfig.mainHandler.post(finishTask);
                }
            }
        });
    }

    /**
     * Only code 1 starts loading; any other code, an uninitialized SDK or unparsable JSON ends the
     * load through errorTask and finishTask.
     */
    public final void handleResponse(String response, String respId) {
        if (!AdConfig.initialized) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            AdConfig.mainHandler.post(errorTask);
            AdConfig.mainHandler.post(finishTask);
            return;
        }
        try {
            final JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            String msg = json.optString("message");
            if (code == 1) {
                adArray = json.optJSONArray("data");
                bidArray = json.optJSONArray("bid");
                // Network responses carry the request id passed in; stored responses pass "" and
                // fall back to the stored "rId".
                requestId = respId.equals("") ? json.optString("rId") : respId;
                concurrency = json.optInt("con");
                if (concurrency < 1) concurrency = 6;
                simCardState = json.optInt("lns");
                mediaId = json.optInt("mId");
                loadTimeout = json.optInt("load");
                if (loadTimeout < 100) loadTimeout = 10000;
                dataCount = adArray == null ? 0 : adArray.length();
                bidCount = bidArray == null ? 0 : bidArray.length();
                Logger.info("renderNative-http", requestId + "-" + concurrency);

                // Both tasks go to the same worker looper and run in posting order: the first
                // waterfall batch, then the bidding loop.
                handler.post(loadBatchTask);
                handler.post(loadNextTask);
            } else {
                Logger.debug("http-code", code + "--" + msg);
                errorCode = "CJ-" + code;
                errorMessage = msg;
                AdConfig.mainHandler.post(errorTask);
                AdConfig.mainHandler.post(finishTask);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig.mainHandler.post(errorTask);
            AdConfig.mainHandler.post(finishTask);
        }
    }

    /**
     * Fires loadTimeout ms after load; it finishes with the best ad so far or fails with CJ-10008,
     * and does nothing once done.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (done) return;
            timedOut = true;
            if (bestPrice >= 0) {
                callback.onSuccess();
            } else {
                errorCode = "CJ-10008";
                errorMessage = "加载超时";
                callback.onFail(errorCode, errorMessage);
            }
        }
    };

    /**
     * Marks the waterfall side finished; failure is reported only if the bidding side has already
     * finished too.
     */
    public Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            sendDone = true;
            if (requestDone && sendDone && !done) {
                callback.onFail(errorCode, errorMessage);
            }
        }
    };
    /**
     * Marks the bidding side finished; failure is reported only if the waterfall side is finished
     * and no ad has loaded.
     */
    public Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            requestDone = true;
            if (requestDone && sendDone) {
                if (bestPrice < 0)
                    callback.onFail(errorCode, errorMessage);
            }
        }
    };
    /**
     * Loads the first batch of up to concurrency waterfall entries starting at processedCount.
     */
    public Runnable loadBatchTask = new Runnable() {
        @Override
        public void run() {
            loadBatch(adArray, processedCount, concurrency);
        }
    };
    /**
     * Issues every remaining bidding entry at once; parallelCallback reposts it after each result,
     * and then listPos already equals bidCount so only the final check runs.
     */
    public Runnable loadNextTask = new Runnable() {
        @Override
        public void run() {
            JSONArray list = bidArray;
            if (context == null) {
                errorCode = "CJ-10006";
                errorMessage = "Context为null";
                AdConfig.mainHandler.post(finishTask);
                return;
            }
            while (listPos < bidCount) {
                JSONObject adInfo = list.optJSONObject(listPos);
                // The cursor advances before any continue, so skipped entries are never revisited.
                listPos++;
                String adPlatform = adInfo.optString("plat");
                int price = adInfo.optInt("sort");
                String pId = adInfo.optString("id");
                // Keeps only the text before the first '-', so "ks-2" becomes "ks"; a leading '-'
                // leaves the value unchanged.
                if (adPlatform.indexOf("-") > 0)
                    adPlatform = adPlatform.substring(0, adPlatform.indexOf("-"));

                String respId = adInfo.optString("token");
                switch (adPlatform) {
                    case "gdt":
                        // gdt entries are skipped only when both the config and the device report
                        // no SIM card.
                        if (simCardState == 0 && AdConfig.simState == 0) {
                            StringUtil.logWarn("renderNative----", adPlatform, "无手机卡，跳过");
                            continue;
                        }
                        if (!TextUtils.isEmpty(pId) && AdConfig.gdtInitialized) {
                            loadGdt(pId.trim(), price, true, parallelCallback);
                        } else
                            StringUtil.logWarn("renderNative----", adPlatform, "未初始化，跳过");
                        break;
                    case "ks":
                        if (TextUtils.isEmpty(pId) || !AdConfig.ksInitialized) {
                            StringUtil.logWarn("renderNative----", adPlatform, "未初始化，跳过");
                            continue;
                        }
                        loadKs(pId.trim(), respId, price, true, parallelCallback);
                        break;
                    default:
                        StringUtil.logWarn("renderNative----", adPlatform, "不在正规渠道内，请联系广告商且提供log日志");
                        break;
                }
            }
            // Nothing in flight and nothing won means the bidding side has failed; finishTask
            // completes the failure once the waterfall side is also done.
            if (biddingPending <= 0 && bestPrice < 0) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                AdConfig.mainHandler.post(finishTask);
            }
        }
    };
    /**
     * Synchronized on the loader, like the decrements in both load callbacks, because loads are
     * counted on the worker thread and results arrive elsewhere.
     */
    public final synchronized void addPending(boolean isBidding) {
        if (isBidding) {
            biddingPending++;
        } else {
            pendingCount++;
        }
    }
    /**
     * Receives waterfall results; a success may become the winner, and a failure pulls in the next
     * entry.
     */
    public final AdCallback sequentialCallback = new AdCallback() {
        @Override
        public void onLoadSuccess(String adPlatform, String id, int price) {
            StringUtil.logInfo(adPlatform, "-", id, "renderNative-loadSuccess");
            // A platform of "destroy" makes late results ignored.
            if (platform.equals("destroy")) return;
            // Only a strictly higher price replaces the winner, so on a tie the earlier ad stays.
            if (price > bestPrice) {
                prevPlatform = platform;
                prevPrice = bestPrice;
                usedBidding = isBidding;
                isBidding = false;
                prevId = currentId;
                bestPrice = price;
                platform = adPlatform;
                currentId = id;
            }
            synchronized (NativeAdLoader.this) {
                pendingCount--;
            }
            if (timedOut) return;
            if (pendingCount <= 0) {//加载完
                // With nothing left in flight after a success, dataCount drops below
                // processedCount so no waterfall entries count as left; for example processedCount
                // 4 gives dataCount 3.
                dataCount = processedCount - 1;
                callback.onSuccess();
            }
        }

        @Override
        public void onLoadFail(String type, String message) {
            if (platform.equals("destroy")) return;
            synchronized (NativeAdLoader.this) {
                pendingCount--;
            }
            if (timedOut) return;
            // A failure with nothing in flight and no entries left lets onSuccess decide between
            // success and CJ-10004.
            if (pendingCount <= 0 && processedCount >= dataCount) {//加载完或没有广告可加载了
                callback.onSuccess();
            } else {
                // Otherwise one more entry is loaded from processedCount to take the failed one's
                // place; loadBatch stops at once when the list is exhausted.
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
     * Receives bidding results; biddingPending drops before the "destroy" check, so the count
     * stays correct even for ignored results.
     */
    public final AdCallback parallelCallback = new AdCallback() {
        @Override
        public void onLoadSuccess(String adPlatform, String id, int price) {
            StringUtil.logInfo(adPlatform, "-", id, "renderNative-loadSuccess");
            synchronized (NativeAdLoader.this) {
                biddingPending--;
            }
            if (platform.equals("destroy")) return;
            if (price > bestPrice) {
                prevPlatform = platform;
                prevPrice = bestPrice;
                usedBidding = isBidding;
                isBidding = true;
                prevId = currentId;
                bestPrice = price;
                platform = adPlatform;
                currentId = id;
            }
            if (timedOut) return;
            if (biddingPending <= 0) {//竞价广告加载完
                callback.onSuccess();
            } else {
                // With loads still in flight, reposting loadNextTask also reruns its no-fill
                // check.
                handler.post(loadNextTask);
            }
        }
        @Override
        public void onLoadFail(String type, String message) {
            synchronized (NativeAdLoader.this) {
                biddingPending--;
            }
            if (platform.equals("destroy")) return;
            if (timedOut) return;
            if (biddingPending <= 0) {//竞价广告加载完
                callback.onSuccess();
            } else {
                handler.post(loadNextTask);
            }
        }
    };
    /**
     * Visits entries from start, aiming for size issued loads, never past dataCount and stopping
     * once pendingCount reaches concurrency.
     */
    public void loadBatch(JSONArray list, int start, int size) {
        if (context == null) {
            errorCode = "CJ-10006";
            errorMessage = "Context为null";
            AdConfig.mainHandler.post(errorTask);
            return;
        }
        for (int i = start ; i < start + size && dataCount - 1 >= i ; i++) {
            JSONObject adInfo = list.optJSONObject(i);
            // processedCount is always one past the last visited index, which is where later
            // single-entry loads resume.
            processedCount = i + 1;
            String adPlatform = adInfo.optString("plat");
            int price = adInfo.optInt("sort");
            String pId = adInfo.optString("id");
            if (adPlatform.indexOf("-") > 0)
                adPlatform = adPlatform.substring(0, adPlatform.indexOf("-"));

            int p = price;
            // Deducts the mediaId share before comparing; for example mediaId 1000 and sort 500
            // give 450.
            if (mediaId != 0) {
                p = (int) (p * (10000.0 - mediaId) / 10000.0);
            }
            // An entry below the current best ends the waterfall: dataCount = processedCount - 1
            // treats this entry and all later ones as absent, e.g. at i = 3 dataCount becomes 3.
            if (p < bestPrice) {
                Logger.debug("renderNative", "已有更高价格：" + adPlatform + "-" + pId);
                dataCount = processedCount - 1;
                // If this is the first entry of the call, no load from this call will call back,
                // so completion is checked here.
                if (i == start)//第一个就已经被截胡了，直接回调
                    callback.onSuccess();
                return;
            }

            String respId = adInfo.optString("token");
            switch (adPlatform) {
                case "gdt":
                    if (simCardState == 0 && AdConfig.simState == 0) {
                        // Each skipped entry widens the range by one so the batch still attempts
                        // size loads; with start 0 and size 6, skipping index 2 makes the loop
                        // visit indices 0 to 6.
                        size++;
                        StringUtil.logWarn("renderNative----", adPlatform, "无手机卡，跳过");
                        break;
                    }
                    if (!TextUtils.isEmpty(pId) && AdConfig.gdtInitialized) {
                        loadGdt(pId.trim(), price, false, sequentialCallback);
                    } else {
                        size++;
                        StringUtil.logWarn("renderNative----", adPlatform, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (TextUtils.isEmpty(pId) || !AdConfig.ksInitialized) {
                        size++;
                        StringUtil.logWarn("renderNative----", adPlatform, "未初始化，跳过");
                        break;
                    }
                    loadKs(pId.trim(), respId, price, false, sequentialCallback);
                    break;
                default:
                    size++;
                    StringUtil.logWarn("renderNative----", adPlatform, "未匹配的广告源类型");
                    break;
            }
            // pendingCount already includes the load just issued, because loadGdt and loadKs count
            // it before posting.
            if (pendingCount >= concurrency) break;
        }
        // The waterfall side has failed; errorTask holds the failure until the bidding side has
        // also finished.
        if (pendingCount <= 0 && bestPrice < 0 && processedCount >= dataCount) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig.mainHandler.post(errorTask);
        }
    }

    /**
     * Counts the load as pending before posting it to the main handler, so the concurrency check
     * in loadBatch and the completion checks see it immediately.
     */
    public final void loadGdt(String pId, int price, boolean isBidding, AdCallback callback) {
        addPending(isBidding);
        AdConfig.mainHandler.post(new GdtLoadTask(
                this,
                pId,
                isBidding,
                price,
                callback
        ));
    }

    /**
     * Same as loadGdt for ks, with the entry's "token" passed on as respId.
     */
    public final void loadKs(String pId, String respId, int price, boolean isBidding, AdCallback callback) {
        addPending(isBidding);
        AdConfig.mainHandler.post(new KsLoadTask(
                this,
                pId,
                isBidding,
                respId,
                price,
                callback
        ));
    }

    /**
     * Runs once per load. It undoes the mediaId share before reporting, for example 450 / ((10000
     * - 1000) / 10000) = 500. The winner is told the runner-up price secondPrice (-1 when there was
     * none); losers are told the winning price winPrice.
     */
    public void reportResult() {
        // Guarded by sent, so win and loss notices go out only once even if both the timeout and a
        // result finish the load.
        if (sent) return;
        sent = true;
        int winPrice = bestPrice;
        int secondPrice = prevPrice;
        // The share is added back to both prices so platforms are told undiscounted values; with
        // mediaId 0 they pass through unchanged.
        if (mediaId != 0) {
            winPrice = (int) (winPrice / ((10000.0 - mediaId) / 10000));
            secondPrice = (int) (secondPrice / ((10000.0 - mediaId) / 10000));
        }
        AdConfig.recordPrice(context, advertId, platform, winPrice);
        // Load time is measured from the startTime set in load.
        long d = System.currentTimeMillis() - startTime;
        AdReporter.reportLoadTime(context, advertId, mediaId, requestId, d);
        Logger.debug("renderNative", "sendTask");
        // The gdt session keyed by currentId is told it won, with the runner-up price; every other
        // session is told the winning price, whether the winner came from bidding, and the winning
        // platform.
        for (Map.Entry<String, BiddingAdSession> entry : gdtAds.entrySet()) {
            BiddingAdSession ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.notifyBidWin(secondPrice);
            } else {
                ad.notifyBidLoss(winPrice, isBidding, platform);
            }
        }
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.reportBidEcpm(secondPrice);
            } else {
                ad.reportExposureFailed(winPrice, platform);
            }
        }
        // Releases every loaded ad except the winner, from both lists.
        destroyStaleAds(adArray);
        destroyStaleAds(bidArray);
    }

    /**
     * Entries whose id equals currentId or that never reached a map are left alone, as is any
     * platform other than gdt or ks.
     */
    public final void destroyStaleAds(JSONArray adArray) {
        if (adArray == null) return;
        for (int i = 0 ; i < adArray.length() ; i++) {
            JSONObject adInfo = adArray.optJSONObject(i);
            String adPlatform = adInfo.optString("plat");
            String id = adInfo.optString("id");
            if (adPlatform.indexOf("-") > 0)
                adPlatform = adPlatform.substring(0, adPlatform.indexOf("-"));
            if (id.equals(currentId)) continue;//当前使用的广告跳过

            switch (adPlatform) {
                case "gdt":
                    if (gdtAds.get(id) == null) continue;
                    NativeUnifiedADData gdtAd = gdtAds.get(id).nativeAdData;
                    if (gdtAd != null) {
                        gdtAd.destroy();
                    }
                    gdtAds.remove(id);
                    break;
                case "ks":
                    if (ksAds.get(id) == null) continue;
                    KsAdHolder ksAd = ksAds.get(id);
                    // ks ads are only dereferenced and dropped from the map, while gdt ads are
                    // destroyed through their SDK object first.
                    if (ksAd.nativeAd != null) {
                        ksAd.nativeAd = null;
                    }
                    ksAds.remove(id);
                    break;
            }
        }
    }

    /**
     * Used only by bindAdView for gdt ads; it must be set before binding for the layout to apply.
     */
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Binds the winner to the caller's view; gdt returns a new wrapper around container, ks
     * returns container itself, and any other platform returns null.
     */
    public View bindAdView(Activity context, ViewGroup container, List<View> clickViews) {
        switch (platform) {
            case "gdt":
                NativeAdContainer adContainer = new NativeAdContainer(context);
                // An Android view can have only one parent, so container is detached before being
                // added to the wrapper.
                if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
                adContainer.addView(container);
                gdtAds.get(currentId).nativeAdData.bindAdToView(context, adContainer, layoutParams, clickViews);
                return adContainer;
            case "ks":
                if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
                // Click and show events for ks are reported with the winner's price, mediaId and
                // requestId before being passed to the listener.
                ksAds.get(currentId).nativeAd.registerViewForInteraction(context, container,clickViews, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        AdReporter.reportClick(NativeAdLoader.this.context, advertId, "ks", currentId, bestPrice, mediaId,"", requestId);
                        if (listener != null)
                            listener.onClick();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        AdReporter.reportShow(NativeAdLoader.this.context, advertId, "ks", currentId, bestPrice, mediaId,"", requestId);
                        if (listener != null)
                            listener.onShow();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }
                });
                break;
            default:
                return null;
        }
        return container;
    }

    /**
     * Like the getters below, it reads the ad stored under currentId and returns "" for an unknown
     * platform.
     */
    public String getIconUrl() {
        switch (platform) {
            case "gdt":
                return gdtAds.get(currentId).nativeAdData.getIconUrl();
            case "ks":
                return ksAds.get(currentId).nativeAd.getAppIconUrl();
            default:
                return "";
        }
    }
    public String getAppName() {
        switch (platform) {
            case "gdt":
                // gdt ads without app info yield an empty name instead of a null dereference.
                return gdtAds.get(currentId).nativeAdData.getAppMiitInfo() == null ? "" : gdtAds.get(currentId).nativeAdData.getAppMiitInfo().getAppName();
            case "ks":
                return ksAds.get(currentId).nativeAd.getAppName();
            default:
                return "";
        }
    }
    public String getActionText() {
        switch (platform) {
            case "gdt":
                return gdtAds.get(currentId).nativeAdData.getButtonText();
            case "ks":
                return ksAds.get(currentId).nativeAd.getActionDescription();
            default:
                return "";
        }
    }
    public String getDescription() {
        switch (platform) {
            case "gdt":
                return gdtAds.get(currentId).nativeAdData.getDesc();
            case "ks":
                return ksAds.get(currentId).nativeAd.getAdDescription();
            default:
                return "";
        }
    }
    /**
     * Download progress comes only from gdt ads; other platforms give 0.
     */
    public int getProgress() {
        if (platform.equals("gdt")) {
            return gdtAds.get(currentId).nativeAdData.getProgress();
        }
        return 0;
    }
    /**
     * The source logo is only available from ks ads; other platforms give "".
     */
    public String getLogoUrl() {
        return platform.equals("ks") ? ksAds.get(currentId).nativeAd.getAdSourceLogoUrl(0) : "";
    }
    /**
     * gdt returns its whole image list; ks returns a one-element list holding only its first
     * image; an empty ks list or any other platform gives null.
     */
    public List<String> getImageList() {
        switch (platform) {
            case "gdt":
                return gdtAds.get(currentId).nativeAdData.getImgList();
            case "ks":
                List<KsImage> ksImgList = ksAds.get(currentId).nativeAd.getImageList();
                if (ksImgList.size() > 0) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(ksImgList.get(0).getImageUrl());
                    return imgList;
                }
        }
        return null;
    }

    public String getImageUrl() {
        switch (platform) {
            case "gdt":
                return gdtAds.get(currentId).nativeAdData.getImgUrl();
            case "ks":
                // Unlike getImageList, this reads the first ks image without checking that the
                // list has one.
                return ksAds.get(currentId).nativeAd.getImageList().get(0).getImageUrl();
            default:
                return "";
        }
    }

    public String getTitle() {
        String title = "";
        switch (platform) {
            case "gdt":
                title = gdtAds.get(currentId).nativeAdData.getTitle();
                break;
            case "ks":
                // For ks, interaction type 1 uses the app name as title and any other type uses
                // the product name; platforms other than gdt and ks give "".
                title = ksAds.get(currentId).nativeAd.getInteractionType() == 1 ? ksAds.get(currentId).nativeAd.getAppName() : ksAds.get(currentId).nativeAd.getProductName();
                break;
        }
        return title;
    }



}
