/*
 * Receives click and reward events from a supplier download task, reports them with the
 * AdSupplierLoader's ids, then passes them to the reward-ad listener. A reward is reported to the
 * server only when the loader is not marked loaded and has a non-empty adId. The listener hears of
 * the reward in either case.
 */
package ads;

import android.content.Context;

import ad.callback.AdListener4;
import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import core.HashUtil;
import download.DownloadTask;
import util.StringUtil;

public class SupplierAdListener implements DownloadTask {
    public final AdSupplierLoader loader;
    public final Context context;
    public final String appId;
    public final String slotId;
    public final AdListener4 listener;
    public final AdCallback callback;

    @Override
    public void onAdClick() {
        AdReporter.reportClick(context, appId, "sup", "sup", 0, 0, loader.adId, slotId);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdReward() {
        if (!loader.loaded) {
            if (loader.adId != null && !loader.adId.equals("")) {
                long timeStamp = System.currentTimeMillis() / 1000;
                String requestId;
                // The request id is a digest of appId, slotId, the time in seconds and adId, so
                // reports for the same ad within the same second produce the same value.
                requestId = StringUtil.digest(new StringBuilder().append(appId).append(slotId).append(timeStamp).append(loader.adId));
                new AdReporter().reportReward(context,
                        timeStamp,
                        appId,
                        loader.adId,
                        loader.adKey,
                        this.slotId,
                        requestId);
            }
        }
        if (listener != null) {
            // The token passed to the listener depends only on slotId and the SDK version, not on
            // the report above.
            listener.onAdReward(HashUtil.encode(this.slotId + AdConfig.getVersion()));
        }
    }

    public SupplierAdListener(AdSupplierLoader loader, Context context, String appId, String slotId, AdListener4 listener, AdCallback callback) {
        this.loader = loader;
        this.context = context;
        this.appId = appId;
        this.slotId = slotId;
        this.listener = listener;
        this.callback = callback;
    }
}
