package ad.fullscreen;

import android.content.Context;
import android.os.Message;

import core.AdCallback;
import core.AdReporter;
import ads.BiddingAdSession;
import ads.GdtRewardListener;
import download.DownloadConfirmHelper;
import listener.AdListener4;
import util.StringUtil;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;

/**
 * 腾讯GDT平台激励视频加载任务
 */
public class GdtLoadTask implements Runnable {
    private final RewardAdManager manager;
    private final String adId;
    private final boolean bidding;
    private final int sort;
    private final AdCallback callback;

    public GdtLoadTask(RewardAdManager manager, String adId, boolean bidding, int sort, AdCallback callback) {
        this.manager = manager;
        this.adId = adId;
        this.bidding = bidding;
        this.sort = sort;
        this.callback = callback;
    }
    @Override
    public void run() {
        HashMap<String, BiddingAdSession> map = manager.gdtAds;
        // Runs on the main thread. A new holder replaces any earlier one for this id.
        // priceReduction receives mediaId and price the entry's "sort".
        BiddingAdSession newHolder = new BiddingAdSession();
        newHolder.biddingEnabled = bidding;
        map.put(adId, newHolder);
        BiddingAdSession adHolder = manager.gdtAds.get(adId);

        adHolder.priceReduction = manager.mediaId;
        adHolder.price = sort;

        Context context = manager.context;
        String reqId = manager.requestId;
        String slotId = adId;
        String aid = manager.adId;
        AdListener4 parentListener = manager.innerListener;
        AdCallback loadCallback = callback;
        StringUtil.logLoadStart("gdt-", slotId, adHolder.biddingEnabled ? StringUtil.concat("reward-load", "-bidding") : "reward-load");
        adHolder.callback = loadCallback;
        adHolder.reportKey = reqId;
        adHolder.adType = 5;
        adHolder.logTag = "reward";

        // This id's status is set to FALSE before the request starts.
        adHolder.requestStatus.put(slotId, Boolean.FALSE);
        AdReporter.reportLoadStart("gdt", slotId, reqId);
        adHolder.rewardVideoAd = new RewardVideoAD(context, slotId, new GdtRewardListener(adHolder, slotId, reqId, loadCallback, context, aid, parentListener));
        adHolder.rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        Message msg = new Message();
        msg.obj = slotId;
        // The holder's handler receives slotId after 2 seconds, before loadAD() starts the
        // request.
        adHolder.timeoutHandler.sendMessageDelayed(msg, 2000L);
        adHolder.rewardVideoAd.loadAD();
    }
}
