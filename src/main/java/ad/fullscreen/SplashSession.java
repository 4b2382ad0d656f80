/*
 * Runs the splash flow in two calls: loadAd fetches the waterfall and starts its first entry, and
 * showAd, once onLoad has fired, places the winner in a container. The bookkeeping sits in public
 * fields of this object, and each per-platform load task is handed the object: index is the next
 * entry to try, finished closes the session after a fill or an error, and bestPlat and bestId name
 * the winner. HTTP results and entry failures are posted to AdConfig.mainHandler, so the waterfall
 * advances on the main looper.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ad.callback.SplashAdCallback;
import adloader.AllianceSplashLoadTask;
import adloader.BaiduSplashLoadTask;
import adloader.DalrilorSplashLoadTask;
import adloader.GdtSplashLoadTask;
import adloader.HailiangSplashLoadTask;
import adloader.JdSplashLoadTask;
import adloader.KuaishouSplashLoadTask;
import adloader.SigmobSplashLoadTask;
import adloader.SupSplashLoadTask;
import adloader.TopOnSplashLoadTask;
import adloader.ZySplashLoadTask;
import ads.AdSupplierLoader;
import ads.AnyThinkAdHolder;
import ads.BaiduAdWrapper;
import ads.BiddingAdSession;
import ads.HailiangAdHolder;
import ads.JdAdManager;
import ads.KsAdHolder;
import ads.OctopusAdHolder;
import ads.SigSdk;
import ads.SplashAdHolder;
import ads.YoutuAdHolder;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HttpCallback;
import log.Logger;

/**
 * One splash ad load: fetches the ad map of adId, walks its entries in order (a waterfall) and
 * lets the first network that fills win; a failed entry falls back to the next one. When the
 * list runs out, splashCallback gets onError.
 */
public class SplashSession {
    public Context context;
    public String adId;
    /**
     * Stays empty until onAdResponse reads rId. loadAd does not reset it, so a reused session
     * shows the previous value in the meantime.
     */
    public String requestId = "";
    public int discount;
    public int width;
    public int height;
    public SplashAdCallback splashCallback;
    public AdSupplierLoader supplierLoader;
    /**
     * Holders keyed by position id. showAd looks up bestId in the map that matches bestPlat, so a
     * winning load must have stored its holder under that id.
     */
    public HashMap<String, BiddingAdSession> gdtHolders = new HashMap<>();
    public HashMap<String, KsAdHolder> ksHolders = new HashMap<>();
    public HashMap<String, BaiduAdWrapper> baiduHolders = new HashMap<>();
    public HashMap<String, SigSdk> sigHolders = new HashMap<>();
    public HashMap<String, AnyThinkAdHolder> anyThinkHolders = new HashMap<>();
    public HashMap<String, SplashAdHolder> splashHolders = new HashMap<>();
    public HashMap<String, HailiangAdHolder> hailiangHolders = new HashMap<>();
    public HashMap<String, JdAdManager> jdHolders = new HashMap<>();
    public HashMap<String, YoutuAdHolder> youtuHolders = new HashMap<>();
    public HashMap<String, OctopusAdHolder> zyHolders = new HashMap<>();

    public JSONArray adArray;
    /**
     * Next entry to try. loadNext reads it and then increments it, so after entry 0 starts it is
     * 1.
     */
    public int index;
    /**
     * Set by a fill or by fail. Once it is true, loadCallback and loadNext do nothing, so a late
     * result can neither start another entry nor report a second onLoad.
     */
    public boolean finished;
    public String bestPlat = "";
    public String bestId = "";

    /**
     * Each entry's result: a fill ends the waterfall and reports onLoad, a failure loads the next
     * entry.
     */
    public final AdCallback loadCallback = new AdCallback() {
        @Override
        public void onLoadSuccess(String platform, String id, int price) {
            if (finished) {
                return;
            }
            finished = true;
            bestPlat = platform;
            bestId = id;
            Logger.info("splash-loadSuccess", platform + "-" + id);
            if (splashCallback != null) {
                splashCallback.onLoad();
            }
        }

        @Override
        public void onLoadFail(String platform, String id) {
            if (finished) {
                return;
            }
            // Posting runs loadNext on the main looper after this callback returns, not nested
            // inside the failing network's callback. loadNext checks finished again, so a fill
            // that lands in between still wins.
            AdConfig.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadNext();
                }
            });
        }
    };

    public void loadAd(Activity activity, String id, int width, int height, SplashAdCallback callback) {
        this.context = activity;
        this.adId = id;
        this.width = width;
        this.height = height;
        this.splashCallback = callback;
        // Reset ahead of the init check so a reused session starts at entry 0 with no winner.
        // adArray keeps the old list until a response replaces it.
        finished = false;
        bestPlat = "";
        bestId = "";
        index = 0;
        // No request is sent. The app gets CJ-10005 and finished turns true, so a later showAd
        // answers CJ-10007.
        if (!AdConfig.initialized) {
            fail("CJ-10005", "请检查初始化是否成功");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", id);
        // Both outcomes hop to the main handler, so onAdResponse and the CJ-10001 error run on the
        // main looper.
        AdReporter.post(activity, "https://api.adserver.example/ad/map", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                AdConfig.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fail("CJ-10001", "网络状态较差，请稍后重试~");
                    }
                });
            }

            @Override
            public void onSuccess(final String body) {
                AdConfig.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdResponse(body);
                    }
                });
            }
        });
    }

    /**
     * Reads the ad map: "data" is the waterfall, "rId" the request id and "mId" the discount.
     */
    public void onAdResponse(String body) {
        try {
            JSONObject jo = new JSONObject(body);
            // optInt gives 0 for a missing code, so any reply without code 1 ends the load with
            // its own code; for example, 3 becomes CJ-3.
            int code = jo.optInt("code");
            if (code != 1) {
                fail("CJ-" + code, jo.optString("message"));
                return;
            }
            // A missing data array leaves adArray null, which loadNext treats as exhausted and
            // reports CJ-10004.
            adArray = jo.optJSONArray("data");
            requestId = jo.optString("rId");
            discount = jo.optInt("mId");
            index = 0;
            loadNext();
        } catch (JSONException e) {
            fail("CJ-10002", "数据解析失败");
        }
    }

    /**
     * Starts the next entry of the waterfall; an entry of an unknown platform or without an id is
     * skipped.
     */
    public void loadNext() {
        if (finished) {
            return;
        }
        // With three entries, index 3 means each one was tried or skipped, so the app gets
        // CJ-10004.
        if (adArray == null || index >= adArray.length()) {
            fail("CJ-10004", "广告填充失败，请稍后尝试~");
            return;
        }
        JSONObject item = adArray.optJSONObject(index++);
        String plat = item.optString("plat");
        String posId = item.optString("id").trim();
        int sort = item.optInt("sort");
        Runnable task = null;
        // Only sup entries may lack a position id. Any other entry without one is skipped by
        // recursing to the next index, one stack frame per skip.
        if (TextUtils.isEmpty(posId) && !"sup".equals(plat)) {
            loadNext();
            return;
        }
        switch (plat) {
            case "gdt":
                task = new GdtSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "ks":
                // ks is the only task that also gets the entry's token field.
                task = new KuaishouSplashLoadTask(this, posId, false, item.optString("token"), sort, loadCallback);
                break;
            case "bd":
                task = new BaiduSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "sig":
                task = new SigmobSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "tk":
                task = new TopOnSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "as":
                task = new DalrilorSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "qm":
                task = new HailiangSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "jd":
                task = new JdSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "yt":
                task = new AllianceSplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "zy":
                task = new ZySplashLoadTask(this, posId, false, sort, loadCallback);
                break;
            case "sup":
                task = new SupSplashLoadTask(this, loadCallback);
                break;
            // An unknown plat is logged and skipped, like an entry without an id.
            default:
                Logger.info("splash----" + plat, "不在正规渠道内，请联系广告商且提供log日志");
                loadNext();
                return;
        }
        // Runs on the calling thread. The task was given loadCallback, which continues or ends the
        // waterfall.
        task.run();
    }

    /**
     * Shows the filled ad in container. Kuaishou and JD handed over their ad view at load; it
     * becomes the container's only content.
     */
    public void showAd(Activity activity, ViewGroup container) {
        // A fill leaves bestPlat non-empty, while fail leaves it empty, so both "not loaded yet"
        // and "load failed" end here with CJ-10007.
        if (!finished || bestPlat.equals("")) {
            fail("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
        switch (bestPlat) {
            case "gdt":
                gdtHolders.get(bestId).splashAd.showAd(container);
                break;
            case "bd":
                baiduHolders.get(bestId).splashAd.show(container);
                break;
            case "as":
                splashHolders.get(bestId).splashAd.show(container);
                break;
            case "ks":
                container.removeAllViews();
                container.addView(ksHolders.get(bestId).contentView);
                break;
            case "jd":
                container.removeAllViews();
                container.addView(jdHolders.get(bestId).splashView);
                break;
            // Any other bestPlat, including fills from sig, tk, qm, yt, zy or sup, reports
            // CJ-10007.
            default:
                fail("CJ-10007", "请先确认load成功，再进行展示");
        }
    }

    /**
     * Ends the session: finished blocks further entries and late results, and the app hears
     * onError once per call.
     */
    private void fail(String code, String message) {
        finished = true;
        if (splashCallback != null) {
            splashCallback.onError(code, message);
        }
    }
}
