/*
 * When run, initialises the yt ad SDK with the given app id and context, then logs the SDK version
 * read from the holder.
 */
package ads;

import android.content.Context;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import log.Logger;

/**
 * yt广告SDK初始化任务
 */
public class SdkInitRunnable implements Runnable {

    public final YoutuAdHolder sdkInfo;
    public final String appId;
    public final Context context;

    public SdkInitRunnable(YoutuAdHolder sdkInfo, String appId, Context context){
        this.sdkInfo = sdkInfo;
        this.appId = appId;
        this.context = context;
    }


    @Override
    public void run() {
        // Debug mode is set to true in the init params on every run.
        final SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder().setDebug(true).build();
        SAAllianceAdSdk.init(appId, context, initParams);
        Logger.logDebug("init-yt","version-"+sdkInfo.getSdkVersion());
    }
}
