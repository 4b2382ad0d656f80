/*
 * Holds the state of one ad request: the loaded ad objects, request ids, retry and priority values
 * and the result callback. Its main-looper timeoutHandler fails the load only while timedOut is
 * false, then sets it, so any later timeout message for the holder does nothing.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class AnyThinkAdHolder {

    public ATSplashAd splashAd;
    public ATBannerView bannerView;
    public ATInterstitial interstitial;
    public ATNative nativeAd;
    public ATNativeAdView nativeAdView;
    public ATRewardVideoAd rewardVideoAd;

    public String adUnitId;
    public String requestTag;
    public String errorCode;
    public String placement;

    public int priority;

    public boolean reported;

    /**
     * Boxed, so it must hold a value before a timeout message arrives, because the handler unboxes
     * it.
     */
    public Boolean timedOut;
    public int retryCount;
    public AdCallback callback;

    public boolean loading;

    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    /**
     * Runs on the main thread, and msg.obj must be the position id String. A timeout is logged
     * with requestTag and reported under placement, then onLoadFailed is called, so callback must
     * already be set.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String positionId = (String) msg.obj;
            if (timedOut) {
                return;
            }
            timedOut = true;
            StringUtil.concatAndLog("tk-", positionId, "----timeOut", requestTag);
            AdReporter.reportFailureMessage("tk", positionId, placement, "timeOut");
            callback.onLoadFailed("tk", positionId);
        }
    };
}
