/*
 * Starts a supplier rewarded ad load for a RewardAdManager. It replaces manager.supplyAd with a
 * new AdSupplierLoader whose minEcpm is the index argument. It then reports the load with "sup" as
 * both tag and position. A fresh AdLoader gets that floor and loads with the manager's context,
 * ids and a SupplierAdListener. Unlike the posId tasks, it queues no delayed message.
 */
package adloader;

import android.content.Context;

import ad.callback.AdListener4;
import core.AdCallback;
import core.AdReporter;
import ad.fullscreen.RewardAdManager;
import ad.loader.AdLoader;
import ads.AdSupplierLoader;
import ads.SupplierAdListener;

public class SupLoadTask implements Runnable {
    public final RewardAdManager manager;
    public final int index;
    public final AdCallback callback;

    public SupLoadTask(RewardAdManager manager, int index, AdCallback callback) {
        this.manager = manager;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.supplyAd = new AdSupplierLoader();
        AdSupplierLoader aslo = manager.supplyAd;
        // Stored on the loader first so that setFloor below reads the same value from
        // aslo.minEcpm.
        aslo.minEcpm = index;

        Context context = manager.context;
        String adId = manager.adId;
        String requestId = manager.requestId;
        AdListener4 innerListener = manager.innerListener;
        AdReporter.reportLoad("sup", "sup", requestId);

        aslo.adLoader = new AdLoader();
        aslo.adLoader.setFloor(aslo.minEcpm);
        aslo.adLoader.load(context, adId, requestId, new SupplierAdListener(aslo, context, adId, requestId, innerListener, callback));
    }
}
