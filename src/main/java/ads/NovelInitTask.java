/*
 * Runnable that initializes the novel SDK through YmConfig with the given context and app id, then
 * logs the SDK version; it runs on whatever thread executes it.
 */
package ads;

import android.content.Context;

import com.wxcjym.views.YmConfig;

import log.Logger;

public class NovelInitTask implements Runnable {
    public final Context context;
    public final String appId;

    public NovelInitTask(YmRewardHolder provider, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        YmConfig.initNovel(context, appId);
        Logger.info("init-ym", "version-" + YmConfig.getSDKVersion());
    }
}
