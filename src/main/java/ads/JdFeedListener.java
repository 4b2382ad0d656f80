/*
 * Relays JD feed ad events to the shared JdAdManager state and to the caller's callbacks. g
 * receives the rendered view, checks the bid against the floor, discounts the price and reports
 * success. d reports failure, and state.timedOut ensures only the first of g or d counts. a, b and
 * c forward click, render and expose to the feed callback, and click and expose are also reported
 * with the current price.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.feed.JADFeedListener;

import ad.callback.NativeAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class JdFeedListener implements JADFeedListener {
    public final JdAdManager state;
    public final String slotId;
    public final String requestId;
    public final AdCallback callback;
    public final Context context;
    public final String appKey;
    public final NativeAdCallback feedListener;

    @Override
    public void a() {
        feedListener.onClick(state.feedView);
        AdReporter.reportClick(context, appKey, "jd", slotId, state.priceCents, state.discountRate, "", requestId);
    }

    @Override
    public void b() {
        feedListener.onRender(state.feedView);
    }

    @Override
    public void c() {
        AdReporter.reportShow(context, appKey, "jd", slotId, state.priceCents, state.discountRate, "", requestId);
        feedListener.onExpose(state.feedView);
    }

    @Override
    public void d(int code, String errorMsg) {
        if (state.timedOut) return;
        state.timedOut = true;
        AdReporter.reportError("jd", slotId, requestId, code);
        Logger.warn("NativeExpress", "jd" + code + "---" + errorMsg);
        if (callback != null) callback.onFail("jd", slotId);
    }

    @Override
    public void e() {
    }

    @Override
    public void f(int code, String errorMsg) {
    }

    @Override
    public void g(View view) {
        if (state.timedOut) return;
        state.timedOut = true;
        state.feedView = view;
        if (state.bidding) {
            // In bidding mode, the SDK price replaces priceCents only if it is at least the floor
            // held there; otherwise the slot fails with no further change. If there is no extra
            // data, the floor is kept as the price.
            if (state.feedAd.getExtra() != null) {
                int ecpmLevel = state.feedAd.getExtra().getPrice();
                if (ecpmLevel < state.priceCents) {
                    AdReporter.reportError("jd", slotId, requestId, "bidding-eCpm<后台设定");
                    StringUtil.logBidding(new StringBuilder("jd-"), slotId, "-bidding-eCpm<后台设定", "reward");
                    if (callback != null) callback.onFail("jd", slotId);
                    return;
                } else
                    state.priceCents = ecpmLevel;
            }
        }
        // For example, priceCents 800 with discountRate 1000 gives (int)(800 * 0.9) = 720, which
        // is reported and handed to onSuccess.
        state.priceCents = (int) (state.priceCents * ((10000 - state.discountRate) / 10000.0D));
        AdReporter.reportBidding("jd", state.priceCents, state.discountRate, slotId, requestId);
        if (callback != null)
            callback.onSuccess("jd", slotId, state.priceCents);
    }

    public JdFeedListener(JdAdManager state, String slotId, String requestId, AdCallback adCallback, Context context, String appKey, NativeAdCallback feedListener) {
        this.state = state;
        this.slotId = slotId;
        this.requestId = requestId;
        this.callback = adCallback;
        this.context = context;
        this.appKey = appKey;
        this.feedListener = feedListener;
    }
}
