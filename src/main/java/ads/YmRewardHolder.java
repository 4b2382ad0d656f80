/*
 * Holds per-request state for the ym reward source, together with a main-looper Handler that turns
 * a posted timeout message into a failure report. The message's obj is the slot key, and
 * reportedFlags, keyed by that key, lets only the first outcome for the slot be reported.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.wxcjym.YmRewardAd;

import java.util.HashMap;
import java.util.Map;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class YmRewardHolder {
    public String requestId;
    public String slotId;
    public String adId;
    public int priority;
    public int ecpm;
    public boolean enabled;
    public String adPlacement;
    public AdCallback loadCallback;
    public Map<String, Boolean> reportedFlags = new HashMap<>();
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            String slotKey = (String) msg.obj;

            // Each slot key must be put in reportedFlags before a message for it arrives. get on a
            // missing key returns null, and unboxing that null throws.
            if (reportedFlags.get(slotKey)) {
                return;
            }
            reportedFlags.put(slotKey, true);
            StringUtil.logTimeout("ym-", slotKey, "----timeOut", requestId);
            AdReporter.reportLoadFailed("ym", slotKey, adPlacement, "timeOut");
            // loadCallback must be set before the message is handled.
            loadCallback.onError("ym", slotKey);
        }

    };
    public YmRewardAd rewardAd;
}
