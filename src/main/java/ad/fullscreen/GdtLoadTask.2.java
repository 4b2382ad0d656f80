package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import com.qq.e.ads.nativ.NativeUnifiedAD;

import ads.BiddingAdSession;
import ads.GdtNativeListener;

import core.AdCallback;
import core.AdReporter;

import listeners.AdListener3;
import log.Logger;
import util.StringUtil;

/**
 * Runs on the main thread. It registers a session under adId in loader.gdtAds before loading, so
 * listeners and reportResult can find it. A repeated adId replaces the earlier session.
 */
public class GdtLoadTask implements Runnable {
    private final NativeAdLoader loader;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public GdtLoadTask(
            NativeAdLoader loader,
            String adId,
            boolean bidding,
            int sort,
            AdCallback callback
    ) {
        this.loader = loader;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        BiddingAdSession session = new BiddingAdSession();
        session.bidding = bidding;
        loader.gdtAds.put(adId, session);
        BiddingAdSession ad = loader.gdtAds.get(adId);
        ad.priceReduction = loader.mediaId;
        ad.price = sort;

        Context context = loader.context;
        String advertId = loader.advertId;
        String requestId = loader.requestId;
        AdListener3 parentCallback = loader.callback;

        ad.callback = callback;
        ad.reportKey = requestId;
        ad.adType = 11;
        ad.logTag = "renderNative";
        String logTag = ad.logTag + "-load";
        if (ad.bidding)
            logTag += "-bidding";
        AdReporter.reportRequest("gdt", adId, requestId);
        Logger.debug(logTag, "gdt-"+adId);
        Message msg = StringUtil.obtainMessage(false, ad.requestStatus, adId);
        msg.obj = adId;
        // Sends a 2000 ms timeout message carrying adId before the request starts. loadData(1)
        // asks for a single ad.
        ad.timeoutHandler.sendMessageDelayed(msg, 2000);
        ad.nativeAd = new NativeUnifiedAD(context, adId, new GdtNativeListener(ad, adId, requestId, callback, context, advertId, parentCallback));
        ad.nativeAd.setMinVideoDuration(10);
        ad.nativeAd.loadData(1);

    }
}
