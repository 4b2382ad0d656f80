/*
 * Holds the state of one Hailiang ad request and drives it through a main-thread Handler. One kind
 * of message creates the SDK request and starts it; any other message acts as a per-slot timeout
 * that fails the slot. handledFlags marks each slot whose outcome is settled, so a late timeout is
 * ignored. After bidding, notifyWin and notifyLoss send the price back to the SDK's ad object,
 * first scaling it back up by the discount factor.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;

import java.util.HashMap;
import java.util.Map;

import ad.callback.AdInteractionCallback2;
import ad.callback.AdListener4;
import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class HailiangAdHolder {
    public AdInteractionCallback2 requestListener;
    public IMultiAdRequest adRequest;
    public IMultiAdObject adObject;
    public AdRequestParam requestParam;
    public SplashAdCallback splashListener;
    public AdListener4 rewardListener;
    public AdCallback callback;
    public boolean biddingMode;
    public String appId;
    public String slotId;
    public String adUnitId;
    public String channelId;
    public String requestId;
    public String sourceName;
    public int discountRate;
    public int minEcpm;
    public String errorCode;
    /**
     * Per-slot flag that becomes true once a result or timeout has been handled for that slot. The
     * timeout branch unboxes it, so the slot must be present before a timeout message arrives.
     */
    public Map<String, Boolean> handledFlags = new HashMap<>();
    public boolean biddingEnabled;
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 111 has the request created and fired on the main thread, so requestParam
            // must already be set. If the SDK returns no request object, the slot is marked
            // handled and failed straight away.
            if (msg.what == 111) {
                adRequest = AiClkAdManager.getInstance().createAdRequest();
                if (adRequest == null) {
                    handledFlags.put(slotId, true);
                    AdReporter.reportError("qm", slotId, requestId, "IMultiAdRequest=null");
                    StringUtil.logBidding(new StringBuilder("qm-"), slotId, "-IMultiAdRequest=null", sourceName);
                    callback.onFail("qm", slotId);
                } else
                    adRequest.invokeADV(requestParam);
                // Returns so that the create message never falls into the timeout handling below.
                return;
            }
            // Any other message is a timeout that carries the slot id in obj. errorCode is set
            // here so that a later notifyLoss passes it on.
            String sId = (String) msg.obj;
            if (handledFlags.get(sId)) return;
            handledFlags.put(sId, true);
            errorCode = "104";
            StringUtil.logTimeout("qm-", sId, "----timeOut", sourceName);
            AdReporter.reportError("qm", sId, requestId, "timeOut");
            callback.onFail("qm", sId);
        }
    };

    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
        }
    }

    public void notifyWin(int ecpm) {
        if (biddingMode && adObject != null) {
            // Reverses the ten-thousandths discount: a discounted ecpm of 400 with discountRate
            // 2000 becomes 400 / 0.8 = 500. Nothing is sent unless bidding mode is on and an ad
            // object exists.
            int secnodPrice = (int) (ecpm / ((10000.0 - discountRate) / 10000.0));
            adObject.winNotice(secnodPrice);
        }
    }

    public void notifyLoss(int ecpm, String platForm) {
        if (biddingMode && adObject != null) {
            String lossReason = "other";
            // Maps the winning platform code to the reason name passed to lossNotice; any unknown
            // code keeps the value other.
            switch (platForm) {
                case "qm":
                    lossReason = "hailiang";
                    break;
                case "gdt":
                    lossReason = "gdt";
                    break;
                case "csj":
                    lossReason = "toutiao";
                    break;
                case "ks":
                    lossReason = "kuaishou";
                    break;
                case "bd":
                    lossReason = "baidu";
                    break;
                case "sig":
                    lossReason = "sigmob";
                    break;
            }
            int secnodPrice = (int) (ecpm / ((10000.0 - discountRate) / 10000.0));
            adObject.lossNotice(secnodPrice, errorCode, lossReason);
        }
    }
}
