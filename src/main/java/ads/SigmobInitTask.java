/*
 * Starts the Sigmob SDK when run. It builds WindAdOptions from appId and appKey, attaches a custom
 * controller, and starts the shared WindAds instance with the context. AdConfig.initialized is set
 * only when startWithOptions returns true, while the SDK version is logged whether or not start
 * succeeded.
 */
package ads;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import core.AdConfig;
import log.LogUtil;

public class SigmobInitTask implements Runnable {
    public final String appId;
    public final String appKey;
    public final Context context;

    public SigmobInitTask(SigSdk manager, String appId, String appKey, Context context) {
        this.appId = appId;
        this.appKey = appKey;
        this.context = context;
    }

    @Override
    public void run() {

        WindAds ads = WindAds.sharedAds();
        WindAdOptions options = new WindAdOptions(appId, appKey);

        // Each controller method reads AdConfig when called, so its answer follows AdConfig at the
        // moment the SDK asks. d(), f(), c() and e() return the inverse of restrictPrivacy, a()
        // returns devId and b() returns oaid.
        options.setCustomController(new WindCustomController() {
            @Override
            public boolean d() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean f() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean c() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean e() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public String a() {
                return AdConfig.devId;
            }

            @Override
            public String b() {
                return AdConfig.oaid;
            }
        });

        if (ads.startWithOptions(context, options)) {
            //Sigmob SDK初始化成功
            AdConfig.initialized = true;
        }
        LogUtil.info("init-sig", "version-" + WindAds.getVersion());
    }
}
