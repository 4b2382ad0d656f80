/*
 * Runs one rewarded-video load at a time for a placement. It fetches the placement's ad
 * configuration (from a local cache first, then the network), starts a waterfall of loads and a
 * set of bidding loads side by side, keeps the highest-priced fill and shows it on request.
 * fillList walks dataList on the worker thread with at most about maxLoad loads in flight, while
 * fillCheckTask starts every bidList entry at once; each platform load task then runs on the main
 * handler. Results come back through fillListener and bidListener, which update pendingLoads,
 * pendingBids, bestPrice and currentPlat and funnel into innerListener, and that listener tells
 * the app listener once. A timer of loadTimeout forces a result, and reportLoad sends win and loss
 * notices and releases the losing ads.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import core.HttpCallback;
import core.LoadSession;
import core.LoadSessionTask;
import ad.callback.AdListener4;
import ad.loader.AdLoader;
import ads.AdSdkManager;
import ads.AdSupplierLoader;
import ads.AnyThinkAdHolder;
import ads.BaiduAdWrapper;
import ads.BiddingAdSession;
import ads.CsjRewardLoadListener;
import ads.HailiangAdHolder;
import ads.JajepayAdHolder;
import ads.KsAdHolder;
import ads.OctopusAdHolder;
import ads.QmRewardVideoListener;
import ads.SigSdk;
import ads.YmRewardHolder;
import ads.YoutuAdHolder;
import adloader.RewardLoadTask;
import adloader.SupLoadTask;
import adloader.YmLoadTask;
import log.Logger;
import util.StringUtil;

import cj.mobile.ad.supply.reward.SupplyVideoActivity;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hailiang.advlib.core.IMultiAdObject;
import com.jajepay.open.IncentiveAd;
import com.octopus.ad.q_2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.wxcjym.YmRewardAd;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdManager {
    /**
     * Upper bound on waterfall loads in flight at once; overwritten from the response field con,
     * with anything below 1 replaced by 6.
     */
    public int maxLoad = 6;
    public long startTime;
    //是否已经向服务端提交过参数
    public boolean started;
    /**
     * loadDone and startedFlag form a two-step gate: emptyFailTask sets loadDone and failTask sets
     * startedFlag. A failure reaches innerListener only after both have run, so the waterfall side
     * and the bidding side must each give up before an error is reported.
     */
    public boolean loadDone;
    public boolean startedFlag;
    /**
     * Taken from response field lns; when it is 0 and AdConfig.simRequired is also 0, gdt entries
     * are skipped in both lists.
     */
    public int lowNetwork = 1;
    public boolean showOnShow = true;
    /**
     * Records whether the current best fill came from the bidding list (true) or the waterfall
     * (false); reportLoad passes it to the gdt loss notices.
     */
    public boolean biddingFlag;
    /**
     * Set true by resetState at each load and back to false when innerListener delivers either a
     * result or an error.
     */
    public boolean ready;

    public int bestPrice = -1;//当前最高价格
    /**
     * Platform code of the current best fill. An empty value means there is nothing to show, and
     * "destroy" marks state torn down by reset, which makes both load callbacks return early.
     */
    public String currentPlat;
    public String currentAdId;
    public JSONArray dataList; //预设的投放广告集合
    public JSONArray bidList; //实时竞价的广告集合
    public int loadedCount; //已处理的竞价广告数量
    /**
     * prevPrice, prevPlat, prevAdId and prevBidding hold the fill that was best before the current
     * one. prevPrice is sent as the winning price in reportLoad, and -1 means there was no earlier
     * fill.
     */
    public int prevPrice;
    public String prevPlat;
    public String prevAdId;
    public boolean prevBidding;
    public int pendingLoads; //当前load事件，正在加载的广告数量
    public int pendingBids;//当前竞价事件，正在加载的广告数量
    /**
     * Length of bidList; loadedCount counts up to it as fillCheckTask starts entries.
     */
    public int listSize;
    /**
     * Index of the next waterfall entry in dataList; fillList advances it before starting each
     * entry.
     */
    public int listIndex;
    /**
     * Taken from response field fp; a value of 1 or more lets fillList start one SupLoadTask after
     * the waterfall runs dry, passing the value along.
     */
    public int fallbackParam;
    /**
     * End bound of the waterfall. It starts as dataList's length and is lowered to listIndex - 1
     * to stop further waterfall loads once a price check or a lone success settles the result.
     */
    public int listLimit;
    public boolean fallbackSent; //是否已发起兜底填充
    public boolean finished; //是否已回调加载结果
    /**
     * Set by timeoutTask; after that, onLoaded no longer waits for pending or unstarted loads and
     * the load callbacks stop scheduling work.
     */
    public boolean destroyed = false;

    /**
     * errorCode and errorMsg are staged here and read later, when failTask and emptyFailTask run
     * on the main handler.
     */
    public String errorCode;
    public String errorMsg;
    public String adId;
    public String extra;
    public String requestId;

    public String appKey;
    public Context context;
    /**
     * Taken from response field mId and reset to 0 at each load. When it is non-zero, it discounts
     * waterfall prices by (10000 - mediaId) / 10000, and reportLoad divides reported prices by the
     * same ratio.
     */
    public int mediaId;
    public String extraInfo = "";
    //请求超时
    public int loadTimeout = 10000;

    /**
     * One holder map per platform code, keyed by slot id. The load tasks fill them, show and
     * reportLoad look up the winner by currentAdId, and releaseOldAds and reset empty them; the
     * csj and gm codes share csjAds.
     */
    public HashMap<String, BiddingAdSession> gdtAds = new HashMap<>();
    public HashMap<String, AdSdkManager> csjAds = new HashMap<>();
    public HashMap<String, KsAdHolder> ksAds = new HashMap<>();
    public HashMap<String, SigSdk> sigAds = new HashMap<>();
    public HashMap<String, BaiduAdWrapper> bdAds = new HashMap<>();
    public HashMap<String, YmRewardHolder> ymAds = new HashMap<>();
    public HashMap<String, JajepayAdHolder> jjAds = new HashMap<>();
    public HashMap<String, HailiangAdHolder> qmAds = new HashMap<>();
    public HashMap<String, YoutuAdHolder> ysAds = new HashMap<>();
    public HashMap<String, AnyThinkAdHolder> tkAds = new HashMap<>();
    public HashMap<String, OctopusAdHolder> zyAds = new HashMap<>();
    // 自营填充
    public AdSupplierLoader supplyAd;

    public static RewardAdManager instance;

    /**
     * Lazily creates a single shared instance on the first call.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public AdListener4 listener;

    public boolean isReady() {
        return ready;
    }

    /**
     * True while a loaded ad is waiting to be shown; show clears currentPlat after showing, and
     * reset sets it to "destroy".
     */
    public boolean hasAdShowing() {
        return currentPlat != null && !currentPlat.equals("") && !currentPlat.equals("destroy");
    }

    public RewardAdManager setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public RewardAdManager setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * @param showOnShow 为true时，广告展示后就开始请求下一个
     */
    public RewardAdManager setShowOnShow(boolean showOnShow) {
        this.showOnShow = showOnShow;
        return this;
    }

    /**
     * preload and muted, like appKey and extra, are read only by show, which copies them onto the
     * winning holder.
     */
    public boolean preload;
    public boolean muted = true;

    public RewardAdManager setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public RewardAdManager setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public RewardAdManager setListener(AdListener4 listener) {
        this.listener = listener;
        return this;
    }

    public RewardAdManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public RewardAdManager setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Starts a new load: a different ad id first tears down every held ad through reset, then
     * resetState clears the per-load counters. A cached server response for this ad id is parsed
     * at once, before the timeout is scheduled, so its load value already applies. Without a
     * cache, the timeout uses the loadTimeout left from the previous load, or 10000 ms on the
     * first load.
     */
    public void load(String adId) {
        if (!adId.equals(this.adId)) {
            reset();
        }
        this.adId = adId;
        resetState();
        LoadSession session = new LoadSession();

        AdConfig.executor.execute(new LoadSessionTask(session));
        startTime = System.currentTimeMillis();
        Logger.info("开始调用Reward", adId);

        // 先 本地缓存取，无则网络请求
        if (!Logger.readCache(context, StringUtil.cacheKeyBuilder("ad").append(this.adId).toString()).equals("")) {
            String lastResponse = Logger.readCache(context, StringUtil.cacheKeyBuilder("ad").append(this.adId).toString());
            parseResponse(lastResponse, "");
        }
        // Removing the old callback first keeps only one pending timeout when load is called again
        // before the previous timeout fired.
        AdConfig.mainHandler.removeCallbacks(timeoutTask);
        AdConfig.mainHandler.postDelayed(timeoutTask, loadTimeout);

        // 参数设置
        Map<String, Object> params = new HashMap<>();
        // The server reads the key by this exact name, as the splash load sends it.
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", adId);
        AdReporter.postRequest(context, "https://api.adplatform.example/ad/map", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // A network failure counts as an error only when no cached response was already
                // parsed; both fail tasks are posted so the two-step gate opens at once.
                if (Logger.readCache(context, StringUtil.cacheKeyBuilder("ad").append(RewardAdManager.this.adId).toString()).equals("")) {
                    errorCode = "CJ-10001";
                    errorMsg = "网络状态较差，请稍后重试~";
                    AdConfig.mainHandler.post(failTask);
                    AdConfig.mainHandler.post(emptyFailTask);
                }
            }

            @Override
            public void onSuccess(String result) {
                // When a cached response is already in use, the fresh result only replaces the
                // cache for the next load; otherwise it is parsed with a newly generated request
                // id.
                if (Logger.readCache(context, StringUtil.cacheKeyBuilder("ad").append(RewardAdManager.this.adId).toString()).equals("")) {
                    parseResponse(result, AdConfig.generateRequestId());
                }
                Logger.writeCache(context, StringUtil.cacheKeyBuilder("ad").append(RewardAdManager.this.adId).toString(), result);
            }
        });
    }

    /**
     * Applies one server response. Code 1 stores both ad lists and tuning values and posts
     * fillTask and fillCheckTask to the worker thread. Any other code, a JSON parse error, or an
     * uninitialized AdConfig posts failTask and then emptyFailTask with an error code. An empty
     * rid means the request id comes from the response field rId.
     */
    public final void parseResponse(String result, String rid) {
        // 解析数据
        if (!AdConfig.initialized) {
            errorCode = "CJ-10005";
            errorMsg = "请检查初始化是否成功";
            AdConfig.mainHandler.post(failTask);
            AdConfig.mainHandler.post(emptyFailTask);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            String message = obj.optString("message");

            if (code == 1) {
                dataList = obj.optJSONArray("data");
                bidList = obj.optJSONArray("bid");
                // Cached responses are parsed with an empty rid and so keep the rId they were
                // stored with; fresh ones get their id from AdConfig.generateRequestId.
                if (!rid.equals("")) {
                    requestId = rid;
                } else {
                    requestId = obj.optString("rId");
                }
                maxLoad = obj.optInt("con");

                if (maxLoad < 1) {//没有设置或设置错误时默认6
                    maxLoad = 6;
                }
                fallbackParam = obj.optInt("fp");
                lowNetwork = obj.optInt("lns");
                mediaId = obj.optInt("mId");
                loadTimeout = obj.optInt("load");

                // A load value below 100 ms is treated as unset, so a response with load 50 gives
                // a 10000 ms timeout.
                if (loadTimeout < 100) {
                    loadTimeout = 10000;
                }
                // A missing data or bid array counts as length 0, so that side has nothing to
                // start.
                listLimit = dataList == null ? 0 : dataList.length();
                listSize = bidList == null ? 0 : bidList.length();
                Logger.info("reward-http", requestId + "-" + maxLoad + "-" + lowNetwork);
                // Both tasks run one after the other on the worker thread; neither waits for the
                // other's loads, and their results meet in innerListener.onLoaded.
                workHandler.post(fillTask);
                workHandler.post(fillCheckTask);
            } else {
                errorCode = "CJ-" + code;
                errorMsg = message;
                AdConfig.mainHandler.post(failTask);
                AdConfig.mainHandler.post(emptyFailTask);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMsg = "数据解析失败";
            AdConfig.mainHandler.post(failTask);
            AdConfig.mainHandler.post(emptyFailTask);
        }
    }

    /**
     * Single funnel toward the app listener, called by the platform listeners and by this class.
     * Once a listener is set, finished ensures at most one onLoaded or onError reaches it per
     * load.
     */
    public AdListener4 innerListener = new AdListener4() {
        @Override
        public void onError(String code, String msg) {
            // Without an app listener, finished stays false, so later calls can still reach
            // reportLoad, which itself runs only once per load.
            if (!finished) {
                ready = false;
                reportLoad();
                if (listener != null) {
                    finished = true;
                    listener.onError(code, msg);
                }
            }
        }

        @Override
        public void onLoaded() {
            // Until the timeout sets destroyed, the result waits until no waterfall or bidding
            // load is in flight and every entry of both lists has been visited; after the timeout
            // it is decided from whatever has filled.
            if ((pendingBids > 0 || pendingLoads > 0) && !destroyed) {
                return;
            }
            if ((listIndex < listLimit || loadedCount < listSize) && !destroyed) {
                return;
            }
            if (finished) {
                return;
            }
            if (bestPrice < 0) {
                errorCode = "CJ-10004";
                errorMsg = "广告填充失败，请稍后尝试~";
                innerListener.onError("CJ-10004", "广告填充失败，请稍后尝试~");
                return;
            }
            reportLoad();
            ready = false;
            if (listener != null) {
                finished = true;
                listener.onLoaded();
            }
        }

        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
                // With showOnShow, a show schedules a fresh load of the same ad id 2000 ms later
                // through reloadHandler, so the next ad is prepared while this one plays; nothing
                // is scheduled when no app listener is set.
                if (showOnShow) {
                    reloadHandler.sendEmptyMessageDelayed(1, 2000L);
                }
            }
        }

        @Override
        public void onReward() {
            if (listener != null) {
                listener.onReward();
            }
        }

        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onVideoStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }

        @Override
        public void onVideoError(String msg) {
            if (listener != null) {
                listener.onVideoError(msg);
            }
        }
    };

    /**
     * Handles the delayed reload from onShow on the main looper; any message restarts load with
     * the current adId.
     */
    public Handler reloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            load(adId);
        }
    };

    /**
     * Posted by load with a delay of loadTimeout. It marks the load destroyed so onLoaded stops
     * waiting, then delivers the best fill so far, or CJ-10008 when nothing filled.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                destroyed = true;
                // With a fill present at the timeout, onLoaded reports it even if other loads are
                // still pending, because destroyed bypasses its waiting checks.
                if (bestPrice >= 0) {
                    innerListener.onLoaded();
                } else {
                    errorCode = "CJ-10008";
                    errorMsg = "加载超时";
                    innerListener.onError("CJ-10008", "加载超时");
                }
            }
        }
    };


    /**
     * Waterfall side of the gate: marks its half done and reports only if emptyFailTask has
     * already run; finished guards against a second report.
     */
    public Runnable failTask = new Runnable() {
        @Override
        public void run() {
            startedFlag = true;
            if (loadDone && startedFlag && !finished) {
                innerListener.onError(errorCode, errorMsg);
            }
        }
    };
    /**
     * Bidding side of the gate: marks its half done and reports only if failTask has already run
     * and nothing has filled. Posting failTask then emptyFailTask, as the request errors do, makes
     * this second run report.
     */
    public Runnable emptyFailTask = new Runnable() {
        @Override
        public void run() {
            loadDone = true;
            if (loadDone && startedFlag && bestPrice < 0) {
                innerListener.onError(errorCode, errorMsg);
            }
        }
    };

    /**
     * Recreated by resetState on the shared worker thread's looper; fillTask, fillCheckTask and
     * the waterfall continuation posted from fillListener all run on it.
     */
    public Handler workHandler;

    /**
     * Starts the first waterfall batch of up to maxLoad entries from listIndex.
     */
    public Runnable fillTask = new Runnable() {
        @Override
        public void run() {
            fillList(RewardAdManager.this, dataList, listIndex, maxLoad);
        }
    };

    /**
     * Walks dataList from pListIndex, starting at most loadCount loads and stopping early once
     * pendingLoads reaches maxLoad. An entry skipped for a disabled or unknown platform raises
     * loadCount by one, so it does not use up the batch: with loadCount 2 and the first entry
     * disabled, entries 0 to 2 are visited and two loads start. When nothing is left in flight, it
     * starts the fallback once, or posts failTask when there is still no fill.
     */
    public static void fillList(RewardAdManager rewardAdManager, JSONArray dataList, int pListIndex, int loadCount) {
        if (rewardAdManager.context == null) {
            rewardAdManager.errorCode = "CJ-10006";
            rewardAdManager.errorMsg = "context为null";
            // Only failTask is posted, so the error waits for the bidding side to post
            // emptyFailTask.
            AdConfig.mainHandler.post(rewardAdManager.failTask);
            return;
        }

        int index = pListIndex;
        while (index < pListIndex + loadCount) {
            // Stops at listLimit, which may have been lowered below dataList's length to end the
            // waterfall.
            if (rewardAdManager.listLimit - 1 < index) {
                break;
            }

            // Each entry's plat, sort, id and token fields give the platform, the price, the slot
            // id and the extra value passed to ks loads.
            JSONObject object = dataList.optJSONObject(index);
            int current = index;
            ++index;
            // listIndex is advanced before the load starts, so a continuation posted from
            // fillListener resumes after this entry.
            rewardAdManager.listIndex = index;

            String platform = object.optString("plat");
            int ecpm = object.optInt("sort");
            String adId = object.optString("id");
            // A plat value such as "csj-2" is cut to its prefix "csj"; a dash at position 0 leaves
            // the value unchanged.
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String extra = object.optString("token");
            int mediaId = rewardAdManager.mediaId;
            // 按媒体折扣后的价格与当前最高价比较
            if ((mediaId != 0 ? (int) ((10000.0 - mediaId) * ecpm / 10000.0) : ecpm) < rewardAdManager.bestPrice) {
                Logger.debug("reward", "已有更高价格：" + platform + "-" + adId);
                // listLimit becomes this entry's index, one below listIndex, so onLoaded's
                // unvisited-entry check passes and later calls to fillList stop at once.
                rewardAdManager.listLimit = rewardAdManager.listIndex - 1;
                if (current == pListIndex) {//说明当前没有广告在请求中，那么该加载的都已加载完成
                    rewardAdManager.innerListener.onLoaded();
                }
                return;
            }

            switch (platform) {
                case "gdt":
                    if (rewardAdManager.lowNetwork == 0 && AdConfig.simRequired == 0) {//没有手机卡，不显示gdt
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "无手机卡，跳过");
                        break;
                    }
                    if (TextUtils.isEmpty(adId) || !AdConfig.gdtEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadGdt(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "csj":
                    if (TextUtils.isEmpty(adId) || !AdConfig.csjEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadCsj(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                // gm entries load through the same loadCsj path and csjAds map as csj entries.
                case "gm":
                    if (TextUtils.isEmpty(adId) || !AdConfig.gmEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadCsj(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "ks":
                    if (TextUtils.isEmpty(adId) || !AdConfig.ksEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadKs(adId.trim(), ecpm, extra, false, rewardAdManager.fillListener);
                    break;
                case "sig":
                    if (TextUtils.isEmpty(adId) || !AdConfig.sigEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadSig(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "bd":
                    if (TextUtils.isEmpty(adId) || !AdConfig.bdEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadBd(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "ym":
                    if (TextUtils.isEmpty(adId) || !AdConfig.ymEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    String ymAdId = adId.trim();
                    AdCallback ymCallback = rewardAdManager.fillListener;
                    // ym and jj have no loadX helper, so the pending count is taken here before
                    // posting, as the helpers do.
                    rewardAdManager.countPending(false);
                    AdConfig.mainHandler.post(new YmLoadTask(rewardAdManager, ymAdId, ecpm, ymCallback));
                    break;
                case "jj":
                    if (TextUtils.isEmpty(adId) || !AdConfig.jjEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    String jjAdId = adId.trim();
                    AdCallback jjCallback = rewardAdManager.fillListener;
                    rewardAdManager.countPending(false);
                    AdConfig.mainHandler.post(new RewardLoadTask(rewardAdManager, jjAdId, ecpm, jjCallback));
                    break;
                case "qm":
                    if (TextUtils.isEmpty(adId) || !AdConfig.qmEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadQm(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "tk":
                    if (TextUtils.isEmpty(adId) || !AdConfig.tkEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }

                    rewardAdManager.loadTk(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "yt":
                    if (TextUtils.isEmpty(adId) || !AdConfig.ytEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }

                    rewardAdManager.loadYt(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                case "zy":
                    if (TextUtils.isEmpty(adId) || !AdConfig.zyEnabled) {
                        ++loadCount;
                        StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                        break;
                    }
                    rewardAdManager.loadZy(adId.trim(), ecpm, false, rewardAdManager.fillListener);
                    break;
                default:
                    ++loadCount;
                    StringUtil.logPlatform("reward----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }

            // The check counts every waterfall load still in flight, not just this batch's, and
            // runs after the new load has been counted, so the batch stops once the total reaches
            // maxLoad.
            if (rewardAdManager.pendingLoads >= rewardAdManager.maxLoad) {
                return;
            }
        }
        if (rewardAdManager.pendingLoads > 0) {
            //仍有广告在加载中，等待加载回调
            return;
        }
        int fallback = rewardAdManager.fallbackParam;
        // The fallback starts at most once per load and is counted as a waterfall load, so its
        // result returns through fillListener.
        if (fallback >= 1 && !rewardAdManager.fallbackSent) {
            rewardAdManager.fallbackSent = true;
            AdCallback supCallback = rewardAdManager.fillListener;
            rewardAdManager.countPending(false);
            AdConfig.mainHandler.post(new SupLoadTask(rewardAdManager, fallback, supCallback));
            return;
        }
        //已经无广告可加载
        if (rewardAdManager.bestPrice < 0 && (fallback < 1 || rewardAdManager.fallbackSent) && rewardAdManager.listIndex >= rewardAdManager.listLimit) {
            rewardAdManager.errorCode = "CJ-10004";
            rewardAdManager.errorMsg = "广告填充失败，请稍后尝试~";
            AdConfig.mainHandler.post(rewardAdManager.failTask);
        }
    }

    /**
     * Bidding side: starts every remaining bidList entry from loadedCount at once with
     * bidListener, with no price check and no maxLoad limit. bidListener posts it again after
     * results; by then the loop has nothing left and only the final check runs, posting
     * emptyFailTask when no bid is in flight and nothing has filled.
     */
    public Runnable fillCheckTask = new Runnable() {
        @Override
        public void run() {
            JSONArray bidList = RewardAdManager.this.bidList;
            int index = loadedCount;
            if (context == null) {
                errorCode = "CJ-10006";
                errorMsg = "Context为null";
                // Only emptyFailTask is posted here, so the error still waits for failTask from
                // the waterfall side.
                AdConfig.mainHandler.post(emptyFailTask);
                return;
            }
            while (index < listSize) {
                JSONObject object = bidList.optJSONObject(index);
                ++index;
                loadedCount = index;
                String platform = object.optString("plat");
                int ecpm = object.optInt("sort");
                String adId = object.optString("id");
                if (platform.indexOf("-") > 0) {
                    platform = platform.substring(0, platform.indexOf("-"));
                }
                String extra = object.optString("token");
                // ym and jj entries have no case here and fall through to the default log.
                switch (platform) {
                    case "gdt":
                        if (lowNetwork == 0 && AdConfig.simRequired == 0) {//没有手机卡
                            StringUtil.logPlatform("reward----", platform, "无手机卡，跳过");
                            break;
                        }
                        if (TextUtils.isEmpty(adId) || !AdConfig.gdtEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadGdt(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "csj":
                        if (TextUtils.isEmpty(adId) || !AdConfig.csjEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadCsj(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "gm":
                        if (TextUtils.isEmpty(adId) || !AdConfig.gmEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadCsj(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "ks":
                        if (TextUtils.isEmpty(adId) || !AdConfig.ksEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadKs(adId.trim(), ecpm, extra, true, bidListener);
                        break;
                    case "sig":
                        if (TextUtils.isEmpty(adId) || !AdConfig.sigEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadSig(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "bd":
                        if (TextUtils.isEmpty(adId) || !AdConfig.bdEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadBd(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "qm":
                        if (TextUtils.isEmpty(adId) || !AdConfig.qmEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadQm(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "tk":
                        if (TextUtils.isEmpty(adId) || !AdConfig.tkEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadTk(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "yt":
                        if (TextUtils.isEmpty(adId) || !AdConfig.ytEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadYt(adId.trim(), ecpm, true, bidListener);
                        break;
                    case "zy":
                        if (TextUtils.isEmpty(adId) || !AdConfig.zyEnabled) {
                            StringUtil.logPlatform("reward----", platform, "未初始化，跳过");
                            break;
                        }
                        loadZy(adId.trim(), ecpm, true, bidListener);
                        break;
                    default:
                        StringUtil.logPlatform("reward----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                        break;
                }
            }

            if (pendingBids <= 0 && bestPrice < 0) {
                errorCode = "CJ-10004";
                errorMsg = "广告填充失败，请稍后尝试~";
                AdConfig.mainHandler.post(emptyFailTask);
            }
        }
    };

    /**
     * Shows the current best fill. It runs reportLoad if the result has not been reported yet,
     * copies preload, appKey and extra (and muted, for ks) onto the winner's holder, and calls
     * that platform's show.
     */
    public void show(Activity activity) {
        if ("destroy".equals(currentPlat)) {
            return;
        }
        reportLoad();
        StringUtil.logShow(new StringBuilder().append(currentPlat).append("-"), currentAdId, "reward-show");
        if (currentPlat == null || currentPlat.equals("")) {
            // innerListener.onError ignores calls after finished is set, so this error reaches the
            // app listener only when no load result has been delivered yet.
            innerListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        } else {
            switch (currentPlat) {
                case "gdt":
                    gdtAds.get(currentAdId).loaded = preload;
                    gdtAds.get(currentAdId).slotId = appKey;
                    gdtAds.get(currentAdId).sourceTag = extra;
                    RewardVideoAD rewardVideoAD = gdtAds.get(currentAdId).rewardVideoAd;
                    if (rewardVideoAD != null) {
                        rewardVideoAD.showAD();
                    }
                    break;
                case "ks":
                    ksAds.get(currentAdId).started = preload;
                    ksAds.get(currentAdId).adSlotId = appKey;
                    ksAds.get(currentAdId).requestTag = extra;
                    ksAds.get(currentAdId).videoSoundEnabled = muted;
                    ksAds.get(currentAdId).showRewardVideo(activity);
                    break;
                case "sig":
                    sigAds.get(currentAdId).serverVerify = preload;
                    sigAds.get(currentAdId).userId = appKey;
                    sigAds.get(currentAdId).posId = extra;
                    WindRewardVideoAd rewardVideoAd = sigAds.get(currentAdId).rewardVideoAd;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.show(null);
                    }
                    break;
                case "bd":
                    bdAds.get(currentAdId).loaded = preload;
                    bdAds.get(currentAdId).posName = appKey;
                    bdAds.get(currentAdId).posId = extra;
                    RewardVideoAd bdRewardVideoAd = bdAds.get(currentAdId).rewardVideoAd;
                    if (bdRewardVideoAd != null) {
                        bdRewardVideoAd.show();
                    }
                    break;
                case "ym":
                    ymAds.get(currentAdId).enabled = preload;
                    ymAds.get(currentAdId).slotId = appKey;
                    ymAds.get(currentAdId).adId = extra;
                    YmRewardAd ymRewardAd = ymAds.get(currentAdId).rewardAd;
                    if (ymRewardAd != null) {
                        ymRewardAd.showRewardAd(activity);
                    }
                    break;
                case "jj":
                    jjAds.get(currentAdId).biddingEnabled = preload;
                    jjAds.get(currentAdId).slotId = appKey;
                    jjAds.get(currentAdId).requestId = extra;
                    IncentiveAd incentiveAd = jjAds.get(currentAdId).incentiveAd;
                    if (incentiveAd != null) {
                        incentiveAd.showAd(activity);
                    }
                    break;
                case "csj":
                    csjAds.get(currentAdId).rewardOnShow = preload;
                    csjAds.get(currentAdId).extraInfo = appKey;
                    csjAds.get(currentAdId).slotId = extra;
                    TTRewardVideoAd ttRewardVideoAd = csjAds.get(currentAdId).rewardVideoAd;
                    if (ttRewardVideoAd != null) {
                        ttRewardVideoAd.showRewardVideoAd(activity);
                    }
                    break;
                // The fallback fill is shown by starting SupplyVideoActivity with the loader's
                // bean, position id and request id, and only when the loader and its bean are both
                // present.
                case "sup":
                    supplyAd.loaded = preload;
                    supplyAd.adId = appKey;
                    supplyAd.adKey = extra;
                    AdLoader adLoader = supplyAd.adLoader;
                    if (adLoader != null && adLoader.bean != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SupplyVideoActivity.class);
                        intent.putExtra("bean", adLoader.bean);
                        intent.putExtra("cjPosId", adLoader.posId);
                        intent.putExtra("requestId", adLoader.requestId);
                        activity.startActivity(intent);
                    }
                    break;
                case "yt":
                    ysAds.get(currentAdId).reportOnShow = preload;
                    ysAds.get(currentAdId).requestId = appKey;
                    ysAds.get(currentAdId).channelId = extra;
                    SAAllianceAd allianceAd = ysAds.get(currentAdId).allianceAd;
                    if (allianceAd != null) {
                        allianceAd.showRewardAd(activity);
                    }
                    break;
                case "tk":
                    tkAds.get(currentAdId).reported = preload;
                    tkAds.get(currentAdId).adUnitId = appKey;
                    tkAds.get(currentAdId).errorCode = extra;
                    ATRewardVideoAd atRewardVideoAd = tkAds.get(currentAdId).rewardVideoAd;
                    if (atRewardVideoAd != null) {
                        atRewardVideoAd.show(activity);
                    }
                    break;
                case "qm":
                    qmAds.get(currentAdId).biddingEnabled = preload;
                    qmAds.get(currentAdId).adUnitId = appKey;
                    qmAds.get(currentAdId).channelId = extra;
                    HailiangAdHolder hailiangAdHolder = qmAds.get(currentAdId);
                    IMultiAdObject imultiAdObject = hailiangAdHolder.adObject;
                    if (imultiAdObject != null) {
                        imultiAdObject.showRewardVideo(activity, new QmRewardVideoListener(hailiangAdHolder, activity));
                    }
                    break;
                case "zy":
                    zyAds.get(currentAdId).biddingFlag = preload;
                    zyAds.get(currentAdId).slotId = appKey;
                    zyAds.get(currentAdId).requestTag = extra;
                    q_2 kad = zyAds.get(currentAdId).ksAd;
                    if (kad != null) {
                        kad.show(activity);
                    }
                    break;
                default:
                    break;
            }
            // Clearing currentPlat means each fill is shown at most once and hasAdShowing turns
            // false; a second call goes to the CJ-10007 branch.
            currentPlat = "";
        }
    }

    /**
     * Sends the per-load report once, guarded by started: the load time since startTime and the
     * shown price, then win and loss notices, then the release of every non-winning ad listed in
     * either list. It is reached from show, onLoaded and onError.
     */
    public void reportLoad() {
        if (started) {
            return;
        }

        started = true;
        int price = bestPrice;
        int prevP = prevPrice;
        // Undoes the mediaId discount: with mediaId 2000, a bestPrice of 400 becomes 400 / 0.8 =
        // 500; the compound division truncates back to int.
        if (mediaId != 0) {
            price /= (10000 - mediaId) / 10000.0;
            prevP /= (10000 - mediaId) / 10000.0;
        }

        long loadTime = System.currentTimeMillis() - startTime;
        AdReporter.reportSendTask(context, adId, mediaId, requestId, loadTime);
        Logger.debug("reward", "sendTask");
        AdConfig.reportShow(context, adId, currentPlat, price);
        // Every held gdt, ks, sig, bd, qm and zy ad other than currentAdId gets a loss notice with
        // the winning price, and the winner gets the second price prevP; csj, ym, jj, yt and tk
        // holders get neither.
        Iterator<Map.Entry<String, BiddingAdSession>> keys = gdtAds.entrySet().iterator();
        while (keys.hasNext()) {
            Map.Entry<String, BiddingAdSession> item = keys.next();
            BiddingAdSession gdt = item.getValue();

            if (!item.getKey().equals(currentAdId)) {
                gdt.notifyBidLoss(price, biddingFlag, currentPlat);
            } else {
                gdt.notifyBidWin(prevP);
            }
        }
        Iterator<Map.Entry<String, KsAdHolder>> keysKs = ksAds.entrySet().iterator();
        while (keysKs.hasNext()) {
            Map.Entry<String, KsAdHolder> item = keysKs.next();
            KsAdHolder kadv = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                kadv.reportExposureFailed(price, currentPlat);
            } else {
                kadv.reportBidEcpm(prevP);
            }
        }
        Iterator<Map.Entry<String, SigSdk>> keysSig = sigAds.entrySet().iterator();
        while (keysSig.hasNext()) {
            Map.Entry<String, SigSdk> item = keysSig.next();
            SigSdk sigSdk = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                sigSdk.reportBidLoss(price, currentPlat);
            } else {
                sigSdk.reportBidWin(prevP);
            }
        }
        Iterator<Map.Entry<String, BaiduAdWrapper>> keysBd = bdAds.entrySet().iterator();
        while (keysBd.hasNext()) {
            Map.Entry<String, BaiduAdWrapper> item = keysBd.next();
            BaiduAdWrapper bdAdv = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                bdAdv.reportBiddingFail(price);
            } else {
                bdAdv.reportBiddingSuccess(prevP);
            }
        }
        Iterator<Map.Entry<String, HailiangAdHolder>> keysQm = qmAds.entrySet().iterator();
        while (keysQm.hasNext()) {
            Map.Entry<String, HailiangAdHolder> item = keysQm.next();
            HailiangAdHolder qmApi = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                qmApi.notifyLoss(price, currentPlat);
            } else {
                qmApi.notifyWin(prevP);
            }
        }

        Iterator<Map.Entry<String, OctopusAdHolder>> keysZy = zyAds.entrySet().iterator();
        while (keysZy.hasNext()) {
            Map.Entry<String, OctopusAdHolder> item = keysZy.next();
            OctopusAdHolder oapi = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                oapi.sendLossNotice(price, currentPlat);
            } else {
                oapi.sendWinNotice(prevP);
            }
        }
        // Both lists are released, so losing ads from either side are freed once the result has
        // been reported.
        releaseOldAds(dataList);
        releaseOldAds(bidList);
    }

    /**
     * Destroys or drops the SDK object for each listed slot other than currentAdId and removes its
     * holder, so only the winner stays in the maps. Entries with the sup code or an unknown code
     * are left alone.
     */
    public final void releaseOldAds(JSONArray dataList) {
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.length(); i++) {
            JSONObject object = dataList.optJSONObject(i);
            String plat = object.optString("plat");
            String adId = object.optString("id");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }

            if (!adId.equals(currentAdId)) {
                switch (plat) {
                    case "gdt":
                        if (gdtAds.get(adId) != null) {
                            BiddingAdSession gdt = gdtAds.get(adId);

                            if (gdt.rewardVideoAd != null) {
                                gdt.rewardVideoAd = null;
                            }
                            gdtAds.remove(adId);
                        }
                        break;
                    case "ks":
                        if (ksAds.get(adId) != null) {
                            KsAdHolder kadv = ksAds.get(adId);
                            if (kadv.rewardVideoAd != null) {
                                kadv.rewardVideoAd = null;
                            }
                            ksAds.remove(adId);
                        }
                        break;
                    case "sig":
                        if (sigAds.get(adId) != null) {
                            WindRewardVideoAd videoAd = sigAds.get(adId).rewardVideoAd;
                            if (videoAd != null) {
                                videoAd.destroy();
                            }
                            sigAds.remove(adId);
                        }
                        break;
                    case "gm":
                    case "csj":
                        if (csjAds.get(adId) != null) {
                            AdSdkManager adSdkManager = csjAds.get(adId);
                            if (adSdkManager.rewardVideoAd != null) {
                                adSdkManager.rewardVideoAd = null;
                            }
                            csjAds.remove(adId);
                        }
                        break;
                    case "bd":
                        if (bdAds.get(adId) != null) {
                            BaiduAdWrapper bdAdv = bdAds.get(adId);
                            if (bdAdv.rewardVideoAd != null) {
                                bdAdv.rewardVideoAd = null;
                            }
                            bdAds.remove(adId);
                        }
                        break;
                    case "ym":
                        if (ymAds.get(adId) != null) {
                            YmRewardAd rewardAd = ymAds.get(adId).rewardAd;
                            if (rewardAd != null) {
                                rewardAd.destroy();
                            }
                            ymAds.remove(adId);
                        }
                        break;
                    case "jj":
                        if (jjAds.get(adId) != null) {
                            IncentiveAd incentiveAd = jjAds.get(adId).incentiveAd;
                            if (incentiveAd != null) {
                                incentiveAd.destroy();
                            }
                            jjAds.remove(adId);
                        }
                        break;
                    case "yt":
                        if (ysAds.get(adId) != null) {
                            SARewardVideoAd rewardVideoAd = ysAds.get(adId).rewardVideoAd;
                            if (rewardVideoAd != null) {
                                rewardVideoAd.destroy();
                            }
                            ysAds.remove(adId);
                        }
                        break;
                    case "zy":
                        if (zyAds.get(adId) != null) {
                            q_2 ksAd = zyAds.get(adId).ksAd;
                            if (ksAd != null) {
                                ksAd.destroy();
                            }
                            zyAds.remove(adId);
                        }
                        break;
                    case "tk":
                        if (tkAds.get(adId) != null) {
                            AnyThinkAdHolder ad = tkAds.get(adId);
                            if (ad.rewardVideoAd != null) {
                                ad.rewardVideoAd = null;
                            }
                            tkAds.remove(adId);
                        }
                        break;
                    case "qm":
                        if (qmAds.get(adId) != null) {
                            HailiangAdHolder qmApi = qmAds.get(adId);
                            qmApi.destroy();
                            qmAds.remove(adId);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each loadX counts the request on the calling thread before posting its task to the main
     * handler, so fillList and fillCheckTask see the new pending count right after the call; the
     * bidding flag picks which counter rises.
     */
    public final void loadQm(String adId, int ecpm, boolean biddingFlag, AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new QmLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    public final void loadGdt(String adId, int ecpm, boolean biddingFlag, AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new GdtLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    public final void loadSig(String adId, int ecpm, boolean biddingFlag, AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new SigLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    public final void loadBd(String adId, int ecpm, boolean biddingFlag, AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new BdLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    /**
     * Follows the same pattern as the other loadX methods, but the csj and gm load runs inline: a
     * fresh AdSdkManager is registered under the slot id and given a 2000 ms timeout message. The
     * SDK's reward-video load then starts with AdConfig's express size converted from dp to px.
     */
    public final void loadCsj(final String adId, final int ecpm, final boolean biddingFlag, final AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                csjAds.put(adId, new AdSdkManager());
                AdSdkManager adSdkManager = csjAds.get(adId);
                adSdkManager.discountRate = mediaId;
                adSdkManager.ecpm = ecpm;
                Context context = RewardAdManager.this.context;
                String posId = adId;
                String aid = RewardAdManager.this.adId;
                String requestId = RewardAdManager.this.requestId;
                AdListener4 parentListener = RewardAdManager.this.innerListener;

                adSdkManager.initSdk();
                Logger.debug("reward-load", adSdkManager.platform + "-" + posId);
                adSdkManager.codeId = posId;

                adSdkManager.loadListener = listener;
                adSdkManager.sessionId = requestId;
                adSdkManager.logTag = "reward";

                // The timeout message is built from the holder's timeoutFlags map for this slot
                // and carries the slot id; it fires after 2000 ms.
                Message msg = StringUtil.createTimeoutMessage(false, adSdkManager.timeoutFlags, posId);
                msg.obj = posId;
                adSdkManager.timeoutHandler.sendMessageDelayed(msg, 2000L);

                int width = AdConfig.expressWidth;
                int height = AdConfig.expressHeight;
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(posId)
                        .setExpressViewAcceptedSize(HashUtil.dpToPx(context, width), HashUtil.dpToPx(context, height))
                        .setOrientation(1)
                        .build();

                AdReporter.reportLoadStart(adSdkManager.platform, posId, requestId);

                TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot,
                        new CsjRewardLoadListener(adSdkManager, posId, requestId, listener, context, aid, parentListener));
            }
        });
    }

    public final void loadKs(final String adId, final int ecpm, final String token, final boolean biddingFlag, final AdCallback listener) {
        countPending(biddingFlag);
        // The ks load also carries the entry's token.
        AdConfig.mainHandler.post(new KsLoadTask(this, adId, biddingFlag, token, ecpm, listener));
    }

    public final void loadYt(final String adId, final int ecpm, final boolean biddingFlag, final AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new YtLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    public final void loadTk(final String adId, final int ecpm, final boolean biddingFlag, final AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new TkLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    public final void loadZy(final String adId, final int ecpm, final boolean biddingFlag, final AdCallback listener) {
        countPending(biddingFlag);
        AdConfig.mainHandler.post(new ZyLoadTask(this, adId, biddingFlag, ecpm, listener));
    }

    /**
     * Waterfall callback, shared by fillList's loads and the fallback. A success lowers
     * pendingLoads, keeps the higher-priced fill, and, when no other waterfall load is in flight,
     * ends the waterfall and asks innerListener for a result. A failure either completes the
     * result or continues the waterfall with one more entry.
     */
    public final AdCallback fillListener = new AdCallback() {
        @Override
        public void onLoadSuccess(String platform, String adId, int ecpm) {
            StringUtil.logEvent(platform, "-", adId, "reward-loadSuccess");
            // Counters change under the manager's monitor, the same one countPending synchronizes
            // on.
            synchronized (RewardAdManager.this) {
                --pendingLoads;
            }
            if (currentPlat.equals("destroy")) {
                //加载过程时，被销毁
                return;
            }

            // Worked example: with bestPrice 300, a success at 450 makes prevPrice 300 and
            // bestPrice 450; a success at 300 or lower leaves both unchanged.
            int best = bestPrice;
            if (ecpm > best) {
                prevPlat = currentPlat;
                prevPrice = best;
                // The old biddingFlag moves to prevBidding, and false marks the new winner as a
                // waterfall fill.
                prevBidding = biddingFlag;
                biddingFlag = false;
                prevAdId = currentAdId;
                bestPrice = ecpm;
                currentPlat = platform;
                currentAdId = adId;
            }
            // Once timeoutTask has run, the winner is still recorded above but nothing more is
            // scheduled.
            if (destroyed) {
                return;
            }
            if (pendingLoads <= 0) {
                Logger.debug("reward", "-fallsLoadSize<=0");
                // Setting listLimit below listIndex ends the waterfall, so a success with no other
                // waterfall load in flight settles the result even when entries remain unvisited.
                listLimit = listIndex - 1;
                innerListener.onLoaded();
            }
        }

        @Override
        public void onLoadFail(String platform, String adId) {
            if (currentPlat.equals("destroy")) {
                //加载过程时，被销毁
                return;
            }
            int remaining;
            synchronized (RewardAdManager.this) {
                remaining = --pendingLoads;
            }
            if (destroyed) {
                return;
            }
            // The result is delivered only when no waterfall load is in flight, every entry was
            // visited and something filled. Otherwise fillList tries one more entry and, with
            // nothing left in flight, may start the fallback or post failTask.
            if (remaining <= 0 && listIndex >= listLimit && bestPrice >= 0) {
                innerListener.onLoaded();
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillList(RewardAdManager.this, dataList, listIndex, 1);
                    }
                });
            }
        }
    };

    /**
     * Synchronized on the manager, the same monitor the callbacks hold when they decrement, so
     * both counters change under one lock.
     */
    public final synchronized void countPending(boolean biddingFlag) {
        if (biddingFlag) {
            ++pendingBids;
        } else {
            ++pendingLoads;
        }
    }

    /**
     * Bidding callback: works like fillListener but on pendingBids, and marks the winner with
     * biddingFlag true. While bids are still in flight, or when a failure leaves no fill,
     * fillCheckTask is posted again so its final check can post emptyFailTask.
     */
    public final AdCallback bidListener = new AdCallback() {
        @Override
        public void onLoadSuccess(String platform, String adId, int ecpm) {
            StringUtil.logEvent(platform, "-", adId, "reward-loadSuccess");
            synchronized (RewardAdManager.this) {
                --pendingBids;
            }
            if (currentPlat.equals("destroy")) {
                return;
            }
            int best = bestPrice;
            if (ecpm > best) {
                prevPlat = currentPlat;
                prevPrice = best;
                prevBidding = biddingFlag;
                biddingFlag = true;
                prevAdId = currentAdId;
                bestPrice = ecpm;
                currentPlat = platform;
                currentAdId = adId;
            }
            if (destroyed) {
                return;
            }
            if (pendingBids <= 0) {
                innerListener.onLoaded();
            } else {
                workHandler.post(fillCheckTask);
            }
        }

        @Override
        public void onLoadFail(String platform, String adId) {
            synchronized (RewardAdManager.this) {
                --pendingBids;
            }
            if (currentPlat.equals("destroy")) {
                //加载过程时，被销毁
                return;
            }
            if (destroyed) {
                return;
            }
            if (pendingBids <= 0 && bestPrice >= 0) {
                innerListener.onLoaded();
            } else {
                workHandler.post(fillCheckTask);
            }
        }
    };

    /**
     * Tears down everything held for the previous ad id. currentPlat becomes "destroy" so
     * callbacks still arriving from old loads return early, SDK objects are destroyed or dropped,
     * and all holder maps are cleared. load calls resetState right after, which sets currentPlat
     * back to empty.
     */
    public void reset() {
        currentPlat = "destroy";
        currentAdId = "";
        listSize = 0;
        listLimit = 0;
        Iterator<Map.Entry<String, BiddingAdSession>> keys = gdtAds.entrySet().iterator();
        while (keys.hasNext()) {
            Map.Entry<String, BiddingAdSession> item = keys.next();
            BiddingAdSession gdt = item.getValue();

            if (gdt.rewardVideoAd != null) {
                gdt.rewardVideoAd = null;
            }
        }
        Iterator<Map.Entry<String, BaiduAdWrapper>> keysBd = bdAds.entrySet().iterator();
        while (keysBd.hasNext()) {
            Map.Entry<String, BaiduAdWrapper> item = keysBd.next();
            BaiduAdWrapper bdAdv = item.getValue();

            if (bdAdv.rewardVideoAd != null) {
                bdAdv.rewardVideoAd = null;
            }
        }
        Iterator<Map.Entry<String, JajepayAdHolder>> keysJj = jjAds.entrySet().iterator();
        while (keysJj.hasNext()) {
            Map.Entry<String, JajepayAdHolder> item = keysJj.next();
            JajepayAdHolder jjApi = item.getValue();

            IncentiveAd incentiveAd = jjApi.incentiveAd;
            if (incentiveAd != null) {
                incentiveAd.destroy();
            }
        }
        Iterator<Map.Entry<String, YmRewardHolder>> keysYm = ymAds.entrySet().iterator();
        while (keysYm.hasNext()) {
            Map.Entry<String, YmRewardHolder> item = keysYm.next();
            YmRewardHolder ymApi = item.getValue();

            YmRewardAd rewardVideoAd = ymApi.rewardAd;
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
            }
        }
        Iterator<Map.Entry<String, AdSdkManager>> keysCsj = csjAds.entrySet().iterator();
        while (keysCsj.hasNext()) {
            Map.Entry<String, AdSdkManager> item = keysCsj.next();
            AdSdkManager adSdkManager = item.getValue();

            if (adSdkManager.rewardVideoAd != null) {
                adSdkManager.rewardVideoAd = null;
            }
        }
        Iterator<Map.Entry<String, KsAdHolder>> keysKs = ksAds.entrySet().iterator();
        while (keysKs.hasNext()) {
            Map.Entry<String, KsAdHolder> item = keysKs.next();
            KsAdHolder kadv = item.getValue();

            if (kadv.rewardVideoAd != null) {
                kadv.rewardVideoAd = null;
            }
        }
        Iterator<Map.Entry<String, SigSdk>> keysSig = sigAds.entrySet().iterator();
        while (keysSig.hasNext()) {
            Map.Entry<String, SigSdk> item = keysSig.next();
            SigSdk sigSdk = item.getValue();
            WindRewardVideoAd videoAd = sigSdk.rewardVideoAd;
            if (videoAd != null) {
                videoAd.destroy();
            }
        }
        Iterator<Map.Entry<String, HailiangAdHolder>> keysQm = qmAds.entrySet().iterator();
        while (keysQm.hasNext()) {
            Map.Entry<String, HailiangAdHolder> item = keysQm.next();
            HailiangAdHolder qmApi = item.getValue();

            qmApi.destroy();
        }
        Iterator<Map.Entry<String, YoutuAdHolder>> keysYs = ysAds.entrySet().iterator();
        while (keysYs.hasNext()) {
            Map.Entry<String, YoutuAdHolder> item = keysYs.next();
            YoutuAdHolder ysApi = item.getValue();

            SARewardVideoAd rewardVideoAd = ysApi.rewardVideoAd;
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
            }
        }
        Iterator<Map.Entry<String, OctopusAdHolder>> keysZy = zyAds.entrySet().iterator();
        while (keysZy.hasNext()) {
            Map.Entry<String, OctopusAdHolder> item = keysZy.next();
            OctopusAdHolder oapi = item.getValue();
            q_2 ksAd = oapi.ksAd;
            if (ksAd != null) {
                ksAd.destroy();
            }
        }

        ysAds.clear();

        bdAds.clear();
        gdtAds.clear();
        csjAds.clear();
        sigAds.clear();
        ymAds.clear();
        qmAds.clear();

        ksAds.clear();
        jjAds.clear();
        tkAds.clear();
        zyAds.clear();
    }

    /**
     * Clears the per-load counters, prices and flags before each load and re-creates workHandler,
     * starting the worker thread first if it has no looper yet. Values parsed from the server,
     * such as maxLoad and loadTimeout, are kept until the next response overwrites them.
     */
    public void resetState() {
        bestPrice = -1;
        loadedCount = 0;
        pendingLoads = 0;
        pendingBids = 0;
        mediaId = 0;
        prevPrice = -1;
        currentAdId = "";
        listSize = 0;
        listLimit = 0;
        listIndex = 0;
        currentPlat = "";
        extraInfo = "";
        biddingFlag = false;
        fallbackSent = false;
        requestId = "";

        started = false;
        finished = false;
        loadDone = false;
        startedFlag = false;
        destroyed = false;
        ready = true;

        if (AdConfig.workThread.getLooper() == null) {
            AdConfig.workThread.start();
        }
        workHandler = new Handler(AdConfig.workThread.getLooper());
    }

    /**
     * Returns the extra info string, which resetState sets back to empty at each load.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns 0 whenever mediaId is 0; otherwise returns the current best price, which is -1 when
     * nothing has filled.
     */
    public int getPrice() {
        return mediaId == 0 ? 0 : bestPrice;
    }
}
