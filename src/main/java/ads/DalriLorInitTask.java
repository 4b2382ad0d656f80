/*
 * Runnable that, when run, stores appId in the static AdConfig.appId, initializes the BeiZis SDK
 * with it and logs the SDK version under init-as.
 */
package ads;

import android.content.Context;

import com.dalrilor.fusion.BeiZis;

import core.AdConfig;
import log.Logger;

public class DalriLorInitTask implements Runnable {

    private final String appId;

    private final Context context;

    public DalriLorInitTask(SplashAdHolder config, String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void run() {
        // Written before init, so the static field holds the same id that BeiZis.init receives.
        AdConfig.appId = appId;
        BeiZis.init(context, AdConfig.appId);
        Logger.info("init-as", "version-" + BeiZis.getSdkVersion());
    }
}
