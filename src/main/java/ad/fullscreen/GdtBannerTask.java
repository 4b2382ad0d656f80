/*
 * Builds and starts one banner load for a single gdt unit id. It runs when BannerManager.loadGdt
 * posts it to AdConfig.mainHandler, after the request has already been counted. It creates or
 * reuses the unit's BiddingAdSession in manager.gdtAds and copies the manager's mediaId, price and
 * request id into it. It then creates a UnifiedBannerView with a listener built from the callback
 * and manager.internalListener, and starts the load.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Message;

import com.qq.e.ads.banner2.UnifiedBannerView;

import ads.BiddingAdSession;
import ads.GdtBannerListener;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class GdtBannerTask implements Runnable {
    public final BannerManager manager;
    public final String id;
    public final boolean bidding;
    public final int sort;
    public final AdCallback callback;

    public GdtBannerTask(BannerManager manager, String id, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.id = id;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only a new session takes the bidding flag, so a unit first loaded from the waterfall
        // keeps that mode on later bidding loads, and the reverse.
        if (manager.gdtAds.get(id) == null) {
            BiddingAdSession session = new BiddingAdSession();
            session.biddingEnabled = bidding;
            manager.gdtAds.put(id, session);
        }
        BiddingAdSession holder = manager.gdtAds.get(id);
        {
            holder.priceReduction = manager.mediaId;
            holder.price = sort;
            Activity act = manager.activity;
            String advertId = manager.advertId;
            String unitId = id;
            AdCallback cb = callback;

            AdReporter.reportRequest("gdt", unitId, manager.requestId);
            holder.callback = cb;
            holder.slotId = manager.requestId;
            holder.adType = 2;
            holder.logTag = "banner";
            // The log tag is "banner-load", or "banner-load-bidding" for a session created by a
            // bidding request.
            String loadTag = StringUtil.appendAll(new StringBuilder(), holder.logTag, "-load");
            if (holder.biddingEnabled) {
                loadTag = StringUtil.concat(loadTag, "-bidding");
            }
            StringUtil.logLoadStart("gdt-", unitId, loadTag);

            Message message = StringUtil.createTimeoutMessage(false, holder.requestStatus, unitId);
            message.obj = unitId;
            // The message carries the unit id and reaches the session's handler 2000 ms later,
            // separate from the manager's overall timeout.
            holder.timeoutHandler.sendMessageDelayed(message, 2 * 1000);

            holder.bannerAd = new UnifiedBannerView(act,unitId,new GdtBannerListener(holder,unitId,manager.requestId,cb,act,advertId,manager.internalListener));
            holder.bannerAd.loadAD();
            holder.bannerAd.setRefresh(0);
        }
    }
}
