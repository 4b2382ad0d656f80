/*
 * Handles one splash ad load for posId and settles it once through splashState.loaded. Of the load
 * callbacks, a(int, String) reports an error code, d() reports a timeout and c(SASplashAd) handles
 * a loaded ad. Each of these returns early when loaded is already set and sets it otherwise; b()
 * does nothing. A loaded ad passes a bidding floor check and gets an interaction listener. Its
 * reduced price then goes to loadCallback.onReady, followed by interactionCallback.onLoaded. Every
 * call into loadCallback and interactionCallback is null-checked.
 */
package ads;

import android.content.Context;

import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

import core.AdCallback;
import core.AdReporter;
import ad.callback.SplashAdCallback;
import util.StringUtil;

public class SaSplashLoadListener implements SASplashAdLoadListener {
    public final YoutuAdHolder splashState;
    public final String posId;
    public final String reqId;
    public final AdCallback loadCallback;
    public final Context context;
    public final String appKey;
    public final SplashAdCallback interactionCallback;

    public SaSplashLoadListener(YoutuAdHolder splashState, String posId, String reqId, AdCallback loadCallback, Context context, String appKey, SplashAdCallback callback) {
        this.splashState = splashState;
        this.posId = posId;
        this.reqId = reqId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.appKey = appKey;
        this.interactionCallback = callback;
    }

    @Override
    public void a(int i, String s) {
        // Logs the code and message before setting the flag, then reports the error and fails the
        // load.
        if (splashState.loaded) {
            return;
        }
        StringUtil.appendMessageAndLog(StringUtil.newBuilder("yt-").append(posId).append("-").append(i).append("--"), s, splashState.logTag);
        splashState.loaded = true;
        AdReporter.reportLoadError("yt", posId, reqId, i);
        if (loadCallback != null) {
            loadCallback.onFail("yt", posId);
        }
    }



    @Override
    public void c(SASplashAd sasplashAd) {
        if (splashState.loaded) {
            return;
        }
        splashState.loaded = true;
        // A null ad still counts as settled, because the flag is set above; it is reported as
        // "ad=null" and fails the load.
        if (null == sasplashAd) {
            AdReporter.reportLoadFail("yt", posId, reqId, "ad=null");
            StringUtil.appendAndLog(StringUtil.newBuilder("yt-"), posId, "-ad=null", splashState.logTag);
            if (loadCallback != null) {
                loadCallback.onFail("yt", posId);
            }
            return;
        }
        splashState.splashAd = sasplashAd;
        sasplashAd.getECPM();
        //竞价
        if (splashState.biddingEnabled) {
            // The eCPM arrives as a string, and a null or empty value skips the floor check,
            // keeping the configured ecpm. Otherwise, with bidding on, a lower price fails the
            // load and an equal or higher one replaces ecpm.
            if (splashState.splashAd.getECPM() != null) {
                if (!splashState.splashAd.getECPM().equals("")) {
                    int eCpm = Integer.parseInt(splashState.splashAd.getECPM());
                    if (eCpm < splashState.ecpm) {
                        AdReporter.reportLoadFail("yt", posId, reqId, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                        StringUtil.appendAndLog(StringUtil.newBuilder("yt-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", splashState.logTag);
                        if (null != loadCallback) {
                            loadCallback.onFail("yt", posId);
                        }
                        return;
                    }
                    splashState.ecpm = eCpm;
                }
            }
        }
        // a() reports a click and forwards onClick, and b() reports a show and forwards onShow.
        // Both c() and d() forward onClose. The reports read ecpm and discountRate when the event
        // fires, so they carry the reduced price.
        sasplashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
            @Override
            public void a() {
                AdReporter.reportClick(context, appKey, "yt", posId, splashState.ecpm, splashState.discountRate, splashState.slotId, reqId);
                if (interactionCallback != null) {
                    interactionCallback.onClick();
                }
            }

            @Override
            public void b() {
                AdReporter.reportShow(context, appKey, "yt", posId, splashState.ecpm, splashState.discountRate, splashState.slotId, reqId);
                if (interactionCallback != null) {
                    interactionCallback.onShow();
                }
            }

            @Override
            public void c() {
                if (interactionCallback != null) {
                    interactionCallback.onClose();
                }
            }

            @Override
            public void d() {
                if (interactionCallback != null) {
                    interactionCallback.onClose();
                }
            }
        });
        // Reduces ecpm by discountRate parts in 10000. For example, 1000 with 300 gives (int)(1000
        // * 0.97) = 970; this reduced value is reported and offered.
        splashState.ecpm = (int) (splashState.ecpm * ((10000 - splashState.discountRate) / 10000.0));
        AdReporter.reportBidPrice("yt", splashState.ecpm, splashState.discountRate, posId, reqId);
        if (null != loadCallback) {
            loadCallback.onReady("yt", posId, splashState.ecpm);
        }
        if (interactionCallback != null) {
            interactionCallback.onLoaded();
        }
    }

    @Override
    public void b() {

    }

    /**
     * The timeout fails the load only if no other callback settled the request first; it is
     * reported as "timeOut".
     */
    @Override
    public void d() {
        if (splashState.loaded) {
            return;
        }
        splashState.loaded = true;
        AdReporter.reportLoadFail("yt", posId, reqId, "timeOut");
        StringUtil.appendAndLog(StringUtil.newBuilder("yt-"), posId, "-timeOut", splashState.logTag);
        if (loadCallback != null) {
            loadCallback.onFail("yt", posId);
        }
    }
}
