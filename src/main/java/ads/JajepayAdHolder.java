/*
 * Holds per-slot state for a Jajepay incentive ad request and uses a main-thread Handler as the
 * request timeout. Each timeout message carries the slot id in obj. If handledFlags has not yet
 * marked that slot, the handler marks it, logs it, reports it with pageName and fails it through
 * callback under the jj tag.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jajepay.open.IncentiveAd;

import java.util.HashMap;
import java.util.Map;

import core.AdCallback;
import core.AdReporter;
import log.Logger;

public class JajepayAdHolder {
    public AdCallback callback;
    public String logTag;
    public int minPrice;
    public int discountRate;
    public boolean biddingEnabled;
    public String slotId;
    public String requestId;
    public IncentiveAd incentiveAd;
    public String tagPrefix = "jj";
    public String pageName;
    public Map<String, Boolean> handledFlags = new HashMap<>();
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String sId = (String) msg.obj;
            if (handledFlags.get(sId)) return;
            handledFlags.put(sId, true);
            Logger.warn(logTag, tagPrefix + "-" + sId + "----timeOut");
            AdReporter.reportError(tagPrefix, sId, pageName, "timeOut");
            callback.onFail(tagPrefix, sId);
        }
    };
}
