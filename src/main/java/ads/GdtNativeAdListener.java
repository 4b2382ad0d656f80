/*
 * Handles the result of a bidding native ad request. It settles the slot in the session's
 * requestStatus, rejects an ad whose eCPM is below the floor, applies the price reduction, then
 * builds a full-size media view inside the inflated draw layout and binds the first ad to it.
 * Media and event callbacks go to the express-ad callback together with session.drawView, and
 * shows and clicks are reported with the reduced price. The request is settled by the first of
 * load, no-ad or a timeout marking the same key, and any later one returns early.
 */
package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quarero.gac.passengercar.R;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import download.DownloadConfirmHelper;
import ad.callback.ExpressAdCallback;
import log.Logger;
import util.StringUtil;

/**
 * GDT bidding native-ad listener. It checks the bidding eCPM, builds the draw
 * (video) view on the ad data, wires the media and event listeners, then
 * reports the ad back to the callback.
 */
public class GdtNativeAdListener implements NativeADUnifiedListener {

    public final BiddingAdSession session;
    public final String slotKey;
    public final AdCallback callback;
    public final Activity activity;
    public final ExpressAdCallback adListener;
    public final String posId;

    public final String sourceTag;

    public GdtNativeAdListener(BiddingAdSession session, String slotKey,
                               String posId, AdCallback callback, Activity activity,
                               ExpressAdCallback adListener, String sourceTag) {
        this.session = session;
        this.slotKey = slotKey;
        this.posId = posId;
        this.callback = callback;
        this.activity = activity;
        this.adListener = adListener;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // 超时 -> 丢失
        if (session.requestStatus.get(slotKey)) {
            return;
        }
        // The slot is marked settled before any check, so even an empty list or a rejected bid
        // stops a later timeout for the same key from failing the callback again.
        session.requestStatus.put(slotKey, true);

        if (list == null || list.size() == 0) {
            Logger.log("VideoFlow", "gdt---size=0");
            AdReporter.reportFailure("gdt", slotKey, posId, "size=0");
            callback.onLoadFailed("gdt", slotKey);
            return;
        }

        // Only the first ad in the list is used.
        session.bidNativeData = list.get(0);
        // With bidding on, an eCPM below the floor fails the load; otherwise the floor is replaced
        // by the eCPM. For example, a floor of 800 with an eCPM of 1200 leaves the price at 1200,
        // while an eCPM of 700 fails the load.
        if (session.biddingEnabled) {
            int eCbp = session.bidNativeData.getECPM();
            if (eCbp < session.price) {
                AdReporter.reportFailure("gdt", slotKey, posId, "bidding-eCpm<后台设定");
                StringUtil.logAppended(new StringBuilder().append("gdt-"), slotKey, "-bidding-eCpm<后台设定", "reward");
                if (callback != null) {
                    callback.onLoadFailed("gdt", slotKey);
                }
                return;
            }
            session.price = session.bidNativeData.getECPM();
        }

        // priceReduction is in ten-thousandths and the product is truncated to int. A price of
        // 1200 with a priceReduction of 500 gives a factor of 0.95 and a price of 1140. This step
        // runs whether or not bidding is on.
        double reduction = (double) (10000 - session.priceReduction) / 10000.0d;
        int reducedPrice = (int) ((double) session.price * reduction);
        session.price = reducedPrice;
        AdReporter.reportPrice("gdt", reducedPrice, session.priceReduction, slotKey, posId);

        // The MediaView sits inside the NativeAdContainer, which is added to rl_draw in the
        // inflated layout. The layout params read back below come from those addView calls, so
        // each cast depends on the type of its parent.
        MediaView mediaView = new MediaView(activity);
        NativeAdContainer container = new NativeAdContainer(activity);
        container.addView(mediaView);

        session.drawView = LayoutInflater.from(activity).inflate(R.layout.cj_gdt_draw, null);
        RelativeLayout rlDraw = session.drawView.findViewById(R.id.rl_draw);
        rlDraw.addView(container);

        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // -1 is MATCH_PARENT, so the container fills rl_draw.
        rp.width = -1;
        rp.height = -1;
        container.setLayoutParams(rp);

        FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
        // The media view likewise fills the container.
        fp.width = -1;
        fp.height = -1;
        mediaView.setLayoutParams(fp);

        VideoOption.Builder builder = new VideoOption.Builder();
        // Sound stays on for autoplay and for the detail page, while the detail page and the
        // progress bar are turned off.
        VideoOption videoOption = builder.setAutoPlayMuted(false).setDetailPageMuted(false)
                .setEnableDetailPage(false).setNeedProgressBar(false).setAutoPlayPolicy(1).build();

        // The ad is bound to the container before the media view and the listeners are attached.
        session.bidNativeData.bindAdToView(activity, container, null, null, null);
        session.bidNativeData.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        // Four playback events are passed on with session.drawView, errors are only logged, and
        // the other media callbacks do nothing.
        session.bidNativeData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
            @Override
            public void onVideoCompleted() {
                adListener.onVideoCompleted(session.drawView);
            }

            @Override
            public void onVideoPause() {
                adListener.onVideoPaused(session.drawView);
            }

            @Override
            public void onVideoResume() {
                adListener.onVideoResumed(session.drawView);
            }

            @Override
            public void onVideoStart() {
                adListener.onVideoStarted(session.drawView);
            }

            // 未用到
            @Override
            public void onVideoLoading() {
            }

            // 未用到
            @Override
            public void onVideoInit() {
            }

            // 未用到
            @Override
            public void onVideoReady() {
            }

            // 未用到
            @Override
            public void onVideoClicked() {
            }

            // 未用到
            @Override
            public void onVideoStop() {
            }

            // 未用到
            @Override
            public void onVideoLoaded(int i) {
            }

            @Override
            public void onVideoError(AdError adError) {
                Logger.log("VideoFlow", StringUtil.builderOf("gdt").append(adError.getErrorCode()).append("---")
                        .append(adError.getErrorMsg()).toString());
            }
        });

        session.bidNativeData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Shows and clicks are reported with session.price, which by this point holds the
                // reduced price.
                AdReporter.reportShow(activity, sourceTag, "gdt", slotKey, session.price, session.priceReduction,
                        session.slotId, posId);
                adListener.onExposed(session.drawView);
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(activity, sourceTag, "gdt", slotKey, session.price, session.priceReduction,
                        session.slotId, posId);
                adListener.onClick(session.drawView);
            }

            // 未用到
            @Override
            public void onADError(AdError adError) {
            }

            // 未用到
            @Override
            public void onADStatusChanged() {
            }
        });
        // The loaded callback receives the reduced price.
        callback.onLoaded("gdt", slotKey, session.price);
    }

    @Override
    public void onNoAD(AdError adError) {
        // 超时 -> 丢失
        if (session.requestStatus.get(slotKey)) {
            return;
        }
        BiddingAdSession.setBiddingLost(session, true);
        session.requestStatus.put(slotKey, true);
        AdReporter.reportFailureCode("gdt", slotKey, posId, adError.getErrorCode());
        Logger.log("VideoFlow", "gdt-" + slotKey + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
        callback.onLoadFailed("gdt", slotKey);
    }
}
