/*
 * Builds and starts one banner load for a single tk unit id. It runs when BannerManager.loadTk
 * posts it to AdConfig.mainHandler, after the request has already been counted. It creates or
 * reuses the unit's AnyThinkAdHolder in manager.tkAds and copies the manager's current mediaId,
 * price and request id into it. It then creates an ATBannerView with a listener built from the
 * callback and manager.internalListener, and starts the load.
 */
package ad.fullscreen;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import ads.AnyThinkAdHolder;
import ads.AnythinkBannerListener;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class AnythinkBannerTask implements Runnable {
    public final BannerManager manager;
    public final String id;
    public final boolean bidding;
    public final int sort;
    public final AdCallback callback;

    @Override
    public void run() {
        // A holder is created only once per unit id, so its loading flag keeps the bidding value
        // of the first request for that unit. Later requests for the same unit reuse the holder
        // and only refresh the fields set below.
        if (manager.tkAds.get(id) == null) {
            AnyThinkAdHolder newHolder = new AnyThinkAdHolder();
            newHolder.loading = bidding;
            manager.tkAds.put(id, newHolder);
        }
        AnyThinkAdHolder holder = manager.tkAds.get(id);
        holder.priority = manager.mediaId;
        holder.retryCount = sort;
        Activity act = manager.activity;
        String advertId = manager.advertId;
        String unitId = id;
        AdCallback cb = callback;
        {
            AdReporter.reportRequest("tk", unitId, manager.requestId);
            holder.callback = cb;
            holder.placement = manager.requestId;
            holder.requestTag = "banner";
            // The log tag is "banner-load", or "banner-load-bidding" when the holder was created
            // for a bidding request.
            String loadTag = StringUtil.appendAll(new StringBuilder(), holder.requestTag, "-load");
            if (holder.loading) {
                loadTag = StringUtil.concat(loadTag, "-bidding");
            }
            holder.timedOut = StringUtil.joinAndLog("tk-", unitId, loadTag, false);
            Message message = new Message();
            message.obj = unitId;
            holder.timeoutHandler.sendMessageDelayed(message, 2 * 1000);
            holder.bannerView = new ATBannerView(act);
            holder.bannerView.setPlacementId(unitId);
            int bannerHeight = manager.height;
            // A zero height is derived from the width at a 6.4:1 ratio, and the cast truncates.
            // For example, width 640 gives height 100, and width 700 gives 109.
            if (bannerHeight == 0) {
                // 自适应模式
                bannerHeight = (int) (manager.width / 6.4f);
            }
            holder.bannerView.setLayoutParams(new ViewGroup.LayoutParams(manager.width, bannerHeight));
            holder.bannerView.setBannerAdListener(new AnythinkBannerListener(holder, unitId, manager.requestId, cb, manager.internalListener, act, advertId));
            holder.bannerView.loadAd();
        }
    }

    public AnythinkBannerTask(BannerManager manager, String id, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.id = id;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }
}
