/*
 * A Runnable that starts the SDK with the given app id, using the configuration from
 * JdAdManager.buildSdkConfig, and then logs the SDK version.
 */
package ads;

import android.content.Context;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;

import log.LogUtil;

public class JdInitTask implements Runnable {

    public final JdAdManager jdConfig;
    public final Context context;
    public final String appId;

    public JdInitTask(JdAdManager jdConfig, Context context, String appId) {
        this.jdConfig = jdConfig;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        JADYunSdk.init(context, jdConfig.buildSdkConfig(context, appId));
        LogUtil.info("init-jd", "version-" + jdConfig.getSdkVersion());
    }
}
