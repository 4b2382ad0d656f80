/*
 * Holds per-request state for the JD ads SDK: the feed and splash ads and their views, the price
 * fields and the load callback. It also builds the SDK init config. A main-thread Handler turns a
 * posted message carrying the posId into a single timeout failure, guarded by the timedOut flag.
 * The config's privacy controller reads the static AdConfig fields each time the SDK calls it.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.splash.JADSplash;

import core.AdCallback;
import core.AdConfig;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

/**
 * 京东广告管理辅助类
 */
public class JdAdManager {

    public String requestId;
    public String logTag;
    public int priceCents;
    public boolean bidding;
    public int discountRate;
    public JADFeed feedAd;
    public JADSplash splashAd;
    public View feedView;
    public View splashView;
    /**
     * This is a boxed flag that the handler unboxes, so it has to be set before any timeout
     * message is delivered.
     */
    public Boolean timedOut;
    public AdCallback callback;

    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // 处理消息
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message object is cast to String, so the sender has to post the posId as
            // msg.obj.
            String posId = (String) msg.obj;
            // While the flag stays true, later timeout messages are dropped, so only the first one
            // reports a failure.
            if (timedOut){
                return;
            }
            timedOut = true;
            StringUtil.logConcat("jd-",posId,"----timeOut",logTag);
            AdReporter.reportLoadFailedReason("jd",posId,requestId,"timeOut");
            callback.onFailed("jd",posId);
        }
    };

    public final JADYunSdkConfig buildSdkConfig(final Context context, String appId) {
        return new JADYunSdkConfig.Builder()
                .setAppId(appId)
                .setPrivateController(new JADPrivateController() {
                    // Returns false in privacy mode and true otherwise; d() below follows the same
                    // rule.
                    public boolean c() {
                        if (AdConfig.privacyMode){
                            return false;
                        }
                        return true;
                    }

                    // imei
                    public String a() {
                        // The device value is fetched only when the static field is null or empty,
                        // then cached in AdConfig.imei for later calls and for any other code that
                        // reads that field.
                        if (AdConfig.imei == null || AdConfig.imei.equals("")){
                            AdConfig.imei = Logger.getDeviceInfo(context,"imei");
                        }
                        return AdConfig.imei;
                    }

                    // oaid，取不到时用 androidId
                    public String b() {
                        String oaid = AdConfig.getOaid(context);
                        if (oaid==null || oaid.equals("")){
                            oaid = AdConfig.getAndroidId(context);
                        }
                        return oaid;
                    }

                    public boolean d() {
                        if (AdConfig.privacyMode){
                            return false;
                        }
                        return true;
                    }
                })
                .setSupportMultiProcess(true).build();
    }

    /**
     * Releases only the feed ad and its view; splashAd and splashView are left as they are.
     */
    public void destroy(){
        if (feedAd!=null){
            feedAd.destroy();
        }
        feedAd = null;
        if (feedView !=null){
            feedView = null;
        }
    }

    public String getSdkVersion() {
        return JADYunSdk.getSDKVersion();
    }
}
