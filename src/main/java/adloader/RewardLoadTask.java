/*
 * Loads one Jajepay rewarded ad for posId, capped by a daily call count. It registers a
 * JajepayAdHolder in manager.jjAds, and reports and logs the load under the holder's tagPrefix. It
 * then reads today's count from SharedPreferences. When that count reaches AdConfig.dailyLimit, a
 * failure is reported and callback.onFail is called. Otherwise a 2000 ms message carrying posId is
 * queued and JjSdk.requestIncentiveAd starts the request with a JajeIncentiveListener. This task
 * only reads the count and never writes it.
 */
package adloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.jajepay.views.JjSdk;

import ad.callback.AdListener4;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import ad.fullscreen.RewardAdManager;
import ads.JajeIncentiveListener;
import ads.JajepayAdHolder;
import log.Logger;
import util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RewardLoadTask implements Runnable {
    public final RewardAdManager manager;
    public final String posId;
    public final int index;
    public final AdCallback callback;

    public RewardLoadTask(RewardAdManager manager, String posId, int index, AdCallback callback) {
        this.manager = manager;
        this.posId = posId;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.jjAds.put(posId, new JajepayAdHolder());
        JajepayAdHolder apo = manager.jjAds.get(posId);
        // mediaId goes into discountRate and the index argument into minPrice.
        apo.discountRate = manager.mediaId;
        apo.minPrice = index;

        Context context = manager.context;
        String adId = manager.adId;
        String requestId = manager.requestId;
        AdListener4 innerListener = manager.innerListener;
        // tagPrefix comes from the new holder's own initial value, so this report and every later
        // one use that tag.
        AdReporter.reportLoad(apo.tagPrefix, posId, requestId);
        Logger.log("reward-load", apo.tagPrefix + "-" + posId);

        // 当日已调用次数，按日期存于 SharedPreferences
        int currentPosNum;
        // With no context the count is taken as 0, so the limit check below passes whenever
        // dailyLimit is above 0.
        if (context == null) {
            currentPosNum = 0;
        } else {
            // The key is "jj" followed by the date in yyyy-MM-dd form, formatted with the default
            // time zone, so each calendar day reads a separate counter.
            final String KEY_TODAY = StringUtil.builderOf("jj").append(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).toString();
            final String KEY_JJ_SP = StringUtil.builderOf("cj_sp").append(context.getPackageName()).toString();
            // The preferences file is "cj_sp" plus the package name, opened with mode 0 (private).
            final SharedPreferences sp = context.getSharedPreferences(KEY_JJ_SP, 0);
            currentPosNum = sp.getInt(KEY_TODAY, 0);
        }
        // For example, with dailyLimit 5, a stored count of 5 takes this branch and a count of 4
        // goes on to load.
        if (currentPosNum >= AdConfig.dailyLimit) {
            Logger.log("reward", apo.tagPrefix + "每日最多调用" + AdConfig.dailyLimit + "次该上游广告");
            AdReporter.reportFail(apo.tagPrefix, posId, requestId, StringUtil.builderOf("maxCount=").append(AdConfig.dailyLimit).toString());
            callback.onFail(apo.tagPrefix, posId);
        } else {
            apo.callback = callback;
            apo.requestId = requestId;
            apo.logTag = "reward";
            Message message = StringUtil.newMessage(false, apo.handledFlags, posId);
            message.obj = posId;
            // The 2000 ms delay uses the long form 2000L; the other tasks pass 2000.
            apo.timeoutHandler.sendMessageDelayed(message, 2000L);
            JjSdk.requestIncentiveAd(posId, new JajeIncentiveListener(apo, posId, requestId, callback, context, adId, innerListener));
        }
    }
}
