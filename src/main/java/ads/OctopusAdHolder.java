/*
 * Holds per-request state for the zy source: request ids, price, three wrapped ads, a timeout flag
 * and the load callback. timeoutHandler is bound to the main looper. When it handles a posted
 * message whose obj is the slot key, it reports a timeout and calls loadCallback.onError, unless
 * timedOut is already set. sendWinNotice and sendLossNotice use adChannel to pick one of csjAd,
 * gdtAd or ksAd and pass the price on to it.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.octopus.ad.i_2;
import com.octopus.ad.n_2;
import com.octopus.ad.q_2;
import com.octopus.ad.t_2;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class OctopusAdHolder {
    public String requestId;
    public String slotId;
    public int priority;
    public int ecpm;
    public t_2 csjAd;
    public i_2 gdtAd;
    public q_2 ksAd;
    public String logTag;
    public String requestTag;
    public boolean timedOut;
    public String channelId = "1002";
    public boolean biddingFlag;
    public AdCallback loadCallback;
    public boolean ready;
    public int adChannel;
    /**
     * msg.obj must be a String slot key, or the cast throws. timedOut is set before reporting, so
     * a second message for this holder does nothing. loadCallback must be set by the time a
     * message is handled.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            String slotKey = (String) msg.obj;

            if (timedOut) {
                return;
            }
            setTimedOut(OctopusAdHolder.this, true);
            StringUtil.logTimeout("zy-", slotKey, "----timeOut", logTag);
            AdReporter.reportLoadFailed("zy", slotKey, requestId, "timeOut");
            loadCallback.onError("zy", slotKey);
        }

    };

    // sets the timeout flag and returns the value set
    public static boolean setTimedOut(OctopusAdHolder holder, boolean timedOut) {
        holder.timedOut = timedOut;
        return timedOut;
    }

    public String getSdkVersion() {
        return n_2.e();
    }

    /**
     * Only adChannel values 1, 3 and 5 select an ad, and the selected field must be non-null. Any
     * other value sends nothing.
     */
    public void sendWinNotice(int price) {
        if (adChannel == 1) {
            if (csjAd != null) {
                csjAd.b(price);
            }
        }
        if (adChannel == 3) {
            if (gdtAd != null) {
                gdtAd.b(price);
            }
        }
        if (adChannel == 5) {
            if (ksAd != null) {
                ksAd.b(price);
            }
        }
    }

    public void sendLossNotice(int price, String platform) {
        // Known platform codes are mapped to the names passed along, and an unknown or null
        // platform stays OTHER. Example: "qm" becomes QM.
        String adn_id = "OTHER";
        if ("csj".equals(platform)) {
            adn_id = "CSJ";
        }
        if ("gdt".equals(platform)) {
            adn_id = "GDT";
        }
        if ("ks".equals(platform)) {
            adn_id = "KUAISHOU";
        }
        if ("sig".equals(platform)) {
            adn_id = "SIGMOB";
        }
        if ("bd".equals(platform)) {
            adn_id = "BAIDU";
        }
        if ("qm".equals(platform)) {
            adn_id = "QM";
        }
        // channelId, which defaults to 1002, goes along with the mapped name to the ad that
        // adChannel selects.
        if (adChannel == 1) {
            if (csjAd != null) {
                csjAd.c(price, channelId, adn_id);
            }
        }
        if (adChannel == 3) {
            if (gdtAd != null) {
                gdtAd.c(price, channelId, adn_id);
            }
        }
        if (adChannel == 5) {
            if (ksAd != null) {
                ksAd.c(price, channelId, adn_id);
            }
        }
    }
}
