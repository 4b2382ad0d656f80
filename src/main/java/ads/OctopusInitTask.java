/*
 * Runnable that calls com.octopus.ad.n_2.g with the context, the app id and an o_2 object, then
 * logs the SDK version read from the holder.
 */
package ads;

import android.content.Context;

import core.AdConfig;
import log.Logger;

public class OctopusInitTask implements Runnable {
    public final OctopusAdHolder sdk;
    public final Context context;
    public final String appId;

    /**
     * 构造函数
     *
     * @param sdk     SDK实例数据持有者
     * @param context Android上下文
     * @param appId   应用ID
     */
    public OctopusInitTask(OctopusAdHolder sdk, Context context, String appId) {
        this.sdk = sdk;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        // The anonymous o_2 answers b with the channel from AdConfig and c with the negation of
        // AdConfig.initDisabled.
        com.octopus.ad.n_2.g(context, appId, new com.octopus.ad.o_2() {
            @Override
            public String b() {
                return AdConfig.getChannel(context);
            }

            @Override
            public boolean c() {
                return !AdConfig.initDisabled;
            }
        });
        // 打印版本号
        Logger.info("init-zy", "version-" + sdk.getSdkVersion());
    }
}
