/*
 * Handles a reward video's load result and the events of the loaded ad. b(YmRewardAd) and a(int,
 * String) share reportedFlags per position id, so only the first result counts. On success the ad
 * is kept, an interaction listener is attached, and ymConfig.ecpm is discounted by
 * ymConfig.priority and reported. The interaction listener counts shows per day, reports shows and
 * clicks, and sends a signed reward report either one second after the show or in g(), depending
 * on ymConfig.enabled.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.wxcjym.YmLoadManager;
import com.wxcjym.YmRewardAd;

import java.text.SimpleDateFormat;
import java.util.Date;

import ad.callback.AdListener4;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import log.LogUtil;
import util.StringUtil;

public class YmRewardListener implements YmLoadManager.RewardAdListener {
    public final Context context;
    public final AdListener4 listener;
    public final AdCallback callback;
    public final String positionId;
    public final YmRewardHolder ymConfig;
    public final String sourceTag;
    public final String appId;

    public void b(YmRewardAd ymRewardAd) {
        // reportedFlags must hold an entry for positionId, because its value is unboxed.
        if (ymConfig.reportedFlags.get(positionId)) {
            return;
        }
        ymConfig.reportedFlags.put(positionId, true);
        ymConfig.rewardAd = ymRewardAd;
        ymConfig.rewardAd.setRewardAdInteractionListener(new YmRewardAd.RewardAdInteractionListener() {
            // Increments a per-day counter: the count from LogUtil.getYmCount plus one is written
            // under "ym" plus the yyyy-MM-dd date, in the preferences file named "cj_sp" plus the
            // package name. commit writes synchronously.
            public void e() {
                int adSeq = LogUtil.getYmCount(context);
                adSeq = adSeq + 1;
                if (context != null) {
                    SharedPreferences sp = context.getSharedPreferences(StringUtil
                            .newBuilder("cj_sp").append(context.getPackageName()).toString(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    editor.putInt(StringUtil
                            .newBuilder("ym").append(sdf.format(new Date())).toString(), adSeq);
                    editor.commit();
                }
                AdReporter.reportShow(context, appId, "ym", positionId, ymConfig.ecpm, ymConfig.priority, ymConfig.slotId, sourceTag);
                if (listener != null) {
                    listener.onShow();
                }
                // With enabled set and a non-empty slotId, the reward report is sent from here, on
                // a new thread after a one-second pause, and g() skips it.
                if (ymConfig.enabled && ymConfig.slotId!=null && !ymConfig.slotId.equals("")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ignored) {}
                            // The signature digests appId, sourceTag, the time in whole seconds
                            // and slotId, joined in that order. For appId "a1", sourceTag "s",
                            // time 100 and slotId "9", the input is "a1s1009".
                            long time = System.currentTimeMillis() / 1000;
                            String sign = StringUtil
                                    .digest(new StringBuilder().append(appId).append(sourceTag)
                                            .append(time).append(ymConfig.slotId));
                            AdReporter adReporter = new AdReporter();
                            adReporter.reportReward(context, time, appId, ymConfig.slotId, ymConfig.adId, sourceTag, sign);
                        }
                    }).start();
                }
            }

            public void a() {
                AdReporter.reportClick(context, appId, "ym", positionId, ymConfig.ecpm, ymConfig.priority, ymConfig.slotId, sourceTag);
                if (listener != null) {
                    listener.onClick();
                }
            }

            public void b() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            public void c() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            // d() and f() do nothing.
            public void d() {}
            public void f() {}

            // The reward report is sent here only when enabled is off, the reverse of the check in
            // e(). In both cases the user reward receives a hash of sourceTag joined with the user
            // id.
            public void g() {
                if (!ymConfig.enabled && ymConfig.slotId!=null && !ymConfig.slotId.equals("")) {
                    long time = System.currentTimeMillis() / 1000;
                    String sign = StringUtil
                            .digest(new StringBuilder().append(appId).append(sourceTag)
                                    .append(time).append(ymConfig.slotId));
                    AdReporter adReporter = new AdReporter();
                    adReporter.reportReward(context, time, appId, ymConfig.slotId, ymConfig.adId, sourceTag, sign);
                }
                if (listener != null) {
                    listener.onReward(HashUtil.hash(sourceTag + AdConfig.getUserId()));
                }
            }
        });
        // Here priority is the discount in 1/10000 units. With priority 2000 and ecpm 1500, the
        // result is 0.8*1500 = 1200, which is stored back into ecpm. The rate is saved first, so
        // reportLoaded receives it unchanged.
        double res = (10000 - ymConfig.priority) / 10000.0 * ymConfig.ecpm;
        int oldPriority = ymConfig.priority;
        ymConfig.ecpm = (int) res;
        AdReporter.reportLoaded("ym", ymConfig.ecpm, oldPriority, positionId, sourceTag);
        if (callback != null) {
            callback.onLoadSuccess("ym", positionId, ymConfig.ecpm);
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Uses the same guard as b(YmRewardAd), then reports the code and logs the code and message
     * under "reward".
     */
    public void a(int code, String msg) {
        if (ymConfig.reportedFlags.get(positionId)) {
            return;
        }
        ymConfig.reportedFlags.put(positionId, true);
        AdReporter.reportFailure("ym", positionId, sourceTag, code);
        StringUtil.appendMessageAndLog(new StringBuilder().append("ym-").append(positionId).append("-").append(code).append("---"),
                msg, "reward");
        if (callback != null) {
            callback.onLoadFailed("ym", positionId);
        }
    }
    public YmRewardListener(YmRewardHolder ymConfig, String positionId, String sourceTag, AdCallback callback, Context context, String appId, AdListener4 listener) {
        this.ymConfig = ymConfig;
        this.positionId = positionId;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }
}
