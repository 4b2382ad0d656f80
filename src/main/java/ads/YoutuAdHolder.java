/*
 * Holds the state of one yt ad request: its callback, ids, price fields, the loaded ad object for
 * each format, and a loaded flag. The timeout handler runs on the main looper. If nothing has set
 * loaded yet, it marks it, reports a timeOut failure and calls onFailed.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.splash.SASplashAd;

public class YoutuAdHolder {
   public AdCallback callback;
   public String placement;
   public String posName;
   public int status;
   public int errorCode;
   public String logTag;
   public String requestId;
   public String slotId;
   public String channelId;
   public String adPlacement;
   public int ecpm;
   public int discountRate;
   public int priority;
   public int mediaId;
   public boolean reportOnShow;
   public boolean biddingEnabled;
   public SASplashAd splashAd;
   public SAInterstitialAd interstitialAd;
   public SARewardVideoAd rewardVideoAd;
   public SAAllianceAd allianceAd;
   public SAExpressFeedAd feedAd;
   public Boolean loaded;
   public View view;

   public boolean exposed;
   /**
    * Each message's obj must be the unit id String. loaded and callback must be set before a
    * message is handled, since loaded is unboxed and callback is called directly.
    */
   public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

      public void handleMessage(@NonNull Message message) {
         super.handleMessage(message);
         String unitId = (String)message.obj;
         // Once loaded is true, a late timeout does nothing; setting it below marks the request as
         // finished.
         if (loaded.booleanValue()) {
            return;
         }
         loaded = true;
         StringUtil.logJoined("yt-", unitId, "----timeOut", logTag);
         
         AdReporter.reportFail("yt", unitId, requestId, "timeOut");
         callback.onFailed("yt", unitId);
      }

   };

   public String getSdkVersion(){
      // Returns the version string the yt SDK reports about itself.
      return SAAllianceAdSdk.getYouTuiADNSDKVersion();
   }

}
