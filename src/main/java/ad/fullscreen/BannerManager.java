/*
 * Runs one banner request across several ad platforms. load gets a configuration from the cache or
 * the network, and onResponse stores its waterfall list (data) and bid list (bid). fillTask and
 * bidLoadTask then start platform loads on the worker handler, each with at most maxConcurrent in
 * flight. Results come back through loadCallback or bidCallback, which keep the highest price in
 * bestPrice with its platform and shownId. When both lists are used up and nothing is in flight,
 * or when timeoutTask cancels, internalListener settles the request. show attaches the winner, and
 * reportResult sends prices and destroys the losing holders.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import ads.AdSdkManager;
import ads.AnyThinkAdHolder;
import ads.BiddingAdSession;
import ads.TtExpressAdListener;
import ad.callback.AdListener2;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import adconfig.DisplayUtils;
import core.HttpCallback;
import util.StringUtil;
import log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerManager {

    /**
     * Set by load on every call. The platform tasks read activity, advertId, width and height from
     * here when they run.
     */
    public Activity activity;
    public String advertId;
    public AdListener2 listener;
    public String shownId;
    /**
     * Holders are keyed by unit id and created on first use by the tk task, the gdt task and
     * loadCsj. destroyAll clears only the csj and gdt maps, and destroyStale removes every listed
     * unit except the winner.
     */
    public Map<String, AnyThinkAdHolder> tkAds = new HashMap<>();
    public Map<String, AdSdkManager> csjAds = new HashMap<>();
    public Map<String, BiddingAdSession> gdtAds = new HashMap<>();
    public JSONArray bidList;
    /**
     * Platform key of the current winner. It is "" before any fill and after show, and "destroy"
     * after destroyAll; load callbacks drop their result while it reads "destroy".
     */
    public String platform;
    /**
     * mediaId acts as a discount in ten-thousandths: 2000 multiplies prices by 0.8 in loadAds and
     * divides them by 0.8 in reportResult, and 0 turns both off.
     */
    public int mediaId = 0, width, height;
    public String requestId;
    public long startTime;
    public int timeout = 10000;
    public Handler handler;
    /**
     * started marks that reportResult has run, and finished that the app listener got its final
     * result. cancelled marks that the timeout fired. ready and failed are the two flags that
     * failTask and emptyTask wait on. higherBid is true when the winner came from bidCallback and
     * false when it came from loadCallback.
     */
    public boolean started = false, higherBid, finished, ready, failed, cancelled = false;
    public JSONArray adList;
    public String tag = "";
    /**
     * bidIndex and adIndex are the next list positions to start, and bidTotal and adTotal are the
     * list lengths (adTotal is cut short when the waterfall stops early). biddingCount and
     * pendingCount are the bid and waterfall loads in flight. bestPrice is the winning price, with
     * -1 meaning nothing has filled.
     */
    public int maxConcurrent = 6, bidTotal, secondPrice, bestPrice = -1, adTotal, pendingCount, bidIndex, adIndex, biddingCount;
    public String errorCode, errorMessage;

    /**
     * Sits between the platform listeners and the app listener. Final results pass only while
     * finished is false, and finished is set before the app listener is called, so each load
     * settles the app listener at most once. Click, close and show events are always forwarded.
     */
    public AdListener2 internalListener = new AdListener2() {
        @Override
        public void onError(String code, String message) {
            // reportResult runs before the error is passed on, so loss notices and cleanup happen
            // on failure too. finished is set only when an app listener exists.
            if (!finished) {
                reportResult();
                if (listener != null) {
                    finished = true;
                    listener.onError(code, message);
                }
            }
        }

        @Override
        public void onLoaded() {
            // Completion needs no bid or waterfall load in flight and both lists fully started.
            // When cancelled is set by the timeout, both checks are skipped and the request
            // settles with whatever has filled so far.
            if ((biddingCount <= 0 && pendingCount <= 0) || cancelled) {
                if ((adIndex >= adTotal && bidIndex >= bidTotal) || cancelled) {
                    if (!finished) {
                        // If every entry has finished without a fill, the result becomes the
                        // CJ-10004 error, and onError then marks the request finished.
                        if (bestPrice < 0) {
                            errorCode = "CJ-10004";
                            errorMessage = "\u5e7f\u544a\u586b\u5145\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5~";
                            internalListener.onError(errorCode, errorMessage);
                        } else {
                            reportResult();
                            if (listener != null) {
                                finished = true;
                                listener.onLoaded();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
            }
        }
    };
    /**
     * Handles the results of bid-list loads. Each result frees one concurrency slot, so it either
     * settles the bid round or posts bidLoadTask again to start the next entries.
     */
    public final AdCallback bidCallback = new AdCallback() {
        @Override
        public void onLoadSuccess(String plat, String unitId, int price) {
            StringUtil.logEvent(plat, "-", unitId, "banner-loadSuccess");
            // This decrement takes the same BannerManager monitor as the increment in
            // countRequest.
            synchronized (BannerManager.this) {
                biddingCount--;
            }
            if (platform.equals("destroy")) {
                return;
            }
            // Only a strictly higher price takes over, and the previous best moves to secondPrice,
            // which notifyBidWin later receives. For example, a best of 300 followed by a bid of
            // 500 leaves best 500 and second 300, while an equal price keeps the earlier winner.
            if (price > bestPrice) {
                secondPrice = bestPrice;
                higherBid = true;
                bestPrice = price;
                platform = plat;
                shownId = unitId;
            }
            // After the timeout, results still update the winner above but no longer drive
            // completion.
            if (cancelled) {
                return;
            }
            if (biddingCount <= 0 && bidIndex >= bidTotal) {
                internalListener.onLoaded();
            } else {
                handler.post(bidLoadTask);
            }
        }

        @Override
        public void onLoadFail(String unitId, String code) {
            // A failed bid only frees its slot and leaves the winner as it was.
            synchronized (BannerManager.this) {
                biddingCount--;
            }
            if (platform.equals("destroy")) {
                return;
            }
            if (cancelled) {
                return;
            }
            if (biddingCount <= 0 && bidIndex >= bidTotal) {
                internalListener.onLoaded();
            } else {
                handler.post(bidLoadTask);
            }
        }
    };


    //加载超时
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // load posts this task with the current timeout. If a price exists, the request
            // settles as a success with it, otherwise as CJ-10008. Setting cancelled also stops
            // later callbacks from driving completion.
            if (!finished) {
                cancelled = true;
                if (bestPrice >= 0) {
                    internalListener.onLoaded();
                } else {
                    errorCode = "CJ-10008";
                    errorMessage = "\u52a0\u8f7d\u8d85\u65f6";
                    internalListener.onError(errorCode, errorMessage);
                }
            }
        }
    };
    // The stored error is reported once both failTask and emptyTask have run.
    public Runnable failTask = new Runnable() {
        @Override
        public void run() {
            // Each task sets its own flag and then checks both, so whichever of the pair runs
            // second reports the stored errorCode and errorMessage. failTask also requires
            // finished to be false, and emptyTask also requires that nothing has filled.
            failed = true;
            if (ready && failed) {
                if (!finished) {
                    internalListener.onError(errorCode, errorMessage);
                }
            }
        }
    };
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
            ready = true;
            if (ready && failed && bestPrice < 0) {
                internalListener.onError(errorCode, errorMessage);
            }
        }
    };
    public Runnable fillTask = new Runnable() {
        @Override
        public void run() {
            // Starts the waterfall window at adIndex with the full maxConcurrent slots; onResponse
            // posts it once per configuration.
            loadAds(adList, adIndex, maxConcurrent);
        }
    };
    public Runnable bidLoadTask = new Runnable() {
        @Override
        public void run() {
            // Resumes at bidIndex, which is advanced before each start, so a repost from
            // bidCallback continues after the last entry started. It stops once maxConcurrent bids
            // are in flight. For example, with 8 bids and a limit of 3, entries 0 to 2 start
            // first, then each result starts one more.
            JSONArray jsonArray = bidList;
            for (int j = bidIndex; j < bidTotal; j++) {
                JSONObject jsonObject = jsonArray.optJSONObject(j);
                bidIndex = j + 1;
                String plat = jsonObject.optString("plat");
                int price = jsonObject.optInt("sort");
                String unitId = jsonObject.optString("id"), token = jsonObject.optString("token");
                // Anything after the first dash is dropped, so "csj-x" is handled as "csj". A dash
                // at index 0 leaves the key whole.
                if (plat.indexOf("-") > 0) {
                    plat = plat.substring(0, plat.indexOf("-"));
                }
                switch (plat) {
                case "tk":
                    // An entry with an empty id, or whose platform is not initialised, is only
                    // logged. It is never counted, so it takes no concurrency slot.
                    if (!TextUtils.isEmpty(unitId) && AdConfig.tkInited) {
                        loadTk(unitId.trim(), price, true, bidCallback);
                    } else {
                        StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(unitId) && AdConfig.csjInited) {
                        loadCsj(unitId.trim(), price, true, bidCallback);
                    } else {
                        StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(unitId) && AdConfig.gdtInited) {
                        loadGdt(unitId.trim(), price, true, bidCallback);
                    } else {
                        StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    }
                    break;

                // The gm key loads through loadCsj, so its holders share csjAds with csj entries.
                case "gm":
                    if (!TextUtils.isEmpty(unitId) && AdConfig.gmInited) {
                        loadCsj(unitId.trim(), price, true, bidCallback);
                    } else {
                        StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    }
                    break;
                default:
                    StringUtil.logPlatform("banner----", plat,
                            "\u4e0d\u5728\u6b63\u89c4\u6e20\u9053\u5185\uff0c\u8bf7\u8054\u7cfb\u5e7f\u544a\u5546\u4e14\u63d0\u4f9blog\u65e5\u5fd7");
                    break;
                }
                if (biddingCount >= maxConcurrent) {
                    break;
                }
            }
            // If no bid is in flight after this pass, the round settles here. With no winner,
            // CJ-10004 is left to emptyTask, which reports only once failTask has also run.
            // Otherwise onLoaded decides whether the waterfall is done too.
            if (biddingCount <= 0) {
                if (bestPrice < 0) {
                    errorCode = "CJ-10004";
                    errorMessage = "\u5e7f\u544a\u586b\u5145\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5~";
                    AdConfig.mainHandler.post(emptyTask);
                } else {
                    internalListener.onLoaded();
                }
            }
        }
    };

    /**
     * Called before each platform task is posted, so the counter is raised before that load's
     * callback can lower it. It is synchronized on the same object as the decrements in both
     * callbacks.
     */
    public final synchronized void countRequest(boolean bidding) {
        if (bidding) {
            biddingCount++;
        } else {
            pendingCount++;
        }
    }

    /**
     * Releases the csj and gdt ad objects and clears their maps, leaving tk holders in place. The
     * "destroy" marker makes isReady false and makes the callbacks and show return early until
     * reset sets platform back to "".
     */
    public void destroyAll() {
        platform = "destroy";
        shownId = "";
        for (Map.Entry<String, AdSdkManager> entry : csjAds.entrySet()) {
            AdSdkManager adSdk = entry.getValue();
            if (adSdk.expressAd != null) {
                adSdk.expressAd.destroy();
            }
        }
        csjAds.clear();

        for (Map.Entry<String, BiddingAdSession> entry : gdtAds.entrySet()) {
            BiddingAdSession holder = entry.getValue();
            if (holder.bannerAd != null) {
                holder.bannerAd.destroy();
            }
        }
        gdtAds.clear();
    }

    /**
     * Works only after a settled fill. It reports the result first, which does nothing if
     * completion already reported it, then adds the winner's view to the container. Only the csj
     * branch removes the container's existing children first.
     */
    public void show(ViewGroup container) {
        if (platform.equals("destroy")) {
            return;
        }
        reportResult();
        StringUtil.logShow(new StringBuilder().append(platform).append("-"), shownId, "banner-show");
        if (platform != null && !platform.equals("")) {
            switch (platform) {
            case "tk":
                // shownId must still have an entry in the winning platform's map; destroyStale
                // skips exactly that unit so the entry is kept.
                AnyThinkAdHolder holder = tkAds.get(shownId);
                if (holder.bannerView != null) {
                    container.addView(holder.bannerView);
                }
                break;
            case "csj":
                AdSdkManager sdkManager = csjAds.get(shownId);
                if (sdkManager.expressView != null) {
                    container.removeAllViews();
                    container.addView(sdkManager.expressView);
                }
                break;
            case "gdt":
                BiddingAdSession gdt = gdtAds.get(shownId);
                if (gdt.bannerAd != null) {
                    container.addView(gdt.bannerAd);
                }
                break;
            default:
                break;
            }
            // Clearing platform makes isReady false, so calling show again without a new load
            // gives the CJ-10007 error.
            platform = "";
        } else {
            listener.onError("CJ-10007", "\u8bf7\u5148\u786e\u8ba4load\u6210\u529f\uff0c\u518d\u8fdb\u884c\u5c55\u793a");
        }
    }

    /**
     * For each listed entry except the current winner, destroys the platform's ad object and
     * removes its holder. Units not in the given list are left untouched, and gm entries are
     * looked up in csjAds like csj.
     */
    public final void destroyStale(JSONArray adList) {
        if (adList == null) {
            return;
        }
        for (int j = 0; j < adList.length(); j++) {
            JSONObject json = adList.optJSONObject(j);
            String plat = json.optString("plat");
            String unitId = json.optString("id");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            if (unitId.equals(shownId)) {
                continue;
            }
            switch (plat) {
            case "tk":
                if (tkAds.get(unitId) != null) {
                    ATBannerView bannerView = tkAds.get(unitId).bannerView;
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    tkAds.remove(unitId);
                }
                break;
            case "csj":
            case "gm":
                if (csjAds.get(unitId) != null) {
                    TTNativeExpressAd sdkAd = csjAds.get(unitId).expressAd;
                    if (sdkAd != null) {
                        sdkAd.destroy();
                    }
                    csjAds.remove(unitId);
                }
                break;
            case "gdt":
                if (gdtAds.get(unitId) != null) {
                    UnifiedBannerView bannerView = gdtAds.get(unitId).bannerAd;
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    gdtAds.remove(unitId);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Returns the per-request state to its starting values, where mediaId 0 means no discount and
     * bestPrice -1 means no fill. maxConcurrent and timeout keep their last values until the next
     * response replaces them. The worker thread is started on first use, and a new handler on its
     * looper carries fillTask, bidLoadTask and the waterfall refills.
     */
    public void reset() {
        mediaId = 0;
        shownId = "";
        platform = "";
        requestId = "";
        tag = "";
        bestPrice = secondPrice = -1;
        bidIndex = adIndex = bidTotal = adTotal = 0;
        biddingCount = pendingCount = 0;
        higherBid = false;
        started = ready = failed = finished = cancelled = false;
        if (AdConfig.workerThread.getLooper() == null) {
            AdConfig.workerThread.start();
        }
        handler = new Handler(AdConfig.workerThread.getLooper());
    }

    /**
     * True only between a fill and show; both "" and "destroy" count as not ready.
     */
    public boolean isReady() {
        return platform != null && !platform.equals("") && !platform.equals("destroy");
    }

    /**
     * The order of steps matters. destroyAll and reset clear the previous request before any
     * configuration is parsed. A cached configuration runs onResponse before the timeout is
     * posted, so its load value sets this request's timeout. The network reply always arrives
     * after the timeout has been armed.
     */
    public void load(final Activity activity, String unitId, int width, int height, AdListener2 listener) {
        if (!AdConfig.initialized) {
            listener.onError("CJ-10005", "\u8bf7\u68c0\u67e5\u521d\u59cb\u5316\u662f\u5426\u6210\u529f");
            return;
        }
        this.activity = activity;
        advertId = unitId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        destroyAll();
        reset();
        startTime = System.currentTimeMillis();
        Logger.logInfo("\u5f00\u59cb\u8c03\u7528Banner", advertId);
        final String json = Logger.readCache(activity, "ad" + advertId);
        // A cached configuration starts the request at once with an empty channel, so requestId
        // comes from its rId. The network reply then only refreshes the cache for the next load.
        if (!json.equals("")) {
            onResponse(Logger.readCache(activity, StringUtil.newBuilder("ad").append(advertId).toString()), "");
        }
        // Removing any earlier timeout first leaves only one pending when load is called again
        // before the previous timeout fired.
        AdConfig.mainHandler.removeCallbacks(timeoutTask);
        AdConfig.mainHandler.postDelayed(timeoutTask, timeout);
        Map<String, Object> param = new HashMap<>();
        param.put("appKey", AdConfig.appKey);
        param.put("advertId", advertId);
        AdReporter.postRequest(activity, "https://api.adserver.example/ad/map", param, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // A network failure counts as an error only when no cached configuration exists,
                // because a cached one has already started the request.
                if (Logger.readCache(activity, StringUtil.newBuilder("ad").append(advertId).toString()).equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "\u7f51\u7edc\u72b6\u6001\u8f83\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~";
                    AdConfig.mainHandler.post(failTask);
                    AdConfig.mainHandler.post(emptyTask);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (Logger.readCache(activity, StringUtil.newBuilder("ad").append(advertId).toString()).equals("")) {
                    BannerManager.this.onResponse(json, AdConfig.getChannel());
                }
                Logger.writeCache(activity, StringUtil.newBuilder("ad").append(advertId).toString(), json);
            }
        });
    }

    /**
     * Runs once per load, guarded by started, from whichever of completion, error or show comes
     * first. It then destroys every losing holder listed in either list.
     */
    public void reportResult() {
        if (started) {
            return;
        }
        started = true;
        int adECPM = bestPrice, lowerECPM = secondPrice;
        // For the gdt notices, prices are scaled back up by the discount: mediaId 2000 and
        // bestPrice 400 give 400 / 0.8 = 500. Every non-winning gdt session gets a loss notice
        // carrying this winning price, and the winner gets a win notice carrying the runner-up
        // price.
        if (mediaId != 0) {
            double discount = (10000.0 - mediaId) / 10000.0;
            adECPM = (int) (adECPM / discount);
            lowerECPM = (int) (lowerECPM / discount);
        }
        AdConfig.reportBid(activity, advertId, platform, bestPrice);
        long spent = System.currentTimeMillis() - startTime;
        AdReporter.reportExposure(activity, advertId, mediaId, requestId, spent);
        for (Map.Entry<String, BiddingAdSession> entry : gdtAds.entrySet()) {
            BiddingAdSession wrapper = entry.getValue();
            String id = entry.getKey();
            if (!id.equals(shownId)) {
                wrapper.notifyBidLoss(adECPM, higherBid, platform);
            } else {
                wrapper.notifyBidWin(lowerECPM);
            }
        }
        destroyStale(adList);
        destroyStale(bidList);
    }

    /**
     * Parses a configuration response. Code 1 stores the lists and settings and starts both the
     * waterfall and the bid round. Any other code, a parse failure or an uninitialised SDK turns
     * into an error through the failTask/emptyTask pair.
     */
    public final void onResponse(String jsonStr, String channel) {
        if (!AdConfig.initialized) {
            errorCode = "CJ-10005";
            errorMessage = "\u8bf7\u68c0\u67e5\u521d\u59cb\u5316\u662f\u5426\u6210\u529f";
            AdConfig.mainHandler.post(failTask);
            AdConfig.mainHandler.post(emptyTask);
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            int code = json.optInt("code");
            String message = json.optString("message");
            if (code == 1) {
                adList = json.optJSONArray("data");
                bidList = json.optJSONArray("bid");
                if (channel.equals("")) {
                    requestId = json.optString("rId");
                } else {
                    requestId = channel;
                }
                // A concurrency below 1 falls back to 6, and a load time below 100 ms falls back
                // to 10000 ms.
                maxConcurrent = json.optInt("con");
                if (maxConcurrent < 1) {
                    maxConcurrent = 6;
                }
                mediaId = json.optInt("mId");
                timeout = json.optInt("load");
                if (timeout < 100) {
                    timeout = 10 * 1000;
                }
                // Missing arrays count as empty. With neither list, loadAds posts failTask and
                // bidLoadTask posts emptyTask, so the request ends with CJ-10004.
                adTotal = adList == null ? 0 : adList.length();
                bidTotal = bidList == null ? 0 : bidList.length();
                Logger.logInfo("banner-http", requestId + "-" + maxConcurrent);
                handler.post(fillTask);
                handler.post(bidLoadTask);
            } else {
                errorCode = "CJ-" + code;
                errorMessage = message;
                AdConfig.mainHandler.post(failTask);
                AdConfig.mainHandler.post(emptyTask);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
            AdConfig.mainHandler.post(failTask);
            AdConfig.mainHandler.post(emptyTask);
        }
    }

    /**
     * Starts waterfall entries from grpPos, at most maxConcurrent of them, advancing adIndex as it
     * goes. fillTask calls it with the full window, and each waterfall failure calls it with a
     * window of 1 to replace the failed load.
     */
    private void loadAds(JSONArray jsonArray, int grpPos, int maxConcurrent) {
        for (int j = grpPos; j < grpPos + maxConcurrent; j++) {
            if (adTotal - 1 < j) {
                break;
            }
            JSONObject jsonObject = jsonArray.optJSONObject(j);
            adIndex = j + 1;
            String plat = jsonObject.optString("plat"), token = jsonObject.optString("token");
            int price = jsonObject.optInt("sort"), originalPrice = price;
            String unitId = jsonObject.optString("id");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            // The price is discounted by mediaId only for comparison with bestPrice, and the
            // platform load gets the undiscounted value. For example, mediaId 2000 and sort 500
            // compare as 400.
            if (mediaId != 0) {
                price = (int) ((10000.0 - mediaId) * price / 10000.0);
            }
            // An entry priced below the current best ends the waterfall: adTotal becomes j,
            // dropping this entry and all later ones. If nothing was started in this call,
            // onLoaded is called directly. Otherwise the loads already started finish the round
            // through loadCallback.
            if (price < bestPrice) {
                Logger.logWarn("banner", "\u5df2\u6709\u66f4\u9ad8\u4ef7\u683c\uff1a" + plat + "-" + unitId);
                adTotal = adIndex - 1;
                if (j == grpPos) {
                    internalListener.onLoaded();
                }
                return;
            }
            switch (plat) {
            case "tk":
                if (!TextUtils.isEmpty(unitId) && AdConfig.tkInited) {
                    loadTk(unitId.trim(), originalPrice, false, loadCallback);
                } else {
                    StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    // A skipped entry widens this call's window by one, so another entry is tried
                    // in its place. The in-flight check below still reads the field maxConcurrent.
                    maxConcurrent++;
                }
                break;
            case "csj":
                if (!TextUtils.isEmpty(unitId) && AdConfig.csjInited) {
                    loadCsj(unitId.trim(), originalPrice, false, loadCallback);
                } else {
                    StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    maxConcurrent++;
                }
                break;
            case "gdt":
                if (!TextUtils.isEmpty(unitId) && AdConfig.gdtInited) {
                    loadGdt(unitId.trim(), originalPrice, false, loadCallback);
                } else {
                    StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    maxConcurrent++;
                }
                break;


            case "gm":
                if (!TextUtils.isEmpty(unitId) && AdConfig.gmInited) {
                    loadCsj(unitId.trim(), originalPrice, false, loadCallback);
                } else {
                    StringUtil.logPlatform("banner----", plat, "\u672a\u521d\u59cb\u5316\uff0c\u8df3\u8fc7");
                    maxConcurrent++;
                }
                break;
            default:
                StringUtil.logPlatform("banner----", plat,
                        "\u4e0d\u5728\u6b63\u89c4\u6e20\u9053\u5185\uff0c\u8bf7\u8054\u7cfb\u5e7f\u544a\u5546\u4e14\u63d0\u4f9blog\u65e5\u5fd7");
                maxConcurrent++;
                break;
            }
            if (pendingCount >= this.maxConcurrent) {
                break;
            }
        }
        // With nothing in flight, no winner and the list used up, the stored CJ-10004 goes to
        // failTask, which reports it once emptyTask from the bid round has also run.
        if (pendingCount <= 0) {
            if (bestPrice < 0) {
                if (adIndex >= adTotal) {
                    errorCode = "CJ-10004";
                    errorMessage = "\u5e7f\u544a\u586b\u5145\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5~";
                    AdConfig.mainHandler.post(failTask);
                }
            }
        }
    }

    /**
     * Handles waterfall results. The decrement is taken under the manager's lock, and its value
     * tells whether this was the last waterfall load in flight.
     */
    public AdCallback loadCallback = new AdCallback() {
        @Override
        public void onLoadSuccess(String plat, String unitId, int price) {
            StringUtil.logEvent(plat, "-", unitId, "banner-loadSuccess");
            if (platform.equals("destroy")) {
                return;
            }
            if (price > bestPrice) {
                secondPrice = bestPrice;
                higherBid = false;
                bestPrice = price;
                platform = plat;
                shownId = unitId;
            }
            int remaining;
            synchronized (BannerManager.this) {
                remaining = --pendingCount;
            }
            if (cancelled) {
                return;
            }
            // When the last waterfall load in flight succeeds, adTotal is cut to the entries
            // already started, so onLoaded sees the list as used up and no refill happens. For
            // example, adIndex 3 gives adTotal 2.
            if (remaining <= 0) {
                adTotal = adIndex - 1;
                internalListener.onLoaded();
            }
        }

        @Override
        public void onLoadFail(String unitId, String code) {
            if (platform.equals("destroy")) {
                return;
            }
            int remaining;
            synchronized (BannerManager.this) {
                remaining = --pendingCount;
            }
            if (cancelled) {
                return;
            }
            // A failure either settles the waterfall, when it was the last load in flight and the
            // list is used up, or starts the next entry in its place with a window of 1.
            if ((remaining <= 0 && adIndex >= adTotal)) {
                internalListener.onLoaded();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAds(adList, adIndex, 1);
                    }
                });
            }
        }
    };

    /**
     * Counts the request before posting the task, so the counter is raised before the task's
     * callback can lower it; loadGdt and loadCsj keep the same order.
     */
    public final void loadTk(final String unitId, final int price, final boolean bidding, final AdCallback loadCallback) {
        countRequest(bidding);
        AdConfig.mainHandler.post(new AnythinkBannerTask(this,unitId,bidding,price,loadCallback));
    }
    public final void loadGdt(final String unitId, final int price, final boolean bidding, final AdCallback loadCallback) {
        countRequest(bidding);
        AdConfig.mainHandler.post(new GdtBannerTask(this,unitId,bidding,price,loadCallback));
    }

    /**
     * Posts the csj or gm load to AdConfig.mainHandler. It reuses or creates the unit's
     * AdSdkManager and copies the current discount, price, callback and request id into it. It
     * then arms a 2-second timeout message for the unit and requests one preloaded express banner.
     */
    public final void loadCsj(final String unitId, final int price, final boolean bidding, final AdCallback loadCallback) {
        countRequest(bidding);
        AdConfig.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (csjAds.get(unitId) == null) {
                    csjAds.put(unitId, new AdSdkManager());
                }
                AdSdkManager sdkManager = csjAds.get(unitId);
                sdkManager.discountRate = mediaId;
                sdkManager.ecpm = price;
                Activity act = activity;
                sdkManager.initSdk();
                sdkManager.codeId = unitId;
                sdkManager.loadListener = loadCallback;
                sdkManager.sessionId = requestId;
                sdkManager.logTag = "banner";
                Message message = StringUtil.createTimeoutMessage(false, sdkManager.timeoutFlags, unitId);
                message.obj = unitId;
                sdkManager.timeoutHandler.sendMessageDelayed(message, 2 * 1000);
                // width and height are given in dp and converted to pixels for the accepted
                // express size.
                int expressWidth = DisplayUtils.dp2px(act, width);
                int expressHeight = DisplayUtils.dp2px(act, height);
                AdSlot adSlot = new AdSlot.Builder().setCodeId(unitId).setSupportDeepLink(true).setAdCount(1)
                        .setExpressViewAcceptedSize(expressWidth, expressHeight).setAdLoadType(TTAdLoadType.PRELOAD).build();
                AdReporter.reportRequest(sdkManager.platform, unitId, requestId);
                TTAdSdk.getAdManager().createAdNative(act)
                        .loadBannerExpressAd(adSlot, new TtExpressAdListener(sdkManager, unitId, requestId, loadCallback, act, advertId, internalListener));
            }
        });
    }

   

    public String getTag() {
        return tag;
    }

    /**
     * Reports the winning price only when a discount is configured; with mediaId 0 it returns 0.
     */
    public int getPrice() {
        return mediaId == 0 ? 0 : bestPrice;
    }
}
