/*
 * Handles the load result of an incentive ad for one slot and, on success, wires up its
 * interaction events. a and b share handledFlags on the JajepayAdHolder: the first result for the
 * slot marks it and the rest are dropped. b stores the ad and attaches an interaction listener
 * whose methods report clicks and exposures, count daily displays and send the reward report; it
 * then discounts minPrice and tells the callback and listener. biddingEnabled decides whether the
 * reward report goes out one second after exposure in f or at once in h.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.jajepay.open.AdManager;
import com.jajepay.open.IncentiveAd;

import java.text.SimpleDateFormat;
import java.util.Date;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import ad.callback.AdListener4;
import log.Logger;
import util.StringUtil;

public class JajeIncentiveListener implements AdManager.IncentiveAdListener {
    public final JajepayAdHolder config;
    public final String slotId;
    public final String adKey;
    public final AdCallback callback;
    public final Context context;
    public final String sdkKey;
    public final AdListener4 listener;

    public JajeIncentiveListener(JajepayAdHolder config, String slotId, String adKey, AdCallback callback, Context context, String sdkKey, AdListener4 listener) {
        this.config = config;
        this.slotId = slotId;
        this.adKey = adKey;
        this.callback = callback;
        this.context = context;
        this.sdkKey = sdkKey;
        this.listener = listener;
    }

    @Override
    public void a(int code, String msg) {
        // Same guard as in b: once handledFlags is true for the slot, a later error is ignored.
        if (config.handledFlags.get(slotId)) {
            return;
        }
        config.handledFlags.put(slotId, true);
        AdReporter.reportFailCode(config.tagPrefix, slotId, adKey, code);
        StringUtil.logErrorDetail(new StringBuilder().append(config.tagPrefix).append("-").append(slotId).append("-").append(code).append("---"), msg, "reward");
        if (callback != null) {
            callback.onFail(config.tagPrefix, slotId);
        }
    }


    @Override
    public void b(IncentiveAd incentiveAd) {
        if (config.handledFlags.get(slotId)) {
            return;
        }
        config.handledFlags.put(slotId, true);
        config.incentiveAd = incentiveAd;
        // The interaction listener is attached before minPrice is discounted below, so clicks and
        // exposures that happen after b returns read the discounted minPrice.
        config.incentiveAd.setInteractionListener(new IncentiveAd.InteractionListener() {
            @Override
            public void a() {
                AdReporter.reportClick(context, sdkKey, config.tagPrefix, slotId, config.minPrice, config.discountRate, config.slotId, adKey);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void b() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void c() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void f() {
                // 记录当日展示次数
                int oldCount = Logger.getDailyCount(context);
                // The new count is the value from Logger.getDailyCount plus one, stored under a
                // key of "jj" followed by today's date in yyyy-MM-dd, in a preferences file named
                // "cj_sp" plus the package name.
                int count = oldCount + 1;
                if (context != null) {
                    // With a null context nothing is stored, but the exposure report below still
                    // runs.
                    SharedPreferences.Editor editor = context.getSharedPreferences(StringUtil.newBuilder("cj_sp").append(context.getPackageName()).toString(), Context.MODE_PRIVATE).edit();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    editor.putInt(StringUtil.newBuilder("jj").append(format.format(new Date())).toString(), count);
                    // commit writes synchronously on this thread, unlike apply.
                    editor.commit();
                }
                AdReporter.reportExpose(context, sdkKey, config.tagPrefix, slotId, config.minPrice, config.discountRate, config.slotId, adKey);
                if (listener != null) {
                    listener.onShow();
                }

                // 展示后延迟一秒上报发奖
                if (config.biddingEnabled) {
                    // Without a slot id no reward report is sent; the return ends f, and the
                    // report is its last step.
                    if (config.slotId == null || config.slotId.equals("")) {
                        return;
                    }
                    // The delayed report runs on its own thread, sleeping one second before
                    // signing; an interrupt only cuts the wait short.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                            }
                            long ts = System.currentTimeMillis() / 1000;
                            String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.slotId));
                            AdReporter adReporter = new AdReporter();
                            adReporter.reportReward(context, ts, sdkKey, config.slotId, config.requestId, adKey, sign);
                        }
                    }).start();
                }
            }

            @Override
            public void g() {
            }

            @Override
            public void h() {
                // With bidding off the reward report is sent here, directly on the calling thread;
                // with bidding on it is sent from f instead.
                if (!config.biddingEnabled) {
                    if (config.slotId == null || config.slotId.equals("")) {
                    } else {
                        long ts = System.currentTimeMillis() / 1000;
                        // 签名: sdkKey + adKey + ts + slotId
                        String sign = StringUtil.sign(new StringBuilder().append(sdkKey).append(adKey).append(ts).append(config.slotId));
                        AdReporter adReporter = new AdReporter();
                        adReporter.reportReward(context, ts, sdkKey, config.slotId, config.requestId, adKey, sign);
                    }
                }
                if (listener != null) {
                    listener.onVerify(HashUtil.hash(adKey + AdConfig.getSalt()));
                }
            }
        });
        // minPrice is cut by discountRate in ten-thousandths, e.g. 800 with discountRate 500 gives
        // 800 × 0.95 = 760.
        config.minPrice = (int) (config.minPrice * ((10000 - config.discountRate) / 10000.0));
        AdReporter.reportBidding(config.tagPrefix, config.minPrice, config.discountRate, slotId, adKey);
        if (callback != null) {
            callback.onSuccess(config.tagPrefix, slotId, config.minPrice);
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }


}
