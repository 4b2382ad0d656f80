/*
 * Runnable that initializes the GDT SDK in two steps, initWithoutStart and then start, and logs
 * the outcome under the tag init-gdt together with the integration SDK version.
 */
package ads;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import log.Logger;
import util.StringUtil;

public class GdtSdkInitTask implements Runnable {

    private final Context context;

    private final String appId;

    public GdtSdkInitTask(BiddingAdSession config, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        // Registers context and appId first. Start then reports success or failure through the
        // listener below.
        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Logger.info("init-gdt", StringUtil.prefixBuilder("success-version-").append(SDKStatus.getIntegrationSDKVersion()).toString());
            }

            @Override
            public void onStartFailed(Exception e) {
                // Failure is also logged at info level, with an error prefix. The exception itself
                // is neither logged nor rethrown, and nothing retries.
                Logger.info("init-gdt", StringUtil.prefixBuilder("error-version-").append(SDKStatus.getIntegrationSDKVersion()).toString());
            }
        });
    }
}
