/*
 * A Runnable that, when run, copies its ids into the given FlashSdk, sets initialized, and logs
 * appId-mediaId under "init-flash".
 */
package flash;

import log.Logger;

/**
 * 初始化 flash 平台任务：记下应用 ID 与媒体 ID。
 */
public class FlashInitTask implements Runnable {
    public final FlashSdk sdk;
    public final String appId;
    public final String mediaId;

    public FlashInitTask(FlashSdk sdk, String appId, String mediaId) {
        this.sdk = sdk;
        this.appId = appId;
        this.mediaId = mediaId;
    }

    @Override
    public void run() {
        sdk.appId = appId;
        sdk.mediaId = mediaId;
        sdk.initialized = true;
        Logger.info("init-flash", appId + "-" + mediaId);
    }
}
