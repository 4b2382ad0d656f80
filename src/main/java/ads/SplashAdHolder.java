/*
 * Holds the state of one splash load, plus a main-thread Handler that fails the load on timeout.
 * The handler expects msg.obj to be the position id String. The first message sets timedOut, logs,
 * reports "timeOut" and calls loadCallback.onFail; later messages do nothing, as does any that
 * arrives after timedOut was set elsewhere.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalrilor.fusion.SplashAd;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

public class SplashAdHolder {
    public String appKey;
    public String adCode;
    public Boolean timedOut;
    public boolean biddingEnabled;
    public AdCallback loadCallback;
    public int ecpmFloor;
    public int priceReduction;
    public int adType;
    public SplashAd splashAd;
    //超时
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String posId = (String) msg.obj;
            if (timedOut) {
                return;
            }
            timedOut = true;
            StringUtil.joinAndLog("as-",posId,"----timeOut",adCode);
            AdReporter.reportLoadFail("as", posId, appKey, "timeOut");
            loadCallback.onFail("as", posId);
        }
    };



}
