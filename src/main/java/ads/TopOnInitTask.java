/*
 * Runnable that initializes ATSDK with the given context, app id and key, then logs the SDK
 * version obtained from the AnyThinkAdHolder; it runs on whatever thread executes it.
 */
package ads;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import log.Logger;

public class TopOnInitTask implements Runnable {
    public final AnyThinkAdHolder provider;
    public final Context context;
    public final String appId;
    public final String appKey;

    public TopOnInitTask(AnyThinkAdHolder provider, Context context, String appId, String appKey) {
        this.provider = provider;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        ATSDK.init(context, appId, appKey);
        Logger.info("init-tk", "version-" + provider.getSdkVersion());
    }
}
