/*
 * Adapts the single-letter callbacks of the imported listener interface to the app's
 * VideoAdCallback and to one load result on loadCallback. g settles the load: it checks the shared
 * timedOut flag on the OctopusAdHolder, rejects a missing ad or a bid under the floor, then
 * discounts priority by ecpm and reports success; b is the failure path with the same guard. d and
 * f send a signed callback report for slotId, d at once when biddingFlag is off and f one second
 * after showing when it is on. d also hands the app a token derived from adKey and the configured
 * salt.
 */
package ads;

import android.content.Context;

import ad.callback.VideoAdCallback;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import log.Logger;
import util.StringUtil;

public class OctopusVideoListener implements com.octopus.ad.s_2 {

    public final String adKey;

    public final String posId;

    public final VideoAdCallback listener;

    /**
     * Shared with the loading code: timedOut, priority, ecpm, ready, biddingFlag, slotId,
     * requestTag, ksAd and channelId are read or written here.
     */
    public final OctopusAdHolder adSlot;

    public final AdCallback loadCallback;

    public final Context context;

    public final String placement;

    public OctopusVideoListener(OctopusAdHolder adSlot, String posId, String adKey, Context context, VideoAdCallback listener, String placement, AdCallback loadCallback) {
        this.adSlot = adSlot;
        this.posId = posId;
        this.adKey = adKey;
        this.context = context;
        this.listener = listener;
        this.placement = placement;
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        // Reports the click with the holder's current priority and ecpm, then forwards onClick.
        AdReporter.reportClick(this.context, this.posId, "zy", this.placement, this.adSlot.priority, this.adSlot.ecpm, this.adSlot.slotId, this.adKey);
        VideoAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void b(int code) {
        // timedOut is shared with g, so only the first of b and g settles the load.
        if (this.adSlot.timedOut) {
            return;
        }
        OctopusAdHolder.setTimedOut(this.adSlot, true);
        // The failure report and loadCallback use placement as the position id.
        AdReporter.reportFail("zy", this.placement, this.adKey, code);
        Logger.warn(this.adSlot.logTag, StringUtil.newBuilder("zy-").append(this.placement).append("-").append(code).toString());
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onFail("zy", this.placement);
        }
    }

    @Override
    public void c() {
        VideoAdCallback callback = this.listener;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public void d(com.octopus.ad.p_2 octopusAd) {
        // A report is sent here only when biddingFlag is off and slotId is non-empty; when
        // biddingFlag is on, f sends it instead.
        if (!this.adSlot.biddingFlag && this.adSlot.slotId != null && !this.adSlot.slotId.equals("")) {
            // The signature is the digest of posId, adKey, this seconds timestamp and slotId,
            // appended in that order, and the same timestamp is sent with it.
            long timestamp = System.currentTimeMillis() / 1000;
            StringBuilder sb = new StringBuilder();
            sb.append(this.posId);
            sb.append(this.adKey);
            sb.append(timestamp);
            sb.append(this.adSlot.slotId);
            String signature = StringUtil.digest(sb);
            AdReporter reporter = new AdReporter();
            Context context = this.context;
            OctopusAdHolder holder = this.adSlot;
            reporter.reportCallback(context, timestamp, this.posId, holder.slotId, holder.requestTag, this.adKey, signature);
        }
        VideoAdCallback callback = this.listener;
        if (callback != null) {
            // The token is computed from adKey joined with AdConfig.getSalt() and is sent whether
            // or not the report above ran.
            callback.onToken(HashUtil.hash(this.adKey + AdConfig.getSalt()));
        }
    }

    @Override
    public void e(boolean flag) {
    }

    @Override
    public void f() {
        OctopusAdHolder holder = this.adSlot;
        AdReporter.reportShow(this.context, this.posId, "zy", this.placement, holder.priority, holder.ecpm, holder.slotId, this.adKey);
        VideoAdCallback callback = this.listener;
        if (callback != null) {
            callback.onShow();
            // onVideoStart goes to the same listener right after onShow, and only when that
            // listener is non-null.
            this.listener.onVideoStart();
        }
        if (this.adSlot.biddingFlag && this.adSlot.slotId != null && !this.adSlot.slotId.equals("")) {
            // Report the callback one second after the ad is shown
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException unused) {
                    }
                    // The timestamp is taken after the sleep, so it reflects when the report is
                    // sent, not when the ad was shown.
                    long timestamp = System.currentTimeMillis() / 1000;
                    StringBuilder sb = new StringBuilder();
                    sb.append(OctopusVideoListener.this.posId);
                    sb.append(OctopusVideoListener.this.adKey);
                    sb.append(timestamp);
                    sb.append(OctopusVideoListener.this.adSlot.slotId);
                    String signature = StringUtil.digest(sb);
                    AdReporter reporter = new AdReporter();
                    Context context = OctopusVideoListener.this.context;
                    OctopusAdHolder holder = OctopusVideoListener.this.adSlot;
                    reporter.reportCallback(context, timestamp, OctopusVideoListener.this.posId, holder.slotId, holder.requestTag, OctopusVideoListener.this.adKey, signature);
                }
            }).start();
        }
    }

    @Override
    public void g() {
        if (this.adSlot.timedOut) {
            return;
        }
        OctopusAdHolder.setTimedOut(this.adSlot, true);
        // With no ad object on the holder, the load fails with channelId set and no price is
        // reported.
        com.octopus.ad.q_2 octopusAd = this.adSlot.ksAd;
        if (octopusAd == null) {
            AdReporter.reportFail("zy", this.placement, this.adKey, "ad=null");
            StringUtil.logTagged(StringUtil.newBuilder("zy-"), this.placement, "-ad=null", this.adSlot.logTag);
            this.adSlot.channelId = "1001";
            AdCallback callback = this.loadCallback;
            if (callback != null) {
                callback.onFail("zy", this.placement);
                return;
            }
            return;
        }
        // ready gates the bid check: getPrice is compared against priority, which holds the floor,
        // and a price that passes replaces it.
        if (this.adSlot.ready) {
            int price = octopusAd.getPrice();
            OctopusAdHolder holder = this.adSlot;
            if (price < holder.priority) {
                holder.channelId = "1001";
                AdReporter.reportFail("zy", this.placement, this.adKey, "bidding-eCpm<后台设定");
                StringUtil.logTagged(StringUtil.newBuilder("zy-"), this.placement, "-bidding-eCpm<后台设定", this.adSlot.logTag);
                AdCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onFail("zy", this.placement);
                    return;
                }
                return;
            }
            holder.priority = price;
        }
        OctopusAdHolder holder = this.adSlot;
        // ecpm serves as the discount rate. Example: priority 4000 with ecpm 500 gives (9500 /
        // 10000.0) * 4000 = 3800.
        double d = holder.priority;
        int rate = holder.ecpm;
        // Apply the discount given in units of 1/10000
        int discounted = (int) ((10000 - rate) / 10000.0d * d);
        holder.priority = discounted;
        AdReporter.reportLoaded("zy", discounted, rate, this.placement, this.adKey);
        AdCallback callback = this.loadCallback;
        if (callback != null) {
            callback.onSuccess("zy", this.placement, this.adSlot.priority);
        }
    }

    @Override
    public void h() {
        VideoAdCallback callback = this.listener;
        if (callback != null) {
            callback.onClose();
        }
    }
}
